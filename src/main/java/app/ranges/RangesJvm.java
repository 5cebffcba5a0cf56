/*
 * Int and long min and max, clamping into a closed range, and closed or half-open int ranges.
 */
package app.ranges;

class RangesJvm {
    static int minOf(int first, int second) {
        return Math.min(first, second);
    }

    static int maxOf(int first, int second) {
        return Math.max(first, second);
    }

    static long minOf(long first, long second) {
        return Math.min(first, second);
    }

    static long maxOf(long first, long second) {
        return Math.max(first, second);
    }

    static IntProgression rangeTo(int from, int to) {
        return new IntRange(from, to);
    }

    static int coerceIn(int value, int low, int high) {
        // An empty range cannot hold any value, so it is rejected instead of clamped.
        if (high < low) {
            throw new IllegalArgumentException("Cannot coerce " + value + " into the empty range " + low + ".." + high);
        }
        // With value 15, low 0 and high 10 the result is 10; with value -3 it is 0.
        return Math.max(low, Math.min(high, value));
    }

    static IntRange until(int from, int to) {
        // 1..0 is empty; to - 1 would wrap around for to == Integer.MIN_VALUE.
        return to <= from ? new IntRange(1, 0) : new IntRange(from, to - 1);
    }
}
