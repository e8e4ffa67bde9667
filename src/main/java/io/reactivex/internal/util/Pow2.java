/*
 * Rounds a positive int up to a power of two: 5 becomes 8, and 8 stays 8.
 */
package io.reactivex.internal.util;

public final class Pow2 {

    public static int roundToPowerOfTwo(int v) {
        return 1 << (32 - Integer.numberOfLeadingZeros(v - 1));
    }
    
}
