/*
 * Case-aware prefix, suffix, blank and replace checks built on StringOps.trim and
 * StringOps.indexOfString. In the mask argument a set bit drops the caller's optional value for
 * its default, which is case-sensitive matching.
 */
package app.strings;

class StringJvmOps {
    /**
     * Blank means nothing is left after StringOps.trim strips Character.isWhitespace chars, so
     * empty text and " \t" are both blank.
     */
    static boolean isBlankText(CharSequence text) {
        return StringOps.trim(text).length() == 0;
    }

    static boolean endsWith(String text, String suffix, boolean ignoreCase, int mask, Object marker) {
        // Bit 2 of the mask puts ignoreCase back to its default of false; the marker argument is
        // not read.
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        // When the suffix is longer than the text the offset goes negative and regionMatches
        // returns false instead of throwing, so "a" never ends with "ab".
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    static String replaceIgnoreCase(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        // Here bit 4 is the one that clears ignoreCase. The assert with "aXBxc", "x", "." and mask
        // 4 therefore replaces only the lower-case x, giving "aXB.c".
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        StringBuilder builder = new StringBuilder();
        int start = 0;
        // Matches are searched from just past each previous match. With ignoreCase, "aXBxc" finds
        // 1 and then 3 and builds "a.B.c", and text between matches is copied unchanged.
        int index = StringOps.indexOfString(text, oldValue, 0, ignoreCase, 0, null);
        while (index >= 0) {
            builder.append(text, start, index).append(newValue);
            start = index + oldValue.length();
            // For an empty oldValue a match can sit at text.length(), and this stops the loop
            // there. So "ab" with "" and "-" ends as "-a-b-" instead of searching past the end.
            if (index >= text.length()) {
                break;
            }
            // An empty oldValue matches between every two chars: move on by one.
            index = StringOps.indexOfString(text, oldValue, index + Math.max(oldValue.length(), 1), ignoreCase, 0, null);
        }
        return builder.append(text, start, text.length()).toString();
    }

    /**
     * Passes mask 0, so the ignoreCase given here is always honoured.
     */
    static boolean startsWithIgnoreCase(String text, String other, boolean ignoreCase) {
        return startsWith(text, other, ignoreCase, 0, null);
    }
}
