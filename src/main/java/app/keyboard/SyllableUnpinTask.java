/*
 * Zero-argument callback whose kind picks the work. Kind 0 refreshes a CandidateBar's candidates
 * and reports the start–end span to its color scheme once the continuation check passes. Any other
 * kind asks the native engine to unpin that syllable span and returns its answer.
 */
package app.keyboard;

import app.ime.session.SessionController;
import dev.octopus.ime.engine.NativeBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyllableUnpinTask extends kb.j_2 implements Function0, app.functions.Callback0 {
            public final int kind;
            /**
             * Must be a CandidateBar for kind 0 and a SessionController otherwise, or the cast in
             * invoke fails.
             */
            public final Object owner;
            public final long start;
            public final long end;
            public final long revision;

            public SyllableUnpinTask(Object owner, long start, long end, long revision, int kind) {
                super(0);
                this.kind = kind;
                this.owner = owner;
                this.start = start;
                this.end = end;
                this.revision = revision;
            }
@Override
public final Object invoke() {
    
switch (kind) {
                case 0: {
    if (CandidateBar.isContinuationReady((CandidateBar) owner, revision, start, end)) {
                        ((CandidateBar) owner).updateCandidates();
                        ((CandidateBar) owner).colorScheme.onSpanChanged(start, end);
                    }
                    return Unit.INSTANCE;
                }default: {
                    return NativeBridge.INSTANCE.unpinSyllable(((SessionController) owner).nativeHandle, start, end, revision);
                }
            }
}
}
