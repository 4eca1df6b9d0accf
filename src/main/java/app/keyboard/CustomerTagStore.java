/*
 * Keeps a mutable list of customer tags and serves the SearchService requests. The list is loaded
 * from SharedPreferences as a JSON array under "__library", or else seeded from OrderSeed.tags.
 * Each request method builds a lookup task for its query and hands it, with the consumer, to
 * schedule. schedule posts the task to the main-thread Handler after a fixed 450 ms and returns a
 * SettingsCallbackLambda wrapping the store and the posted runnable. Adding a tag through
 * isBlocked, or removing one through forget, rewrites the whole list to preferences.
 */
package app.keyboard;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.core.SettingsCallbackLambda;
import app.customer.FlagCallback;
import app.customer.ValueForwarder;
import app.dalberel.ShareActionRunnable;
import app.task.DispatchTask;
import app.task.PluginContextWrapper;

public final class CustomerTagStore implements SearchService {
    /**
     * True only when no context was given. Then prefs is null, persist writes nothing, and
     * schedule may pass a true flag for cache keys.
     */
    public final boolean inMemory;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Records cache keys already requested. Because add returns false on a repeat, each key yields
     * the true flag to ShareActionRunnable at most once per store.
     */
    public final HashSet requested = new HashSet();
    public final HashMap tagMap = new HashMap();
    public final ArrayList tags;
    public final SharedPreferences prefs;
    public final boolean ready = true;

