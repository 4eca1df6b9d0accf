package app.keyboard;

import app.channel.ChannelDispatcher;
import functions.Action;
import app.task.CustomerData;

/**
 * Buttons of the customer lookup panel that act on its session, only for the render that built
 * them: kind 0 (键盘) closes the customer session and returns to the normal keyboard, kind 1 goes
 * back from a customer's details to the search results.
 */
public final class GuardedCallback implements jb.a_2 {
    public final int kind;
    public final long generation;
    public final Action check;
    public final CustomerSearchView view;

    public GuardedCallback(int kind, long generation, Action check, CustomerSearchView view) {
        this.kind = kind;
        this.generation = generation;
        this.check = check;
        this.view = view;
    }

    @Override
    public final Object b() {
        if (!CustomerSearchView.isCurrentRequest(generation, view, check)) {
            return wa.k_2.a;
        }
        if (kind == 0) {
            view.host.refresh();
        } else {
            backToResults(view);
        }
        return wa.k_2.a;
    }

    static void backToResults(CustomerSearchView view) {
        CustomerData session = view.host.extension.activeSession();
        if (session != null) {
            ChannelDispatcher dispatcher = session.createEngineContext();
            if (dispatcher != null) {
                dispatcher.restoreSearch();
            }
        }
    }
}
