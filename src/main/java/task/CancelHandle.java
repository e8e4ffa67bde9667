package task;

/**
 * A pending piece of work that can be cancelled.
 */
public interface CancelHandle {
    void cancel();
}
