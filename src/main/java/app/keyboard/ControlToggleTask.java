/*
 * Applies a deferred pin toggle to a CandidateBar when invoked as a Kotlin Function0, and always
 * returns Unit. The toggle goes through only if the state really changes, the shared control
 * button is attached and shown, auto-commit is on, and the captured request id and timestamp still
 * match the bar's anchor and compose cursor. With the "nine" layout the change goes to the plugin
 * registry; otherwise the bar stores it and rebuilds itself.
 */
package app.keyboard;

import android.widget.Button;
import app.keyboard.settings.KeyboardSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ControlToggleTask extends kb.j_2 implements Function0 {
    public final boolean nextState;
    /**
     * Shared Kotlin Ref holder; its element is read at invoke time, not at construction, so it
     * sees the button as it is then.
     */
    public final Ref.ObjectRef control;
    public final boolean prevState;
    public final CandidateBar panel;
    public final long timestamp;
    public final long requestId;

    public ControlToggleTask(boolean nextState, boolean prevState, Ref.ObjectRef control, CandidateBar panel, long requestId, long timestamp) {
        super(0);
        this.nextState = nextState;
        this.prevState = prevState;
        this.control = control;
        this.panel = panel;
        this.requestId = requestId;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        boolean previous = this.prevState;
        boolean next = this.nextState;
        // Equal states mean nothing to apply, so no rebuild or registry call happens.
        if (next != previous) {
            Ref.ObjectRef ref = this.control;
            Object button = ref.element;
            // A null element means the property was never set, and this throws
            // UninitializedPropertyAccessException naming "control".
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("control");
                throw null;
            }
            if (((Button) button).isAttachedToWindow()) {
                Object shownButton = ref.element;
                if (shownButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("control");
                    throw null;
                }
                if (((Button) shownButton).isShown()) {
                    CandidateBar candidateBar = this.panel;
                    if (candidateBar.autoCommit) {
                        PluginCallbackRegistry pluginCallbackRegistry = candidateBar.registry;
                        KeyboardSettings imeSettings = candidateBar.settings;
                        long request = this.requestId;
                        long time = this.timestamp;
                        // Drops stale tasks: a task built with requestId 7 does nothing once the
                        // bar's anchor has moved to 8, and the same holds for timestamp against
                        // composeCursor.
                        if (request == candidateBar.anchor && time == candidateBar.composeCursor) {
                            if (Intrinsics.areEqual(imeSettings.layout, "nine")) {
                                pluginCallbackRegistry.setPinned(request, time, this.nextState);
                            } else {
                                // The flag is set before both rebuilds so the strip and the board
                                // read the new pin state.
                                candidateBar.isPinned = next;
                                candidateBar.rebuildCandidateStrip();
                                candidateBar.rebuildBoard();
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
