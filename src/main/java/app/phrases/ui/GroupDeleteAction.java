/*
 * One zero-argument callback type serves three unrelated actions, chosen by the kind fixed at
 * construction. Kind 0 asks the phrase manager to confirm deleting a group. Kind 1 forwards a
 * candidate press to the bar's input listener, but only when the press still matches the visible
 * reading frame. Any other kind runs a selection action if the panel allows its button to be used.
 * The four generic fields are reused for each kind and cast back in invoke, so a caller must store
 * objects that match that kind's casts, or invoke throws ClassCastException.
 */
package app.phrases.ui;

import android.widget.Button;
import android.widget.ScrollView;

import app.camera2.Utils;
import app.core.SettingsActivity;
import app.ime.session.MsimeSnapshot;
import app.keyboard.CandidateBar;
import app.keyboard.CandidatePanel2;
import app.keyboard.CandidateSelectAction;
import app.keyboard.InputEventListener;
import app.keyboard.NativeReading;
import app.keyboard.TouchTracker;
import app.keyboard.ReadingFrame;
import app.keyboard.ReadingStrip;
import app.task.DispatchTask;

import app.text.StringFormat;

import kb.Intrinsics;
import kb.Lambda;
import kotlin.jvm.internal.Ref;

import jb.Function0;

import wa.Unit;

public final class GroupDeleteAction extends Lambda implements Function0 {
    public final int kind;
    public final Object this$0;
    public final Object $yourAction;
    public final Object $yourData$delegate;
    public final int $yourError;

    /**
     * Fixes kind 0; count is the number of phrases in the group, kept in $yourError and used only
     * to pick the dialog message.
     */
    public GroupDeleteAction(PhraseManagerActivity activity, PhraseGroup group, int count, UserPhrases state) {
        super(0);
        this.kind = 0;
        this.this$0 = activity;
        this.$yourAction = group;
        this.$yourError = count;
        this.$yourData$delegate = state;
    }

    /**
     * Field meaning depends on kind. For kind 1, this$0 is a Ref holding the PressState,
     * $yourAction the CandidateBar, and the delegate the ReadingStrip. Otherwise this$0 is the
     * CandidateListPanel, $yourAction a Ref holding the Button, and the delegate the
     * CandidateSelectAction.
     */
    public GroupDeleteAction(Object yourCallback, Object controller, Object error, int callback, int kind) {
        super(0);
        this.kind = kind;
        this.this$0 = yourCallback;
        this.$yourAction = controller;
        this.$yourData$delegate = error;
        this.$yourError = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                SettingsActivity activity = (PhraseManagerActivity) this.this$0;
                PhraseGroup group = (PhraseGroup) this.$yourAction;
                String title = Utils.concatThree("删除分组“", group.name, "”？");
                // A positive count, say 3, is formatted into the text that says the group's
                // phrases move to ungrouped; 0 or less gives the empty-group text instead.
                int root = this.$yourError;
                // The DispatchTask carrying the activity, the phrase state and the group is handed
                // to the dialog as its action, so nothing is deleted here.
                activity.showConfirmDialog(title, root > 0
                        ? StringFormat.format(root, "删除分组后，其中的话术将移至未分组。\n将移动 ", " 条话术，话术本身不会被删除。")
                        : "这是一个空分组。", "删除分组", true,
                        new DispatchTask(activity, (UserPhrases) this.$yourData$delegate, group, 23));
                return Unit.INSTANCE;
            }
            case 1: {
                CandidateBar candidateBar = (CandidateBar) this.$yourAction;
                // The Ref is read when invoke runs, not at construction, so the holder's current
                // value is used; a null value ends in the throw below.
                Object key = ((Ref.ObjectRef) this.this$0).element;
                if (key == null) {
                    Intrinsics.f("key");
                    throw null;
                }
                TouchTracker pressState = (TouchTracker) key;
                Object touched = pressState.getTouchedItem();
                // The touched item is taken before overrideItem is reset to null, and the reset
                // happens even when no reading turns out to be touched.
                pressState.overrideItem = null;
                NativeReading reading = (NativeReading) touched;
                // Without a touched reading the press is dropped and only the reset above takes
                // effect.
                if (reading != null) {
                    ReadingFrame frame = reading.frame;
                    long id = frame.generation;
                    ScrollView scroll = candidateBar.optionScroll;
                    ReadingStrip candidateView = (ReadingStrip) this.$yourData$delegate;
                    // Only act if the pressed candidate is still the one on screen
                    if (scroll == (ScrollView) candidateView.target && Intrinsics.areEqual((ReadingFrame) candidateView.frame, frame)
                            && candidateBar.layoutName == null && id == candidateBar.getActiveCandidateId()
                            && id == candidateBar.anchor && frame.revision == candidateBar.composeCursor) {
                        MsimeSnapshot snapshot = candidateBar.candidateState;
                        // A missing snapshot, or a frame from another session, also drops the
                        // press.
                        if (snapshot != null && frame.session == snapshot.sessionId) {
                            candidateBar.setVolume();
                            InputEventListener colorScheme = candidateBar.colorScheme;
                            long generation = frame.generation;
                            long revision = frame.revision;
                            // The listener gets the index stored at construction together with the
                            // frame's generation and revision.
                            colorScheme.onIndexChanged(this.$yourError, generation, revision);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                CandidatePanel2 candidateListPanel = (CandidatePanel2) this.this$0;
                // As in kind 1, the button is taken from the Ref at call time, and a null value
                // ends in the throw below.
                Object key = ((Ref.ObjectRef) this.$yourAction).element;
                if (key == null) {
                    Intrinsics.f("key");
                    throw null;
                }
                // The action runs only when canInteract accepts the button; otherwise invoke just
                // returns.
                if (candidateListPanel.canInteract((Button) key)) {
                    ((CandidateSelectAction) this.$yourData$delegate).a(this.$yourError);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
