/*
 * Runs a delayed key check for a CandidateBar, reading the button from a shared reference when
 * invoked rather than when built. The two constructors differ only in argument order, which sets
 * the mode: keyCode before the times gives mode 1, and keyCode last gives mode 0. Mode 0 resets
 * input when the syllable picker check passes. Mode 1 forwards keyCode and the down and up times
 * to colorScheme.onSizeChanged when the nine-key check passes.
 */
package app.keyboard;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class KeyPressAction extends kb.j_2 implements Function0 {

    public final int mode;
    public final Ref.ObjectRef buttonRef;
    public final CandidateBar owner;
    public final int keyCode;
    public final long downTime, upTime, eventTime;

    public KeyPressAction(Ref.ObjectRef buttonRef, CandidateBar owner, int keyCode, long downTime, long upTime, long eventTime) {
        super(0);
        this.mode = 1;
        this.buttonRef = buttonRef;
        this.owner = owner;
        this.keyCode = keyCode;
        this.downTime = downTime;
        this.upTime = upTime;
        this.eventTime = eventTime;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Ref.ObjectRef objectRef = this.buttonRef;
                // Read when invoked, so a button assigned to the reference after this action was
                // built is still picked up.
                Object obj = objectRef.element;
                if (obj != null) {
                    Button button = (Button) obj;
                    CandidateBar bar = this.owner;
                    if (CandidateBar.isSyllablePickerReady(bar, this.downTime, this.upTime, this.eventTime, this.keyCode, button)) {
                        bar.resetInput();
                    }
                    return Unit.INSTANCE;
                }
                // The button is a late-initialized value
                Intrinsics.throwUninitializedPropertyAccessException("back");
                throw null;
            default:
                Ref.ObjectRef objectRef2 = this.buttonRef;
                Object obj2 = objectRef2.element;
                if (obj2 != null) {
                    Button button2 = (Button) obj2;
                    long j = this.eventTime;
                    CandidateBar bar2 = this.owner;
                    if (CandidateBar.isNineKeyReady(j, bar2, this.downTime, this.upTime, button2)) {
                        bar2.colorScheme.onSizeChanged(this.keyCode, this.downTime, this.upTime);
                    }
                    return Unit.INSTANCE;
                }
                // An empty reference means the key button was never assigned; the Kotlin helper
                // raises an UninitializedPropertyAccessException naming key.
                Intrinsics.throwUninitializedPropertyAccessException("key");
                throw null;
        }
    }

    /**
     * Mode 0 constructor; here the three times come before keyCode.
     */
    public KeyPressAction(Ref.ObjectRef buttonRef, CandidateBar owner, long downTime, long upTime, long eventTime, int keyCode) {
        super(0);
        this.mode = 0;
        this.buttonRef = buttonRef;
        this.owner = owner;
        this.downTime = downTime;
        this.upTime = upTime;
        this.eventTime = eventTime;
        this.keyCode = keyCode;
    }
}
