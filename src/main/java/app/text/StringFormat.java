/* R8 outline helper under the name the code calls: R8 outlined concat/format/hash helpers (one body per shape; the other names the code calls hand on to it). */
// generated-members
package app.text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringFormat {
    private StringFormat() {
    }

    // The value comes first among the arguments but sits in the middle of the text: (5, "n=", ";")
    // gives "n=5;". formatCount and concatWithInt hand on here.
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatCount(int value, String prefix, String suffix) { return format(value, prefix, suffix); }

    public static String concatWithInt(int value, String prefix, String suffix) { return format(value, prefix, suffix); }

    // joinWith, join, buildWithPrefix, join3 and the three-Object format all hand on here, so they
    // share its null handling: each null prints as "null".
    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String joinWith(Object first, Object second, Object third) { return concat(first, second, third); }

    public static String join(Object first, Object second, Object third) { return concat(first, second, third); }

    public static String buildWithPrefix(Object first, Object second, Object third) { return concat(first, second, third); }

    public static String join3(Object first, Object second, Object third) { return concat(first, second, third); }

    // For a call with an int first argument and two Strings, Java picks format(int, String,
    // String), because an exact primitive match beats boxing; the text is the same either way.
    public static String format(Object first, Object second, Object third) { return concat(first, second, third); }

    // One step of a hash fold in int arithmetic, which wraps on overflow: value 2, hash 3,
    // multiplier 31 gives (3 + 2) * 31 = 155.
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int hashCombineWithInt(int value, int hash, int multiplier) { return mixInt(value, hash, multiplier); }

    public static int mixHash(int value, int hash, int multiplier) { return mixInt(value, hash, multiplier); }

    public static int hashInt(int value, int hash, int multiplier) { return mixInt(value, hash, multiplier); }

    public static int combineInt(int value, int hash, int multiplier) { return mixInt(value, hash, multiplier); }

    // The parameter order differs from mixInt: the boolean comes last. Boolean.hashCode gives 1231
    // for true and 1237 for false, so hash 0, multiplier 31, true gives 38161.
    public static int hashCombineWithBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) { return hashCombineWithBoolean(hash, multiplier, value); }

    public static int hashCombineBoolean(int hash, int multiplier, boolean value) { return hashCombineWithBoolean(hash, multiplier, value); }

    public static int hashWithBoolean(int hash, int multiplier, boolean value) { return hashCombineWithBoolean(hash, multiplier, value); }

    public static int mixBoolean(int hash, int multiplier, boolean value) { return hashCombineWithBoolean(hash, multiplier, value); }

    public static int combineBoolean(int hash, int multiplier, boolean value) { return hashCombineWithBoolean(hash, multiplier, value); }

    public static int mixBooleanHash(int hash, int multiplier, boolean value) { return hashCombineWithBoolean(hash, multiplier, value); }

    public static int hashStep(int hash, int multiplier, boolean value) { return hashCombineWithBoolean(hash, multiplier, value); }

    // Returns the builder rather than a String, so more text can follow: (42L, "id=", ",") holds
    // "id=42,".
    public static StringBuilder newBuilder(long value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder startBuilder(long value, String prefix, String suffix) { return newBuilder(value, prefix, suffix); }

    public static StringBuilder builderOf(long value, String prefix, String suffix) { return newBuilder(value, prefix, suffix); }

    public static StringBuilder builderWithLong(long value, String prefix, String suffix) { return newBuilder(value, prefix, suffix); }

    public static StringBuilder joinLong(long value, String prefix, String suffix) { return newBuilder(value, prefix, suffix); }

    // Writes into the caller's builder and returns that same instance, in the order label, value,
    // next.
    public static StringBuilder appendLong(StringBuilder builder, String label, long value, String next) {
        builder.append(label);
        builder.append(value);
        builder.append(next);
        return builder;
    }

    public static StringBuilder appendLabeled(StringBuilder builder, String label, long value, String next) { return appendLong(builder, label, value, next); }

    public static StringBuilder appendLabeledValue(StringBuilder builder, String label, long value, String next) { return appendLong(builder, label, value, next); }

    // The builder keeps what was appended, so a later append continues after this text.
    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String format(StringBuilder builder, Object value, String end) { return appendAndBuild(builder, value, end); }

    public static String appendAndFinish(StringBuilder builder, Object value, String end) { return appendAndBuild(builder, value, end); }

    public static String appendEnd(StringBuilder builder, Object value, String end) { return appendAndBuild(builder, value, end); }

    public static String build(StringBuilder builder, Object value, String end) { return appendAndBuild(builder, value, end); }

    // ("(", 1, ",", 2, ")") holds "(1,2)".
    public static StringBuilder newPairBuilder(String first, int second, String third, int fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    // Shares its name with the long overload above; the parameter types alone pick the body.
    public static StringBuilder startBuilder(String first, int second, String third, int fourth, String fifth) { return newPairBuilder(first, second, third, fourth, fifth); }

    // Yields the same text as newPairBuilder with the same arguments, followed by toString.
    public static String buildMessage(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    // Both ints are boxed into the map. If key and otherKey are equal, the second put replaces the
    // first, so otherValue is what stays.
    public static void putRange(int value, java.util.Map map, String key, int otherValue, String otherKey) {
        map.put(key, value);
        map.put(otherKey, otherValue);
    }

    // No cause is pending, so an exception thrown by close reaches the caller.
    public static void closeResource(AutoCloseable resource) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(resource, null);
    }

    // Null-aware equality: two nulls are equal, and otherwise the first argument's equals decides.
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    // No moveTo is issued, so both segments continue from the path's current point, and close then
    // joins the last point back to the start of that contour.
    public static void lineToTwiceAndClose(android.graphics.Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.close();
    }

    // The new path holds a single open segment from (x1, y1) to (x2, y2).
    public static android.graphics.Path linePath(float x1, float y1, float x2, float y2) {
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    // Unlike linePath, this extends the caller's path, and moveTo starts a new contour, so the
    // segment is not joined to what came before.
    public static void appendLines(android.graphics.Path path, float x1, float y1, float x2, float y2) {
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
    }
}
