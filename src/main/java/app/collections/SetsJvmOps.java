/*
 * Wraps one element in an immutable single-element set.
 */
package app.collections;

import java.util.Collections;
import java.util.Set;

class SetsJvmOps {
    static <T> Set<T> setOf(T element) {
        return Collections.singleton(element);
    }
}
