/*
 * Runs one of several fixed deferred jobs, chosen by the kind value set at construction. receiver
 * is the object bound through AdaptedFunction, and its expected type depends on kind. Kinds 0 to 4
 * act on a CandidateBar, kind 5 picks a push vendor from the device build, and all other kinds
 * reload an AccountProvider. Each kind must be paired with a receiver of the matching type, or the
 * cast in invoke throws ClassCastException.
 */
package app.keyboard;

import android.os.Build;
import app.bridge3.ManufacturerVendors;
import app.bridge3.PushVendor;
import app.bridge3.VivoPushProvider;
import app.collections.ListUtils;
import app.core.Unit;
import app.functions.Action;
import app.runtime.AdaptedFunction;
import kotlin.jvm.internal.Intrinsics;
import dev.octopus.ime.account.AccountProvider;

public final class DeferredAction extends AdaptedFunction implements Action {
    /**
     * Selects the branch in invoke; every value from 6 upward, including ones with no case of
     * their own, behaves the same.
     */
    public final int kind;

    public DeferredAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.kind = i4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CandidateBar.updateQwertyLegend((CandidateBar) this.receiver);
                return Unit.INSTANCE;
            case 1:
                CandidateBar candidateView = (CandidateBar) this.receiver;
                // Once candidates are loaded, this key only inserts an apostrophe into the text.
                if (candidateView.candidatesLoaded) {
                    candidateView.colorScheme.insertText("'");
                } else if (candidateView.anchor > 0 && candidateView.layoutName == null && Intrinsics.areEqual(candidateView.candidateConfig.layout, "nine") && !candidateView.chineseMode && !candidateView.hasPendingUpdate) {
                    candidateView.hasPendingUpdate = true;
                    candidateView.prepareShortcuts();
                    candidateView.syncPanelEnabled();
                    // Nine fixed symbols fill the row, placed at the current anchor and compose
                    // cursor; false is passed through unchanged.
                    candidateView.fillShortcutRow(ListUtils.listOf(new String[]{"@", "#", "*", "+", "\u2026", "~", "(", "\u3001", "/"}), false, candidateView.anchor, candidateView.composeCursor);
                    candidateView.updateLayout();
                }
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 and 3 run the same delayed refresh.
                CandidateBar.scheduleDelayedRefresh((CandidateBar) this.receiver);
                return Unit.INSTANCE;
            case 3:
                CandidateBar.scheduleDelayedRefresh((CandidateBar) this.receiver);
                return Unit.INSTANCE;
            case 4:
                ((CandidateBar) this.receiver).resetInput();
                return Unit.INSTANCE;
            case 5:
                String str = Build.MANUFACTURER;
                String str2 = Build.BRAND;
                // The manufacturer is tried first and the brand only when it gives no match. If
                // neither matches, the key becomes none, which hits the default branch and returns
                // null.
                String resolveVendor = ManufacturerVendors.resolveVendor(str);
                if (resolveVendor == null) {
                    resolveVendor = ManufacturerVendors.resolveVendor(str2);
                    if (resolveVendor == null) {
                        resolveVendor = "none";
                    }
                }
                // Each known vendor key maps to one push vendor object. Any unrecognised key
                // returns null, so callers of kind 5 must handle a missing vendor. Unlike other
                // kinds, this one does not return Unit.
                switch (resolveVendor) {
                    case "xiaomi":
                        return PushVendor.XIAOMI;
                    case "hms":
                        return PushVendor.HMS;
                    case "oppo":
                        return PushVendor.OPPO;
                    case "vivo":
                        return VivoPushProvider.instance;
                    case "honor":
                        return PushVendor.HONOR;
                    default:
                        break;
                }
                return null;
            case 6:
                // Kinds 6 through 9 and the default all do this same reload.
                AccountProvider.reload((AccountProvider) this.receiver);
                return Unit.INSTANCE;
            case 7:
                AccountProvider.reload((AccountProvider) this.receiver);
                return Unit.INSTANCE;
            case 8:
                AccountProvider.reload((AccountProvider) this.receiver);
                return Unit.INSTANCE;
            case 9:
                AccountProvider.reload((AccountProvider) this.receiver);
                return Unit.INSTANCE;
            default:
                AccountProvider.reload((AccountProvider) this.receiver);
                return Unit.INSTANCE;
        }
    }
}
