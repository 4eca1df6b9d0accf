// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camcore;

public class SizeDefinition {
    public SizeDefinition(android.util.Size p0) {
    }
}
