/*
 * Compares two Comparable values by passing both to ComparisonOps.compareValues.
 */
package app.comparisons;

public final class ComparisonsKt extends ComparisonsJvm {
    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparisonOps.compareValues(first, second);
    }
}
