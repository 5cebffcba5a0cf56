/*
 * String helpers for searching, prefix and suffix handling, replacement, trimming, splitting and
 * number parsing. Each one passes its arguments unchanged to StringOps, StringJvmOps,
 * StringNumberOps or AppendableOps and returns the result. Methods ending in mask and marker
 * parameters pass those two values straight through, so the callee decides what they mean.
 */
package app.strings;

import app.lambda.functions.Function1;

import java.io.IOException;
import java.util.List;

public final class StringsKt extends StringsJvm {
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringOps.contains(text, other, ignoreCase, mask, marker);
    }

    /**
     * Blank checks and the startsWith, endsWith and ignore-case variants go to StringJvmOps.
     * contains, the indexOf methods and plain replacement go to StringOps.
     */
    public static boolean isBlankText(CharSequence text) {
        return StringJvmOps.isBlankText(text);
    }

    public static String replaceChar(String text, char ch, String other, int mask, Object marker) {
        return StringOps.replaceChar(text, ch, other, mask, marker);
    }

    public static String replaceFirstChar(String text, char ch, String other, int mask, Object marker) {
        return StringOps.replaceFirstChar(text, ch, other, mask, marker);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.endsWith(text, suffix, ignoreCase, mask, marker);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.startsWith(text, prefix, ignoreCase, mask, marker);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringOps.removePrefix(text, prefix);
    }

    public static String replace(String text, String first, String second, int mask, Object marker) {
        return StringOps.replace(text, first, second, mask, marker);
    }

    public static String replaceFirst(String text, String first, String second, int mask, Object marker) {
        return StringOps.replaceFirst(text, first, second, mask, marker);
    }

    /**
     * The characters arrive as varargs. trimChars(s) with none passes an empty array, and
     * trimChars(s, ' ', '_') passes a two-element array.
     */
    public static String trimChars(String text, char... chars) {
        return StringOps.trimChars(text, chars);
    }

    public static CharSequence trim(CharSequence text) {
        return StringOps.trim(text);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return StringOps.removeSuffix(text, suffix);
    }

    /**
     * The boxed Integer return type allows null. Assigning the result straight to an int unboxes
     * it, and a null would then throw NullPointerException.
     */
    public static Integer toIntOrNull(String text) {
        return StringNumberOps.toIntOrNull(text);
    }

    /**
     * The delimiters array and the limit are passed as given. The List comes back without a type
     * argument, so callers cast its elements.
     */
    public static List split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringOps.split(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static String replaceIgnoreCase(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringJvmOps.replaceIgnoreCase(text, oldValue, newValue, ignoreCase, mask, marker);
    }

    public static boolean startsWithIgnoreCase(String text, String other, boolean ignoreCase) {
        return StringJvmOps.startsWithIgnoreCase(text, other, ignoreCase);
    }

    public static int indexOfString(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringOps.indexOfString(text, other, startIndex, ignoreCase, mask, marker);
    }

    public static int indexOfChar(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringOps.indexOfChar(text, ch, startIndex, ignoreCase, mask, marker);
    }

    /**
     * The same boxed-null caution as toIntOrNull applies here, with Long unboxing to long.
     */
    public static Long toLongOrNull(String text) {
        return StringNumberOps.toLongOrNull(text);
    }

    /**
     * IOException is declared because Appendable.append itself throws it; it comes back from
     * AppendableOps untouched.
     */
    public static <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform)
            throws IOException {
        AppendableOps.appendElement(appendable, element, transform);
    }
}
