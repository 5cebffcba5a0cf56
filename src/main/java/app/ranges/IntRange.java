package app.ranges;

/**
 * The ints from first to last, empty when last < first.
 */
public class IntRange extends IntProgression {
    /**
     * With step 1, any last lies on the progression.
     */
    public IntRange(int first, int last) {
        super(first, last, 1);
    }
}
