package app.coroutines;

/**
 * Where a suspended coroutine goes on, with a value or a Failure.
 */
public interface Continuation<T> {
    CoroutineContext getContext();

    /**
     * result is either a plain value or a Failure, and Failure.getOrThrow tells the two apart.
     */
    void resumeWith(Object result);
}
