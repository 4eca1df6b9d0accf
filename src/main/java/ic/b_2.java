/* R8 outline helpers under the name the code calls: data-class hashCode steps, string building for toString and
   messages, and a path of one line. */
package ic;

public final class b_2 {
    private b_2() {
    }

    /** hash step with an int: (hash + value) * multiplier */
    public static int d(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** hash step with a boolean */
    public static int e(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** a path with one line from (x1, y1) to (x2, y2) */
    public static android.graphics.Path f(float x1, float y1, float x2, float y2) {
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    /** prefix + first + separator + second */
    public static String i(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /** prefix + value + suffix */
    public static String j(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String l(String first, String second, String third) {
        return first + second + third;
    }

    /** the builder with a last int and a closing text, as a String */
    public static String m(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
