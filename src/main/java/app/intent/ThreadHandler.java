/*
 * A Handler bound to a given Looper, which can pass each message to a callback before
 * handleMessage.
 */
package app.intent;

import android.os.Handler;
import android.os.Looper;

/**
 Handler
 */
public class ThreadHandler extends Handler {
    public ThreadHandler(Looper looper) {
        super(looper);
    }

    public ThreadHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
