// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package emoji;

public class SignatureHelperApi28 extends compat.SignatureHelper {
    public SignatureHelperApi28(int p0) {
    }
}
