/*
 * Int and long range helpers, each calling the same-named method of RangesJvm through the class
 * name so that it does not recurse into itself.
 */
package app.ranges;

public final class RangesKt extends RangesJvm {
    public static int minOf(int first, int second) {
        return RangesJvm.minOf(first, second);
    }

    public static int maxOf(int first, int second) {
        return RangesJvm.maxOf(first, second);
    }

    /**
     * A call that mixes an int and a long widens the int and binds to this long overload; two ints
     * bind to the int overload above.
     */
    public static long minOf(long first, long second) {
        return RangesJvm.minOf(first, second);
    }

    public static long maxOf(long first, long second) {
        return RangesJvm.maxOf(first, second);
    }

    public static IntProgression rangeTo(int from, int to) {
        return RangesJvm.rangeTo(from, to);
    }

    public static int coerceIn(int value, int low, int high) {
        return RangesJvm.coerceIn(value, low, high);
    }

    public static IntRange until(int from, int to) {
        return RangesJvm.until(from, to);
    }
}
