package id.mania.pinja.ui.activity.details.pin.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.common.util.concurrent.ListenableFuture;

import id.mania.pinja.R;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.view.NewImage2View;
import id.mania.pinja.widget.view.NewText2View;

import java.io.File;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;

import task.CancelHandle;
import util.FileManager;

/**
 * Landscape camera screen. It takes a photo, crops it to the on-screen frame and saves it under
 * the name passed as "pisyyd". The mode (1010 or 1020) picks the frame drawable.
 */
public class PinNewCamActivity extends BaseActivity implements View.OnClickListener {

    private CameraControl cameraControl;
    private NewText2View hintText;
    private TextView statusText;
    private PreviewView previewView;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private View buttonPanel;
    private View controlPanel;
    private NewImage2View frameView;
    private ImageView resultImage;
    private View cropFrame;
    private boolean captureRequested;
    private ImageCapture imageCapture;
    private CancelHandle cancelHandle;
    private String fileName;
    private FileManager fileManager;
    private int mode;
    private Bitmap croppedBitmap;

    public PinNewCamActivity() {
        captureRequested = false;
    }

    /**
     * Called before each capture and in onDestroy. It is a no-op while no handle is set.
     */
    private void releaseCamera(){
        if(cancelHandle != null) cancelHandle.cancel();
    }

    /**
     * 绑定相机
     * @param cameraProvider
     */
    private void bindCamera(ProcessCameraProvider cameraProvider) {
        try {
            int aspectRatio = FileManager.getAspectRatio(this);
            // getDisplay() is null until the view is attached, so rotation falls back to 0.
            int rotation = previewView.getDisplay() == null ? 0 : previewView.getDisplay().getRotation();
            Preview preview = new Preview.Builder().setTargetAspectRatio(aspectRatio).setTargetRotation(rotation).build();
            imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).setTargetAspectRatio(aspectRatio).setTargetRotation(rotation).build();
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();
            // 后置摄像头
            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            // bindToLifecycle ties the camera to this activity's lifecycle. Only the returned
            // camera's control is kept.
            cameraControl = cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture, imageAnalysis, preview).getCameraControl();
            resetCapture();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialize() {
        fileManager = new FileManager(this);
        mode = getIntent().getIntExtra("smghec", 0);
        fileName = getIntent().getStringExtra("pisyyd");
        bindViews();
        bindClickListeners();
        this.startCamera();
    }

