// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package events;

public class Checks {
    public static java.lang.Object fail(java.lang.String p0) {
        return null;
    }
}
