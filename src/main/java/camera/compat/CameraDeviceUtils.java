/*
 * Closes a camera2 CameraDevice through a static helper that calls close directly.
 */
package camera.compat;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.NonNull;

public class CameraDeviceUtils {

    public static void close(@NonNull CameraDevice cameraDevice) {
            cameraDevice.close();
    }
}
