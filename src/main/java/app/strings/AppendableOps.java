/*
 * Appends one element to an Appendable. A non-null transform decides the text, even for
 * CharSequence elements. Otherwise a CharSequence or Character is appended directly, and anything
 * else goes through String.valueOf.
 */
package app.strings;

import app.lambda.functions.Function1;

import java.io.IOException;

class AppendableOps {
    static <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform)
            throws IOException {
        if (transform != null) {
            appendable.append(transform.invoke(element));
        } else if (element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append((Character) element);
        } else {
            // String.valueOf(Object) turns a null element into the four letters "null" rather than
            // failing.
            appendable.append(String.valueOf(element));
        }
    }
}
