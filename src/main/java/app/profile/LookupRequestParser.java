/*
 * Checks JSON business-query requests and turns them into SlhBusinessQuery objects, resolving
 * named ranges into yyyy-MM-dd day bounds, and builds an sspd LookupSession2 from a backend
 * descriptor and the account held by a MediaHub. Every rejected request goes through
 * AppUtils.reportError with "LOOKUP_REQUEST_INVALID" and yields null. parseLookupRequest passes
 * each optional field through getStringOrDefault and parseDateField. The class also serves as
 * several callbacks: profile-install outcomes are logged under the "ProfileInstaller" tag, the
 * JsonCaller call always throws, and the h3 callbacks only cast their source.
 */
package app.profile;

import android.content.Context;
import android.util.Log;

import app.account.AccountCredential;
import app.camera2.Utils;
import app.keyboard.ProductRequestTask;
import app.lookup.BackendDescriptor;
import app.lookup.CustomerLookup;
import app.lookup.LookupSession2;
import app.lookup.SlhBusinessQuery;
import app.media.MediaHub;
import app.octopus.JsonCaller;
import app.util3.AppUtils;

import h3.n_2;

import l2.k_2;
import l2.z_2;

import org.json.JSONException;
import org.json.JSONObject;

import pb.p_2;

import z2.f0_2;
import z2.g0_2;
import z2.u_2;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public final class LookupRequestParser implements ProfileInstallCallback, JsonCaller, h3.i_2, z2.c_2 {
    /**
     * The pattern accepts 1 to 19 digits with no leading zero, so "0" and "007" are reported. A
     * mismatch is reported, but the method still returns normally.
     */
    public static final void validateNumericId(String id) { Object obj = CustomerLookup.customerRoutes; if (Utils.matchesRegex("[1-9][0-9]{0,18}", id)) return; AppUtils.reportError("LOOKUP_REQUEST_INVALID"); }
    // Returns null unless the descriptor names the matching sspd backend and all of its routes are native sspd routes.
    public static LookupSession2 createSspdBackend(Context ctx, BackendDescriptor spec, MediaHub lookup, jb.a_2 products, boolean micro, boolean coupons) { if (null == ctx || null == spec || null == lookup) throw new NullPointerException(); AccountCredential account = (AccountCredential) lookup.secondary; String expected = Utils.concatThree("dev.octopus.ime.extension.commerce.backend.Sspd", coupons ? "Coupon" : micro ? "Product" : "Customer", "Backend"); if (!spec.type.equals("sspd") || !kb.i_2.a(account.providerType, "sspd") || !spec.className.equals(expected)) return null; for (String route : spec.routes.values()) { if (!p_2.e0(route, "sspd/native/", false)) return null; } String endpoint = account.slhDirectBase; if (endpoint == null) return null; String query; try { query = new URI(endpoint).getRawQuery(); } catch (URISyntaxException err) { throw sneakyThrow(err); } if (query == null) return null; String merchant = pb.h_2.u0(query, "_cid="); ProductRequestTask nav = new ProductRequestTask(account, merchant, ctx, lookup, products); LookupSession2 coordinator = new LookupSession2(lookup, nav, coupons); return coordinator; }
    /**
     * Each key must be in the fixed set and hold a String, except unpaidOnly, which must be a
     * Boolean. customerId must be 0 or a number without leading zeros. The default range is year
     * for insight, month for reconciliation and last30Days otherwise. Bounds are computed in
     * Asia/Shanghai time. For week, (DAY_OF_WEEK + 5) % 7 gives Monday 2 → 0 and Sunday 1 → 6, so
     * the week runs Monday to Sunday. An explicit from/to pair replaces the computed bounds, and
     * "all" leaves them null. A string compare of yyyy-MM-dd values orders them correctly.
     * unpaidOnly defaults to true.
     */
    public static SlhBusinessQuery parseLookupRequest(long when, String kind, JSONObject spec) throws JSONException { Set<String> sortFields = xa.i_2.Y(new String[]{"customerId", "keyword", "from", "to", "range", "shopId", "dimension", "metric", "sort", "scopeToken", "resultToken", "saleId", "orderId", "styleId", "number"}); Iterator<String> it = spec.keys(); it.getClass(); while (it.hasNext()) { String name = it.next(); if (!sortFields.contains(name) && !kb.i_2.a(name, "unpaidOnly")) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } else if (sortFields.contains(name) && !(spec.get(name) instanceof String)) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } else if (kb.i_2.a(name, "unpaidOnly") && !(spec.get(name) instanceof Boolean)) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } } String id = getStringOrDefault(spec, "customerId", ""); if (!Utils.matchesRegex("(?:0|[1-9][0-9]{0,18})", id)) id = null; if (id == null) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } String selection = getStringOrDefault(spec, "range", p_2.e0(kind, "insight", false) ? "year" : p_2.e0(kind, "reconciliation", false) ? "month" : "last30Days"); TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai"); SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT); iso.setTimeZone(tz); iso.setLenient(false); Calendar startBound = Calendar.getInstance(tz); startBound.setTimeInMillis(when); Object cloned = startBound.clone(); cloned.getClass(); Calendar endBound = (Calendar) cloned; switch (selection) { case "today": break; case "yesterday": startBound.add(6, -1); endBound.add(6, -1); break; case "last7Days": startBound.add(6, -6); break; case "last30Days": startBound.add(6, -(30 - 1)); break; case "week": int dayOfWeek = (startBound.get(7) + 5) % 7; startBound.add(6, -dayOfWeek); endBound.setTimeInMillis(startBound.getTimeInMillis()); endBound.add(6, 7 - 1); break; case "month": startBound.set(5, 1); endBound.set(5, endBound.getActualMaximum(5)); break; case "calendarMonth": startBound.set(5, 1); endBound.set(5, endBound.getActualMaximum(5)); break; case "previousMonth": startBound.add(2, -1); startBound.set(5, 1); endBound.setTimeInMillis(startBound.getTimeInMillis()); endBound.set(5, endBound.getActualMaximum(5)); break; case "quarter": startBound.add(6, -(90 - 1)); break; case "year": startBound.add(6, -365); break; case "all": break; default: AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } if (spec.has("from") != spec.has("to")) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } String fromDay = parseDateField(spec, iso, "from"); if (fromDay == null) fromDay = selection.equals("all") ? null : iso.format(new Date(startBound.getTimeInMillis())); String toDay = parseDateField(spec, iso, "to"); if (toDay == null) toDay = selection.equals("all") ? null : iso.format(new Date(endBound.getTimeInMillis())); if (fromDay != null && toDay != null && fromDay.compareTo(toDay) > 0) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } String axis = getStringOrDefault(spec, "dimension", "style"); if (!xa.i_2.Y(new String[]{"style", "class", "color"}).contains(axis)) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } String measure = getStringOrDefault(spec, "metric", "money"); if (!xa.i_2.Y(new String[]{"money", "frequency"}).contains(measure)) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } String order = getStringOrDefault(spec, "sort", "default"); if (!xa.i_2.Y(new String[]{"default", "batch", "date", "quantity"}).contains(order)) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } String text = getStringOrDefault(spec, "keyword", ""); String raw = getStringOrDefault(spec, "shopId", ""); String store = raw.length() > 0 ? raw : null; boolean onlyOutstanding = spec.optBoolean("unpaidOnly", true); return new SlhBusinessQuery(kind, id, text, fromDay, toDay, selection, store, axis, measure, order, onlyOutstanding); }
    /**
     * Reads the clock once, so the range is computed from the moment of the call; passing a fixed
     * time to parseLookupRequest gives repeatable bounds.
     */
    public static SlhBusinessQuery parseLookupRequestNow(String kind, JSONObject spec) throws JSONException { long now = System.currentTimeMillis(); return parseLookupRequest(now, kind, spec); }
    /**
     * A non-String value is ignored and the fallback is used instead, yet the fallback is checked
     * too. keyword may have 512 characters and any other key 128, so a 200-character shopId gives
     * null. Any ISO control character, such as a newline, also gives null.
     */
    public static final String getStringOrDefault(JSONObject source, String key, String fallback) { Object found = source.opt(key); String value = found instanceof String ? (String) found : null; if (value != null) fallback = value; int max = key.equals("keyword") ? 512 : 128; if (fallback.length() > max) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } for (int index = 0; index < fallback.length(); index++) { char code = fallback.charAt(index); if (Character.isISOControl(code)) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } } return fallback; }
    /**
     * An absent or non-String value returns null without a report, and the caller then uses its
     * computed bound. A present value must match the digit pattern, parse under the non-lenient
     * format, and be consumed to its last character. A day that does not exist in its month passes
     * the pattern but fails the strict parse. The raw string is returned unchanged.
     */
    public static final String parseDateField(JSONObject source, SimpleDateFormat format, String key) { Object found = source.opt(key); String raw = found instanceof String ? (String) found : null; if (raw == null) return null; ParsePosition coord = new ParsePosition(0); if (!Utils.matchesRegex("[0-9]{4}-[0-9]{2}-[0-9]{2}", raw) || format.parse(raw, coord) == null || coord.getIndex() != raw.length()) { AppUtils.reportError("LOOKUP_REQUEST_INVALID"); return null; } return raw; }

    @Override
    public void onCompressedDiagnostic() { Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"); }

    /**
     * The cast throws ClassCastException when the source is not a u_2; nothing else happens.
     */
    @Override
    public void n(h3.k_2 source, long label, long when) { u_2 chunk = (u_2) source; }

    // Opens two channels on neighbouring ports; the one on the even port is returned with the other attached to it.
    @Override
    public z2.d_2 a(int id) throws z_2 {
        g0_2 first = new g0_2();
        g0_2 second = new g0_2();
        try {
            int color = 0;
            int key = 0;
            k_2 left = k0.p_2.p(color);
            first.a.o(left);

            key = first.d();
            color = key;
            // If first.d() gives an even value, say 40, second is set up with 41 and first is
            // returned with second stored in its b field. An odd 41 gives second 40, and second is
            // returned with first in b.
            boolean derived = color % 2 == 0;
            color = derived ? color + 1 : color - 1;

            k_2 right = k0.p_2.p(color);
            second.a.o(right);

            if (derived) {
                first.b = second;
                z2.d_2 lower = first;
                return lower;
            } else {
                second.b = first;
                z2.d_2 lower = second;
                return lower;
            }
        } catch (IOException ex) {
            // Both objects are passed on, even second when the failure came before it was set up.
            x.g_2.b(first);
            x.g_2.b(second);
            throw ex;
        }
    }

    @Override
    public void onResultReceived(int state, Object context) {
        // Codes that are not listed, such as 0 or 9, keep this empty label and are logged at debug
        // level.
        String label = "";
        switch (state) {
            case 1: label = "RESULT_INSTALL_SUCCESS"; break;
            case 2: label = "RESULT_ALREADY_INSTALLED"; break;
            default: break;
            case 3: label = "RESULT_UNSUPPORTED_ART_VERSION"; break;
            case 4: label = "RESULT_NOT_WRITABLE"; break;
            case 5: label = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
            case 6: label = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
            case 7: label = "RESULT_IO_EXCEPTION"; break;
            case 8: label = "RESULT_PARSE_EXCEPTION"; break;
            case 10: label = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
            case 11: label = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
        };
        // Only these three failure codes log at error level, which casts context to Throwable, so
        // for them it must be a Throwable or null.
        if (state == 6 || state == 7 || state == 8) {
            Log.e("ProfileInstaller", label, (Throwable) context);
        } else {
            Log.d("ProfileInstaller", label);
        }
    }
    /**
     * Like n, this only casts the source and throws for any other type.
     */
    @Override
    public void p(h3.k_2 source, long interval, long amount, boolean descriptor) { u_2 chunk = (u_2) source; }
    @Override
    public z2.c_2 b() { return new f0_2(); }
    /**
     * No request is made; every call ends in this exception.
     */
    @Override
    public JSONObject call(String body, JSONObject method) { throw new IllegalStateException("SAMPLE_HAS_NO_NETWORK"); }
    /**
     * Casts the source like the other h3 callbacks, then returns the fixed n_2.e for any error and
     * side.
     */
    @Override
    public h3.h_2 f(h3.k_2 source, long expected, long count, IOException err, int side) { u_2 chunk = (u_2) source; return n_2.e; }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure this cast does nothing at runtime, so the checked exception propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e) so
        // their code compiles, but the method never returns.
        throw (T) thrown;
    }
}
