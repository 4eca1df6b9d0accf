/*
 * Zero-argument callback with two modes. Mode 0 refreshes a CandidateBar's candidates and color
 * range once its continuation check passes. Mode 1 moves the native engine's spelling caret to
 * offset by sending key codes one at a time, checking after each key that the session, epoch and
 * raw input are unchanged. It returns the final snapshot bytes, or null after logging why it
 * stopped.
 */
package app.keyboard;

import app.ime.session.MsimeCompositionEditor;
import app.ime.session.EngineSnapshot;
import app.ime.session.MsimeSnapshot;
import app.ime.session.InputSnapshotCodec;
import app.ime.session.SessionController;
import app.util2.CommonUtils;
import dev.octopus.ime.engine.NativeBridge;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import app.state.Logger2;

import java.util.ArrayList;
import java.util.List;

public final class SpellingCaretTask extends kb.j_2 implements Function0, app.functions.Callback0 {
            public final int kind;
            public final Object owner;
            public final int offset;
            public final long start;
            public final long end;
            public final long generation;

            public SpellingCaretTask(CandidateBar editor, int offset, long start, long end, long generation) {
                super(0);
                kind= 0;
                this.owner = editor;
                this.offset = offset;
                this.start = start;
                this.end = end;
                this.generation = generation;
            }
            
            /**
             * In this mode start is the session generation, end is the expected snapshot revision,
             * and generation is the input epoch.
             */
            public SpellingCaretTask(SessionController controller, long start, long end, int offset, long generation) {
                super(0);
                kind= 1;
                this.owner = controller;
                this.start = start;
                this.end = end;
                this.offset = offset;
                this.generation = generation;
            }
@Override
public final Object invoke() {
    
switch (kind) {
                case 0: {
    CandidateBar editor = (CandidateBar) owner;
    if (CandidateBar.isContinuationReady(editor, generation, start, end)) { editor.updateCandidates(); editor.colorScheme.onRangeChanged(offset, start, end); } 
                    return Unit.INSTANCE;
                }default: {
    SessionController session = (SessionController) owner;
    long handle = session.nativeHandle;
    if (handle == 0L) { Logger2.report("RESOURCE_NOT_READY"); return null; }
    byte[] snapshotBytes = NativeBridge.INSTANCE.snapshot(handle, start);
    EngineSnapshot snapshot = InputSnapshotCodec.parseSnapshot(snapshotBytes);
    if (snapshot.revision != end) { Logger2.report("STALE_REVISION"); return null; }
    MsimeSnapshot msime = snapshot.msime;
    if (msime == null) { Logger2.error("SPELLING_EDITOR_UNAVAILABLE"); return null; }
    int rawCaret = msime.rawCaretByteOffset;
    String rawInput = msime.rawInput;
    MsimeCompositionEditor editor = msime.compositionEditor;
    if (editor == null) { Logger2.error("SPELLING_EDITOR_UNAVAILABLE"); return null; }
    // The caret is moved only on non-empty raw input with nothing waiting to commit, and offset
    // must index rawCaretUTF16Offsets.
    if (rawInput.length() <= 0 || snapshot.commit.length() != 0) { Logger2.report("SPELLING_EDITOR_UNAVAILABLE"); return null; }
    if (offset < 0 || offset >= editor.rawCaretUTF16Offsets.size()) { Logger2.report("INVALID_SPELLING_OFFSET"); return null; }
    // Key codes that move the raw caret to the requested offset
    List keys;
    // Example: caret 5 and target 2 give three copies of the single-step code used when the target
    // lies before the caret. A target of 0 or of the input length uses one jump key instead. A
    // target equal to the caret sends nothing, and the first snapshot is checked and returned.
    if (offset == rawCaret) {
        keys= EmptyList.INSTANCE;
    } else if (offset == 0) {
        keys= CommonUtils.singletonList(65360);
    } else if (offset == rawInput.length()) {
        keys= CommonUtils.singletonList(65367);
    } else {
        int steps = Math.abs(offset - rawCaret);
        ArrayList<Integer> list = new ArrayList<>(steps);
        for (int i = 0; i < steps; i++) { list.add(Integer.valueOf(offset < rawCaret ? 65361 : 65363)); }
        keys= list;
    }
    for (Number number : (List<Number>) keys) {
        int key= number.intValue();
        // This is checked before every key, so a generation or epoch change while keys are being
        // sent stops the walk.
        if (session.generation.get() != start || session.inputEpoch.get() != generation) { Logger2.report("STALE_EDITOR"); return null; }
        snapshotBytes = NativeBridge.INSTANCE.key(session.nativeHandle, start, key, 0);
        EngineSnapshot next = InputSnapshotCodec.parseSnapshot(snapshotBytes);
        MsimeSnapshot nextEditor = next.msime;
        // A key that changes the session id or raw input, or that produces a commit, counts as
        // having edited the text and aborts.
        if (nextEditor != null && nextEditor.sessionId == msime.sessionId && nextEditor.rawInput.equals(rawInput) && next.commit.length() == 0) {
            continue;
        }
        Logger2.report("SPELLING_CARET_MUTATED_INPUT");
        return null;
    }
    MsimeSnapshot finalEditor = InputSnapshotCodec.parseSnapshot(snapshotBytes).msime;
    // The caret must land exactly on offset; anything else is reported as rejected and returns
    // null.
    if (finalEditor == null || finalEditor.rawCaretByteOffset != offset) { Logger2.report("SPELLING_CARET_REJECTED"); return null; }
    return snapshotBytes;
}}}
}
