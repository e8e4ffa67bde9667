/*
 * Two static tables hold the same three pairs and are filled once in a static block. The HashMap
 * is written first and the SparseArray is built from it, so both agree. Only DEFAULT, VERY_LOW and
 * HIGHEST are mapped, and any other lookup throws.
 */
package app.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

/**
 * Converts a Priority to its int value and back again.
 */
public final class PriorityMapping {
    private static SparseArray<Priority> PRIORITY_BY_VALUE = new SparseArray<>();
    private static HashMap<Priority, Integer> VALUE_BY_PRIORITY = new HashMap<>();

    static {
        VALUE_BY_PRIORITY.put(Priority.DEFAULT, 0);
        VALUE_BY_PRIORITY.put(Priority.VERY_LOW, 1);
        VALUE_BY_PRIORITY.put(Priority.HIGHEST, 2);

        for (Priority priority : VALUE_BY_PRIORITY.keySet()) {
            // append keeps keys sorted even though HashMap iteration order is arbitrary, for
            // example when 2 arrives before 0.
            PRIORITY_BY_VALUE.append(VALUE_BY_PRIORITY.get(priority), priority);
        }
    }

    public static int getValue(@NonNull Priority priority) {
        Integer value = VALUE_BY_PRIORITY.get(priority);
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    @NonNull
    public static Priority getPriority(int value) {
        Priority priority = PRIORITY_BY_VALUE.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
