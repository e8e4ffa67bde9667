/*
 * Generic interface over two type parameters; it declares no methods.
 */
package functional;

public interface TuplePair<T1, T2> {
}
