// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package unnamed;

public class SpecFactory implements kotlin.jvm.functions.Function0 {
    public SpecFactory(int p0) {
    }
    public java.lang.Object invoke() {
        return null;
    }
}
