/*
 * Two-argument consumer whose accept may throw checked exceptions.
 */
package functional;

public interface ThrowingBiConsumer<T1, T2> {
    void accept(T1 t1, T2 t2) throws Exception;
}
