/*
 * One-argument callback that forwards a count to the owner's colorScheme. It does so only while
 * SettingsCallbackLambda.matchesCachedSession accepts the captured range, owner, text view and
 * snapshot.
 */
package app.keyboard;

import app.core.SettingsCallbackLambda;
import app.ime.session.MsimeSnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ModeChangeAction extends kb.j_2 implements Function1 {

    public final long fromValue;

    public final long toValue;

    public final CandidateBar owner;

    public final MsimeSnapshot resolver;

    public final SelectableTextView source;

    public ModeChangeAction(long fromValue, long toValue, CandidateBar ownerRenderer, SelectableTextView session, MsimeSnapshot composerState) {
        super(1);
        this.owner = ownerRenderer;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.resolver = composerState;
        this.source = session;
    }

    @Override
    public Object invoke(Object status) {
        // The argument must be a Number. A Long or Double is truncated by intValue(), and anything
        // else throws ClassCastException.
        int count = ((Number) status).intValue();
        long toValue = this.toValue;
        SelectableTextView session = this.source;
        long fromValue = this.fromValue;
        CandidateBar renderer = this.owner;
        if (SettingsCallbackLambda.matchesCachedSession(fromValue, toValue, renderer, session, this.resolver)) {
            renderer.colorScheme.onCountChanged(count, this.fromValue, this.toValue);
        }

        // Returns Unit whether or not the count was forwarded.
        return Unit.INSTANCE;
    }
}
