/*
 * Draws a circular gauge of radial tick lines with a quarter-circle gap at the bottom, and
 * overlays progress ticks that sweep clockwise from the gap's lower-left edge. Styling comes from
 * XML attributes read once in the constructor, and onMeasure forces a square sized from the screen
 * width. onSizeChanged turns that size into the center and the tick radii that both drawing
 * methods use, so it must run before the first draw. setProgress converts a value into a filled
 * tick count over three quarters of the ring and requests a redraw.
 */
package id.mania.pinja.widget.limit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import id.mania.pinja.R;

public class TestLimitProgressBar extends View {

  private Paint                                          tickPaint, fillPaint;
  private int                                            progress;
  private int                                            maxProgress = 100;
  private int center, radius;
  private float outerRadius;
  private float innerRadius;
  private RectF bounds;
  /**
   * Display width in pixels, captured in initPaints and used by onMeasure in place of the measure
   * specs.
   */
  private int screenWidth;

  /**
   * Inset applied to the bounds before the radius is computed.
   */
  private float strokeGap = 50;

  private int tickCount = 100;

  /**
   * Length of tick lines.
   */
  private int tickLength = 50;
  private int strokeWidth = 6;
  private int trackColor = 0xfffafafa;
  private int progressColor = 0xff2adfbc;
  private int fillColor = 0xfffba740;
  private int lowerRange = 50;
  private int   margin          = 50;
  /**
   * Number of progress ticks drawn, set only by setProgress; it is zero until that is first
   * called, so the gauge starts empty.
   */
  private int   filledTicks;
  private boolean           redrawTicks            = false;
  /**
   * The class constructor for Java.
   *
   * @param context
   *         Context
   */
  public TestLimitProgressBar(Context context) {
    this(context, null);
  }

