/*
 * Holds a process-wide Listener that starts as a no-op and is returned by getInstance.
 */
package app.intent;

/**
 Instance holder
 */
public final class InstanceHolder {
    private static final Listener EMPTY = new NoOpListener(null);
    private static volatile Listener INSTANCE = EMPTY;

    /**
     * Instance retrieval
     */
    public static Listener getInstance() {
        return INSTANCE;
    }
}
