package app.ime.input;

import android.view.inputmethod.InputConnection;

import app.ime.session.CodeUnitsBefore;

/**
 * Measures what one backward delete removes: the UTF-16 units of the code point before the caret
 * (2 for a surrogate pair). A null count sends the caller to its key-event fallback, which is used
 * when the device's own key handling takes priority or the text can't be read.
 */
public final class ImportAction extends kb.j_2 implements jb.a_2 {
    public final boolean deviceTakesPriority;
    public final InputConnection connection;

    public ImportAction(boolean deviceTakesPriority, InputConnection connection) {
        super(0);
        this.deviceTakesPriority = deviceTakesPriority;
        this.connection = connection;
    }

    @Override
    public final Object b() {
        if (deviceTakesPriority) {
            return new CodeUnitsBefore(null);
        }
        CharSequence before = connection.getTextBeforeCursor(2, 0);
        if (before == null) {
            return new CodeUnitsBefore(null);
        }
        int length = before.length();
        if (length == 0) {
            return new CodeUnitsBefore(Integer.valueOf(0));
        }
        if (length == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1))) {
            return new CodeUnitsBefore(Integer.valueOf(2));
        }
        return new CodeUnitsBefore(Integer.valueOf(1));
    }
}
