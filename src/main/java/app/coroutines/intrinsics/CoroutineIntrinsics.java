/*
 * Starts a coroutine block and routes resumptions through a dispatcher. startCoroutine wraps the
 * block in a continuation whose resumeWith runs it, then resumes that wrapper through intercepted,
 * so the block runs on the completion's dispatcher or inline when there is none. The block's own
 * value or exception is delivered to completion unless it reports that it suspended.
 */
package app.coroutines.intrinsics;

import app.Unit;
import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.coroutines.Failure;
import app.lambda.functions.Function2;

import java.util.concurrent.Executor;

class CoroutineIntrinsics {
    /**
     * Runs block through completion's dispatcher; a result that is not the marker, or the
     * block's exception, goes on to completion.
     */
    static <R, T> Continuation<Unit> startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Continuation<Unit> coroutine = new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object ignored) {
                Object result;
                try {
                    // The block receives completion itself, so when it suspends it later resumes
                    // completion directly.
                    result = block.invoke(receiver, completion);
                } catch (RuntimeException | Error e) {
                    // Unchecked exceptions become a Failure so completion sees them as a result
                    // instead of having them thrown at the caller.
                    result = new Failure(e);
                }
                // The marker means the block will resume completion itself later; delivering it
                // here would resume completion twice.
                if (result != IntrinsicsJvm.getCOROUTINE_SUSPENDED()) {
                    completion.resumeWith(result);
                }
            }
        };
        // The value passed in is ignored; it only triggers the first run of the block.
        intercepted(coroutine).resumeWith(Unit.INSTANCE);
        return coroutine;
    }

    /**
     * Resumes continuation through its context's dispatcher, when it has one.
     */
    @SuppressWarnings("unchecked")
    static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        Executor dispatcher = continuation.getContext().getDispatcher();
        if (dispatcher == null) {
            // With no dispatcher the same continuation is returned, so resuming it runs in the
            // calling thread.
            return (Continuation<T>) continuation;
        }
        return new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // Each resume becomes one task on the dispatcher carrying its result, and the
                // caller returns without waiting for it.
                dispatcher.execute(() -> continuation.resumeWith(result));
            }
        };
    }
}
