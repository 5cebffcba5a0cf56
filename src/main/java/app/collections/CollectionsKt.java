/*
 * Static collection helpers that pass each call unchanged to CollectionsJvm, CollectionsJvmOps,
 * CollectionOps, IterableOps or MutableCollectionOps and return the result. Callers pick an
 * overload by the static types at the call site, so that typing decides which helper class runs.
 */
package app.collections;

import app.lambda.functions.Function1;
import app.sequences.Sequence;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class CollectionsKt extends CollectionsJvm {
    /**
     * The explicit CollectionsJvm qualifier stops this from binding to the same-signature method
     * declared here, which would recurse without end.
     */
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsJvm.toList(iterable);
    }

    public static <T> Sequence<T> asSequence(Iterable<? extends T> iterable) {
        return CollectionsJvm.asSequence(iterable);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsJvm.sortedWith(iterable, comparator);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsJvm.toSet(iterable);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, T element) {
        return CollectionsJvm.plus(collection, element);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return CollectionsJvm.plus(collection, elements);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsJvm.last(list);
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return CollectionsJvm.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static <T> T single(Iterable<? extends T> iterable) {
        return CollectionsJvm.single(iterable);
    }

    /**
     * With exactly one argument, Java picks this non-varargs overload before it considers the
     * varargs listOf below. Single-element lists therefore go to CollectionsJvmOps, and all others
     * go to CollectionOps.
     */
    public static <T> List<T> listOf(T element) {
        return CollectionsJvmOps.listOf(element);
    }

    public static <T> List<T> emptyList() {
        return CollectionOps.emptyList();
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionOps.listOf(elements);
    }

    /**
     * A List argument binds here rather than to the Iterable toList above, because List is the
     * more specific parameter type. Java makes this choice at compile time from the declared type,
     * not the runtime type.
     */
    public static <T> List<T> toList(List<? extends T> list) {
        return CollectionOps.toList(list);
    }

    public static void shuffle() {
        CollectionOps.shuffle();
    }

    public static void reverse() {
        CollectionOps.reverse();
    }

    public static <T> int elementAt(Iterable<? extends T> iterable, int value) {
        return IterableOps.elementAt(iterable, value);
    }

    public static <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        return MutableCollectionOps.addAll(collection, elements);
    }
}
