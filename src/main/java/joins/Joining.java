/* R8 outline helper under the name the code calls: R8 outlined string concat. */
// generated-members
package joins;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Joining {
    private Joining() {
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
