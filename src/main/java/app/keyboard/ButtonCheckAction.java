/*
 * Runs a delayed check for a button held by an extension key. It acts only if the button in
 * buttonRef is still the owner's extensionKeyView, the owner's downTime still equals expectedId,
 * and the button is attached and shown, so a press superseded by a newer one does nothing. When
 * enabled is false and QWERTY typing is not active, it commits an apostrophe. When enabled is true
 * and the owner's anchor and composeCursor still equal fromValue and toValue, it selects that
 * range.
 */
package app.keyboard;

import android.view.View;
import android.widget.Button;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ButtonCheckAction extends kb.j_2 implements Function0 {

    public final CandidateBar owner;

    public final Ref.ObjectRef buttonRef;

    public final long expectedId;

    public final boolean enabled;

    public final long fromValue;

    public final long toValue;

    public ButtonCheckAction(CandidateBar ownerRenderer, Ref.ObjectRef key, long keyIndex, boolean suggested, long currentCode, long length) {
        super(0);
        owner = ownerRenderer;
        buttonRef = key;
        expectedId = keyIndex;
        enabled = suggested;
        fromValue = currentCode;
        toValue = length;
    }

    @Override
    public Object invoke() {
        Object key = buttonRef.element;
        // An unset ref throws the Kotlin uninitialized-property error for key rather than a
        // NullPointerException.
        if (key == null) {
            Intrinsics.throwUninitializedPropertyAccessException("key");
            throw null;
        }
        View view = (Button) key;
        if (this.owner.extensionKeyView == view && this.expectedId == owner.downTime && view.isAttachedToWindow()) {
            Object shownKey = buttonRef.element;
            if (shownKey == null) {
                Intrinsics.throwUninitializedPropertyAccessException("key");
                throw null;
            }
            if (((Button) shownKey).isShown()) {
                // When enabled is false and QWERTY typing is active, nothing happens.
                if (!enabled && !this.owner.isQwertyTypingActive()) {
                    this.owner.colorScheme.commitText("\'");
                } else if (enabled) {
                    if (this.fromValue == owner.anchor) {
                        if (this.toValue == owner.composeCursor) {
                            if (this.owner.endsWithLetter()) {
                                // A pair equal to lastCandidateKey is skipped, so a repeated range
                                // neither updates the action button nor calls onRangeSet again.
                                if (!Intrinsics.areEqual(this.owner.lastCandidateKey, new Pair(this.fromValue, this.toValue))) {
                                    this.owner.lastCandidateKey = new Pair(this.fromValue, this.toValue);
                                    this.owner.enterKey = new Pair(this.fromValue, this.toValue);
                                    this.owner.updateActionButton();
                                    this.owner.colorScheme.onRangeSet(this.fromValue, this.toValue);
                                }
                            }
                        }
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }
}
