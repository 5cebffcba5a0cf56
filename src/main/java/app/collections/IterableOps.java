package app.collections;

import java.util.Collection;

class IterableOps {
    /**
     * The size of a Collection, else value.
     */
    static <T> int elementAt(Iterable<? extends T> iterable, int value) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : value;
    }
}
