/*
 * Map creation helpers, including a capacity estimate for hash maps with the default load factor.
 */
package app.collections;

import app.Pair;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class MapsJvmOps {
    private static final int INT_MAX_POWER_OF_TWO = 1 << 30;

    static <K, V> Map<K, V> toMap(Map<K, V> map) {
        return new LinkedHashMap<>(map);
    }

    /**
     * A capacity that holds expectedSize entries under the default load factor of 0.75.
     */
    static int mapCapacity(int expectedSize) {
        // Negative sizes come back unchanged.
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            // Sizes 0, 1 and 2 give 1, 2 and 3.
            return expectedSize + 1;
        }
        if (expectedSize < INT_MAX_POWER_OF_TWO) {
            // For 12 entries this is 12 / 0.75 + 1 = 17.
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        // Sizes of 1 << 30 or more would overflow the division's int result, so the largest int is
        // used.
        return Integer.MAX_VALUE;
    }

    static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        // Collections.singletonMap gives an immutable one-entry map.
        return Collections.singletonMap(pair.getFirst(), pair.getSecond());
    }

    static <K, V> Map<K, V> createMap() {
        return new LinkedHashMap<>();
    }
}
