/* R8 outline helper under the name the code calls: R8 outlined precondition helper (checkFormat). */
// generated-members
package v4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkFormat(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
