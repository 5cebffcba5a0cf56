/*
 * Static coroutine primitives. They call CoroutineIntrinsics, or IntrinsicsJvm for the suspended
 * marker, and return the callee's result unchanged.
 */
package app.coroutines.intrinsics;

import app.Unit;
import app.coroutines.Continuation;
import app.lambda.functions.Function2;

public final class IntrinsicsKt extends IntrinsicsJvm {
    public static <R, T> Continuation<Unit> startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        return CoroutineIntrinsics.startCoroutine(block, receiver, completion);
    }

    public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        return CoroutineIntrinsics.intercepted(continuation);
    }

    /**
     * Qualified with IntrinsicsJvm because an unqualified call would bind to this same method and
     * recurse.
     */
    public static Object getCOROUTINE_SUSPENDED() {
        return IntrinsicsJvm.getCOROUTINE_SUSPENDED();
    }
}
