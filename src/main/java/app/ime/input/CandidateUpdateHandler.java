/*
 * Handles the engine's reply to a long-press candidate operation and reports the outcome with a
 * short toast. The reply is used only while input is active and sessionId2 still matches the
 * generation of the captured CandidateWindow. With enabled set, it restarts the candidate list for
 * the captured token. Otherwise a successful reply applies the edit, and an error closes the
 * captured candidate bar if it still shows the same candidates.
 */
package app.ime.input;

import android.widget.Toast;

import dev.octopus.ime.service.OctopusInputMethodService;
import app.keyboard.CandidateBar;

import app.ime.session.CandidateWindow;
import app.ime.session.EngineSnapshot;
import app.state.Logger2;

public final class CandidateUpdateHandler extends kb.j_2 implements jb.p_2 {
    public final OctopusInputMethodService service;
    public final CandidateWindow candidateSource;
    public final boolean enabled;
    public final Long token;
    public final CandidateBar keyboardView;

    public CandidateUpdateHandler(OctopusInputMethodService octopusInputMethodService, CandidateWindow candidateWindow, boolean enabled, Long token, CandidateBar keyboardView) {
        super(2);
        this.service = octopusInputMethodService;
        this.candidateSource = candidateWindow;
        this.enabled = enabled;
        this.token = token;
        this.keyboardView = keyboardView;
    }

    @Override // jb.p_2
    public final Object g(Object obj, Object obj2) {
        boolean showToast;
        EngineSnapshot engineSnapshot = (EngineSnapshot) obj;
        String str = (String) obj2;
        OctopusInputMethodService octopusInputMethodService = this.service;
        if (octopusInputMethodService.inputActive && octopusInputMethodService.sessionId2 == this.candidateSource.generation) {
            String str2 = "已取消学习优先级，基础词库中仍可能出现此词";
            if (this.enabled) {
                Number number = this.token;
                if (number == null) {
                    // With enabled set but no token, an error is logged and null is returned
                    // instead of wa.k_2.a.
                    Logger2.error("Required value was null.");
                    return null;
                } else {
                    long candidateId = number.longValue();
                    // Read before restartCandidates, because the restart can change which
                    // candidate is current. The toast needs this candidate to have been current
                    // beforehand.
                    boolean wasCurrent = octopusInputMethodService.candidateView == this.keyboardView && this.keyboardView.isCurrentCandidate(candidateId);
                    OctopusInputMethodService.restartCandidates(octopusInputMethodService, this.candidateSource.generation, this.keyboardView, candidateId, engineSnapshot, str);
                    // The session and view checks are repeated after the restart, which may have
                    // ended the session or swapped the view. A toast also needs no error and a
                    // snapshot with handled set.
                    if (wasCurrent && octopusInputMethodService.inputActive && octopusInputMethodService.sessionId2 == this.candidateSource.generation && octopusInputMethodService.candidateView == this.keyboardView && str == null && engineSnapshot != null && engineSnapshot.handled) {
                        showToast = true;
                    } else {
                        showToast = false;
                    }
                    if (showToast) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(octopusInputMethodService, str2, 0).show();
                    }
                }
            } else if (str == null) {
                octopusInputMethodService.applyEditResult(engineSnapshot, null);
                if (this.enabled) {
                    Toast.makeText(octopusInputMethodService,
                            engineSnapshot == null || !engineSnapshot.handled ? "操作未完成，请重新长按候选重试" : str2, 0).show();
                }
            } else if (octopusInputMethodService.candidateView == this.keyboardView && this.keyboardView.matchesCandidateState(this.candidateSource)) {
                CandidateBar.dismissCandidateBar(this.keyboardView, null, this.candidateSource, 1);
                Toast.makeText(octopusInputMethodService, "候选已更新，请重新展开后选择", 0).show();
            }
        }
        return wa.k_2.a;
    }
}
