package app.sequences;

import app.Unit;
import app.coroutines.Continuation;

/**
 * What a sequence block yields its values through.
 */
public interface SequenceScope<T> {
    /**
     * Hands value out and gives the suspension marker; continuation is resumed when the next
     * value is asked for.
     */
    Object yield(T value, Continuation<? super Unit> continuation);
}
