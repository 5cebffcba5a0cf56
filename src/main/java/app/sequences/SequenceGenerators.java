/*
 * Sequences over an existing iterator, readable only once, and sequences generated from a seed by
 * repeatedly applying a function until it gives null.
 */
package app.sequences;

import app.lambda.functions.Function1;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

class SequenceGenerators {
    /**
     * The iterator can be read only once, so the sequence gives it only once.
     */
    @SuppressWarnings("unchecked")
    static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        AtomicBoolean used = new AtomicBoolean();
        return () -> {
            // getAndSet is atomic, so only the first call gets the iterator, even across threads;
            // every later call throws.
            if (used.getAndSet(true)) {
                throw new IllegalStateException("This sequence can be iterated only once.");
            }
            return (Iterator<T>) iterator;
        };
    }

    /**
     * seed, nextFunction(seed), and so on until nextFunction gives null.
     */
    static <T> Sequence<T> generateSequence(T seed, Function1<? super T, ? extends T> nextFunction) {
        if (seed == null) {
            // A null seed gives a sequence whose iterators are all empty.
            return Collections::emptyIterator;
        }
        // Each iterator starts again from seed.
        return () -> new Iterator<T>() {
            private T next = seed;

            @Override
            public boolean hasNext() {
                return next != null;
            }

            @Override
            public T next() {
                if (next == null) {
                    throw new NoSuchElementException();
                }
                T value = next;
                // The following value is computed as soon as this one is read: with seed 1 and n
                // -> n < 3 ? n + 1 : null, reading 3 runs the function once more and its null ends
                // the iteration.
                next = nextFunction.invoke(value);
                return value;
            }
        };
    }
}
