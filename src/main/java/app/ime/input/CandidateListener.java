/*
 * Two-argument callback that applies an engine result, a snapshot plus an error string, to the
 * service. It acts only while input is active and sessionId2 still equals the generation of the
 * snapshot captured at construction, so results from an older session are dropped. Kind 0 shows a
 * non-null error as pending text. Other kinds apply only error-free snapshots.
 */
package app.ime.input;

import dev.octopus.ime.service.OctopusInputMethodService;

import app.ime.session.EngineSnapshot;

public final class CandidateListener extends kb.j_2 implements jb.p_2 {
    public final int kind;
    public final OctopusInputMethodService service;
    public final EngineSnapshot candidate;

    public CandidateListener(OctopusInputMethodService octopusInputMethodService, EngineSnapshot engineSnapshot, int kind) {
        super(2);
        this.kind = kind;
        this.service = octopusInputMethodService;
        this.candidate = engineSnapshot;
    }

    @Override // jb.p_2
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                EngineSnapshot engineSnapshot = (EngineSnapshot) obj;
                String str = (String) obj2;
                OctopusInputMethodService octopusInputMethodService = this.service;
                // Example: a callback created for generation 4 does nothing once sessionId2 has
                // moved to 5.
                if (octopusInputMethodService.inputActive && octopusInputMethodService.sessionId2 == this.candidate.generation) {
                    // An error wins: when str is non-null, the snapshot is not applied even if
                    // present.
                    if (str != null) {
                        octopusInputMethodService.pendingText = str;
                        octopusInputMethodService.refreshUi();
                    } else if (engineSnapshot != null) {
                        EngineSnapshot engineSnapshot2 = octopusInputMethodService.currentSnapshot;
                        // A missing current snapshot counts as revision -1, so any incoming
                        // snapshot applies. An equal revision also applies, and a lower one is
                        // dropped; with current 7, an incoming 6 is ignored.
                        if ((engineSnapshot2 != null ? engineSnapshot2.revision : -1L) <= engineSnapshot.revision) {
                            OctopusInputMethodService.updateComposing(octopusInputMethodService, engineSnapshot);
                            octopusInputMethodService.refreshUi();
                        }
                    }
                }
                return wa.k_2.a;
            default:
                EngineSnapshot engineSnapshot3 = (EngineSnapshot) obj;
                String str2 = (String) obj2;
                OctopusInputMethodService octopusInputMethodService2 = this.service;
                if (octopusInputMethodService2.inputActive && octopusInputMethodService2.sessionId2 == this.candidate.generation) {
                    // Errors that pass the xa.k_2.f0 check against the three stale or no-session
                    // codes are skipped. Other non-null errors are also left unshown, because only
                    // a null error with a snapshot reaches the update.
                    if (!xa.k_2.f0(xa.i_2.Y(new String[]{"STALE_REVISION", "STALE_EDITOR", "NO_SESSION"}), str2)) {
                        if (str2 == null && engineSnapshot3 != null) {
                            EngineSnapshot engineSnapshot4 = octopusInputMethodService2.currentSnapshot;
                            if ((engineSnapshot4 != null ? engineSnapshot4.revision : -1L) <= engineSnapshot3.revision) {
                                OctopusInputMethodService.updateComposing(octopusInputMethodService2, engineSnapshot3);
                                octopusInputMethodService2.refreshUi();
                            }
                        }
                    }
                }
                return wa.k_2.a;
        }
    }
}
