/*
 * Deferred task that commits a key only if the press that scheduled it is still current. It reads
 * the button from holder, checks it and the start and end coordinates with
 * CandidateBar.isPressStillCurrent, and on a match commits key through the bar's colorScheme
 * listener.
 */
package app.keyboard;

import android.widget.Button;

public final class ButtonPressTask extends kb.j_2 implements jb.a_2 {
    public final kb.p_2 holder;
    public final CandidateBar inputState;
    public final String key;
    public final long startX;
    public final long startY;
    public final long endX;
    public final long endY;

    public ButtonPressTask(kb.p_2 holder, CandidateBar inputState, String key, long startX, long startY, long endX, long endY) {
        super(0);
        this.holder = holder;
        this.inputState = inputState;
        this.key = key;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public final Object b() {
        Object obj = this.holder.b;
        // A null button ends the task through kb.i_2.f and the throw of null, which raises a
        // NullPointerException, so no text is committed.
        if (obj == null) {
            kb.i_2.f("key");
            throw null;
        }
        Button button = (Button) obj;
        if (CandidateBar.isPressStillCurrent(this.startX, this.inputState, this.startY, this.endX, this.endY, button)) {
            this.inputState.colorScheme.commitText(this.key);
        }
        return wa.k_2.a;
    }
}
