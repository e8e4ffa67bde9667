/*
 * Adapts a plain bound Android service to the Play services Api.Client contract, binding either to
 * an explicit component or by package and action. connect() calls bindService and marks the client
 * as connecting. The ServiceConnection callbacks are reposted to the handler, so the connecting
 * flag and the binder change only on its looper thread, and checkOnHandlerThread enforces that
 * thread for connect, disconnect and the state queries. A successful bind reaches
 * ConnectionCallbacks.onConnected. A refused bind reaches the failure listener with
 * API_UNAVAILABLE, and a lost service reaches onConnectionSuspended. Sign-in, scopes, features and
 * the broker binder are reported as absent or empty.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import com.google.android.gms.common.internal.Preconditions;

public final class NonGmsServiceBrokerClient implements Api.Client, ServiceConnection {
    /**
     * Runs on the constructor's looper. Its thread is the only one allowed to read or change
     * connecting and binder.
     */
    private Handler     handler;
    /**
     * Set to true only when bindService succeeds. It is cleared by onServiceConnected,
     * onServiceDisconnected, disconnect or a SecurityException during binding.
     */
    private boolean    connecting;
    /**
     * isConnected reports true exactly while this is non-null.
     */
    private IBinder     binder;
    /**
     * Written only by disconnect(String) and kept across later connects. getLastDisconnectMessage
     * returns it, and it is null until that method is first called.
     */
    private String      disconnectReason;
    private String      targetPackage;
    private String      bindAction;
    private String      endpointName;
    private Context     context;
    private ComponentName componentName;
    private ConnectionCallbacks callbacks;
    private OnConnectionFailedListener failureCallback;

    /**
     * The handler runs on the given looper. A null component binds by package and action.
     */
    public NonGmsServiceBrokerClient(Context context, Looper looper, String targetPackage, String bindAction,
                                     ComponentName componentName, ConnectionCallbacks callbacks,
                                     OnConnectionFailedListener failureCallback) {
        this.context = context;
        this.handler = new Handler(looper);
        this.targetPackage = targetPackage;
        this.bindAction = bindAction;
        this.componentName = componentName;
        this.callbacks = callbacks;
        this.failureCallback = failureCallback;
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return false;
    }

    /**
     * Compares the current thread with the looper's thread and throws IllegalStateException on any
     * other thread, instead of letting the state be touched there.
     */
    private final void checkOnHandlerThread() {
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("This method should only run on the NonGmsServiceBrokerClient's handler thread.");
        }
    }

    @Override
    public final void disconnect() {
        checkOnHandlerThread();
        String.valueOf(binder);
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound, for
            // example on a disconnect before any successful bind. The exception is swallowed so
            // the state below is still reset.
            context.unbindService(this);
        } catch (IllegalArgumentException ignored) {
        }
        connecting = false;
        binder = null;
    }

    @Override
    @NonNull
    public final Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public final void getRemoteService(com.google.android.gms.common.internal.IAccountAccessor accessor, Set<Scope> set)
    {

    }

    @Override
    public final boolean isConnected() {
        checkOnHandlerThread();
        return binder != null;
    }

    @Override
    public final boolean isConnecting() {
        checkOnHandlerThread();
        return connecting;
    }

    @Override
    public final void onServiceConnected(@NonNull ComponentName componentName, @NonNull final IBinder iBinder) {
        // The system delivers this callback on the main thread. Posting moves the state change
        // onto the handler thread, where the checked getters read it. onConnected receives an
        // empty hint bundle.
        handler.post(() -> {
            connecting = false;
            binder = iBinder;
            String.valueOf(iBinder);
            callbacks.onConnected(new Bundle());
        });
    }

    @Override
    public final void onUserSignOut(@NonNull com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks signOutCallbacks) {
    }

    @Override
    public final void connect(@NonNull final com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        checkOnHandlerThread();
        String.valueOf(binder);
        boolean connectResult = false;
        // A repeated connect first tears down the existing binding and records the reason as the
        // last disconnect message. Any exception from that teardown is ignored, so the new bind
        // still goes ahead.
        if (isConnected()) {
            try {
                disconnect("connect() called when already connected");
            } catch (Exception ignored) {
            }
        }
        try {
            Intent baseIntent = new Intent();
            // An explicit component takes priority. Otherwise the intent targets targetPackage
            // with bindAction.
            if (componentName != null) {
                baseIntent.setComponent(componentName);
            } else {
                baseIntent.setPackage(targetPackage).setAction(bindAction);
            }
            // bindService returns false when no matching service can be bound. In that case
            // connecting stays false.
            connecting = connectResult = context.bindService(baseIntent, this, com.google.android.gms.common.internal.GmsClientSupervisor.getDefaultBindFlags());
        } catch (SecurityException e) {
            connecting = false;
            binder = null;
            throw e;
        }
        // A refused bind is reported to the failure listener synchronously, still on the handler
        // thread.
        if (!connectResult) {
            binder = null;
            failureCallback.onConnectionFailed(new ConnectionResult(ConnectionResult.API_UNAVAILABLE));
        }
        String.valueOf(binder);
    }

    @Override
    public final int getMinApkVersion() {
        return 0;
    }

    @Override
    public final String getLastDisconnectMessage() {
        return disconnectReason;
    }

    @Override
    @NonNull
    public final Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    @NonNull
    public final String getEndpointPackageName() {
        // Prefers targetPackage. When that is null, the component must be set, otherwise
        // checkNotNull throws, and the component's package is returned.
        String s = targetPackage;
        if (s != null) {
            return s;
        }
        Preconditions.checkNotNull(componentName);
        return componentName.getPackageName();
    }

    public final void setEndpointName(String endpointName) {
        this.endpointName = endpointName;
    }

    @Override
    public final boolean requiresSignIn() {
        return false;
    }

    @Override
    public final void disconnect(@NonNull String reason) {
        checkOnHandlerThread();
        // The reason is recorded before the plain disconnect, so it is kept even when unbinding
        // fails silently.
        disconnectReason = reason;
        disconnect();
    }

    @Override
    public final boolean requiresAccount() {
        return false;
    }

    @Override
    public final boolean providesSignIn() {
        return false;
    }

    @Override
    public final Intent getSignInIntent() {
        return new Intent();
    }

    @Override
    public final void dump(String prefix, java.io.FileDescriptor fd, java.io.PrintWriter writer, String[] args) {
    }

    @Override
    public final IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public final void onServiceDisconnected(@NonNull ComponentName componentName) {
        // The binder is cleared, so isConnected reports false before the callbacks see suspension
        // cause 1.
        handler.post(() -> {
            connecting = false;
            binder = null;
            callbacks.onConnectionSuspended(1);
        });
    }
}
