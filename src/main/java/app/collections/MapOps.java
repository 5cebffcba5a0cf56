/*
 * Map building where every result is a new LinkedHashMap and the inputs are left unchanged. Pairs
 * are put in order, so a later pair overwrites the value of an earlier equal key while the key
 * keeps its first position. The array and single-pair forms go through the Iterable form of plus.
 */
package app.collections;

import app.Pair;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class MapOps {
    static <K, V> Map<K, V> emptyMap() {
        return Collections.emptyMap();
    }

    static <K, V> Map<K, V> toMap(Pair<? extends K, ? extends V>[] pairs) {
        // Starting from an empty map, the array is folded into a new LinkedHashMap by plus.
        return plus(Collections.<K, V>emptyMap(), ArraysUtilsJvm.asList(pairs));
    }

    static <K, V> Map<K, V> minus(Map<? extends K, ? extends V> map, K key) {
        Map<K, V> result = new LinkedHashMap<>(map);
        // A key that is absent leaves the copy equal to the input.
        result.remove(key);
        return result;
    }

    static <K, V> Map<K, V> mapOfEntries(Pair<? extends K, ? extends V>[] pairs) {
        return toMap(pairs);
    }

    static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map,
            Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        Map<K, V> result = new LinkedHashMap<>(map);
        for (Pair<? extends K, ? extends V> pair : pairs) {
            // With {a=1} and pairs (b,2), (a,3) the result is {a=3, b=2}: a is overwritten but
            // stays first.
            result.put(pair.getFirst(), pair.getSecond());
        }
        return result;
    }

    static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map, Map<? extends K, ? extends V> other) {
        Map<K, V> result = new LinkedHashMap<>(map);
        // On a shared key the value from other wins.
        result.putAll(other);
        return result;
    }

    static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map, Pair<? extends K, ? extends V> pair) {
        return plus(map, Collections.singletonList(pair));
    }

    static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return plus(Collections.<K, V>emptyMap(), pairs);
    }
}
