/*
 * Zero-argument callback that, when invoked, rebinds the service's session with the captured
 * ConfigurationResume, snapshot and token. Both kinds make the same call and return wa.k_2.a, so
 * kind does not change the behavior.
 */
package app.ime.input;

import dev.octopus.ime.service.OctopusInputMethodService;

import app.ime.session.EngineSnapshot;

public final class CommitCallback extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final OctopusInputMethodService service;
    public final ConfigurationResume candidateTask;
    public final EngineSnapshot candidate;
    public final long token;

    public CommitCallback(OctopusInputMethodService octopusInputMethodService, ConfigurationResume placeholderPaneHost, EngineSnapshot engineSnapshot, long token, int kind) {
        super(0);
        this.kind = kind;
        this.service = octopusInputMethodService;
        this.candidateTask = placeholderPaneHost;
        this.candidate = engineSnapshot;
        this.token = token;
    }

    @Override // jb.a_2
    public final Object b() {
        switch (this.kind) {
            case 0:
                OctopusInputMethodService.rebindSession(this.service, this.candidateTask, this.candidate, this.token);
                return wa.k_2.a;
            default:
                OctopusInputMethodService.rebindSession(this.service, this.candidateTask, this.candidate, this.token);
                return wa.k_2.a;
        }
    }
}
