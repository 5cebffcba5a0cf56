/*
 * Wraps an array as a fixed-size List backed by that array, using Arrays.asList.
 */
package app.collections;

import java.util.Arrays;
import java.util.List;

class ArraysUtilsJvm {
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