    /**
     * The request code selects the flow. 1010 and 1020 open this activity with the code as mode
     * and pass only the file's name. 1000 opens the system camera writing into imageFile. Any
     * other code starts nothing.
     */
    public static void launchCamera(Activity activity, File imageFile, int requestCode) {
        Intent intent = null;
        if (requestCode == 1010) {
            intent = new Intent(activity, PinNewCamActivity.class);
            intent.putExtra("smghec",requestCode);
            intent.putExtra("pisyyd",imageFile.getName());
        } else if (requestCode == 1020) {
            intent = new Intent(activity, PinNewCamActivity.class);
            intent.putExtra("smghec",requestCode);
            intent.putExtra("pisyyd",imageFile.getName());
        } else if (requestCode == 1000) {
            // 调用系统相机
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri;
                uri = FileProvider.getUriForFile(activity, "id.mania.pinja" + ".provider", imageFile);
                intent.putExtra("output", uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra("output", Uri.fromFile(imageFile));
            }
        }
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 裁剪取景框区域
     * @param bitmap
     */
    private void cropBitmap(Bitmap bitmap) {
        try {
            // Frame edges are turned into fractions of the preview size, then scaled to the photo.
            // For example, an edge at 500 on a 2000-wide preview over a 4000-wide photo lands at x
            // 1000.
            float left = cropFrame.getWidth();
            float top = frameView.getTop();
            float right = cropFrame.getWidth() + frameView.getRight();
            float bottom = frameView.getBottom();
            float finalLeft = left / previewView.getWidth();
            float finalTop = top / previewView.getHeight();
            float finalRight = right / previewView.getWidth();
            float finalBottom = bottom / previewView.getBottom();
            // createBitmap throws if the rectangle leaves the bitmap. That is caught below, and
            // the result view is then never shown.
            croppedBitmap = Bitmap.createBitmap(bitmap,
                    (int) (bitmap.getWidth() * finalLeft), (int) (bitmap.getHeight() * finalTop),
                    (int)((finalRight - finalLeft) * bitmap.getWidth()), (int)((finalBottom - finalTop) * bitmap.getHeight()));
            // Views are only touched on the main thread. The result view is sized to match the
            // frame.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resultImage.setLayoutParams(new LinearLayout.LayoutParams(frameView.getWidth(), frameView.getHeight()));
                    showResultState();
                    resultImage.setImageBitmap(croppedBitmap);
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存裁剪后的图片文件
     */
    private void saveCroppedImage() {
        byte[] byteImage;
        // With no cropped image there is nothing to save.
        if(croppedBitmap == null) {
            finish();
        }
        byteImage = FileManager.bitmapToBytes(croppedBitmap);
        // saveImage returns a path. Success means a non-empty file exists there, and only then is
        // RESULT_OK set.
        String savedPath = fileManager.saveImage(byteImage, fileName);
        File checkFile = new File(savedPath);
        if(checkFile.exists() && checkFile.length() != 0) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            // On failure the file is removed and the screen stays open.
            fileManager.deleteFile();
        }
    }

    private void startCamera() {
        // The provider arrives asynchronously. onCameraReady then runs on the main thread.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(this::onCameraReady, ContextCompat.getMainExecutor(this));
    }

    private void showPreviewState() {
        frameView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        controlPanel.setVisibility(View.VISIBLE);
        resultImage.setVisibility(View.GONE);
        buttonPanel.setVisibility(View.GONE);
        hintText.setText(getString(R.string.cropperImage));
        statusText.setText(getString(R.string.noData));
    }

    private void onPreviewTap(int x, int y) {
    }

    @Override
    protected boolean useImmersiveBar() {
        return false;
    }

    private void bindViews() {
        previewView = findViewById(R.id.preview_view_live);
        View leftPanel = findViewById(R.id.left_panel);
        frameView = findViewById(R.id.frame_view);
        controlPanel = findViewById(R.id.control_panel);
        buttonPanel = findViewById(R.id.button_panel);
        resultImage = findViewById(R.id.result_image);
        hintText = findViewById(R.id.hint_text);
        statusText = findViewById(R.id.status_text);
        cropFrame = findViewById(R.id.crop_frame);
        FrameLayout space = findViewById(R.id.space);

        // The short side is used as width and the long side as height, so the sizes hold whatever
        // the orientation at this point.
        int screenWidth = Math.min(FileManager.getScreenWidth(this), FileManager.getScreenHeight(this));
        int screenHeight = Math.max(FileManager.getScreenWidth(this), FileManager.getScreenHeight(this));
        // The frame height is 75% of the short side with a 75:47 aspect. For example, 1080 gives a
        // height of 810 and a width of 1292.
        int frameHeight = (int)(screenWidth * 0.75);
        int frameWidth = (int)(75.0F * frameHeight / 47.0F);


        LinearLayout.LayoutParams leftPanelParams = new LinearLayout.LayoutParams(frameWidth,ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(frameWidth, frameHeight);
        // The spacer takes half of the long side left over. For example, (2340 - 1292) / 2 = 524.
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams((screenHeight - frameWidth)/2, ViewGroup.LayoutParams.MATCH_PARENT);
        leftPanel.setLayoutParams(leftPanelParams);
        frameView.setLayoutParams(frameParams);
        space.setLayoutParams(spaceParams);

        switch (mode) {
            case 1010 :
                frameView.setImageResource(R.drawable.ic_frame_photo);
                break;
            case 1020 :
                frameView.setImageResource(R.drawable.ic_frame_selfie);
                break;
        }
    }

    private void bindClickListeners() {
        previewView.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
    }

    /**
     * 拍照
     * @param imageCapture
     */
    private void captureImage(ImageCapture imageCapture) {
        // Does nothing until bindCamera has built imageCapture.
        if(imageCapture == null) return;
        releaseCamera();
        File file = new File(fileManager.getImageDir(), fileName);
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
        imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NotNull ImageCapture.OutputFileResults outputFileResults) {
                // A null decode leaves the screen as it is.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if(bitmap != null) cropBitmap(bitmap);
            }

            @Override
            public void onError(@NotNull ImageCaptureException exception) {
                // A capture error closes the screen without setting a result.
                finish();
            }
        });
    }

    private void onCameraReady() {
        ProcessCameraProvider cameraProvider;
        try {
            cameraProvider = cameraProviderFuture.get();
            bindCamera(cameraProvider);
        } catch (ExecutionException | InterruptedException e) {
            // If the provider cannot be obtained, the screen closes.
            finish();
        }
    }

    private void showResultState() {
        frameView.setVisibility(View.GONE);
        previewView.setVisibility(View.GONE);
        controlPanel.setVisibility(View.GONE);
        resultImage.setVisibility(View.VISIBLE);
        buttonPanel.setVisibility(View.VISIBLE);
        hintText.setText("");
        statusText.setText("");
    }


    private void resetCapture() {}

    @Override
    protected void initContent() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.preview_view_live) {
            onPreviewTap((int) previewView.getX(), (int) previewView.getY());
        } else if (id == R.id.btn_close) {
            finish();
        } else if (id == R.id.btn_confirm) {
            // isFastClick stops a double tap from starting two captures.
            if (!FileManager.isFastClick()) {
                captureRequested = true;
                captureImage(imageCapture);
            }
        } else if (id == R.id.btn_save) {
            // isFastClick stops a double tap from saving twice.
            if(!FileManager.isFastClick()) {
                saveCroppedImage();
            }
        } else if (id == R.id.btn_reset) {
            captureRequested = false;
            resetCapture();
            // Switches the views back to the preview state so a new capture can be taken.
            showPreviewState();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen and landscape are set before the layout is inflated, so bindViews sizes the
        // frame for that window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_pin_jam_cam);
        initialize();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
