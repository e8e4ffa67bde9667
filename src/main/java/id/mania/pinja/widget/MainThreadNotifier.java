/*
 * Keeps a context, a listener and a Handler bound to the main looper; Listener declares no
 * methods, so any class can implement it.
 */
package id.mania.pinja.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MainThreadNotifier {

    private Context context;
    private Handler handler;
    private Listener listener;

    public MainThreadNotifier(Context context, Listener listener) {
        this.context = context;

        this.handler = new Handler(Looper.getMainLooper());

        this.listener = listener;

    }

    public interface Listener {

    }
}
