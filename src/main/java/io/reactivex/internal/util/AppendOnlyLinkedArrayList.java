package io.reactivex.internal.util;

import io.reactivex.Observer;

/**
 * Append-only list of segments. Each array has capacity item slots plus a last slot that links to
 * the next array.
 */
public class AppendOnlyLinkedArrayList<T> {
    final int capacity;

    Object[] tail;
    final Object[] head;

    int offset;

    public AppendOnlyLinkedArrayList(int capacityHint) {
        super();
        this.capacity = capacityHint;
        this.head = new Object[capacityHint + 1];
        this.tail = head;
    }

    /**
     * When the current segment is full, a new one is linked from its last slot. With capacity 4,
     * the fifth value goes to index 0 of the second array.
     */
    public void add(T value) {
        int idx = offset;
        final int c = capacity;
        if (idx == c) {
            Object[] next = new Object[c + 1];
            tail[c] = next;
            tail = next;
            idx = 0;
        }
        tail[idx] = value;
        offset = idx + 1;
    }

    /**
     * Walks segments from the head, and a null item ends the scan of that segment. Returns true as
     * soon as NotificationLite.acceptFull returns true for an item.
     */
    public <U> boolean accept(Observer<? super U> consumer) {
        final int c = capacity;
        Object[] b = head;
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
    public void setFirst(T value) {
        head[0] = value;
    }
}
