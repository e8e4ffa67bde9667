package app.context;

import android.content.Context;

import androidx.annotation.NonNull;

/** Common callback interface for when a valid {@link Context} becomes available or changes. */
public interface ContextListener {
  /**
   * May be called again each time a new context is attached.
   */
  void onContextAvailable(@NonNull Context context);
}
