// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package preconditions;

public class StateChecks {
    public static java.lang.Object require(java.lang.String p0, boolean p1) {
        return null;
    }
}
