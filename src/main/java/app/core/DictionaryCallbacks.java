/*
 * One callback class serves three unrelated one-argument jobs, and mode chooses between them. Mode
 * 0 delivers a dictionary result to the settings screen, mode 1 asks a query input session's
 * engine for a page, and any other mode fills a JSON object from a search query. The page field
 * holds a refresh token, a direction or a page number depending on the mode, and target holds the
 * object that mode casts to. Checked exceptions, such as those from JSONObject.put, are rethrown
 * unchecked.
 */
package app.core;

import app.keyboard.ClearCompositionAction;
import app.keyboard.QueryInputSession;
import app.lookup.SearchQuery;

import dev.octopus.ime.resources.DictionaryInfo;
import dev.octopus.ime.settings.DictionarySettingsActivity;

import org.json.JSONObject;

public final class DictionaryCallbacks extends kb.j_2 implements jb.l_2 {
    public final int mode;
    public final int page;
    public final Object target;

    /**
     * The session constructor fixes mode 1; later, only the sign of direction matters.
     */
    public DictionaryCallbacks(QueryInputSession session, int direction) {
        super(1);
        this.mode = 1;
        this.target = session;
        this.page = direction;
    }

    /**
     * Argument order differs from the field order: n becomes page and type becomes mode. Any type
     * other than 0 or 1 falls to the JSON branch.
     */
    public DictionaryCallbacks(int n, Object obj, int type) {
        super(1);
        this.mode = type;
        this.page = n;
        this.target = obj;
    }

    @Override
    public final Object a(Object arg) {
        try {
            switch (this.mode) {
                case 0:
                    final Object result = ((wa.f)arg).a;
                    final DictionarySettingsActivity dictionarySettingsActivity = (DictionarySettingsActivity)this.target;
                    // A result is dropped unless page still equals the activity's refreshToken, so
                    // a response to an older request cannot overwrite a newer one.
                    if (this.page == dictionarySettingsActivity.refreshToken) {
                        DictionaryInfo dictionaryInfo;
                        // A wa.e_2 result is stored as a null dictionary instead of being cast,
                        // which would fail for that type.
                        if (result instanceof wa.e_2) {
                            dictionaryInfo = null;
                        }
                        else {
                            dictionaryInfo = (DictionaryInfo)result;
                        }
                        dictionarySettingsActivity.dictionary = dictionaryInfo;
                        dictionarySettingsActivity.installedFailed = true;
                        // buildContent runs only after both fields are assigned, so the rebuilt
                        // content sees the new values.
                        dictionarySettingsActivity.buildContent();
                    }
                    return wa.k_2.a;
                case 1:
                    final jb.a_2 action = (jb.a_2)arg;
                    action.getClass();
                    final QueryInputSession session = (QueryInputSession)this.target;
                    // A negative page picks code 65365, and zero or positive picks 65366.
                    // ClearCompositionAction is built from the session, the incoming action and 9.
                    session.engine.requestPage(session.sessionId, (this.page < 0) ? 65365 : 65366, new ClearCompositionAction(session, action, 9));
                    return wa.k_2.a;
                default:
                    final JSONObject json = (JSONObject)arg;
                    json.getClass();
                    // page, keyword, oldest_first and sort are put unconditionally. customer, from
                    // and to are added only when non-null, so an unset filter leaves no key.
                    json.put("page", this.page);
                    final SearchQuery search = (SearchQuery)this.target;
                    json.put("keyword", (Object)search.keyword);
                    json.put("oldest_first", search.oldest);
                    json.put("sort", (Object)search.sort);
                    final String customer = search.customer;
                    if (customer != null) {
                        json.put("customer", (Object)customer);
                    }
                    final String from = search.from;
                    if (from != null) {
                        json.put("from", (Object)from);
                    }
                    final String to = search.to;
                    if (to != null) {
                        json.put("to", (Object)to);
                    }
                    return wa.k_2.a;
            }
        } catch (Throwable thrown) {
            // Anything thrown, including a JSONException from put, propagates unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves as is and the
        // declared return value is never produced; the caller's throw keyword only ends the
        // control flow.
        throw (T) thrown;
    }
}
