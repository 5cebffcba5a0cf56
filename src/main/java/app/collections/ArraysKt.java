/*
 * Static array helpers. Each one passes its arguments unchanged to a static method of ArraysJvm or
 * ArraysJvmOps and returns that method's result, adding no logic of its own.
 */
package app.collections;

import java.util.Comparator;
import java.util.List;

public final class ArraysKt extends ArraysJvm {
    public static <T> List<T> asList(T[] array) {
        return ArraysJvmOps.asList(array);
    }

    /**
     * Calls go through the ArraysJvm class name on purpose: an unqualified call with this same
     * signature would bind to this class's own method and recurse until the stack overflows.
     */
    public static <T> T getOrNull(T[] array, int index) {
        return ArraysJvm.getOrNull(array, index);
    }

    public static char single(char[] array) {
        return ArraysJvm.single(array);
    }

    public static <T> T first(T[] array) {
        return ArraysJvm.first(array);
    }

    public static boolean contains(char[] array, char ch) {
        return ArraysJvm.contains(array, ch);
    }

    public static <T> List<T> sortedWith(T[] array, Comparator<? super T> comparator) {
        return ArraysJvm.sortedWith(array, comparator);
    }

    public static Object[] copyOfRange(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArraysJvmOps.copyOfRange(source, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    public static void sort(int[] array, int fromIndex, int toIndex, int mask) {
        ArraysJvmOps.sort(array, fromIndex, toIndex, mask);
    }
}
