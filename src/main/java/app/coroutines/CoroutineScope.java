/*
 * Gives the context that a coroutine block runs in.
 */
package app.coroutines;

public interface CoroutineScope {
    CoroutineContext getCoroutineContext();
}
