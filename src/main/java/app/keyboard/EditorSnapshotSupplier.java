/*
 * Captures a snapshot id, a second long, a CandidateBar, a SelectableTextView and an
 * MsimeSnapshot, and on each b() call passes them to SettingsCallbackLambda.matchesCachedSession,
 * so the check reflects state at call time.
 */
package app.keyboard;

import app.core.SettingsCallbackLambda;
import app.ime.session.MsimeSnapshot;

/** 对 current 检查的函数引用，调用时返回检查结果。 */
public final class EditorSnapshotSupplier extends kb.g_2
        implements jb.a_2 {
    public final CandidateBar sessionId;
    public final SelectableTextView engine;
    public final MsimeSnapshot keyboardView;
    public final long snapshot;
    public final long generation;
    public EditorSnapshotSupplier(long snapshotId, long mandants,
                                  CandidateBar keyboardView,
                                  SelectableTextView engine,
                                  MsimeSnapshot snapshot) {
        super(0, kb.h_2.class, "current", "invoke$current(Ldev/octopus/ime/ui/KeyboardView;Ldev/octopus/ime/engine/MsimeSnapshot;JJLdev/octopus/ime/ui/MsimeSpellingEditor;)Z", 0);
        // Field names differ from contents: sessionId holds the bar, keyboardView the
        // MsimeSnapshot, snapshot the snapshotId and generation the mandants value.
        this.sessionId = keyboardView;
        this.keyboardView = snapshot;
        this.snapshot = snapshotId;
        this.generation = mandants;
        this.engine = engine;
    }
    @Override
    public final Object b() {
        return SettingsCallbackLambda.matchesCachedSession(snapshot, generation, sessionId, engine, keyboardView);
    }
}
