/*
 * Undoes a registration when closed, with the kind field choosing how. Kind 0 treats owner as a
 * Context and unregisters the target content observer. Any other kind treats owner as a
 * Cancellation and removes the target task from its tracked set.
 */
package app.octopus;

import android.content.Context;

import app.camera2.RepositoryTask;

import app.observers.AccountChangeObserver;

import app.task.Cancellation;

import java.util.LinkedHashSet;

public final class Registration implements AutoCloseable {
    public final Object owner;
    public final Object target;
    /**
     * Must match the owner and target types passed in, or close() throws ClassCastException.
     */
    public final int kind;

    public Registration(int identifier, Object owner, Object target) {
        this.kind = identifier;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void close() {
        int identifier = this.kind;
        Object item = null;
        Object source = this.owner;
        switch (identifier) {
            case 0:
                Context ctx = (Context) source;
                item = this.target;
                ctx.getClass();
                ctx.getContentResolver().unregisterContentObserver((AccountChangeObserver) item);
                return;
            default:
                Cancellation cancellation = (Cancellation) source;
                item = (RepositoryTask) target;
                // Locks on the Cancellation's delegate so that this removal is ordered with other
                // code that holds the same lock while touching the set.
                synchronized (cancellation.delegate) {
                    LinkedHashSet set = (LinkedHashSet) cancellation.state;
                    set.remove(item);
                }
                return;
        }
    }
}
