/*
 * Turns JSON arrays into unmodifiable lists and builds phrase readers and clients for callers that
 * are not on the main thread. Each builder checks the calling thread first, then whether this is
 * the IME process. For cloud phrases it then also needs the account's epoch and a handle for it.
 */
package dev.octopus.ime.resources;

import android.content.Context;
import android.os.Looper;

import app.account.AccountClient;
import app.account.AccountStatus;
import analysis.ContextScopedFunction;
import cloud.CloudUcSettings;
import app.state.Logger2;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PhraseSources {
    /**
     * Each element must be a JSON object, or JSONException is thrown; the mapper results keep
     * their order in an unmodifiable list of exactly length entries.
     */
    public static final List parsePhraseArray(JSONArray array, jb.l_2 mapper) throws JSONException {
        kb.p_2 pattern = UcPhraseClient.ID_PATTERN;
        int length = array.length();
        ArrayList list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            JSONObject json = array.getJSONObject(i);
            list.add(mapper.a(json));
        }
        List map = Collections.unmodifiableList(list);
        return map;
    }

    /**
     * Does the same mapping as parsePhraseArray.
     */
    public static final List parseObjectArray(JSONArray array, jb.l_2 mapper) throws JSONException {
        int length = array.length();
        ArrayList list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            JSONObject json = array.getJSONObject(i);
            list.add(mapper.a(json));
        }
        List map = Collections.unmodifiableList(list);
        return map;
    }

    /**
     * On the main thread this logs and returns null; off it, the IME process throws
     * UC_PHRASE_MANAGEMENT_UNAVAILABLE. A client is returned only when the account status has
     * keyboardCloudUc with an epoch and a handle exists for that epoch; otherwise
     * UC_PHRASE_GRANT_REQUIRED is thrown.
     */
    public static UcPhraseClient getUcPhraseManager(Context context) {
        if (!kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            if (CommonUtils.isImeProcess(context)) {
                throw new UcPhraseException("UC_PHRASE_MANAGEMENT_UNAVAILABLE");
            }
            Context appContext = context.getApplicationContext();
            AccountStatus status = AccountClient.getStatusOrDefault(appContext);
            String epochString = status.epoch;
            // An epoch without the keyboardCloudUc grant counts as no epoch.
            if (!status.keyboardCloudUc) {
                epochString = null;
            }
            if (epochString == null) {
                throw new UcPhraseException("UC_PHRASE_GRANT_REQUIRED");
            }
            CloudUcSettings ucHandle = AccountClient.getAccountHandle(appContext, epochString);
            if (ucHandle == null) {
                throw new UcPhraseException("UC_PHRASE_GRANT_REQUIRED");
            }
            // The application context is kept rather than the caller's, and the same epoch string
            // goes to both the client and the policy function.
            return new UcPhraseClient(appContext, epochString, new SharedUcPhraseManager((String) ucHandle.bearer, ucHandle.guid, ucHandle.saasId, new SharedCloudPhrases.PlatformPolicy(new SharedTrustManager(0), new ContextScopedFunction(3, appContext, epochString))));
        }
        Logger2.warn("BACKGROUND_THREAD_REQUIRED");
        return null;
    }

    /**
     * Unlike getUcPhraseManager, the IME process gets a logged null here instead of an exception.
     */
    public static PublicPhraseReader getPublicPhrases(Context context) {
        if (!kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            if (!CommonUtils.isImeProcess(context)) {
                return new PublicPhraseReader(new SharedPublicPhrases());
            }
            Logger2.warn("PUBLIC_PHRASE_UNAVAILABLE");
            return null;
        }
        Logger2.warn("BACKGROUND_THREAD_REQUIRED");
        return null;
    }
}
