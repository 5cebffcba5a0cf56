/*
 * Adds each element of an Iterable to a collection and tells whether anything changed.
 */
package app.collections;

import java.util.Collection;

class MutableCollectionOps {
    static <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        boolean changed = false;
        for (T element : elements) {
            // The or-assignment does not short-circuit, so every element is added; adding only
            // duplicates to a set gives false.
            changed |= collection.add(element);
        }
        return changed;
    }
}
