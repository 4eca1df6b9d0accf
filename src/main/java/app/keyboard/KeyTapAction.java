/*
 * Deferred key tap: when run, it reads the key button from its holder and, if
 * CandidateBar.isNineKeyReady accepts that button with the stored now, down and event times,
 * forwards the syllable id and both times to the bar's color scheme.
 */
package app.keyboard;

import android.widget.Button;

import app.ime.session.FixedSyllable;

public final class KeyTapAction extends kb.j_2 implements jb.a_2 {
    public final kb.p_2 key;
    public final long now;
    public final CandidateBar host;
    public final FixedSyllable target;
    public final long downTime;
    public final long eventTime;

    public KeyTapAction(kb.p_2 key, CandidateBar candidateBar, FixedSyllable fixedSyllable, long downTime, long eventTime, long now) {
        super(0);
        this.key = key;
        this.host = candidateBar;
        this.target = fixedSyllable;
        this.downTime = downTime;
        this.eventTime = eventTime;
        this.now = now;
    }

    @Override
    public final Object b() {
        Object keyValue = this.key.b;
        // A null holder value ends in a throw, so no tap is forwarded.
        if (keyValue == null) {
            kb.i_2.f("key");
            throw null;
        }
        Button button = (Button) keyValue;
        long now = this.now;
        CandidateBar candidateBar = this.host;
        if (CandidateBar.isNineKeyReady(now, candidateBar, this.downTime, this.eventTime, button)) {
            candidateBar.colorScheme.handleKeyTap(this.target.syllableId, this.downTime, this.eventTime);
        }
        return wa.k_2.a;
    }
}
