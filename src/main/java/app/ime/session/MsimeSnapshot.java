/*
 * Immutable value describing one session's engine state. It holds the raw input with its caret,
 * the composition text and an optional editor, a spelling list, two nine-key filter flags, the
 * neural state and an optional editor write revision. Two snapshots are equal only when all ten
 * fields match.
 */
package app.ime.session;

import app.text.StringFormat;
import kb.i_2;
import misc.Hashing;

import java.util.ArrayList;

/** Immutable engine state reported by the native input method. */
public final class MsimeSnapshot {
    public final long sessionId;
    public final String rawInput;
    public final int rawCaretByteOffset;
    public final String compositionText;
    /**
     * May be null, and equals and hashCode handle that. rawInput, compositionText, spellings and
     * neural are dereferenced directly and must not be null.
     */
    public final MsimeCompositionEditor compositionEditor;
    /**
     * Order matters, because equals compares the list element by element.
     */
    public final ArrayList<String> spellings;
    public final boolean nineCharacterFilterAvailable;
    public final boolean nineSingleCharacterOnly;
    public final MsimeNeuralState neural;
    /**
     * Boxed so that it can be absent; a null revision hashes as 0.
     */
    public final Long editorWriteRevision;

    public MsimeSnapshot(long sessionId,
                         String rawInput,
                         int rawCaretByteOffset,
                         String compositionText,
                         MsimeCompositionEditor compositionEditor,
                         ArrayList<String> spellings,
                         boolean nineCharacterFilterAvailable,
                         boolean nineSingleCharacterOnly,
                         MsimeNeuralState neural,
                         Long editorWriteRevision) {
        this.sessionId = sessionId;
        this.rawInput = rawInput;
        this.rawCaretByteOffset = rawCaretByteOffset;
        this.compositionText = compositionText;
        this.compositionEditor = compositionEditor;
        this.spellings = spellings;
        this.nineCharacterFilterAvailable = nineCharacterFilterAvailable;
        this.nineSingleCharacterOnly = nineSingleCharacterOnly;
        this.neural = neural;
        this.editorWriteRevision = editorWriteRevision;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MsimeSnapshot) {
                MsimeSnapshot other = (MsimeSnapshot) o;
                // Compares all ten fields; the two nullable ones go through i_2.a instead of
                // equals.
                if (sessionId == other.sessionId && rawInput.equals(other.rawInput)
                        && rawCaretByteOffset == other.rawCaretByteOffset
                        && compositionText.equals(other.compositionText)
                        && i_2.a(compositionEditor, other.compositionEditor)
                        && spellings.equals(other.spellings)
                        && nineCharacterFilterAvailable == other.nineCharacterFilterAvailable
                        && nineSingleCharacterOnly == other.nineSingleCharacterOnly
                        && neural.equals(other.neural)
                        && i_2.a(editorWriteRevision, other.editorWriteRevision)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order through the mix helpers and explicit
        // multiplications by 31, with a null editor or revision contributing 0. It covers exactly
        // the ten fields that equals compares, so equal snapshots hash alike. A new field must be
        // added to equals, hashCode and toString together.
        int h = Hashing.mixString(Long.hashCode(sessionId) * 31, 31, rawInput);
        int h1 = Hashing.mixString(StringFormat.mixInt(rawCaretByteOffset, h, 31), 31, compositionText);
        MsimeCompositionEditor editor = this.compositionEditor;
        int i = (h1 + (editor == null ? 0 : editor.hashCode())) * 31;
        int e1 = StringFormat.mixBoolean(
                StringFormat.mixBoolean((spellings.hashCode() + i) * 31, 31, nineCharacterFilterAvailable),
                31, nineSingleCharacterOnly);
        int i1 = (neural.hashCode() + e1) * 31;
        Long revision = this.editorWriteRevision;
        return i1 + (revision != null ? revision.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MsimeSnapshot(sessionId=" + sessionId + ", rawInput=" + rawInput + ", rawCaretByteOffset="
                + rawCaretByteOffset + ", compositionText=" + compositionText + ", compositionEditor="
                + compositionEditor + ", spellings=" + spellings + ", nineCharacterFilterAvailable="
                + nineCharacterFilterAvailable + ", nineSingleCharacterOnly=" + nineSingleCharacterOnly
                + ", neural=" + neural + ", editorWriteRevision=" + editorWriteRevision + ")";
    }
}
