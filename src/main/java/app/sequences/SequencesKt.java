/*
 * Sequence helpers that pass calls unchanged to SequenceGenerators, SequenceBuilders or
 * SequencesJvm. asSequence and generateSequence build sources, sequence wraps a builder block, and
 * map, asIterable and toList act on an existing sequence.
 */
package app.sequences;

import app.Unit;
import app.coroutines.Continuation;
import app.lambda.functions.Function1;
import app.lambda.functions.Function2;

import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequencesJvm {
    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        return SequenceGenerators.asSequence(iterator);
    }

    /**
     * The block has the two-argument shape of a suspending lambda: the scope as receiver plus a
     * Continuation, with an Object result.
     */
    public static <T> Sequence<T> sequence(Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        return SequenceBuilders.sequence(block);
    }

    public static <T> Sequence<T> generateSequence(T seed, Function1<? super T, ? extends T> nextFunction) {
        return SequenceGenerators.generateSequence(seed, nextFunction);
    }

    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return SequencesJvm.asIterable(sequence);
    }

    public static <T, R> Sequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return SequencesJvm.map(sequence, transform);
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequencesJvm.toList(sequence);
    }
}
