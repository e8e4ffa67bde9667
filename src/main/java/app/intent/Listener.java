/*
 * An interface with no methods, implemented by the no-op listener.
 */
package app.intent;

public interface Listener {
}
