// androidx-part:generated
// Stand-in for DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package emoji;

public class SignatureHelperApi28 extends compat.SignatureHelper {
    public SignatureHelperApi28(int p0) {
    }
}
