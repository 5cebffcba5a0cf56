/*
 * Iterable helpers that build new lists, sets or strings from their input and never change it.
 * toList and the plus overloads fill a fresh ArrayList, and toSet fills a LinkedHashSet, through
 * MutableCollectionOps.addAll. joinToString walks the elements once, writing separators, a
 * truncation mark and each element into one StringBuilder.
 */
package app.collections;

import app.lambda.functions.Function1;
import app.sequences.Sequence;
import app.strings.StringsKt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

class CollectionsJvm {
    static <T> List<T> toList(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        MutableCollectionOps.addAll(list, iterable);
        return list;
    }

    @SuppressWarnings("unchecked")
    static <T> Sequence<T> asSequence(Iterable<? extends T> iterable) {
        // Each call asks the iterable for a new iterator, so the sequence can be read again as
        // often as the iterable allows.
        return () -> (Iterator<T>) iterable.iterator();
    }

    static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        List<T> list = toList(iterable);
        list.sort(comparator);
        return list;
    }

    static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        // LinkedHashSet keeps the first occurrence of each element in its original order and drops
        // later duplicates.
        Set<T> set = new LinkedHashSet<>();
        MutableCollectionOps.addAll(set, iterable);
        return set;
    }

    static <T> List<T> plus(Collection<? extends T> collection, T element) {
        // The new list is built from a copy, so the given collection is left unchanged.
        List<T> list = new ArrayList<>(collection);
        list.add(element);
        return list;
    }

    static <T> List<T> plus(Collection<? extends T> collection, Iterable<? extends T> elements) {
        List<T> list = new ArrayList<>(collection);
        MutableCollectionOps.addAll(list, elements);
        return list;
    }

    static <T> T last(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    @SuppressWarnings("unchecked")
    static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        // Each set bit of mask puts back one default: 1 separator, 2 prefix, 4 postfix, 8 limit,
        // 16 truncated, 32 transform; mask 63 gives ", " between elements and no limit.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            // A negative limit means no truncation at all.
            limit = -1;
        }
        if ((mask & 16) != 0) {
            truncated = "...";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder builder = new StringBuilder(prefix);
        int count = 0;
        try {
            for (Object element : iterable) {
                // The separator goes before every element but the first, and also before the
                // truncation mark.
                if (count > 0) {
                    builder.append(separator);
                }
                // Truncation happens only when there is an element past the limit: a, b, c with
                // limit 2 gives "a, b, ..." but a, b with limit 2 gives "a, b"; limit 0 on a
                // non-empty input gives just "...".
                if (limit >= 0 && count == limit) {
                    builder.append(truncated);
                    break;
                }
                count++;
                StringsKt.appendElement(builder, element, transform);
            }
        } catch (IOException e) {
            // A StringBuilder does not throw it.
            throw new UncheckedIOException(e);
        }
        return builder.append(postfix).toString();
    }

    static <T> T single(Iterable<? extends T> iterable) {
        Iterator<? extends T> iterator = iterable.iterator();
        // Both the empty case and the more-than-one case throw, each with its own exception type.
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        T single = iterator.next();
        if (iterator.hasNext()) {
            throw new IllegalArgumentException("Collection has more than one element.");
        }
        return single;
    }
}
