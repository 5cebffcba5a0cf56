/*
 * Rounds floats and doubles to int, rejecting NaN.
 */
package app.math;

class MathJvm {
    static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN.");
        }
        // Math.round on a float already gives an int and saturates at the int bounds.
        return Math.round(value);
    }

    static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN.");
        }
        // Math.round on a double gives a long, so it is clamped: 3e9 gives Integer.MAX_VALUE.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }
}
