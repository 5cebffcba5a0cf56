/*
 * String helpers for finding, replacing, trimming, splitting and removing affixes. Each one is
 * computed by hand or with plain String calls. In methods with mask and marker arguments, bit 2 or
 * bit 4 of the mask resets an optional argument to its default. contains and indexOfChar route
 * into indexOfString, which StringJvmOps also uses.
 */
package app.strings;

import app.collections.ArraysKt;

import java.util.ArrayList;
import java.util.List;

class StringOps {
    static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        // Bit 2 forces case-sensitive search, so "Hello" with "LL" and mask 2 is false even when
        // ignoreCase is true.
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        // An empty other is found at index 0, so it is contained in any text, including "".
        return indexOfString(text, other.toString(), 0, ignoreCase, 0, null) >= 0;
    }

    static String replaceChar(String text, char ch, String other, int mask, Object marker) {
        // Replaces every occurrence, case-sensitive; "a_a" with 'a' and "b" gives "b_b".
        return text.replace(String.valueOf(ch), other);
    }

    static String replaceFirstChar(String text, char ch, String other, int mask, Object marker) {
        // Only the first occurrence changes: "b_b" with '_' and "__" gives "b__b".
        return replaceFirst(text, String.valueOf(ch), other, 0, null);
    }

    static String removePrefix(String text, CharSequence prefix) {
        // The match is case-sensitive, and text without the prefix comes back unchanged. "<x>"
        // with "<" gives "x>".
        return text.startsWith(prefix.toString()) ? text.substring(prefix.length()) : text;
    }

    static String replace(String text, String first, String second, int mask, Object marker) {
        return text.replace(first, second);
    }

    static String replaceFirst(String text, String first, String second, int mask, Object marker) {
        int index = text.indexOf(first);
        // indexOf("") is 0, so an empty first puts second in front of the text.
        return index < 0 ? text : text.substring(0, index) + second + text.substring(index + first.length());
    }

    static String trimChars(String text, char... chars) {
        int start = 0;
        int end = text.length();
        // Both loops test membership in chars, and start < end stops a text made only of those
        // chars at "". "--mid-+" with '-' and '+' gives start 2 and end 5, which is "mid".
        while (start < end && ArraysKt.contains(chars, text.charAt(start))) {
            start++;
        }
        // end > start keeps the back scan from crossing the front one.
        while (end > start && ArraysKt.contains(chars, text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        // Character.isWhitespace decides what is stripped, so tab and newline go but a no-break
        // space stays. The result is a subSequence, not necessarily a String.
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    static String removeSuffix(String text, CharSequence suffix) {
        // "x>" with ">" gives "x"; a text that does not end with the suffix comes back as is.
        return text.endsWith(suffix.toString()) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /**
     * At each place the first listed delimiter that matches ends a piece; with limit > 0 the
     * last piece holds the rest.
     */
    static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        if ((mask & 2) != 0) {
            // Bit 2 resets ignoreCase to false.
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            // Bit 4 resets limit to 0, which means no limit. So "aXb" with "x", ignoreCase and
            // limit 9 under mask 4 still splits into "a" and "b".
            limit = 0;
        }
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
        String string = text.toString();
        List<String> pieces = new ArrayList<>();
        int start = 0;
        // Splitting stops once limit - 1 pieces exist. For "a,b;c;d" with "," and ";" and limit 3,
        // cuts happen at 1 and 3, and "c;d" stays whole. Limit 1 never cuts at all.
        for (int i = 0; i < string.length() && (limit == 0 || pieces.size() < limit - 1); i++) {
            for (String delimiter : delimiters) {
                if (string.regionMatches(ignoreCase, i, delimiter, 0, delimiter.length())) {
                    pieces.add(string.substring(start, i));
                    start = i + delimiter.length();
                    // An empty delimiter matches at every place: still move on by one.
                    i = Math.max(i, start - 1);
                    break;
                }
            }
        }
        // The tail is always added, even when empty, so "a," gives "a" and "", and empty text
        // gives one empty piece.
        pieces.add(string.substring(start));
        return pieces;
    }

    static int indexOfString(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // Bit 2 resets startIndex to 0 and bit 4 resets ignoreCase to false, so "abcabc" with 'b',
        // start 3 and mask 2 finds index 1.
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        String string = text.toString();
        // A negative start is clamped to 0. An other longer than the text skips the loop and gives
        // -1. "abcabc" with "BC", start 2 and ignoreCase tries 2 and 3 and then matches at 4.
        for (int i = Math.max(startIndex, 0); i <= string.length() - other.length(); i++) {
            if (string.regionMatches(ignoreCase, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    static int indexOfChar(CharSequence text, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        // The mask passes through unchanged, so its bits act on indexOfString's startIndex and
        // ignoreCase.
        return indexOfString(text, String.valueOf(ch), startIndex, ignoreCase, mask, marker);
    }
}
