/*
 * Array helpers that either give null for a missing index, throw on an empty or over-full array,
 * or copy an array into a sorted list.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

class ArraysJvm {
    static <T> T getOrNull(T[] array, int index) {
        // Any index outside 0 until length, negative ones included, gives null instead of
        // throwing.
        return index >= 0 && index < array.length ? array[index] : null;
    }

    static char single(char[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        // An array of exactly one element is the only input that returns.
        if (array.length > 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }

    static <T> T first(T[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[0];
    }

    static boolean contains(char[] array, char ch) {
        for (char element : array) {
            if (element == ch) {
                return true;
            }
        }
        return false;
    }

    /**
     * List.sort is stable, so equal elements keep their order.
     */
    static <T> List<T> sortedWith(T[] array, Comparator<? super T> comparator) {
        // The ArrayList copy is what gets sorted, so the caller's array keeps its order.
        List<T> list = new ArrayList<>(Arrays.asList(array));
        list.sort(comparator);
        return list;
    }
}
