/*
 * Value object pairing composition text with caret positions. equals, hashCode and toString cover
 * all three fields, so two reports are equal exactly when text, caret and offset list all match.
 */
package app.ime.session;

import app.text.StringFormat;

import java.util.ArrayList;

/** Composition text with its caret, as UTF-16 offsets, reported by the native engine. */
public final class MsimeCompositionEditor {
    public final String text;
    public final int caretUTF16Offset;
    /**
     * Order matters, because equals compares the lists element by element.
     */
    public final ArrayList<Integer> rawCaretUTF16Offsets;

    /**
     * text and rawCaretUTF16Offsets must not be null, because equals and hashCode call methods on
     * them directly.
     */
    public MsimeCompositionEditor(String text, int caretUTF16Offset, ArrayList<Integer> rawCaretUTF16Offsets) {
        this.text = text;
        this.caretUTF16Offset = caretUTF16Offset;
        this.rawCaretUTF16Offsets = rawCaretUTF16Offsets;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MsimeCompositionEditor) {
                MsimeCompositionEditor other = (MsimeCompositionEditor) o;
                if (text.equals(other.text) && caretUTF16Offset == other.caretUTF16Offset
                        && rawCaretUTF16Offsets.equals(other.rawCaretUTF16Offsets)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds text, caret and offsets in that order, using StringFormat.mixInt with 31, over the
        // same fields that equals compares.
        int i = text.hashCode() * 31;
        int d = StringFormat.mixInt(caretUTF16Offset, i, 31);
        return rawCaretUTF16Offsets.hashCode() + d;
    }

    @Override
    public String toString() {
        return "MsimeCompositionEditor(text=" + text + ", caretUTF16Offset=" + caretUTF16Offset
                + ", rawCaretUTF16Offsets=" + rawCaretUTF16Offsets + ")";
    }
}
