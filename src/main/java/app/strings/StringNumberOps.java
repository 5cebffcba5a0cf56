/*
 * Parses decimal text to Integer or Long and returns null wherever valueOf throws
 * NumberFormatException, as for "1x" or the out-of-range "2147483648" as an int.
 */
package app.strings;

class StringNumberOps {
    static Integer toIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Long toLongOrNull(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
