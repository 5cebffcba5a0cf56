/*
 * Builders that start coroutine blocks. launch combines the scope's context with the given one,
 * makes a new Job attached under the parent's, and starts the block with a completion that marks
 * that job complete. withContext runs a block in the caller's context merged with a given one,
 * either inline or on the new dispatcher, and hands its result back to the caller's continuation.
 */
package app.coroutines;

import app.Unit;
import app.coroutines.intrinsics.IntrinsicsKt;
import app.lambda.functions.Function2;

import java.util.concurrent.Executor;

class CoroutineBuilders {
    static Job launch(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 block, int mask, Object marker) {
        // Bit 1 of mask puts back the empty context and bit 2 the default start mode.
        if ((mask & 1) != 0) {
            coroutineContext = CoroutineContext.EMPTY;
        }
        if ((mask & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        return launch(coroutineScope, coroutineContext, coroutineStart, block);
    }

    /**
     * The new job is a child of the scope's; the block starts through the dispatcher, or at once
     * in this thread when there is none.
     */
    static Job launch(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The given context's job and dispatcher win over the scope's where they are set.
        CoroutineContext parentContext = coroutineScope.getCoroutineContext().plus(coroutineContext);
        Job job = new Job();
        // Attaching makes a later cancel of the parent's job reach this job too.
        if (parentContext.getJob() != null) {
            parentContext.getJob().attachChild(job);
        }
        // The new job replaces the parent's in the block's context, so coroutines launched inside
        // it attach under this job.
        CoroutineContext context = parentContext.plus(new CoroutineContext(job, null));
        IntrinsicsKt.startCoroutine(block, (CoroutineScope) () -> context, new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                // Any result, a Failure included, just marks the job complete; the value itself is
                // dropped.
                job.complete();
            }
        });
        // The job is returned once startCoroutine returns, whether or not the block has finished.
        return job;
    }

    /**
     * With the caller's dispatcher or none, block runs at once and its result is given; else it
     * runs on the new dispatcher and the caller is resumed through its own.
     */
    static <T> Object withContext(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        CoroutineContext context = continuation.getContext().plus(coroutineContext);
        Executor dispatcher = context.getDispatcher();
        // The merged dispatcher is null only when both contexts lack one.
        boolean sameDispatcher = dispatcher == null || dispatcher == continuation.getContext().getDispatcher();
        // On a different dispatcher the caller's continuation is wrapped, so the final result
        // reaches it through its own dispatcher.
        Continuation<? super T> caller = sameDispatcher ? continuation : IntrinsicsKt.intercepted(continuation);
        Continuation<T> completion = new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                caller.resumeWith(result);
            }
        };
        CoroutineScope scope = () -> context;
        if (sameDispatcher) {
            // The block's value goes straight back; if it is the suspension marker, completion
            // resumes the caller later.
            return block.invoke(scope, completion);
        }
        IntrinsicsKt.startCoroutine(block, scope, completion);
        // The marker tells the caller that its continuation will be resumed once the block
        // finishes on the other dispatcher.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
