package io.reactivex.internal.util;

import io.reactivex.Observer;

/**
 * Append-only list of segments. Each array has FFLkFakL item slots plus a last slot that links to
 * the next array.
 */
public class FFLkFakL_2<T> {
    final int FFLkFakL;

    Object[] kFLLFYQ;
    final Object[] kaLYYYQF;

    int YFLYYka;

    public FFLkFakL_2(int capacityHint) {
        super();
        this.FFLkFakL = capacityHint;
        this.kaLYYYQF = new Object[capacityHint + 1];
        this.kFLLFYQ = kaLYYYQF;
    }

    /**
     * When the current segment is full, a new one is linked from its last slot. With capacity 4,
     * the fifth value goes to index 0 of the second array.
     */
    public void kaLYYYQF(T value) {
        int idx = YFLYYka;
        final int c = FFLkFakL;
        if (idx == c) {
            Object[] next = new Object[c + 1];
            kFLLFYQ[c] = next;
            kFLLFYQ = next;
            idx = 0;
        }
        kFLLFYQ[idx] = value;
        YFLYYka = idx + 1;
    }

    /**
     * Walks segments from the head, and a null item ends the scan of that segment. Returns true as
     * soon as NotificationLite.acceptFull returns true for an item.
     */
    public <U> boolean FFLkFakL(Observer<? super U> consumer) {
        final int c = FFLkFakL;
        Object[] b = kaLYYYQF;
        while (b != null) {
            int len = c;
            for (int i = 0; i < len; i++) {
                Object obj = b[i];
                if (obj == null) {
                    break;
                }
                if (NotificationLite.acceptFull(obj, consumer)) {
                    return true;
                }
            }
            b = (Object[]) b[c];
        }
        return false;
    }

    /**
     * Overwrites the first slot of the head segment and leaves the append position unchanged.
     */
    public void kFLLFYQ(T value) {
        kaLYYYQF[0] = value;
    }
}
