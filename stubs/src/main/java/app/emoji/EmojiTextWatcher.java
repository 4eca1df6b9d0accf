// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.emoji;

public class EmojiTextWatcher {
    public EmojiTextWatcher(app.widget.InputField p0) {
    }
}
