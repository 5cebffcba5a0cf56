/*
 * Builds a one-element Set by calling SetsJvmOps.setOf.
 */
package app.collections;

import java.util.Set;

public final class SetsKt extends SetsJvm {
    public static <T> Set<T> setOf(T element) {
        return SetsJvmOps.setOf(element);
    }
}
