/* R8 outline helper under the name the code calls: R8 outlined string concat. */
// generated-members
package app.messages;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MessageFormats {
    private MessageFormats() {
    }

    public static String join(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
