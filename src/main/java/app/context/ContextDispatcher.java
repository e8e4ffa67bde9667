package app.context;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Dispatches a [Context] to listeners as they are added and when the [Context] becomes available.
 */
public final class ContextDispatcher {
  private volatile Context context;
  /**
   * The copy-on-write set lets attach iterate while listeners are added. A listener added twice is
   * kept once.
   */
  private final Set<ContextListener> listeners = new CopyOnWriteArraySet<>();

  public void addListener(@NonNull ContextListener listener) {
    // A listener added while a context is attached is called at once. One added after detach waits
    // for the next attach.
    if (context != null) {
      listener.onContextAvailable(context);
    }
    listeners.add(listener);
  }

  public void attach(@NonNull Context context) {
    this.context = context;
    for (ContextListener listener : listeners) {
      listener.onContextAvailable(context);
    }
  }

  public void detach() {
    context = null;
  }
}
