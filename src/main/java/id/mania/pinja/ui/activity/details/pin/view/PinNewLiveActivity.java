package id.mania.pinja.ui.activity.details.pin.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import com.gyf.immersionbar.ImmersionBar;

import id.mania.pinja.R;
import id.mania.pinja.ui.base.BaseActivity;

import java.io.File;

/**
 * 活体检测界面
 */
public class PinNewLiveActivity extends BaseActivity {
    // 活体检测文件名
    public static String EXTRA_FILE_PATH = "iurjyj";

    private PreviewView previewView;
    private ImageCapture imageCapture;
    private ProcessCameraProvider cameraProvider;
    private Toolbar toolbar;
    private ImageView confirmButton;

    // 活体检测文件名
    private String filePath = null;

    /**
     * The photo is written to filePath. The result Intent carries no data, so callers read the
     * file themselves.
     */
    public static void launch(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent(activity, PinNewLiveActivity.class);
        intent.putExtra(PinNewLiveActivity.EXTRA_FILE_PATH, filePath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 绑定相机
     * @param cameraProviderFuture
     */
    private void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        try {
            cameraProvider = cameraProviderFuture.get();
            bindCameraUseCases();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Earlier bindings are cleared first, then preview, capture and analysis are bound to this
     * activity's lifecycle on the front camera.
     */
    private void bindCameraUseCases() {
        // 创建PreviewUseCase对象并与相机关联
        Preview preview = new Preview.Builder()
                .build();
        // 创建ImageCaptureUseCase对象
        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetResolution(new Size(600, 600))
                .build();
        // 解绑相机，重新绑定
        cameraProvider.unbindAll();
        // The unchanged analysis use case is also bound.
        ImageAnalysis imageAnalysis =
                new ImageAnalysis.Builder()
                        .build();
        // 前置摄像头
        CameraSelector cameraSelector = new CameraSelector
                .Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        // 绑定所有的UseCase
        cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture, imageAnalysis, preview);
    }

    private void onConfirmClick(View view) {
        takePicture();
    }

    private void onCloseClick(View view) {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    private void takePicture() {
        if (imageCapture == null) {
            return;
        }
        // Without a path there is nowhere to write, so taps are ignored.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // 设置拍摄出来的照片的保存位置
        File photoFile = new File(filePath);
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        //执行拍照操作
        imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // RESULT_OK is set only after the file has been written.
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        // 关闭当前界面
                        finish();
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {

                    }
                });
    }

    @Override
    protected boolean useImmersiveBar() {
        return false;
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system bar setup runs before setContentView.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_top)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardMode(0)
                .navigationBarColor(R.color.black_opacity_33)
                .keyboardEnable(true)
                .init();
        setContentView(R.layout.activity_pin_jam_live_check);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Maximum window brightness applies only while this window is shown.
        lp.screenBrightness = 1f;
        getWindow().setAttributes(lp);

        previewView = findViewById(R.id.camera_preivew);
        toolbar = findViewById(R.id.toolbar);
        confirmButton = findViewById(R.id.iv_take_photo);

        // 获取文件名参数
        filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);

        // The outline takes effect only because clipping to it is enabled on the next line.
        previewView.setOutlineProvider(new RoundOutlineProvider());
        previewView.setClipToOutline(true);

        //异步初始化相机(调用CameraX相关API之前需要先初始化相机)
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The provider arrives asynchronously. Binding then happens on the main thread.
        cameraProviderFuture.addListener(() -> onCameraProviderReady(cameraProviderFuture),ContextCompat.getMainExecutor(this)
        );

        toolbar.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

    }

    @Override
    protected void onDestroy() {
        // The provider is null if it never arrived. unbindAll releases the camera before the
        // activity is destroyed.
        try {
            if (cameraProvider != null) {
                cameraProvider.unbindAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Rounds the preview view into a pill shape, or a circle when the view is square.
     */
    public static final class RoundOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            // The radius is half the height, so the short ends are semicircles. For example, a
            // 400x400 view gets radius 200 and becomes a circle.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2f);
        }
    }
}
