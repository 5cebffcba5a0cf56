/*
 * Null-aware comparison of two Comparable values.
 */
package app.comparisons;

class ComparisonOps {
    /**
     * Null sorts before any value.
     */
    @SuppressWarnings("unchecked")
    static <T extends Comparable<?>> int compareValues(T first, T second) {
        // The same reference, both nulls included, gives 0 without calling compareTo.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return ((Comparable<Object>) first).compareTo(second);
    }
}
