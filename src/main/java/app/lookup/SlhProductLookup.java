/*
 * Runs paged product searches through a lazily created SharedSlhProducts instance and reshapes
 * each reply into a uniform JSON page that carries scope and result tokens. fetchRemote handles
 * the "search" and "more" actions: it validates the payload, obtains the products instance, and
 * builds the page either from direct rows or from a parsed JSON body with inventory data.
 * fetchLocal, queryRemote and submit take a numeric id as the action and work against the last
 * published page, after prepareRequest has checked the tokens. The products instance, the scope
 * version, the closed flag and the last page are read and written only under one lock. fetchRemote
 * and prepareRequest reject any call made after close or with a scope version that is not above
 * the highest cancelled one.
 */
package app.lookup;

import app.task.ResumableTask;
import app.camera2.Utils;
import app.errors.Errors;
import app.paths.PathParser;
import app.media.MediaHub;
import app.octopus.AccountException;
import app.platform2.PlatformChannelHandler;
import app.account.AccountCredential;
import app.state.Logger2;
import app.util.Lists;
import collections.ArraysKt;
import collections.CollectionsKt;
import kotlin.collections.MapsKt;
import dev.octopus.ime.resources.SharedSlhProducts;
import functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import text.Charsets;
import text.StringsKt;
import tuples.Pair;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SlhProductLookup implements LookupRemote {
    /**
     * Uses the same field names that fetchRemote writes into a search page: items, styleId,
     * styleCode, images, imagesComplete and total, plus the context keys providerType and
     * accountSetId among others.
     */
    public static final ResultSchema SEARCH_SPEC = new ResultSchema("search", "items", "styleId", "styleCode", Lists.listOf("styleCode"), ArraysKt.asList(new String[]{"images", "imagesComplete"}), "total", "context", ArraysKt.asList(new String[]{"providerType", "subject", "enterpriseSn", "accountSetId"}));
    public static final Map IMAGE_PATHS;
    /**
     * Created on first use by fetchRemote, then shared by every later call until close releases it
     * and sets it to null.
     */
    public SharedSlhProducts products;
    /**
     * Highest version passed to cancel. fetchRemote and prepareRequest accept only a strictly
     * greater version, so a call tagged 5 fails once cancel(5) has run.
     */
    public long scopeVersion;
    public boolean closed;
    /**
     * Page that the token checks compare against. A new "search" clears it and close drops it,
     * while prepareRequest requires it to be set.
     */
    public PublishedPage lastResult;
    public final MediaHub config;
    /**
     * Called outside the lock only when no products instance exists yet, so creating one never
     * blocks cancel or close.
     */
    public final Lambda productsFactory;
    /**
     * Guards products, scopeVersion, closed and lastResult. Each check-then-use of these fields
     * happens inside one synchronized block.
     */
    public final Object lock;

    static {
        // Parses the thumbnail and origin URL paths once and stores them as the list for the
        // "search" action in a singleton map, which cannot be modified.
        Iterable<String> listOf = ArraysKt.asList(new String[]{"items[].images[].thumbnailUrl", "items[].images[].originUrl"});
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listOf, 10));
        for (String str : listOf) {
            arrayList.add(PathParser.parse(str, true));
        }
        Map singletonMap = Collections.singletonMap("search", arrayList);
        singletonMap.getClass();
        IMAGE_PATHS = singletonMap;
    }

    public SlhProductLookup(MediaHub mediaHub, Function0 function0) {
        // getClass() serves only as a null check, so a null hub fails here rather than later at
        // the first config access.
        mediaHub.getClass();
        this.config = mediaHub;
        this.productsFactory = (Lambda) function0;
        this.lock = new Object();
    }

    @Override
    public final JSONObject fetchLocal(long scopeVersion, String action, JSONObject payload) throws AccountException, JSONException {
        Pair prepareRequest = prepareRequest(scopeVersion, action, payload);
        SharedSlhProducts sharedSlhProducts = (SharedSlhProducts) prepareRequest.first;
        return new JSONObject(readReplyBody(sharedSlhProducts.j(action, scopeVersion, ((Number) prepareRequest.second).longValue())));
    }

    @Override
    public final PlatformChannelHandler fetchRemote(long scopeVersion, String action, JSONObject payload) throws AccountException, JSONException {
        PublishedPage publishedPage;
        synchronized (this.lock) {
            if (this.closed || scopeVersion <= this.scopeVersion) {
                throw new AccountException("LOOKUP_SCOPE_CHANGED");
            }
            // A new search starts paging over, so the "more" tokens from any earlier result stop
            // matching.
            if (action.equals("search")) {
                this.lastResult = null;
            }
            publishedPage = this.lastResult;
        }
        String str = null;
        if (action.equals("search")) {
            Object opt = payload.opt("keyword");
            // The payload must have exactly one key, "keyword", holding a string. Any extra key or
            // a non-string keyword is rejected.
            if (payload.length() == 1 && (opt instanceof String)) {
                String str2 = (String) opt;
                // Counts code points rather than chars, so a character outside the basic plane
                // counts once toward the 128 limit.
                if (str2.codePointCount(0, str2.length()) <= 128) {
                    if (Intrinsics.areEqual(((AccountCredential) this.config.secondary).providerType, "slh")) {
                        str2 = StringsKt.trim(str2).toString();
                    }
                    str = str2;
                } else {
                    Errors.fail("LOOKUP_REQUEST_INVALID");
                    return null;
                }
            } else {
                Errors.fail("LOOKUP_REQUEST_INVALID");
                return null;
            }
        } else if (action.equals("more")) {
            // "more" needs exactly the two tokens, and both must equal those of the page read
            // under the lock above.
            if (payload.length() != 2 || publishedPage == null || !Intrinsics.areEqual(payload.opt("scopeToken"), publishedPage.scope) || !Intrinsics.areEqual(payload.opt("resultToken"), publishedPage.result)) {
                Errors.fail("LOOKUP_SCOPE_CHANGED");
                return null;
            }
            // Continuing is allowed only when the previous page reported hasMore and its page
            // number is below 1,000,000.
            if (!publishedPage.more || publishedPage.number >= 1000000) {
                Errors.fail("LOOKUP_INVALID_RESPONSE");
                return null;
            }
        } else {
            Errors.fail("LOOKUP_REQUEST_INVALID");
            return null;
        }
        SharedSlhProducts sharedSlhProducts;
        // Checked again because the version or the closed flag may have changed while the payload
        // was being validated.
        synchronized (this.lock) {
            if (this.closed || scopeVersion <= this.scopeVersion) {
                throw new AccountException("LOOKUP_SCOPE_CHANGED");
            }
            sharedSlhProducts = this.products;
        }
        SharedSlhProducts sharedSlhProducts2 = sharedSlhProducts;
        // Creation happens outside the lock, so another thread may store its own instance in the
        // meantime.
        if (sharedSlhProducts == null) {
            sharedSlhProducts2 = (SharedSlhProducts) ((Function0) this.productsFactory).invoke();
        }
        synchronized (this.lock) {
            // If a cancel or a close happened during creation, an instance made by this call is
            // closed before throwing. An instance that was already shared is left open.
            if (this.closed || scopeVersion <= this.scopeVersion) {
                if (sharedSlhProducts == null) {
                    sharedSlhProducts2.close();
                }
                throw new AccountException("LOOKUP_SCOPE_CHANGED");
            }
            // Another thread won the race, so the new instance is closed and the stored one is
            // used. Only one instance is ever kept.
            if (sharedSlhProducts == null && this.products != null) {
                sharedSlhProducts2.close();
                sharedSlhProducts2 = this.products;
            }
            this.products = sharedSlhProducts2;
        }
        // A set slhDirectBase selects the direct path, which returns structured rows and records
        // telemetry, instead of a JSON body.
        boolean z = ((AccountCredential) this.config.secondary).slhDirectBase != null;
        if (z && action.equals("search")) {
            SlhPerfTelemetry.logIfAllowed("native_call");
        }
        // For "more", str stays null, so only the search keyword is ever passed to f.
        SharedSlhProducts.Reply f = sharedSlhProducts2.f(scopeVersion, str);
        if (z && action.equals("search")) {
            SlhPerfTelemetry.logIfAllowed("jni_done");
        }
        if (z) {
            // The telemetry key includes the status, for example "product_search_2" for status 2.
            SlhPerfTelemetry.logIfAllowed("product_" + action + "_" + f.a);
            if (f.a != 2) {
                SlhPerfTelemetry.recordPayload("product_".concat(action), f.c);
            }
            if (f.a == 2 && f.d == null) {
                SlhPerfTelemetry.logIfAllowed("product_" + action + "_no_page");
            }
        }
        if (z) {
            // Only the direct path checks here. The JSON path checks inside readReplyBody.
            throwIfError(f);
            SharedSlhProducts.DirectPage directPage = f.d;
            if (directPage == null) {
                Logger2.error("Required value was null.");
                return null;
            }
            JSONArray jSONArray = new JSONArray();
            JSONArray jSONArray2 = new JSONArray();
            // Each row's mergePositions entry is appended in row order, so position i lines up
            // with item i.
            SharedSlhProducts.DirectRow[] directRowArr = directPage.d;
            directRowArr.getClass();
            for (SharedSlhProducts.DirectRow directRow : directRowArr) {
                SharedSlhProducts.DirectImage[] originals = directRow.g;
                jSONArray2.put(directRow.h);
                JSONArray jSONArray3 = new JSONArray();
                SharedSlhProducts.DirectImage[] directImageArr = directRow.f;
                directImageArr.getClass();
                int i3 = 0;
                // Thumbnails get docIds numbered from 0 ("slh-direct:thumb:0", ":1" …). Originals
                // below restart at 0 with their own prefix, and both kinds share the one images
                // array.
                for (SharedSlhProducts.DirectImage directImage : directImageArr) {
                    int i4 = i3 + 1;
                    JSONObject put = new JSONObject().put("docId", "slh-direct:thumb:" + i3).put("thumbnailUrl", directImage.a);
                    Object backupUrl = directImage.b;
                    if (backupUrl == null) {
                        backupUrl = JSONObject.NULL;
                    }
                    jSONArray3.put(put.put("thumbnailBackupUrl", backupUrl));
                    i3 = i4;
                }
                originals.getClass();
                int i5 = 0;
                for (SharedSlhProducts.DirectImage directImage2 : originals) {
                    jSONArray3.put(new JSONObject().put("docId", "slh-direct:original:" + i5).put("originUrl", directImage2.a).put("originBackupUrl", directImage2.b != null ? directImage2.b : JSONObject.NULL));
                    i5++;
                }
                // The price is kept only when it contains a digit from 1 to 9.
                String str4 = directRow.d;
                // For example, "0.00" becomes null and "12.50" is kept unchanged.
                if (str4 != null) {
                    int i6 = 0;
                    while (true) {
                        if (i6 >= str4.length()) {
                            str4 = null;
                            break;
                        }
                        char charAt = str4.charAt(i6);
                        boolean z2 = false;
                        if ('1' <= charAt && charAt < ':') {
                            z2 = true;
                        }
                        if (z2) {
                            break;
                        }
                        i6++;
                    }
                }
                JSONObject put2 = new JSONObject().put("styleId", directRow.a).put("styleCode", directRow.b).put("styleName", directRow.c);
                Object salePrice = str4;
                if (salePrice == null) {
                    salePrice = JSONObject.NULL;
                }
                JSONObject put3 = put2.put("salePrice", salePrice).put("priceKind", "GENERAL_SALE_PRICE").put("inventoryScope", "CURRENT_LOGIN_SHOP");
                Object shopInventory = directRow.e;
                // Inventory is reported only for the login shop and is never complete.
                // imagesComplete is true only when the row has at least one original image.
                jSONArray.put(put3.put("shopInventory", shopInventory != null ? shopInventory : JSONObject.NULL).put("inventoryScopeVerified", true).put("inventoryCoverageComplete", false).put("totalInvnum", JSONObject.NULL).put("inventoryPoints", new JSONArray()).put("skus", new JSONArray()).put("images", jSONArray3).put("imagesComplete", originals.length != 0));
            }
            // payload is reused to hold the projected page, and the code below reads page, total,
            // hasMore, items and mergePositions from it.
            payload = new JSONObject().put("page", directPage.a).put("total", directPage.b).put("hasMore", directPage.c).put("items", jSONArray).put("mergePositions", jSONArray2);
            payload.getClass();
        } else {
            String readReplyBody = readReplyBody(f);
            // The body must contain an "items" array. getJSONArray throws JSONException when it is
            // missing.
            JSONObject jSONObject = new JSONObject(readReplyBody);
            JSONArray jSONArray4 = jSONObject.getJSONArray("items");
            jSONArray4.getClass();
            JSONArray jSONArray5 = new JSONArray();
            int length2 = jSONArray4.length();
            for (int i7 = 0; i7 < length2; i7++) {
                JSONObject jSONObject2 = jSONArray4.getJSONObject(i7);
                // An explicit null or missing inventory yields an unverified, incomplete scope, a
                // null totalInvnum and empty points and skus.
                JSONObject jSONObject3 = jSONObject2.isNull("inventory") ? null : jSONObject2.getJSONObject("inventory");
                JSONArray jSONArray6 = new JSONArray();
                JSONObject jSONObject4 = jSONObject3 != null ? jSONObject3.getJSONObject("aggregate") : null;
                JSONArray buildCells;
                // When inventory is present, its aggregate, colors, sizes and points are all
                // required. Each point's skus and the item's own skus are built against the same
                // colors and sizes.
                if (jSONObject3 != null && jSONObject4 != null) {
                    JSONArray jSONArray7 = jSONObject3.getJSONArray("colors");
                    JSONArray jSONArray8 = jSONObject3.getJSONArray("sizes");
                    JSONArray jSONArray9 = jSONObject3.getJSONArray("points");
                    int length3 = jSONArray9.length();
                    for (int i8 = 0; i8 < length3; i8++) {
                        JSONObject jSONObject5 = jSONArray9.getJSONObject(i8);
                        jSONArray6.put(new JSONObject().put("inventoryId", jSONObject5.get("id")).put("inventoryType", jSONObject5.get("type")).put("inventoryName", jSONObject5.get("name")).put("totalInventory", jSONObject5.get("total")).put("skus", InventoryCells.buildCells(jSONObject5, jSONArray7, jSONArray8)));
                    }
                    buildCells = InventoryCells.buildCells(jSONObject4, jSONArray7, jSONArray8);
                } else {
                    buildCells = new JSONArray();
                }
                // The raw inventory object is removed so that only the projected fields are
                // returned.
                jSONObject2.remove("inventory");
                jSONArray5.put(jSONObject2.put("priceKind", "GENERAL_SALE_PRICE").put("inventoryScope", "CURRENT_LOGIN_VISIBLE_POINTS").put("inventoryScopeVerified", jSONObject3 != null).put("inventoryCoverageComplete", jSONObject3 != null ? jSONObject3.getBoolean("coverageComplete") : false).put("totalInvnum", jSONObject4 != null ? jSONObject4.get("total") : JSONObject.NULL).put("inventoryPoints", jSONArray6).put("skus", buildCells));
            }
            payload = jSONObject.put("items", jSONArray5);
        }
        if (z) {
            SlhPerfTelemetry.logIfAllowed("product_" + action + "_projected");
        }
        // Pages must arrive in order: a search expects page 1, and a "more" after page 3 expects
        // page 4. Anything else fails with LOOKUP_RESULTS_CHANGED.
        long j = payload.getLong("page");
        if (j != (publishedPage != null ? publishedPage.number : 0L) + 1) {
            Errors.fail("LOOKUP_RESULTS_CHANGED");
            return null;
        }
        // For the "slh" provider, accountSetId comes from the credential's scope map. For others
        // it must be present in the reply body.
        String string = Intrinsics.areEqual(((AccountCredential) this.config.secondary).providerType, "slh") ? (String) MapsKt.getValue(((AccountCredential) this.config.secondary).scope, "accountSetId") : payload.getString("accountSetId");
        JSONObject put4 = new JSONObject().put("providerType", "SLH").put("accountSetId", string).put("pageNo", payload.get("page")).put("total", payload.get("total")).put("hasMore", payload.getBoolean("hasMore")).put("items", payload.getJSONArray("items")).put("mergePositions", payload.getJSONArray("mergePositions"));
        // On the direct path a total of 0 is marked as unknown rather than as an empty result.
        if (z && payload.getLong("total") == 0) {
            put4.put("totalKnown", false);
        }
        // The scope token stays the same across a search's "more" pages. The result token is new
        // for every page, so a follow-up must quote the newest one.
        String str6 = publishedPage != null ? publishedPage.scope : Utils.randomUuid();
        String randomUuid = Utils.randomUuid();
        long j2 = f.b;
        PublishedPage publishedPage2 = new PublishedPage(str6, randomUuid, j2, j, put4.getBoolean("hasMore"));
        JSONObject put5 = new JSONObject().put("status", "OK").put("scopeToken", str6).put("resultToken", randomUuid).put("data", put4);
        put5.getClass();
        return new PlatformChannelHandler(put5, new ResumableTask(this, publishedPage, scopeVersion, sharedSlhProducts2, publishedPage2, 8));
    }

    @Override
    public final String queryRemote(long scopeVersion, String action, JSONObject payload, boolean captchaKit) throws AccountException {
        Pair prepareRequest = prepareRequest(scopeVersion, action, payload);
        return readReplyBody(((SharedSlhProducts) prepareRequest.first).i(scopeVersion, ((Number) prepareRequest.second).longValue(), action, captchaKit));
    }

    // The id must be 1 to 19 ASCII digits and the tokens must match the last published page.
    public final Pair prepareRequest(long scopeVersion, String action, JSONObject payload) throws AccountException {
        if (1 <= action.length() && action.length() < 20) {
            for (int i = 0; i < action.length(); i++) {
                char charAt = action.charAt(i);
                // ':' is the character after '9', so any character outside '0'–'9' is rejected,
                // including non-ASCII digits.
                if ('0' > charAt || charAt >= ':') {
                    Errors.fail("LOOKUP_RESULTS_CHANGED");
                    return null;
                }
            }
            // A missing last page gives LOOKUP_RESULTS_CHANGED. A closed instance, a stale
            // version, mismatched tokens or no products instance gives LOOKUP_SCOPE_CHANGED. The
            // returned number is the snapshot recorded when the page was published.
            synchronized (this.lock) {
                PublishedPage publishedPage = this.lastResult;
                if (publishedPage == null) {
                    throw new AccountException("LOOKUP_RESULTS_CHANGED");
                }
                if (this.closed || scopeVersion <= this.scopeVersion || !Intrinsics.areEqual(payload.opt("scopeToken"), publishedPage.scope) || !Intrinsics.areEqual(payload.opt("resultToken"), publishedPage.result)) {
                    throw new AccountException("LOOKUP_SCOPE_CHANGED");
                }
                SharedSlhProducts sharedSlhProducts = this.products;
                if (sharedSlhProducts == null) {
                    throw new AccountException("LOOKUP_SCOPE_CHANGED");
                }
                return new Pair(sharedSlhProducts, publishedPage.snapshot);
            }
        }
        Errors.fail("LOOKUP_RESULTS_CHANGED");
        return null;
    }

    @Override
    public final void cancel(long scopeVersion) {
        synchronized (this.lock) {
            this.scopeVersion = Math.max(this.scopeVersion, scopeVersion);
            SharedSlhProducts sharedSlhProducts = this.products;
            if (sharedSlhProducts != null) {
                sharedSlhProducts.c(scopeVersion);
            }
        }
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            this.closed = true;
            this.lastResult = null;
            SharedSlhProducts sharedSlhProducts = this.products;
            if (sharedSlhProducts != null) {
                sharedSlhProducts.close();
            }
            this.products = null;
        }
    }

    @Override
    public final JSONObject submit(long scopeVersion, String action, JSONObject payload) throws AccountException, JSONException {
        Pair prepareRequest = prepareRequest(scopeVersion, action, payload);
        SharedSlhProducts sharedSlhProducts = (SharedSlhProducts) prepareRequest.first;
        return new JSONObject(readReplyBody(sharedSlhProducts.d(action, scopeVersion, ((Number) prepareRequest.second).longValue())));
    }

    /**
     * Status 2 is success and returns normally. For example, status 4 throws
     * LOOKUP_SESSION_INVALID, while 5 or any unlisted code throws LOOKUP_UPSTREAM_UNAVAILABLE.
     */
    public static void throwIfError(SharedSlhProducts.Reply reply) throws AccountException {
        String str2;
        int i = reply.a;
        if (i != 2) {
            switch (i) {
                case 3:
                case 6:
                case 10:
                    str2 = "LOOKUP_SCOPE_CHANGED";
                    break;
                case 4:
                    str2 = "LOOKUP_SESSION_INVALID";
                    break;
                case 5:
                default:
                    str2 = "LOOKUP_UPSTREAM_UNAVAILABLE";
                    break;
                case 7:
                    str2 = "LOOKUP_RESULTS_CHANGED";
                    break;
                case 8:
                    str2 = "LOOKUP_INVALID_RESPONSE";
                    break;
                case 9:
                    str2 = "LOOKUP_ACCESS_DENIED";
                    break;
                case 11:
                    str2 = "LOOKUP_IDENTITY_UNAVAILABLE";
                    break;
                case 12:
                    str2 = "LOOKUP_REQUEST_INVALID";
                    break;
            }
            throw new AccountException(str2);
        }
    }

    /**
     * Checks the status first, then decodes the body bytes as UTF-8. If the bytes are null it logs
     * an error and returns null.
     */
    public static String readReplyBody(SharedSlhProducts.Reply reply) throws AccountException {
        String str;
        throwIfError(reply);
        byte[] bArr = reply.c;
        if (bArr != null) {
            Charset charset = Charsets.UTF_8;
            str = new String(bArr, charset);
        } else {
            Logger2.error("Required value was null.");
            str = null;
        }
        return str;
    }
}
