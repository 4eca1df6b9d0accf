/* R8 outline helper under the name the code calls: R8 outlined throw helper (indexOutOfBounds). */
// generated-members
package app.reply;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Failures {
    private Failures() {
    }

    public static void indexOutOfBounds(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }
}
