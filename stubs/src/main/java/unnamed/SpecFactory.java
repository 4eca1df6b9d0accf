// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package unnamed;

public class SpecFactory {
    public SpecFactory(int p0) {
    }
}
