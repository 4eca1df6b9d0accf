package app.phrases;

import android.content.Context;
import android.os.Bundle;

import app.account.AccountClient;
import app.galdezo.PhraseEntry;
import app.galdezo.PhraseGroup;
import app.galdezo.PhraseSnapshot;
import app.octopus.AccountResources;
import app.task.NamedThreadFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the personal cloud phrase library for the keyboard panel through the account resources
 * provider, which holds the UC grant: "open" starts a read-only session for the epoch, "snapshot"
 * reads it again. The library becomes a phrase snapshot; its sentinel group is "ungrouped".
 * Errors: a changed scope gives CHANGED, a missing grant UC_GRANT_REQUIRED, an inactive account
 * LOGIN_REQUIRED, anything else UNAVAILABLE.
 */
public final class PersonalPhraseReader implements AutoCloseable {
    static final String SENTINEL = "00000000-0000-4000-8000-000000000000";
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));

    public final Context context;
    public final String epoch;
    public final Object lock = new Object();
    public String session;
    public volatile boolean closed;

    public PersonalPhraseReader(Context context, String epoch) {
        this.context = context.getApplicationContext();
        this.epoch = epoch;
    }

    public final void read(jb.l_2 consumer) {
        if (closed) {
            return;
        }
        try {
            executor.execute(() -> consumer.a(readNow()));
        } catch (RejectedExecutionException e) {
            consumer.a(new LookupResult("UNAVAILABLE", null, this));
        }
    }

    final LookupResult readNow() {
        if (!AccountClient.isCurrentEpoch(context, epoch)) {
            return new LookupResult("LOGIN_REQUIRED", null, this);
        }
        String previous;
        synchronized (lock) {
            previous = session;
        }
        Bundle extras = new Bundle();
        extras.putString("operation", previous == null ? "open" : "snapshot");
        extras.putString("expectedEpoch", epoch);
        if (previous != null) {
            extras.putString("session", previous);
        }
        Bundle reply = AccountResources.callResource(context, extras, "quick.phrases");
        if (reply == null) {
            synchronized (lock) {
                session = null;
            }
            return new LookupResult(AccountClient.grantFor(context, epoch) == null ? "UC_GRANT_REQUIRED" : "UNAVAILABLE",
                    null, this);
        }
        try {
            String opened = reply.getString("session");
            if (opened == null || opened.length() != 36 || !epoch.equals(reply.getString("epoch"))) {
                return new LookupResult("CHANGED", null, this);
            }
            synchronized (lock) {
                session = opened;
            }
            byte[] body = reply.getByteArray("bodyUtf8");
            return new LookupResult("RELOADED", toSnapshot(new JSONObject(new String(body, StandardCharsets.UTF_8))), this);
        } catch (Exception e) {
            return new LookupResult("INVALID", null, this);
        }
    }

    static PhraseSnapshot toSnapshot(JSONObject library) throws Exception {
        ArrayList<PhraseGroup> groups = new ArrayList<>();
        groups.add(PhraseGroup.ungrouped());
        JSONArray groupArray = library.getJSONArray("groups");
        for (int i = 0; i < groupArray.length(); i++) {
            JSONObject group = groupArray.getJSONObject(i);
            if (SENTINEL.equals(group.getString("id"))) continue;
            groups.add(new PhraseGroup((int) Math.max(1, group.getLong("order")), group.getString("id"), group.getString("name")));
        }
        ArrayList<PhraseEntry> phrases = new ArrayList<>();
        JSONArray items = library.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String groupId = item.getString("groupId");
            phrases.add(new PhraseEntry(item.getString("id"), item.getString("title"), item.getString("text"),
                    (int) item.getLong("order"), item.getLong("version"), SENTINEL.equals(groupId) ? "ungrouped" : groupId));
        }
        return new PhraseSnapshot(library.getLong("revision"), library.getString("libraryId"), groups, phrases);
    }

    @Override
    public void close() {
        closed = true;
        String open;
        synchronized (lock) {
            open = session;
            session = null;
        }
        if (open != null) {
            Bundle extras = new Bundle();
            extras.putString("operation", "close");
            extras.putString("expectedEpoch", epoch);
            extras.putString("session", open);
            executor.execute(() -> AccountResources.callResource(context, extras, "quick.phrases"));
        }
    }
}
