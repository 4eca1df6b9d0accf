// androidx-part:generated
// Stand-in for EditText with emoji2 editable factory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.widget;

public class InputField {
    public java.lang.Object addTextChangedListener(app.emoji.EmojiTextWatcher p0) {
        return null;
    }
    public java.lang.Object setEditableFactory(java.lang.Object p0) {
        return null;
    }
}
