package app.text;

import java.util.UUID;

/** R8 outline helpers under the name the code calls: builder starts and appends, and a random id. */
public final class TextHelper {
    private TextHelper() {
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static void appendPair(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /** A fresh random id (a UUID string). */
    public static String randomId() {
        return UUID.randomUUID().toString();
    }
}
