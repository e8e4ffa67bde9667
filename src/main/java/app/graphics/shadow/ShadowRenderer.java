/*
 * Paints soft shadow pieces onto a Canvas: arc-shaped corners filled with a radial gradient and
 * rectangular edges filled with a linear gradient. setBaseColor turns one base color into three
 * alpha levels that both gradients share, and fillPaint carries the strongest of them for flat
 * interior fill. Each draw call receives a Matrix that places the piece and a RectF that it
 * changes in place, so callers must pass a freshly set rectangle every time. The static color and
 * position arrays are scratch buffers shared by all instances and rewritten at the start of each
 * draw call.
 */
package app.graphics.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {

    private static final int[] linearColors = new int[3];

    private static final int[] radialColors = new int[4];

    private static final float[] linearPositions = {0, 0.5f, 1f};

    /**
     * Entries 1 and 2 are overwritten in drawCorner for each radius; entries 0 and 3 stay fixed at
     * the centre and the rim.
     */
    private static final float[] radialPositions = new float[]{0, 0, .5f, 1};

    private final Path path = new Path();

    /**
     * Transparent paint used only for the wedge path of outer corners.
     */
    private Paint clipPaint = new Paint();

    @NonNull
    private final Paint cornerPaint;

    @NonNull
    private final Paint edgePaint;

    private int midColor;

    private int nearColor;

    private int farColor;

    @NonNull
    private final Paint fillPaint = new Paint();

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        setBaseColor(shadowColor);
        clipPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(@NonNull Canvas canvas, Matrix matrix, @NonNull RectF bounds, int cornerRadius, float startAngle, float sweep) {
        // A negative sweep marks an inner corner, which reverses the gradient (strongest at the
        // rim) and skips both the wedge clip and the inset.
        boolean drawInnerCorner = sweep < 0;
        Path shadowPath = this.path;
        if (drawInnerCorner) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.farColor;
            radialColors[2] = this.nearColor;
            radialColors[3] = this.midColor;
        } else {
            // The wedge is built from the bounds before they grow, so it becomes the hole the
            // shadow ring surrounds; growing the bounds by cornerRadius on every side then makes
            // room for the ring.
            shadowPath.rewind();
            shadowPath.moveTo(bounds.centerX(), bounds.centerY());
            shadowPath.arcTo(bounds, startAngle, sweep);
            shadowPath.close();
            float inset = -cornerRadius;
            bounds.inset(inset, inset);
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.midColor;
            radialColors[2] = this.nearColor;
            radialColors[3] = this.farColor;
        }
        float radius = bounds.width() / 2.0F;
        // Zero or negative width is skipped, since the ratio below would divide by zero and
        // RadialGradient rejects a radius that is not positive.
        if (radius > 0.0F) {
            // Example: width 40 gives radius 20, and cornerRadius 8 gives offset 0.6, so the
            // colors sit at 0, 0.6, 0.8 and 1.0 along the radius.
            float offset = 1.0F - cornerRadius / radius;
            radialPositions[1] = offset;
            radialPositions[2] = offset + (1.0F - offset) / 2.0F;
            RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(), radius, radialColors, radialPositions, Shader.TileMode.CLAMP);
            cornerPaint.setShader(gradient);
            canvas.save();
            canvas.concat(matrix);
            // Stretching y by height/width turns the circular gradient into an ellipse that fits
            // non-square bounds.
            canvas.scale(1.0F, bounds.height() / bounds.width());
            if (!drawInnerCorner) {
                // Clipping out the wedge leaves only the ring outside the original corner to be
                // painted.
                canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
                canvas.drawPath(shadowPath, clipPaint);
            }
            canvas.drawArc(bounds, startAngle, sweep, true, cornerPaint);
            canvas.restore();
        }

    }

    public void setBaseColor(int color) {
        // Alpha 68 of 255 is the strongest level, 20 the middle one, and 0 fully transparent at
        // the far end.
        midColor = ColorUtils.setAlphaComponent(color, 68);
        nearColor = ColorUtils.setAlphaComponent(color, 20);
        farColor = ColorUtils.setAlphaComponent(color, 0);
        fillPaint.setColor(midColor);
    }

    @NonNull
    public Paint getFillPaint() {
        return fillPaint;
    }

    public void drawEdge(@NonNull Canvas canvas, Matrix matrix, @NonNull RectF bounds, int cornerRadius) {
        // Growing the bottom and then shifting up by cornerRadius moves the top up by cornerRadius
        // and leaves the bottom where it was; for example top 10, bottom 10 and radius 8 become
        // top 2, bottom 10.
        bounds.bottom += cornerRadius;
        bounds.offset(0.0F, -cornerRadius);
        linearColors[0] = farColor;
        linearColors[1] = nearColor;
        linearColors[2] = midColor;
        // The vertical gradient runs from transparent at the top to the strongest alpha at the
        // bottom.
        LinearGradient linearGradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, linearColors, linearPositions, Shader.TileMode.CLAMP);
        edgePaint.setShader(linearGradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, edgePaint);
        canvas.restore();
    }
}
