/*
 * Static map helpers, each passing its arguments unchanged to MapsJvmOps or MapOps and returning
 * the result. The three toMap overloads and the three plus overloads differ only in parameter
 * type.
 */
package app.collections;

import app.Pair;

import java.util.Map;

public final class MapsKt extends MapsJvm {
    public static <K, V> Map<K, V> toMap(Map<K, V> map) {
        return MapsJvmOps.toMap(map);
    }

    /**
     * The expected size is passed through as given, so any rounding or bounds on the returned
     * capacity come from MapsJvmOps.
     */
    public static int mapCapacity(int expectedSize) {
        return MapsJvmOps.mapCapacity(expectedSize);
    }

    public static <K, V> Map<K, V> emptyMap() {
        return MapOps.emptyMap();
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        return MapsJvmOps.mapOf(pair);
    }

    /**
     * Java tries non-varargs overloads first, so this varargs toMap runs only when neither the Map
     * overload nor the Iterable overload fits. Passing a single Map never lands here.
     */
    public static <K, V> Map<K, V> toMap(Pair<? extends K, ? extends V>... pairs) {
        return MapOps.toMap(pairs);
    }

    public static <K, V> Map<K, V> createMap() {
        return MapsJvmOps.createMap();
    }

    public static <K, V> Map<K, V> minus(Map<? extends K, ? extends V> map, K key) {
        return MapOps.minus(map, key);
    }

    public static <K, V> Map<K, V> mapOfEntries(Pair<? extends K, ? extends V>... pairs) {
        return MapOps.mapOfEntries(pairs);
    }

    public static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map,
            Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapOps.plus(map, pairs);
    }

    public static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map, Map<? extends K, ? extends V> other) {
        return MapOps.plus(map, other);
    }

    public static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map, Pair<? extends K, ? extends V> pair) {
        return MapOps.plus(map, pair);
    }

    public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return MapOps.toMap(pairs);
    }
}
