package app.ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ints from first to last by step; last must lie on the progression.
 */
public class IntProgression implements Iterable<Integer> {
    private final int first;
    private final int last;
    private final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            // Decided once, when the iterator is made. 1, 7, 3 gives 1, 4, 7, and 5, 1, 1 gives
            // nothing.
            private boolean hasNext = step > 0 ? first <= last : first >= last;
            private int next = first;

            @Override
            public boolean hasNext() {
                return hasNext;
            }

            @Override
            public Integer next() {
                if (!hasNext) {
                    throw new NoSuchElementException();
                }
                int value = next;
                // Stops at last itself, so last == Integer.MAX_VALUE does not wrap around.
                hasNext = value != last;
                next += step;
                return value;
            }
        };
    }
}
