/*
 * Builds lazy sequences from a coroutine block that yields values one at a time. Each iterator is
 * at once the scope the block yields through and the block's completion. hasNext starts the block,
 * or resumes the continuation that the last yield saved, until a value is held or the block has
 * ended; next hands that value out and clears it so the next read resumes the block.
 */
package app.sequences;

import app.Unit;
import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.coroutines.Failure;
import app.coroutines.intrinsics.IntrinsicsKt;
import app.lambda.functions.Function2;

import java.util.Iterator;
import java.util.NoSuchElementException;

class SequenceBuilders {
    /**
     * Each iterator runs block afresh, up to one yield at a time.
     */
    static <T> Sequence<T> sequence(Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return () -> new SequenceIterator<T>(block);
    }

    private static class SequenceIterator<T> implements SequenceScope<T>, Iterator<T>, Continuation<Unit> {
        private final Function2 block;
        /**
         * Set by yield and cleared before use, so each saved step is resumed once; null before the
         * block first runs.
         */
        private Continuation<? super Unit> nextStep;
        private T nextValue;
        private boolean hasValue;
        private boolean done;

        SequenceIterator(Function2 block) {
            this.block = block;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean hasNext() {
            // A resumed step runs until the block yields again or ends, which sets hasValue or
            // done and stops the loop.
            while (!hasValue && !done) {
                Continuation<? super Unit> step = nextStep;
                nextStep = null;
                if (step == null) {
                    // The iterator serves as both the block's receiver and its completion.
                    IntrinsicsKt.startCoroutine(block, this, this);
                } else {
                    step.resumeWith(Unit.INSTANCE);
                }
            }
            return hasValue;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Clearing the flag makes the next hasNext resume the block for the following value.
            hasValue = false;
            return nextValue;
        }

        @Override
        public Object yield(T value, Continuation<? super Unit> continuation) {
            nextValue = value;
            hasValue = true;
            nextStep = continuation;
            // The marker tells the block to stop here until the iterator resumes the saved
            // continuation.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        @Override
        public CoroutineContext getContext() {
            // An empty context has no dispatcher, so the block runs in the thread that reads the
            // iterator.
            return CoroutineContext.EMPTY;
        }

        /**
         * The block has ended; its exception comes out of hasNext.
         */
        @Override
        public void resumeWith(Object result) {
            // done is set before any exception is thrown, so a later hasNext gives false instead
            // of starting the block again.
            done = true;
            Failure.getOrThrow(result);
        }
    }
}
