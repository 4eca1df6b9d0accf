// androidx-part:generated
// Stand-in for androidx.emoji2.viewsintegration.EmojiTextWatcher.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.emoji;

public class EmojiTextWatcher {
    public EmojiTextWatcher(app.widget.InputField p0) {
    }
}
