/*
 * Holds two deferred input-method actions behind one Function0, selected by variant. Variant 0
 * updates a CandidateBar only if the callback still matches the bar's state and its done button is
 * on screen. Variant 1 forwards a candidate action to NativeBridge for a SessionController using
 * the MSIME engine. anchor, cursor and count are captured at construction and either compared or
 * passed on at run time.
 */
package app.keyboard;

import android.widget.Button;

import app.ime.session.SessionController;
import app.ime.session.Span;
import app.keyboard.settings.InputEngine;
import app.state.Logger2;
import dev.octopus.ime.engine.NativeBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ImeDeferredAction extends kb.j_2 implements Function0, app.functions.Callback0 {
    public final int variant;
    public final Object owner;
    public final long anchor;
    public final long cursor;
    public final Object extra;
    public final int count;

    public ImeDeferredAction(CandidateBar candidateBar, long anchor, long cursor, Ref.ObjectRef objectRef, int count) {
        super(0);
        this.variant = 0;
        this.owner = candidateBar;
        this.anchor = anchor;
        this.cursor = cursor;
        this.extra = objectRef;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CandidateBar candidateBar = (CandidateBar) this.owner;
                // A stale run does nothing. The keyboard must still be visible with composing
                // text, and both anchor and cursor must equal the bar's current values.
                if (candidateBar.isKeyboardVisible && candidateBar.hasComposingText() && this.anchor == candidateBar.anchor) {
                    long cursor = this.cursor;
                    if (cursor == candidateBar.composeCursor) {
                        Ref.ObjectRef objectRef = (Ref.ObjectRef) this.extra;
                        Button button = (Button) objectRef.element;
                        // The done button must already be set in the shared Ref. An unset Ref
                        // throws the Kotlin uninitialized-property error.
                        if (button == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("done");
                            throw null;
                        }
                        if (button.isAttachedToWindow()) {
                            Button button2 = (Button) objectRef.element;
                            if (button2 != null) {
                                if (button2.isShown()) {
                                    // The visibility flag is cleared first. Then the action
                                    // handler is reset, the color scheme is given the count with
                                    // anchor and cursor, and the layout is rebuilt.
                                    candidateBar.isKeyboardVisible = false;
                                    scheme scheme = candidateBar.actionHandler;
                                    if (scheme != null) {
                                        scheme.reset();
                                    }
                                    candidateBar.colorScheme.onCountChanged(this.count, this.anchor, cursor);
                                    candidateBar.updateLayout();
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("done");
                                throw null;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                SessionController radialCenterView = (SessionController) this.owner;
                if (radialCenterView.engineType == InputEngine.MSIME) {
                    NativeBridge bridge = NativeBridge.INSTANCE;
                    // The native call needs both the MSIME engine and bit 0x800 set in the
                    // bridge's capability mask. If either is missing, UNSUPPORTED is reported and
                    // null returned.
                    if ((bridge.inputCapabilities() & 0x800L) != 0L) {
                        long handle = radialCenterView.nativeHandle;
                        Span span = (Span) this.extra;
                        return bridge.candidateAction(handle, this.anchor, this.cursor, 0L, this.count, span.start, span.end);
                    }
                }
                Logger2.reportFault("UNSUPPORTED");
                return null;
        }
    }

    public ImeDeferredAction(SessionController radialCenterView, long anchor, long cursor, int count, Span span) {
        super(0);
        this.variant = 1;
        this.owner = radialCenterView;
        this.anchor = anchor;
        this.cursor = cursor;
        this.count = count;
        this.extra = span;
    }
}
