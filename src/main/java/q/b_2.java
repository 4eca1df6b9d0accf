/* R8 outline helpers under the name the code calls: data-class hashCode steps, string building for toString and
   messages, one JSON object with one entry, and Regex(pattern).matches(input). */
package q;

import java.util.List;

public final class b_2 {
    private b_2() {
    }

    /** hash step with a long: (hash + value.hashCode()) * multiplier */
    public static int a(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** hash step with a list */
    public static int b(int hash, List value, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** hash step with a boolean */
    public static int e(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String h(String first, String second) {
        return first + second;
    }

    public static String i(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder m(String first, Object second, String third, Object fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** a JSON object holding key: value */
    public static org.json.JSONObject p(String key, Object value) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    public static StringBuilder s(StringBuilder builder, Object first, String second, Object third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder;
    }

    /** Regex(pattern).matches(input) */
    public static boolean t(String pattern, CharSequence input) {
        return new kb.p_2(pattern).b(input);
    }

    public static String u(String first, String second) {
        return first + second;
    }
}
