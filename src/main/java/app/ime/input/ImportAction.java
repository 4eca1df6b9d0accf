package app.ime.input;

import app.phrases.ui.PhraseManagerActivity;
import dev.octopus.ime.resources.UcPhraseClient;

import android.view.inputmethod.InputConnection;

import app.ime.session.CodeUnitsBefore;

/**
 * Kind 0 measures what one backward delete removes: the UTF-16 units of the code point before the
 * caret (2 for a surrogate pair). A null count sends the caller to its key-event fallback, which is
 * used when the device's own key handling takes priority or the text can't be read. Kind 1 commits
 * the personal cloud library's journal (the public phrase import's save), kind 2 opens the dialog
 * for a new phrase group.
 */
public final class ImportAction extends kb.j_2 implements jb.a_2 {
    public final boolean deviceTakesPriority;
    public final InputConnection connection;
    public final Object target;
    public final int kind;

    public ImportAction(boolean deviceTakesPriority, InputConnection connection) {
        super(0);
        this.deviceTakesPriority = deviceTakesPriority;
        this.connection = connection;
        this.target = null;
        this.kind = 0;
    }

    public ImportAction(Object target, boolean flag, int kind) {
        super(0);
        this.deviceTakesPriority = flag;
        this.connection = null;
        this.target = target;
        this.kind = kind;
    }

    /** Kind 3, the header bar's expand toggle: hands the other state (!expanded) to onToggle. */
    public ImportAction(jb.l_2 onToggle, boolean expanded) {
        this(onToggle, expanded, 3);
    }

    @Override
    public final Object b() {
        if (kind == 3) {
            return ((jb.l_2) target).a(Boolean.valueOf(!deviceTakesPriority));
        }
        if (kind == 1) {
            return ((UcPhraseClient) target).commit(deviceTakesPriority);
        }
        if (kind == 2) {
            PhraseManagerActivity.showGroupDialog((PhraseManagerActivity) target, null, deviceTakesPriority, 1);
            return kotlin.Unit.INSTANCE;
        }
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
