/*
 * Static entry points for starting coroutine work. launch and withContext go to CoroutineBuilders,
 * and runBlocking goes to CoroutineRunners. The launch and runBlocking variants that end in mask
 * and marker parameters pass those two values through untouched.
 */
package app.coroutines;

import app.Unit;
import app.lambda.functions.Function2;

public final class BuildersKt {
    public static Job launch(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2 block, int mask, Object marker) {
        return CoroutineBuilders.launch(coroutineScope, coroutineContext, coroutineStart, block, mask, marker);
    }

    public static final Job launch(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return CoroutineBuilders.launch(coroutineScope, coroutineContext, coroutineStart, block);
    }

    /**
     * InterruptedException from CoroutineRunners is not caught here, so the caller must handle it.
     */
    public static Object runBlocking$default(CoroutineContext coroutineContext, Function2 block, int mask, Object marker) throws InterruptedException {
        return CoroutineRunners.runBlocking$default(coroutineContext, block, mask, marker);
    }

    public static final <T> T runBlocking(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return CoroutineRunners.runBlocking(coroutineContext, block);
    }

    /**
     * Takes the caller's Continuation and returns Object rather than T; the returned value is
     * exactly what CoroutineBuilders.withContext produces.
     */
    public static final <T> Object withContext(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return CoroutineBuilders.withContext(coroutineContext, block, continuation);
    }
}
