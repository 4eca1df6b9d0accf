package app.customer;

import app.octopus.LookupOutcome;
import app.phrases.CacheEntry;
import app.phrases.PanelState;

/**
 * The outcome of one phrase insert from the keyboard's phrase panel (ProductLoadingLambda mode 1):
 * hands it to the panel session as CustomerLookupFunction kind 3, which applies it only while the
 * insert is still the session's current request.
 */
public final class LookupCallback {
    public final CacheEntry panel;
    public final long generation;
    public final PanelState state;
    public final String phraseId;

    public LookupCallback(CacheEntry panel, long generation, PanelState state, String phraseId) {
        this.panel = panel;
        this.generation = generation;
        this.state = state;
        this.phraseId = phraseId;
    }

    public final void onOutcome(LookupOutcome outcome) {
        new CustomerLookupFunction(panel, generation, state, phraseId).invoke(outcome);
    }
}
