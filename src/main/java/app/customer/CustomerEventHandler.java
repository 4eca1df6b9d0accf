/*
 * Routes one-argument events to a CustomerExtension, but only while that extension still holds the
 * CustomerData session this handler was created for. `kind` selects the event. Kind 0 wraps a
 * DraftState in a SwitchingLambda and passes it to `runIfActive`. Kind 1 dispatches a search
 * lookup for the given text. Any other kind stores a Candidate as the extension's `surface` and
 * refreshes it. Every branch returns Unit, and an event whose session check fails does nothing.
 */
package app.customer;

import app.core.Unit;
import app.functions.Callback1;
import app.lambdas.Lambda;
import app.octopus.DraftState;
import app.task.Candidate;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.CustomerExtension;

import java.util.Objects;

public final class CustomerEventHandler extends Lambda implements Callback1 {
    public final int kind;
    public final CustomerExtension accessListener;
    public final CustomerData entry;

    public CustomerEventHandler(CustomerExtension accessListener, CustomerData items, int kind) {
        super(1);
        this.kind = kind;
        this.accessListener = accessListener;
        this.entry = items;
    }

    @Override
    public final Object accept(Object p0) {
        switch (this.kind) {
            case 0: {
                DraftState notification = (DraftState) p0;
                Objects.requireNonNull(notification);
                // Compared by identity, so an event from a replaced session is ignored even if the
                // new session holds equal data.
                if (accessListener.session == entry) {
                    accessListener.runIfActive(new SwitchingLambda(8, notification, accessListener));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) p0;
                Objects.requireNonNull(text);
                if (accessListener.session == entry) {
                    CustomerExtension.dispatchWithDefaults(accessListener, LookupKind.SEARCH, text, null, 4);
                }
                return Unit.INSTANCE;
            }
            default: {
                Candidate lookupData = (Candidate) p0;
                Objects.requireNonNull(lookupData);
                // This branch checks `activeSession()` rather than the `session` field that the
                // other two branches read.
                if (accessListener.activeSession() == entry) {
                    // `surface` is assigned before `refresh` so the refresh sees the new
                    // candidate.
                    accessListener.surface = lookupData;
                    accessListener.refresh();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
