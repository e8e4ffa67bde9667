/*
 * Runnable-like task whose run may throw checked exceptions.
 */
package functional;

public interface ThrowingRunnable {
    void run() throws Exception;
}
