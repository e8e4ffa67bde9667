/*
 * A Listener with no behavior, used as the holder's default instance.
 */
package app.intent;

/**
 Blank
 */
final class NoOpListener implements Listener {
  NoOpListener(Marker ignored) {
  }
}
