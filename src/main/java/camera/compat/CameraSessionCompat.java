/*
 * Lets capture calls take an Executor on sessions that only accept a Handler.
 * CameraSessionCallbackCompat describes such a session, and CaptureCallbackAdapter wraps the
 * caller's CaptureCallback so every callback the camera delivers is re-posted to the executor. The
 * camera still calls the adapter on its own thread; only the wrapped callback's code moves to the
 * executor.
 */
package camera.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Executor-based capture calls on a {@link CameraCaptureSession}, for platform versions whose
 * session only takes a Handler.
 */
final class CameraSessionCompat {

    /**
     * The class only holds nested types and has no instances.
     */
    private CameraSessionCompat() {
    }

    /**
     * Implementations return the sequence id the session assigns, as setRepeatingRequest and
     * captureBurst on CameraCaptureSession do.
     */
    interface CameraSessionCallbackCompat {
        int setRepeatingRequest(@NonNull CaptureRequest request, @NonNull Executor executor,
                                @NonNull CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

        int captureBurst(@NonNull List<CaptureRequest> requests, @NonNull Executor executor,
                         @NonNull CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

        @NonNull
        CameraCaptureSession getSession();
    }

    /**
     * Runs each callback of the wrapped CaptureCallback on the executor.
     */
    static final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
        /**
         * Where the wrapped callback runs; a direct executor runs it on the camera's thread
         * itself.
         */
        private final Executor executor;
        private final CameraCaptureSession.CaptureCallback callback;

        CaptureCallbackAdapter(@NonNull Executor executor, @NonNull CameraCaptureSession.CaptureCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, long timestamp, long frameNumber) {
            // The lambda captures the arguments, so the executor may run it later; callbacks keep
            // their order only if the executor runs tasks in the order they are submitted.
            executor.execute(() -> callback.onCaptureStarted(session, request, timestamp, frameNumber));
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            executor.execute(() -> callback.onCaptureProgressed(session, request, partialResult));
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            executor.execute(() -> callback.onCaptureCompleted(session, request, result));
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            executor.execute(() -> callback.onCaptureFailed(session, request, failure));
        }

        @Override
        public void onCaptureSequenceCompleted(@NonNull CameraCaptureSession session, int sequenceId, long frameNumber) {
            executor.execute(() -> callback.onCaptureSequenceCompleted(session, sequenceId, frameNumber));
        }

        @Override
        public void onCaptureSequenceAborted(@NonNull CameraCaptureSession session, int sequenceId) {
            // Aborted and completed sequence callbacks carry the sequence id returned when the
            // request was submitted.
            executor.execute(() -> callback.onCaptureSequenceAborted(session, sequenceId));
        }

        @Override
        public void onCaptureBufferLost(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull Surface target, long frameNumber) {
            // Reports that an output buffer for target was dropped for frameNumber, and is
            // forwarded like the other callbacks.
            executor.execute(() -> callback.onCaptureBufferLost(session, request, target, frameNumber));
        }
    }
}