  /**
   * The class constructor for XML.
   *
   * @param context
   *         Context
   * @param attrs
   *         AttributeSet
   */
  public TestLimitProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The class constructor for XML with style attribute.
   *
   * @param context
   *         Context
   * @param attrs
   *         AttributeSet
   * @param defStyleAttr
   *         int
   */
  public TestLimitProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initPaints();
  }

  private int[] getScreenWH() {
    WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    int resultWidth = displayMetrics.widthPixels;
    int resultHeight = displayMetrics.heightPixels;
    return new int[]{resultWidth, resultHeight};
  }

  private void drawBaseTicks(Canvas canvas) {
      tickPaint.setColor(progressColor);
    // One step per tick spreads tickCount ticks over the full circle; angle 0 points up and grows
    // clockwise on screen, since x uses sin and y uses minus cos.
    float angleStep = (float)(2 * Math.PI / tickCount);
    // draw the track of the ruler, leaving a gap at the bottom
    for (int i = 0; i < tickCount; i++) {
      float angle = i * angleStep;
      float firstAngleLimit =  (float)((Math.PI/2) + (Math.PI/4)) ;
      float secondAngleLimit =  (float)(Math.PI + (Math.PI/4));
      // Skips ticks strictly between 135 and 225 degrees, the bottom quarter; with 100 ticks of
      // 3.6 degrees each, indices 38 to 62 are left out.
      if( angle > firstAngleLimit  &&
          angle < secondAngleLimit)
        continue;

      canvas.drawLine(center + (float)Math.sin(i * angleStep ) * innerRadius,
          center - (float)Math.cos(i * angleStep ) * innerRadius,
          center + (float)Math.sin(i * angleStep ) * outerRadius,
          center - (float)Math.cos(i * angleStep ) * outerRadius,
          tickPaint);
    }
  }
  /**
   * Initialize attributes.
   *
   * @param context
   *         Context
   * @param attrs
   *         AttributeSet
   */
  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TestLimitProgressBar);
    lowerRange = a.getInteger(R.styleable.TestLimitProgressBar_limitLowerRange, lowerRange);
    trackColor = a.getColor(R.styleable.TestLimitProgressBar_limitTrackColor,
        trackColor);
    progressColor = a.getColor(R.styleable.TestLimitProgressBar_limitProgressColor,
        progressColor);
    fillColor = a.getColor(R.styleable.TestLimitProgressBar_limitFillColor,
        fillColor);
    tickCount = a.getInteger(R.styleable.TestLimitProgressBar_limitTickCount, tickCount);
    tickLength = a.getInteger(R.styleable.TestLimitProgressBar_limitTickLength, tickLength);
    strokeWidth = a.getInteger(R.styleable.TestLimitProgressBar_limitStrokeWidth, strokeWidth);
    margin = a.getInteger(R.styleable.TestLimitProgressBar_limitMargin, margin);
    maxProgress = a.getInteger(R.styleable.TestLimitProgressBar_limitMaxProgress, maxProgress);

    a.recycle();
  }

  private void initPaints() {
    screenWidth=getScreenWH()[0];
    // Ticks paint point
    tickPaint = new Paint();
    tickPaint.setAntiAlias(true);
    tickPaint.setStrokeWidth(strokeWidth);
    tickPaint.setColor(progressColor);


    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(fillColor);
    fillPaint.setStyle(Paint.Style.FILL);
  }

  private void drawProgressTicks(Canvas canvas) {
    tickPaint.setColor(fillColor);
    float angleStep = (float) (2 * Math.PI / tickCount);
    float offset = angleStep / 2;
    // progress starts at the end of the gap
    float currentAngle = (float) (Math.PI + (Math.PI / 4)) + offset;
    // Ticks advance clockwise; with 100 ticks and progress equal to maxProgress, the 75 ticks end
    // near 133 degrees, just before the gap.
    for (int i = 0; i < filledTicks ; i++) {
      canvas.drawLine(center + (float) Math.sin(currentAngle + (i*angleStep)  ) * innerRadius,
          center - (float) Math.cos(currentAngle + (i*angleStep) ) * innerRadius,
          center + (float) Math.sin(currentAngle + (i*angleStep) ) * outerRadius,
          center - (float) Math.cos(currentAngle + (i*angleStep) ) * outerRadius,
          tickPaint);
    }
  }
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawBaseTicks(canvas);
    drawProgressTicks(canvas);
    // setProgress clears redrawTicks, so after any progress update the track is not repainted over
    // the progress ticks.
    if(redrawTicks){
       drawBaseTicks(canvas);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Ignores the measure specs: the view is a square 20 pixels narrower than the display width,
    // whatever the layout asks for.
    int width = screenWidth - 20, height = width;
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Example for w = 1060 with default strokeGap, margin and tickLength: center 530, bounds inset
    // 25 per side to 1010 wide, radius 505, outerRadius 505 - 25 - 50 = 430, innerRadius 380.
    // center serves as both x and y, which holds because onMeasure makes the view square.
    center = (int)(w / 2f);
    bounds = new RectF();
    bounds.top = 0;
    bounds.left = 0;
    bounds.right = w;
    bounds.bottom = h;
    bounds.inset(strokeGap / 2f, strokeGap / 2f);
    radius = (int)(bounds.width() / 2);
    outerRadius = radius - strokeGap / 2f - margin;
    innerRadius = outerRadius - tickLength;

  }
  public void setMaxProgress(int maxProgress) {
    this.maxProgress = maxProgress;
  }

  public void setProgress(int  progress ){
    this.progress = progress;
    redrawTicks = false;
    // The ring outside the gap is three quarters of tickCount, so with 100 ticks and maxProgress
    // 100, progress 40 gives 75 * 40 / 100 = 30 filled ticks; integer division rounds down and
    // maxProgress must not be zero.
    int maxTicks =  (tickCount * 3 / 4)   ;
    filledTicks = maxTicks* progress / maxProgress  ;
    // postInvalidate allows calls from a non-UI thread; the new count appears on the next onDraw.
    postInvalidate();
  }
}
