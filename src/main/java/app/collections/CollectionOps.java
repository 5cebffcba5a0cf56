/*
 * Small list factories: a shared empty list, a list over an array and a fresh mutable copy.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CollectionOps {
    static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    static <T> List<T> listOf(T[] elements) {
        // An empty array gives Collections.emptyList, which cannot be modified.
        return elements.length > 0 ? ArraysUtilsJvm.asList(elements) : emptyList();
    }

    static <T> List<T> toList(List<? extends T> list) {
        // The copy is independent of the given list.
        return new ArrayList<>(list);
    }

    // Given no list, there is nothing to shuffle or reverse.
    static void shuffle() {
    }

    static void reverse() {
    }
}
