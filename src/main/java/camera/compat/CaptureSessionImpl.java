/*
 * Adapts a camera2 CameraCaptureSession to the CameraSessionCallbackCompat interface of the compat
 * layer. The wrap method pairs the session with a Handler stored in a private HandlerHolder. Each
 * capture method wraps the caller's executor and callback in a CaptureCallbackAdapter and passes
 * it, together with that handler, to the matching session method. It then returns the sequence id
 * the session gives back.
 */
package camera.compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A {@link CameraSessionCompat.CameraSessionCallbackCompat} which is a wrapper of {@link CameraCaptureSession}.
 */
class CaptureSessionImpl implements CameraSessionCompat.CameraSessionCallbackCompat {

    @NonNull
    final CameraCaptureSession session;
    /** A {@link HandlerHolder}, kept as Object. */
    final Object handlerHolder;

    /**
     * The session is null-checked here but handlerHolder is not, and the capture methods need
     * handlerHolder to be a HandlerHolder.
     */
    CaptureSessionImpl(@NonNull CameraCaptureSession session, Object handlerHolder) {
        this.session = Preconditions.checkNotNull(session);
        this.handlerHolder = handlerHolder;
    }

    /**
     * Builds the holder itself, so handlerHolder always has the type that the capture methods cast
     * it to.
     */
    static CameraSessionCompat.CameraSessionCallbackCompat wrap(@NonNull CameraCaptureSession session,
                                            @NonNull Handler handler) {
        return new CaptureSessionImpl(session, new HandlerHolder(handler));
    }

    @Override
    public int setRepeatingRequest(@NonNull CaptureRequest request,
                                   @NonNull Executor executor, @NonNull CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException {
        CameraSessionCompat.CaptureCallbackAdapter wrappedCallback =
                new CameraSessionCompat.CaptureCallbackAdapter(executor, callback);

        // The cast throws ClassCastException if the instance was built with some other holder
        // object. The framework delivers the wrapped callback's events on this handler.
        HandlerHolder handlerHolder = (HandlerHolder) this.handlerHolder;
        return session.setRepeatingRequest(request, wrappedCallback, handlerHolder.handler);
    }

    @Override
    public int captureBurst(@NonNull List<CaptureRequest> requests,
                            @NonNull Executor executor, @NonNull CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException {
        CameraSessionCompat.CaptureCallbackAdapter wrappedCallback =
                new CameraSessionCompat.CaptureCallbackAdapter(executor, callback);

        // Uses the same handler as setRepeatingRequest, so burst and repeating callbacks arrive on
        // the same handler's thread.
        HandlerHolder handlerHolder = (HandlerHolder) this.handlerHolder;
        return session.captureBurst(requests, wrappedCallback, handlerHolder.handler);
    }

    @NonNull
    @Override
    public CameraCaptureSession getSession() {
        return session;
    }

    /**
     * Being private, this class can only be created from inside CaptureSessionImpl, which means
     * outside code gets a holder only through wrap.
     */
    private static class HandlerHolder {
        @NonNull
        final Handler handler;

        HandlerHolder(@NonNull Handler handler) {
            this.handler = handler;
        }
    }
}
