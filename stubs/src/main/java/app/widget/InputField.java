// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.widget;

public class InputField {
    public java.lang.Object addTextChangedListener(app.emoji.EmojiTextWatcher p0) {
        return null;
    }
    public java.lang.Object setEditableFactory(java.lang.Object p0) {
        return null;
    }
}
