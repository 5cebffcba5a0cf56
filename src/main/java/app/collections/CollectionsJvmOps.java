/*
 * Wraps one element in an immutable single-element list.
 */
package app.collections;

import java.util.Collections;
import java.util.List;

class CollectionsJvmOps {
    static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
