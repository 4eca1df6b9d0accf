// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v4;

public class f {
    public static java.lang.Object e() {
        return null;
    }
}
