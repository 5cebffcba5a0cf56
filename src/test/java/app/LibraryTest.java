/*
 * JUnit tests pin down the app's collection, map, comparison, math, range, string and sequence
 * helpers, one test per area. They stress edges such as empty input, overflow, duplicate keys and
 * bad limits. Several calls end in a mask and a marker argument, and set mask bits make the callee
 * ignore the matching optional arguments and use defaults instead.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.collections.ArraysKt;
import app.collections.CollectionsKt;
import app.collections.MapsKt;
import app.collections.SetsKt;
import app.comparisons.ComparisonsKt;
import app.math.MathKt;
import app.ranges.RangesKt;
import app.sequences.Sequence;
import app.sequences.SequencesKt;
import app.strings.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;

public class LibraryTest {
    @Test
    public void arrays() {
        String[] words = {"bb", "a", "cc"};
        // asList writes through to the array, so words[1] becomes "aa".
        ArraysKt.asList(words).set(1, "aa");
        assertEquals("aa", words[1]);
        // Every word has length 2, so an unchanged order shows sortedWith is stable.
        assertEquals(Arrays.asList("bb", "aa", "cc"), ArraysKt.sortedWith(words, Comparator.comparing(String::length)));
        assertNull(ArraysKt.getOrNull(words, 3));
        assertEquals('x', ArraysKt.single(new char[]{'x'}));
        assertThrows(NoSuchElementException.class, () -> ArraysKt.single(new char[0]));
        assertThrows(IllegalArgumentException.class, () -> ArraysKt.single(new char[]{'x', 'y'}));
        assertThrows(NoSuchElementException.class, () -> ArraysKt.first(new String[0]));
        assertTrue(ArraysKt.contains(new char[]{'x', 'y'}, 'y'));
        // Mask 14 sets the bits of all three int arguments, so the nines are ignored and the whole
        // array is copied.
        assertArrayEquals(new Object[]{"bb", "aa", "cc"}, ArraysKt.copyOfRange(words, new Object[3], 9, 9, 9, 14, null));
        // Only "aa" at index 1 is copied, and it lands at index 1, leaving nulls around it.
        assertArrayEquals(new Object[]{null, "aa", null}, ArraysKt.copyOfRange(words, new Object[3], 1, 1, 2, 0, null));
        int[] numbers = {3, 2, 1, 0};
        // Sorts only indices 1 and 2 of {3, 2, 1, 0}.
        ArraysKt.sort(numbers, 1, 3, 0);
        assertArrayEquals(new int[]{3, 1, 2, 0}, numbers);
        // Mask 3 drops both bounds of 9, so the whole array is sorted.
        ArraysKt.sort(numbers, 9, 9, 3);
        assertArrayEquals(new int[]{0, 1, 2, 3}, numbers);
    }

    @Test
    public void collections() {
        List<Integer> list = CollectionsKt.listOf(3, 1, 2);
        // Mask 63 resets every optional argument, giving the default ", " separator with no
        // prefix, postfix or limit.
        assertEquals("3, 1, 2", CollectionsKt.joinToString(list, null, null, null, 0, null, null, 63, null));
        // Limit 2 keeps two elements, then the truncation text is placed before the postfix.
        assertEquals("<3|1|...>", CollectionsKt.joinToString(list, "|", "<", ">", 2, "...", null, 16, null));
        // Limit 0 keeps no element, so only the truncation text is left.
        assertEquals("...", CollectionsKt.joinToString(list, null, null, null, 0, "...", null, 7, null));
        // Limit -1 means no limit, and the transform shapes each element.
        assertEquals("#3 #1 #2", CollectionsKt.joinToString(list, " ", "", "", -1, "", (Object i) -> "#" + i, 0, null));
        assertEquals(Arrays.asList(1, 2, 3), CollectionsKt.sortedWith(list, Comparator.naturalOrder()));
        assertEquals(Arrays.asList(3, 1, 2, 4), CollectionsKt.plus(list, 4));
        // toSet drops the second 3 and keeps first-seen order.
        assertEquals(Arrays.asList(3, 1), new ArrayList<>(CollectionsKt.toSet(Arrays.asList(3, 1, 3))));
        assertEquals(Integer.valueOf(2), CollectionsKt.last(list));
        assertThrows(NoSuchElementException.class, () -> CollectionsKt.last(CollectionsKt.emptyList()));
        assertThrows(IllegalArgumentException.class, () -> CollectionsKt.single(list));
        assertTrue(CollectionsKt.listOf().isEmpty());
        List<Integer> target = new ArrayList<>(list);
        assertTrue(CollectionsKt.addAll(target, list));
        // addAll reports false when the target did not change.
        assertFalse(CollectionsKt.addAll(target, CollectionsKt.emptyList()));
        assertEquals(3, CollectionsKt.elementAt(list, 7));
        assertEquals(7, CollectionsKt.elementAt(SequencesKt.asIterable(CollectionsKt.asSequence(list)), 7));
    }

    @Test
    public void maps() {
        // The later "a" wins its value but keeps the first key's place in iteration order.
        Map<String, Integer> map = MapsKt.toMap(new Pair<>("a", 1), new Pair<>("b", 2), new Pair<>("a", 3));
        assertEquals("{a=3, b=2}", map.toString());
        // plus and minus return new maps; the assert after them shows the source map unchanged.
        assertEquals("{a=3, b=4}", MapsKt.plus(map, new Pair<>("b", 4)).toString());
        assertEquals("{b=2}", MapsKt.minus(map, "a").toString());
        assertEquals("{a=3, b=2}", map.toString());
        // Negative sizes pass through, 2 gives 3, 3 gives 5, and 1 << 30 saturates at
        // Integer.MAX_VALUE.
        assertEquals(-1, MapsKt.mapCapacity(-1));
        assertEquals(3, MapsKt.mapCapacity(2));
        assertEquals(5, MapsKt.mapCapacity(3));
        assertEquals(Integer.MAX_VALUE, MapsKt.mapCapacity(1 << 30));
    }

    @Test
    public void setsAndComparisons() {
        assertEquals("[x]", SetsKt.setOf("x").toString());
        // null compares equal to null and below any value.
        assertEquals(0, ComparisonsKt.compareValues(null, null));
        assertTrue(ComparisonsKt.compareValues(null, "a") < 0);
        assertTrue(ComparisonsKt.compareValues("b", "a") > 0);
    }

    @Test
    public void math() {
        // Halves round up towards positive infinity for both double and float: 2.5 gives 3 and
        // -2.5 gives -2.
        assertEquals(3, MathKt.roundToInt(2.5));
        assertEquals(-2, MathKt.roundToInt(-2.5f));
        // Doubles beyond the int range clamp to Integer.MAX_VALUE, while NaN throws.
        assertEquals(Integer.MAX_VALUE, MathKt.roundToInt(1e20));
        assertThrows(IllegalArgumentException.class, () -> MathKt.roundToInt(Double.NaN));
    }

    @Test
    public void ranges() {
        assertEquals(Arrays.asList(1, 2, 3), list(RangesKt.rangeTo(1, 3)));
        assertEquals(Arrays.asList(1, 2), list(RangesKt.until(1, 3)));
        // An end below the start gives an empty range, with no wrap-around.
        assertTrue(list(RangesKt.until(0, Integer.MIN_VALUE)).isEmpty());
        // A range ending at Integer.MAX_VALUE yields that one value and stops instead of
        // overflowing.
        assertEquals(Arrays.asList(Integer.MAX_VALUE), list(RangesKt.rangeTo(Integer.MAX_VALUE, Integer.MAX_VALUE)));
        assertEquals(5, RangesKt.coerceIn(9, 1, 5));
        // A minimum above the maximum is rejected.
        assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceIn(0, 5, 1));
    }

    /**
     * Drains any Iterable into a list so ranges can be compared with assertEquals.
     */
    private static List<Integer> list(Iterable<Integer> ints) {
        List<Integer> list = new ArrayList<>();
        ints.forEach(list::add);
        return list;
    }

    @Test
    public void strings() {
        assertTrue(StringsKt.contains("Hello", "LL", true, 0, null));
        // Mask 2 resets ignoreCase to false, so "LL" is no longer found.
        assertFalse(StringsKt.contains("Hello", "LL", true, 2, null));
        assertEquals(4, StringsKt.indexOfString("abcabc", "BC", 2, true, 0, null));
        assertEquals(1, StringsKt.indexOfChar("abcabc", 'b', 3, false, 2, null));
        assertTrue(StringsKt.endsWith("file.PNG", ".png", true, 0, null));
        assertEquals("a.B.c", StringsKt.replaceIgnoreCase("aXBxc", "x", ".", true, 0, null));
        // Mask 4 resets ignoreCase here, so only the lower-case x is replaced.
        assertEquals("aXB.c", StringsKt.replaceIgnoreCase("aXBxc", "x", ".", true, 4, null));
        assertEquals("b__b", StringsKt.replaceFirstChar(StringsKt.replaceChar("a_a", 'a', "b", 0, null), '_', "__", 0, null));
        // Limit 3 leaves the last piece with its ";" inside.
        assertEquals(Arrays.asList("a", "b", "c;d"), StringsKt.split("a,b;c;d", new String[]{",", ";"}, false, 3, 0, null));
        // Mask 4 resets the limit of 9 to 0, and ignoreCase lets "x" match "X".
        assertEquals(Arrays.asList("a", "b"), StringsKt.split("aXb", new String[]{"x"}, true, 9, 4, null));
        assertThrows(IllegalArgumentException.class, () -> StringsKt.split("a", new String[]{","}, false, -1, 0, null));
        assertEquals("mid", StringsKt.trimChars("--mid-+", '-', '+'));
        assertEquals("x", StringsKt.removeSuffix(StringsKt.removePrefix("<x>", "<"), ">"));
        assertTrue(StringsKt.isBlankText(" \t"));
        assertEquals(Integer.valueOf(-12), StringsKt.toIntOrNull("-12"));
        // One past Integer.MAX_VALUE overflows, so the result is null rather than an exception.
        assertNull(StringsKt.toIntOrNull("2147483648"));
        assertNull(StringsKt.toLongOrNull("1x"));
    }

    @Test
    public void sequences() {
        // A sequence over an iterator can be walked once; asking for a second iterator throws
        // IllegalStateException.
        Sequence<Integer> once = SequencesKt.asSequence(Arrays.asList(1, 2).iterator());
        assertEquals(Arrays.asList(1, 2), SequencesKt.toList(once));
        assertThrows(IllegalStateException.class, once::iterator);
        // Generation stops at the first null the function returns, giving 8, 4, 2, 1.
        Sequence<Integer> halves = SequencesKt.generateSequence(8, (Integer i) -> i > 1 ? i / 2 : null);
        assertEquals(Arrays.asList(8, 4, 2, 1), SequencesKt.toList(halves));
        // A null seed gives an empty sequence without calling the function.
        assertTrue(SequencesKt.toList(SequencesKt.generateSequence(null, (Integer i) -> i)).isEmpty());
        List<Integer> read = new ArrayList<>();
        // halves is walked again here, so a generated sequence restarts from its seed on each use.
        Sequence<Integer> doubled = SequencesKt.map(halves, (Integer i) -> {
            read.add(i);
            return i * 2;
        });
        // map is lazy: taking the first element reads only 8 from the source.
        assertEquals(Integer.valueOf(16), doubled.iterator().next());
        assertEquals(Arrays.asList(8), read);
    }
}
