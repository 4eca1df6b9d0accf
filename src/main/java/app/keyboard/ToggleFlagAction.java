/*
 * Callback on a QueryInputSession with two behaviours. Mode 0 clears busy and, for an active
 * session, refreshes the view and drains queued tasks. Any other mode flips englishLayout.
 */
package app.keyboard;

public final class ToggleFlagAction extends kb.j_2 implements jb.a_2 {
    public final int mode;
    public final QueryInputSession owner;


    public ToggleFlagAction(QueryInputSession session, int action) {
        super(0);
        mode = action;
        owner = session;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                QueryInputSession session = owner;
                session.busy = false;
                // An inactive session is only marked not busy, with no refresh and no draining.
                if (session.active) {
                    session.refreshView(true);
                    session.drainTasks();
                }
                return wa.k_2.a;
            // Mode 1 and any unknown mode fall through to the flip below.
            case 1:
        }
        owner.englishLayout ^= true;
        return wa.k_2.a;
    }
}
