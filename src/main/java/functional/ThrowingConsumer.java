/*
 * Single-argument consumer whose accept may throw checked exceptions.
 */
package functional;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
