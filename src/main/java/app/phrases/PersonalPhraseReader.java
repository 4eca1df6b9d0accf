package app.phrases;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.octopus.AccountResources;
import app.player.internal.TaskRunnable;

import java.util.concurrent.RejectedExecutionException;

/**
 * Reads the personal cloud phrase library for the keyboard panel through the account resources
 * provider, which holds the UC grant: "open" starts a read-only session for the epoch (the
 * authority), "snapshot" reads it again, "close" ends it. The read itself is TaskRunnable kind 2,
 * which hands its result (RELOADED with the phrases, UC_GRANT_REQUIRED, CHANGED or UNAVAILABLE) to
 * the callback on the main thread; closing is kind 3.
 */
public final class PersonalPhraseReader extends PhraseLookup implements AutoCloseable {

    public final Context context;
    /** The account epoch the reader was opened for; a reply for another epoch is refused. */
    public final String authority;
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String session;

    public PersonalPhraseReader(Context context, String epoch) {
        this.context = context.getApplicationContext();
        this.authority = epoch;
    }

    /** One call of the provider's phrase resource; a provider failure throws with its code. */
    public final Bundle call(String operation, String sessionId) {
        Bundle extras = new Bundle();
        extras.putString("operation", operation);
        extras.putString("expectedEpoch", authority);
        if (sessionId != null) {
            extras.putString("session", sessionId);
        }
        Bundle reply = context.getContentResolver().call(AccountResources.getResourceUri(context), "quick.phrases",
                null, extras);
        if (reply == null) {
            throw new IllegalStateException("RESOURCE_UNAVAILABLE");
        }
        return reply;
    }

    public final void read(jb.l_2 callback) {
        if (closed) {
            return;
        }
        try {
            executor.execute(new TaskRunnable(2, this, callback));
        } catch (RejectedExecutionException e) {
            callback.a(new LookupResult("UNAVAILABLE", null, null));
        }
    }

    @Override
    public void close() {
        String open;
        synchronized (lock) {
            closed = true;
            open = session;
            session = null;
        }
        if (open != null) {
            try {
                executor.execute(new TaskRunnable(3, this, open));
            } catch (RejectedExecutionException ignored) {
            }
        }
    }
}
