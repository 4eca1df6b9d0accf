/*
 * Deferred task for a CustomerSearchView that acts only while its generation and callback still
 * match the view's current request, so a stale task does nothing. Kind 0 refreshes the host. Any
 * other kind resets the search panel and the scroll state, then asks the customer extension to
 * reset its suggestions.
 */
package app.keyboard;

import app.customer.ResetSuggestionsAction;
import dev.octopus.ime.extension.commerce.CustomerExtension;

public final class ClearSuggestionsTask extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final CustomerSearchView session;
    public final long generation;
    public final jb.a_2 callback;

    public ClearSuggestionsTask(int kind, long generation, jb.a_2 callback, CustomerSearchView session) {
        super(0);
        this.kind = kind;
        this.session = session;
        this.generation = generation;
        this.callback = callback;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                jb.a_2 callback = this.callback;
                long generation = this.generation;
                CustomerSearchView session = this.session;
                if (CustomerSearchView.isCurrentRequest(generation, session, callback)) {
                    session.host.refresh();
                }
                return wa.k_2.a;
            default:
                jb.a_2 callback2 = this.callback;
                long generation2 = this.generation;
                CustomerSearchView session2 = this.session;
                if (CustomerSearchView.isCurrentRequest(generation2, session2, callback2)) {
                    OrderDetailView panel = session2.searchPanel;
                    if (panel != null) {
                        panel.reset();
                    }
                    // All scroll state is reset together: the per-key positions, the state key,
                    // the saved offset and the restored flag. Later code then sees an empty state
                    // that is already marked as restored.
                    session2.scrollPositions.clear();
                    session2.stateKey = "";
                    session2.savedScroll = 0;
                    session2.scrollRestored = true;
                    CustomerExtension extension = session2.host.extension;
                    // The suggestion reset is handed to extension.runIfActive as a
                    // ResetSuggestionsAction of kind 0, only after the view's own state has been
                    // cleared.
                    extension.runIfActive(new ResetSuggestionsAction(extension, 0));
                }
                return wa.k_2.a;
        }
    }
}
