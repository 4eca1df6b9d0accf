/*
 * Zero-argument callable that captures four values and, when invoked, forwards them to one of
 * three static checks chosen by the stored variant. The first constructor binds a session, serial,
 * candidate and listener for variant 0 or 1. The second binds a long reference, candidate bar,
 * serial and button as variant 2. invoke casts the untyped fields back to their real types.
 */
package app.task;

import app.keyboard.CandidateBar;
import app.keyboard.LegendButton;
import jb.Function0;
import kb.Ref;

public final class DeferredAction extends kb.g_2 implements Function0 {
    public final int variant;

    public final Object owner;

    public final long serial;

    public final Object target;

    public final Object detail;

    public DeferredAction(CustomerData session, long serial, Candidate result, ActionListener stamp, int variant) {
        // Variant 1 gets the images signature string; every other value gets the business-result
        // one.
        super(0, kb.h_2.class, "live", variant == 1
                ? "shareImages$live$24(Ldev/octopus/ime/extension/ExtensionRuntime$Session;JLdev/octopus/ime/extension/api/ResultRef;Ldev/octopus/ime/extension/ExtensionLease$SnapshotStamp;)Z"
                : "shareBusinessResult$live$20(Ldev/octopus/ime/extension/ExtensionRuntime$Session;JLdev/octopus/ime/extension/api/ResultRef;Ldev/octopus/ime/extension/ExtensionLease$SnapshotStamp;)Z", 0);
        this.variant = variant;
        this.owner = session;
        this.serial = serial;
        this.target = result;
        this.detail = stamp;
    }

    public DeferredAction(kotlin.jvm.internal.Ref.LongRef current, CandidateBar candidateBar, long serial, LegendButton button) {
        super(0, kb.h_2.class, "current", "bindPlainKeyPreview$current(Lkotlin/jvm/internal/Ref$LongRef;Ldev/octopus/ime/ui/KeyboardView;JLandroid/widget/Button;)Z", 0);
        this.variant = 2;
        this.owner = current;
        this.target = candidateBar;
        this.serial = serial;
        this.detail = button;
    }

    @Override
    public final Object invoke() {
        // The default branch serves variant 2, which only the second constructor sets; the first
        // constructor stores whatever variant it is given, and only 0 and 1 reach the session
        // calls.
        switch (this.variant) {
            case 0:
                return CustomerData.shareBusinessResultLive((CustomerData) this.owner, this.serial, (Candidate) this.target, (ActionListener) this.detail);
            case 1:
                return CustomerData.shareImagesLive((CustomerData) this.owner, this.serial, (Candidate) this.target, (ActionListener) this.detail);
            default:
                return CandidateBar.isKeyViewValid((kotlin.jvm.internal.Ref.LongRef) this.owner, (CandidateBar) this.target, this.serial, (LegendButton) this.detail);
        }
    }
}
