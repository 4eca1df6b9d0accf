package app.task;

import app.customer.CommerceHandler;
import app.octopus.LookupStatus;
import comparison.ComparisonSession;
import java.util.ArrayList;

/**
 * Ends an image copy on the main thread once the copy has answered: shown (the clipboard now
 * holds the images) counts as COPIED, anything else as FAILED, and the status goes through
 * CopyResultHandler, which checks that the lookup is still current.
 */
public final class LookupFinisher implements Runnable {
    public final ComparisonSession session;
    public final boolean shown;
    public final CustomerData controller;
    public final long lookupId;
    public final Candidate result;
    public final ActionListener stamp;
    public final ArrayList items;
    public final LookupDispatcher dispatcher;
    public final CommerceHandler callback;

    public LookupFinisher(ComparisonSession session, boolean shown, CustomerData controller, long lookupId, Candidate result,
            ActionListener stamp, ArrayList items, LookupDispatcher dispatcher, ArrayList entries, CommerceHandler callback) {
        this.session = session;
        this.shown = shown;
        this.controller = controller;
        this.lookupId = lookupId;
        this.result = result;
        this.stamp = stamp;
        this.items = items;
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new CopyResultHandler(session, controller, dispatcher, items, lookupId, result, stamp, callback)
                .a(shown ? LookupStatus.COPIED : LookupStatus.FAILED);
    }
}
