package app.sequences;

import java.util.Iterator;

/**
 * Values given one at a time, as they are read.
 */
public interface Sequence<T> {
    Iterator<T> iterator();
}
