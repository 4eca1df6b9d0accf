package app.customer;

import app.task.Candidate;
import functions.Action;

/**
 * Gate of a goods image in the customer panel: the image may load only while the render it was
 * built for is still current and the session still accepts the candidate it was requested under.
 */
public final class ImageTapAction extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
    public final Action validity;
    public final Candidate candidate;
    public final CommerceView view;

    public ImageTapAction(Action validity, Candidate candidate, CommerceView view) {
        super(0);
        this.validity = validity;
        this.candidate = candidate;
        this.view = view;
    }

    @Override
    public final Object b() {
        Candidate candidate = this.candidate;
        return Boolean.valueOf(((Boolean) this.validity.invoke()).booleanValue()
                && candidate != null && this.view.data.isCandidateValid(candidate));
    }
}
