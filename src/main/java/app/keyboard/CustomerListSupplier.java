/*
 * Supplies one customer-tag setting for a key from a CustomerTagStore. Id 0 returns the config of
 * the key's screen state. Any other id returns the layout TagState with its own list replaced.
 * That list comes from the store's in-memory map first, then from a JSON array saved in
 * preferences under the same key, and finally from the state's existing list.
 */
package app.keyboard;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import app.util3.AppUtils;
import kotlin.Result;
import kotlin.jvm.functions.Function0;

public final class CustomerListSupplier extends kb.j_2 implements Function0, app.functions.Callback0 {
    public final int id;
    public final CustomerTagStore store;
    public final String key;

    public CustomerListSupplier(CustomerTagStore store, String key, int id) {
        super(0);
        this.id = id;
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        String key = this.key;
        CustomerTagStore store = this.store;
        switch (id) {
            case 0:
                return CustomerTagStore.lookupScreenState(store, key).config;
            default:
                TagState state = CustomerTagStore.lookupScreenState(store, key).layout;
                List list = (List) store.tagMap.get(key);
                // A map entry wins over preferences; only a missing entry, not an empty list,
                // leads to the preferences lookup.
                if (list == null) {
                    SharedPreferences sharedPreferences = store.prefs;
                    Object parsed = null;
                    if (sharedPreferences != null) {
                        String string = sharedPreferences.getString(key, null);
                        if (string != null) {
                            // Stored lists are JSON arrays of strings; unreadable data falls back to the defaults.
                            try {
                                JSONArray jsonArray = new JSONArray(string);
                                mb.a_2 range = AppUtils.createIntRange(0, jsonArray.length());
                                ArrayList arrayList = new ArrayList(xa.m_2.X(range, 10));
                                parsed = arrayList;
                                Iterator iterator = range.iterator();
                                while (((mb.b_2) iterator).c) {
                                    arrayList.add(jsonArray.getString(((mb.b_2) iterator).nextInt()));
                                }
                            } catch (Throwable th) {
                                parsed = new Result.Failure(th);
                            }
                            if (parsed instanceof Result.Failure) {
                                parsed = null;
                            }
                        }
                    }
                    // Missing preferences, a missing key or a parse failure all leave parsed null,
                    // so the existing list is kept; e.g. a stored ["a","b"] yields [a, b], while a
                    // stored x yields the state's own list.
                    if (parsed == null) {
                        parsed = state.own;
                    }
                    list = (List) parsed;
                }
                // This method does not store the result in tagMap, so each call reads preferences
                // again while the map lacks the key.
                return TagState.withOwn(state, list);
        }
    }
}
