/*
 * Rounds a float or a double to int by calling MathJvm.roundToInt.
 */
package app.math;

public final class MathKt extends MathJvm {
    public static int roundToInt(float value) {
        return MathJvm.roundToInt(value);
    }

    public static int roundToInt(double value) {
        return MathJvm.roundToInt(value);
    }
}
