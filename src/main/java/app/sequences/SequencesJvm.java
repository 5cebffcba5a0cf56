/*
 * Adapts sequences to Iterable, maps them lazily and collects them into lists.
 */
package app.sequences;

import app.lambda.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SequencesJvm {
    @SuppressWarnings("unchecked")
    static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        // Each iterator() call asks the sequence for a new iterator, so a read-once sequence still
        // allows just one.
        return () -> (Iterator<T>) sequence.iterator();
    }

    /**
     * Lazy: transform runs as each element is read.
     */
    static <T, R> Sequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return () -> new Iterator<R>() {
            // Each mapped iterator draws from its own iterator of the source.
            private final Iterator<? extends T> iterator = sequence.iterator();

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public R next() {
                return transform.invoke(iterator.next());
            }
        };
    }

    static <T> List<T> toList(Sequence<? extends T> sequence) {
        List<T> list = new ArrayList<>();
        // Reads one iterator to its end, so a read-once sequence is used up by this call.
        sequence.iterator().forEachRemaining(list::add);
        return list;
    }
}
