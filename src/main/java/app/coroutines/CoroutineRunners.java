/*
 * Runs a coroutine block from ordinary code and blocks the thread until the block's result
 * arrives. The block is invoked directly in this thread. A value returned at once and a value
 * delivered later by resumeWith both land in the same completion, which stores it and releases a
 * latch the caller waits on.
 */
package app.coroutines;

import app.coroutines.intrinsics.IntrinsicsKt;
import app.lambda.functions.Function2;

import java.util.concurrent.CountDownLatch;

class CoroutineRunners {
    static Object runBlocking$default(CoroutineContext coroutineContext, Function2 block, int mask, Object marker) throws InterruptedException {
        // Bit 1 of mask puts back the empty context.
        if ((mask & 1) != 0) {
            coroutineContext = CoroutineContext.EMPTY;
        }
        return runBlocking(coroutineContext, block);
    }

    /**
     * Runs block in this thread and waits for its result, also when another thread resumes it.
     */
    @SuppressWarnings("unchecked")
    static <T> T runBlocking(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        Job job = new Job();
        // The fresh job takes the place of any job in the given context.
        CoroutineContext context = coroutineContext.plus(new CoroutineContext(job, null));
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous completion store the result in a local the method
        // reads afterwards.
        Object[] result = new Object[1];
        Continuation<T> completion = new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object value) {
                result[0] = value;
                done.countDown();
            }
        };
        Object value = block.invoke((CoroutineScope) () -> context, completion);
        // A direct result is pushed through completion, so both paths end at the latch.
        if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            completion.resumeWith(value);
        }
        // An interrupt while waiting throws InterruptedException before the job is marked
        // complete.
        done.await();
        job.complete();
        // A Failure result is thrown here; any other value is returned as is.
        return (T) Failure.getOrThrow(result[0]);
    }
}
