/*
 * Static lookup tables for keyboard symbols, built once in the static initializer in a fixed
 * order. Maps give, per nine-key digit or QWERTY letter, its letters, cases, secondary symbol and
 * accented forms. Another map pairs opening marks with closing ones. allSymbols merges every
 * string those tables produce, plus two extra characters, into one set for membership checks. The
 * loop that fills allSymbols calls lettersForDigit, so digitLetters must be assigned before it.
 */
package app.keyboard;

import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.collections.MutableCollections;
import app.core.Pair;
import app.ranges.IntProgression;
import app.ranges.IntProgressionIterator;
import app.ranges.IntRange;
import app.util2.CommonUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SymbolTables {
    /* Nine-key digit to the letters printed on that key. */
    public static final Object digitLetters;
    /* Each letter to its lower case, upper case and long-press symbol. */
    public static final Object SYMBOL_LETTERS;
    /* Accented variants reachable from a letter. */
    public static final Object ACCENTED_LETTERS;
    /* QWERTY letter to the symbol shown on its key. */
    public static final Map keyboardLetters;
    /**
     * Every string the tables above can produce, deduplicated, plus superscript and subscript
     * zero.
     */
    public static final Set allSymbols;
    /**
     * Opening mark to its matching closing mark, for the curly double quote and the full-width
     * parenthesis.
     */
    public static final Object quotePairs;

    /**
     * Returns the digit as a string, followed by each letter printed on its key. Example: 7 gives
     * [7, p, q, r, s]. A digit with no entry, such as 0 or 10, gives an empty list, not a list
     * holding just the digit.
     */
    public static List lettersForDigit(int i) {
        // The int is boxed to an Integer, matching the Integer keys built from the Pair literals,
        // so lookups succeed.
        String str = (String) ((Map) digitLetters).get(i);
        if (str == null) {
            return EmptyList.INSTANCE;
        }
        Collection digit = (Collection) CommonUtils.singletonList(String.valueOf(i));
        ArrayList arrayList = new ArrayList(str.length());
        for (int i2 = 0; i2 < str.length(); i2++) {
            arrayList.add(String.valueOf(str.charAt(i2)));
        }
        return CollectionUtils.plus(digit, arrayList);
    }

    static {
        // 0 has no entry here, so lettersForDigit(0) returns an empty list.
        Pair[] pairArr = {new Pair(1, ""), new Pair(2, "abc"), new Pair(3, "def"), new Pair(4, "ghi"), new Pair(5, "jkl"), new Pair(6, "mno"), new Pair(7, "pqrs"), new Pair(8, "tuv"), new Pair(9, "wxyz")};
        digitLetters = MapUtils.mapOf(pairArr);
        // The third entry of each list matches that letter's value in keyboardLetters, except j,
        // k, l, v and b, which use full-width or curly forms here.
        Pair[] pairArr2 = {
                new Pair('q', ListUtils.listOf(new String[]{"q", "Q", "1"})),
                new Pair('w', ListUtils.listOf(new String[]{"w", "W", "2"})),
                new Pair('e', ListUtils.listOf(new String[]{"e", "E", "3"})),
                new Pair('r', ListUtils.listOf(new String[]{"r", "R", "4"})),
                new Pair('t', ListUtils.listOf(new String[]{"t", "T", "5"})),
                new Pair('y', ListUtils.listOf(new String[]{"y", "Y", "6"})),
                new Pair('u', ListUtils.listOf(new String[]{"u", "U", "7"})),
                new Pair('i', ListUtils.listOf(new String[]{"i", "I", "8"})),
                new Pair('o', ListUtils.listOf(new String[]{"o", "O", "9"})),
                new Pair('p', ListUtils.listOf(new String[]{"p", "P", "0"})),
                new Pair('a', ListUtils.listOf(new String[]{"a", "A", "@"})),
                new Pair('s', ListUtils.listOf(new String[]{"s", "S", "#"})),
                new Pair('d', ListUtils.listOf(new String[]{"d", "D", "\u00a5"})),
                new Pair('f', ListUtils.listOf(new String[]{"f", "F", "%"})),
                new Pair('g', ListUtils.listOf(new String[]{"g", "G", "&"})),
                new Pair('h', ListUtils.listOf(new String[]{"h", "H", "*"})),
                new Pair('j', ListUtils.listOf(new String[]{"j", "J", "\uff08"})),
                new Pair('k', ListUtils.listOf(new String[]{"k", "K", "\uff09"})),
                new Pair('l', ListUtils.listOf(new String[]{"l", "L", "\u201c"})),
                new Pair('z', ListUtils.listOf(new String[]{"z", "Z", "~"})),
                new Pair('x', ListUtils.listOf(new String[]{"x", "X", "\u2026"})),
                new Pair('c', ListUtils.listOf(new String[]{"c", "C", "\u3001"})),
                new Pair('v', ListUtils.listOf(new String[]{"v", "V", "\uff1f"})),
                new Pair('b', ListUtils.listOf(new String[]{"b", "B", "\uff01"})),
                new Pair('n', ListUtils.listOf(new String[]{"n", "N", "-"})),
                new Pair('m', ListUtils.listOf(new String[]{"m", "M", "/"}))};
        SYMBOL_LETTERS = MapUtils.mapOf(pairArr2);
        ACCENTED_LETTERS = MapUtils.mapOf(
                new Pair('a', ListUtils.listOf(new String[]{"\u0101", "\u00e1", "\u01ce", "\u00e0"})),
                new Pair('e', ListUtils.listOf(new String[]{"\u00ea", "\u0113", "\u00e9", "\u011b", "\u00e8"})),
                new Pair('i', ListUtils.listOf(new String[]{"\u012b", "\u00ed", "\u01d0", "\u00ec"})),
                new Pair('o', ListUtils.listOf(new String[]{"\u014d", "\u00f3", "\u01d2", "\u00f2", "\u2b95"})),
                new Pair('u', ListUtils.listOf(new String[]{"\u016b", "\u00fa", "\u01d4", "\u00f9"})),
                new Pair('v', ListUtils.listOf(new String[]{"\u00fc", "\u01d6", "\u01d8", "\u01da", "\u01dc"})),
                new Pair('n', ListUtils.listOf(new String[]{"\u0144", "\u0148", "\u01f9"})),
                new Pair('m', CommonUtils.singletonList("\u1e3f")),
                new Pair('x', CommonUtils.singletonList("_")),
                new Pair('c', CommonUtils.singletonList("`")));
        // Letters in QWERTY row order, paired position by position with the 26 symbols below.
        // Example: q pairs with 1, p with 0, a with @ and m with /.
        ArrayList arrayList = new ArrayList(26);
        for (int i = 0; i < 26; i++) {
            arrayList.add(Character.valueOf("qwertyuiopasdfghjklzxcvbnm".charAt(i)));
        }
        keyboardLetters = MapUtils.toMap(CollectionUtils.zip((Iterable) arrayList,
                (Iterable) ListUtils.listOf(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "@", "#", "\u00a5",
                "%", "&", "*", "(", ")", "\"", "~", "\u2026", "\u3001", "?", "!", "-", "/"})));
        // Letters of every nine-key digit, each preceded by the digit itself.
        IntProgression digits = new IntRange(1, 9, 1);
        ArrayList arrayList2 = new ArrayList();
        Iterator it = digits.iterator();
        // Collects the lists for 1 through 9, so the set gains the digits 1 to 9 and all 26
        // letters a to z.
        while (true) {
            IntProgressionIterator digitIterator = (IntProgressionIterator) it;
            if (!digitIterator.hasNext) {
                break;
            }
            MutableCollections.addAll((Iterable) lettersForDigit(digitIterator.nextInt()), arrayList2);
        }
        // Adds the plain secondary symbols of the QWERTY keys.
        ArrayList withKeyboard = CollectionUtils.plus(arrayList2, (Iterable) keyboardLetters.values());
        Iterable symbolValues = (Iterable) ((Map) SYMBOL_LETTERS).values();
        ArrayList arrayList3 = new ArrayList();
        // Flattens each three-entry list, which is how upper-case letters and the full-width
        // symbols enter the set.
        for (Iterable letters : (Iterable<Iterable>) symbolValues) {
            MutableCollections.addAll(letters, arrayList3);
        }
        ArrayList withSymbols = CollectionUtils.plus(withKeyboard, arrayList3);
        Iterable accentValues = (Iterable) ((Map) ACCENTED_LETTERS).values();
        ArrayList arrayList4 = new ArrayList();
        for (Iterable letters : (Iterable<Iterable>) accentValues) {
            MutableCollections.addAll(letters, arrayList4);
        }
        // The arrow entry of 'o' is left out of the symbol set.
        ArrayList arrayList5 = new ArrayList();
        for (Object next : arrayList4) {
            String str = (String) next;
            // Character.toLowerCase('o') always equals 'o', so only the string comparison decides;
            // every other accented form passes.
            if (Character.toLowerCase('o') != 'o' || !str.equals("\u2b95")) {
                arrayList5.add(next);
            }
        }
        // Converting to a set removes duplicates across tables. Example: each lower-case letter
        // appears in both the digit lists and SYMBOL_LETTERS.
        allSymbols = CollectionUtils.toSet(CollectionUtils.plus(CollectionUtils.plus(withSymbols, arrayList5), (Iterable) ListUtils.listOf(new String[]{"\u2070", "\u2080"})));
        quotePairs = MapUtils.mapOf(new Pair("\u201c", "\u201d"), new Pair("\uff08", "\uff09"));
    }
}