    public CustomerTagStore(PluginContextWrapper pluginContextWrapper) {
        ArrayList list;
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = pluginContextWrapper == null ? null : pluginContextWrapper.getSharedPreferences("octopus_demo_customer_tags", 0);
        this.inMemory = pluginContextWrapper == null;
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            String string = sharedPreferences.getString("__library", null);
            if (string != null) {
                Object result;
                try {
                    JSONArray jSONArray = new JSONArray(string);
                    // Any exception thrown while parsing the stored string or reading its elements
                    // is caught and turned into a wa.e_2 failure value.
                    mb.a_2 range = x.g_2.G(0, jSONArray.length());
                    ArrayList arrayList = new ArrayList(xa.m_2.X(range, 10));
                    result = arrayList;
                    mb.b_2 it = (mb.b_2) range.iterator();
                    while (it.c) {
                        arrayList.add(jSONArray.getString(it.nextInt()));
                    }
                } catch (Throwable th) {
                    result = new wa.e_2(th);
                }
                // A failure value becomes null here. Corrupt stored JSON therefore falls back to
                // OrderSeed.tags, just as a missing entry or missing preferences do.
                List list2 = (List) (result instanceof wa.e_2 ? null : result);
                if (list2 != null) {
                    list = new ArrayList((Collection) list2);
                } else {
                    list = xa.k_2.D0((Collection) OrderSeed.tags);
                }
            } else {
                list = xa.k_2.D0((Collection) OrderSeed.tags);
            }
        } else {
            list = xa.k_2.D0((Collection) OrderSeed.tags);
        }
        this.tags = list;
    }

    /**
     * Finds the first customer in ProductCatalog.customers whose customerId, after the i0(2, ...)
     * and F0(..., '0') transforms, equals str, then returns that customer's ScreenState from
     * OrderSeed.customers. If nothing is found, a new ScreenState is returned.
     */
    public static final ScreenState lookupScreenState(CustomerTagStore customerTagStore, String str) {
        Object obj;
        Iterator it = ((Iterable) ProductCatalog.customers).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (kb.i_2.a(pb.h_2.F0(pb.h_2.i0(2, ((Customer) obj).customerId), '0'), str)) {
                break;
            }
        }
        Customer customer = (Customer) obj;
        ScreenState screenState = (ScreenState) ((Map) OrderSeed.customers).get(customer != null ? customer.customerId : null);
        return screenState == null ? new ScreenState() : screenState;
    }

    public final SettingsCallbackLambda schedule(String str, jb.a_2 action, jb.l_2 consumer) {
        // The flag is true only for an in-memory store with a non-null key listed in
        // OrderSeed.cacheKeys that is requested for the first time. requested.add runs last, so a
        // key is recorded only when the other conditions already hold. requestBatch and requestKey
        // pass null and so always get false.
        ShareActionRunnable shareActionRunnable = new ShareActionRunnable(consumer, this.inMemory && str != null && OrderSeed.cacheKeys.contains(str) && this.requested.add(str), action);
        // Every result is delivered 450 ms later on the main looper, whichever thread made the
        // request.
        this.handler.postDelayed(shareActionRunnable, 450L);
        return new SettingsCallbackLambda(14, this, shareActionRunnable);
    }

    @Override // app.keyboard.SearchService
    public final boolean isAvailable() {
        return this.ready;
    }

    @Override // app.keyboard.SearchService
    public final boolean isBlocked(String str) {
        str.getClass();
        // The value checked and stored is the E0 result, not str itself.
        String E0 = pb.h_2.E0(str).toString();
        // Empty values and values over 50 characters return false, so a 51-character tag is
        // refused. Any other value returns true whether it is new or already present, and only a
        // new one is appended and persisted.
        if (E0.length() == 0 || E0.length() > 50) {
            return false;
        }
        if (!this.tags.contains(E0)) {
            this.tags.add(E0);
            persist();
        }
        return true;
    }

    /**
     * Rewrites the entire tag list as a single JSON array string under "__library" and saves it
     * with apply(). An in-memory store has no prefs and returns at once.
     */
    public final void persist() {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (edit == null) {
            return;
        }
        SharedPreferences.Editor putString = edit.putString("__library", new JSONArray(this.tags).toString());
        if (putString == null) {
            return;
        }
        putString.apply();
    }

    @Override // app.keyboard.SearchService
    public final jb.a_2 requestBatch(final String str, final List list, final ValueForwarder valueForwarder) {
        str.getClass();
        list.getClass();
        return schedule(null, new DispatchTask(this, str, list, 26), new FlagCallback(valueForwarder, 1));
    }

    @Override // app.keyboard.SearchService
    public final void forget(String str) {
        // A write happens only when a tag was actually removed; remove drops the first equal
        // entry.
        if (this.tags.remove(str)) {
            persist();
        }
    }

    @Override // app.keyboard.SearchService
    public final jb.a_2 requestKey(final String str, jb.l_2 consumer) {
        str.getClass();
        consumer.getClass();
        return schedule(null, new CustomerListSupplier(this, str, 0), consumer);
    }

    @Override // app.keyboard.SearchService
    public final jb.a_2 requestIndexed(final String str, final int i, jb.l_2 consumer) {
        str.getClass();
        consumer.getClass();
        // The cache key joins name and index, so str "A1" with i 2 gives "orders:A1:2". schedule
        // then checks that key against OrderSeed.cacheKeys.
        return schedule("orders:" + str + ":" + i, new SwitchLambda(this, str, i, 0), consumer);
    }

    @Override // app.keyboard.SearchService
    public final jb.a_2 requestPair(final String str, final String str2, jb.l_2 consumer) {
        str.getClass();
        consumer.getClass();
        // Only str2 forms the cache key; str goes only to the lookup task.
        return schedule("order:".concat(str2), new DispatchTask(this, str, str2, 25), consumer);
    }

    @Override // app.keyboard.SearchService
    public final jb.a_2 requestSingle(final String str, jb.l_2 consumer) {
        str.getClass();
        consumer.getClass();
        return schedule("tags:".concat(str), new CustomerListSupplier(this, str, 1), consumer);
    }

    @Override // app.keyboard.SearchService
    public final List snapshot() {
        // Returns the result of C0 applied to the tag list rather than the tags field itself.
        return xa.k_2.C0(this.tags);
    }
}
