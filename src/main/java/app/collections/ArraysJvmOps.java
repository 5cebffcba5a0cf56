/*
 * Array copying and int sorting where bits of mask reset chosen arguments to their defaults before
 * the work is done.
 */
package app.collections;

import java.util.Arrays;
import java.util.List;

class ArraysJvmOps {
    static <T> List<T> asList(T[] array) {
        return ArraysUtilsJvm.asList(array);
    }

    static Object[] copyOfRange(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        // Bit 2 resets the offset, bit 4 the start and bit 8 the end; mask 14 copies the whole
        // source to the start of destination.
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = source.length;
        }
        // A start past the end gives a negative length, and System.arraycopy then throws
        // IndexOutOfBoundsException.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    static void sort(int[] array, int fromIndex, int toIndex, int mask) {
        // Bit 1 sorts from the start, bit 2 to the end; mask 3 sorts the whole array.
        if ((mask & 1) != 0) {
            fromIndex = 0;
        }
        if ((mask & 2) != 0) {
            toIndex = array.length;
        }
        Arrays.sort(array, fromIndex, toIndex);
    }
}
