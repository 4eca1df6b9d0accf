/*
 * Runs a paged product lookup for one session. startRequest checks the mode and keyword, advances
 * requestSeq and hands out a SearchRequest that becomes the single pending one. matchCurrent tells
 * whether a given request is still that pending one. parseResponse checks one reply page against
 * the current state and builds the next LookupState2, merging pages when asked. It returns the new
 * state without storing it or touching pendingRequest, and since it expects pageNo to be
 * state.page plus one, it must be given a reply to a request started from the current state, while
 * reset makes any request in flight stale.
 */
package app.customer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analysis.DebugFlags;
import app.bridge.PluginUtils;
import app.keyboard.ImageItem;
import app.keyboard.InventoryPoint;
import app.keyboard.Product;
import app.keyboard.ShopStock;
import app.state.Logger2;
import app.task.SearchRequest;
import app.util3.AppUtils;
import kb.Intrinsics;

/**
 * 查询会话：维护当前结果、分页状态与当前请求。
 */
public final class SearchSession {
    /**
     * Error codes that concern the session itself. ALL_ERROR_CODES adds four lookup failure codes
     * to them through xa.c0_2.j0.
     */
    public static final Set SESSION_ERROR_CODES = xa.i_2.Y(new String[] { "LOGIN_REQUIRED", "LOOKUP_SESSION_INVALID", "LOOKUP_ACCESS_DENIED", "LOOKUP_IDENTITY_UNAVAILABLE", "LOOKUP_SCOPE_CHANGED", "LOOKUP_RESULTS_CHANGED" });
    public static final LinkedHashSet ALL_ERROR_CODES = xa.c0_2.j0(xa.i_2.Y(new String[] { "LOOKUP_INVALID_RESPONSE", "LOOKUP_UPSTREAM_UNAVAILABLE", "LOOKUP_QUERY_TOO_BROAD", "LOOKUP_REQUEST_INVALID" }), SESSION_ERROR_CODES);

    /**
     * A fresh Object per session, compared by identity in matchCurrent. A request built by another
     * SearchSession therefore never matches here, even with an equal sequence number.
     */
    public final Object lockToken;
    public final String title;
    public String keyword;
    public LookupState2 state;
    /**
     * Advanced by both startRequest and reset. Together with pendingRequest, it decides which
     * request is current.
     */
    public long requestSeq;
    public SearchRequest pendingRequest;

    /**
     * Advances requestSeq and drops pendingRequest, so matchCurrent rejects whatever request was
     * in flight. The state becomes a LookupState2.copy of itself made with false and null.
     */
    public void reset() {
        this.requestSeq++;
        this.pendingRequest = null;
        this.state = LookupState2.copy(this.state, false, null, 1021);
    }

    /**
     * Returns the request only when all three tests hold: the same session token, the same
     * sequence number, and the very object last stored as pending. Otherwise it returns null. A
     * request made before a later startRequest or reset fails the sequence test.
     */
    public final SearchRequest matchCurrent(SearchRequest request) {
        if (request.token == this.lockToken && request.seq == this.requestSeq && this.pendingRequest == request) {
            return request;
        }
        return null;
    }

    /**
     * Checks the reply field by field in order. At the first broken rule it calls
     * Logger2.error("Failed requirement.") and returns null.
     */
    public final LookupState2 parseResponse(SearchRequest request, JSONObject response) {
        try {
            SearchMode searchMode = (SearchMode) request.mode;
            String providerType = response.getString("providerType");
            // Only the providers SLH and SSPD are accepted. A MORE page must also come from the
            // same provider, and below, the same account set as the state it extends.
            if (!xa.i_2.Y(new String[] { "SLH", "SSPD" }).contains(providerType)) {
                Logger2.error("Failed requirement.");
                return null;
            } else if (searchMode == SearchMode.MORE && !Intrinsics.areEqual(providerType, this.state.providerType)) {
                Logger2.error("Failed requirement.");
                return null;
            } else {
                // accountSetId must be a JSON string; a number here is refused, not converted.
                Object obj = response.get("accountSetId");
                if (!(obj instanceof String)) {
                    Logger2.error("Failed requirement.");
                    return null;
                }
                if (searchMode == SearchMode.MORE && !obj.equals(this.state.accountSetId)) {
                    Logger2.error("Failed requirement.");
                    return null;
                }
                // readLong takes only Integer or Long values. For anything else it calls
                // Logger2.error and yields 0, and for pageNo that 0 always fails the range check
                // below.
                long readLong = readLong("pageNo", response);
                long readLong2 = readLong("total", response);
                // Pages must arrive in sequence: with state.page at 2, only pageNo 3 passes. The
                // next test limits pageNo to 1 through 1000000, and total must not be negative.
                if (readLong != this.state.page + 1L) {
                    Logger2.error("Failed requirement.");
                    return null;
                } else if (1 > readLong || readLong >= 1000001) {
                    Logger2.error("Failed requirement.");
                    return null;
                } else if (readLong2 < 0) {
                    Logger2.error("Failed requirement.");
                    return null;
                } else {
                    if (searchMode == SearchMode.MORE && readLong2 != this.state.total) {
                        // A total that changes while paging with MORE throws
                        // LookupResultsChangedException, instead of returning null like the other
                        // checks.
                        throw new LookupResultsChangedException();
                    }
                    JSONArray jSONArray = response.getJSONArray("items");
                    // z marks an unknown total, meaning total is 0 and totalKnown is explicitly
                    // false. Only then may a page hold more items than total, and only then is the
                    // hasMore arithmetic below skipped.
                    boolean z = readLong2 == 0 && Intrinsics.areEqual(response.opt("totalKnown"), Boolean.FALSE);
                    // A page holds at most 15 items, the same page size used in the hasMore check.
                    if (jSONArray.length() > 15) {
                        Logger2.error("Failed requirement.");
                        return null;
                    } else if (!z && jSONArray.length() > readLong2) {
                        Logger2.error("Failed requirement.");
                        return null;
                    } else {
                        mb.a_2 createIntRange = AppUtils.createIntRange(0, jSONArray.length());
                        List arrayList = new ArrayList(xa.m_2.X(createIntRange, 10));
                        Iterator it = createIntRange.iterator();
                        while (it.hasNext()) {
                            JSONObject jSONObject = jSONArray.getJSONObject(((mb.b_2) it).nextInt());
                            String string = jSONObject.getString("styleId");
                            // styleId must be a positive decimal of 1 to 19 digits with no leading
                            // zero: 123 passes, while 0 and 0123 fail.
                            if (!Pattern.compile("[1-9][0-9]{0,18}").matcher(string).matches()) {
                                Logger2.error("Failed requirement.");
                                return null;
                            }
                            String string2 = jSONObject.getString("inventoryScope");
                            if (!Intrinsics.areEqual(jSONObject.getString("priceKind"), "GENERAL_SALE_PRICE")) {
                                Logger2.error("Failed requirement.");
                                return null;
                            } else if (!xa.i_2.Y(new String[] { "CURRENT_LOGIN_VISIBLE_POINTS", "CURRENT_LOGIN_SHOP" }).contains(string2)) {
                                Logger2.error("Failed requirement.");
                                return null;
                            } else if (!(jSONObject.opt("inventoryCoverageComplete") instanceof Boolean) || !(jSONObject.opt("inventoryScopeVerified") instanceof Boolean) || !(jSONObject.opt("imagesComplete") instanceof Boolean)) {
                                Logger2.error("Failed requirement.");
                                return null;
                            } else {
                                // The three flags above must be real JSON booleans, so the string
                                // "true" fails the instanceof test. Stock counts are taken as
                                // reliable only when coverage is complete and the scope is
                                // verified. This flag goes to every parseSku call and decides
                                // whether totalInvnum is kept.
                                boolean z2 = jSONObject.getBoolean("inventoryCoverageComplete") && jSONObject.getBoolean("inventoryScopeVerified");
                                JSONArray jSONArray2 = jSONObject.getJSONArray("inventoryPoints");
                                mb.a_2 createIntRange2 = AppUtils.createIntRange(0, jSONArray2.length());
                                List arrayList2 = new ArrayList(xa.m_2.X(createIntRange2, 10));
                                Iterator it2 = createIntRange2.iterator();
                                while (it2.hasNext()) {
                                    JSONObject jSONObject2 = jSONArray2.getJSONObject(((mb.b_2) it2).nextInt());
                                    int i = jSONObject2.getInt("inventoryType");
                                    // Each inventory point must have type 1 or 10, or the whole
                                    // page is refused.
                                    if (i != 1 && i != 10) {
                                        Logger2.error("Failed requirement.");
                                        return null;
                                    }
                                    JSONArray jSONArray3 = jSONObject2.getJSONArray("skus");
                                    String optText2 = DebugFlags.optText(jSONObject2.opt("inventoryName"));
                                    String optNumberText = DebugFlags.optNumberText(jSONObject2.opt("totalInventory"));
                                    mb.a_2 createIntRange3 = AppUtils.createIntRange(0, jSONArray3.length());
                                    List arrayList3 = new ArrayList(xa.m_2.X(createIntRange3, 10));
                                    Iterator it3 = createIntRange3.iterator();
                                    while (it3.hasNext()) {
                                        JSONObject jSONObject3 = jSONArray3.getJSONObject(((mb.b_2) it3).nextInt());
                                        // SKUs of an inventory point are parsed with false as the
                                        // last argument. The style's own SKUs below pass true.
                                        arrayList3.add(DebugFlags.parseSku(z2, jSONObject3, false));
                                    }
                                    arrayList2.add(new InventoryPoint(arrayList3, optText2, optNumberText, i));
                                }
                                JSONArray skuArray = jSONObject.getJSONArray("skus");
                                JSONArray imageArray = jSONObject.getJSONArray("images");
                                String styleCode = DebugFlags.optText(jSONObject.opt("styleCode"));
                                String styleName = DebugFlags.optText(jSONObject.opt("styleName"));
                                String salePrice = DebugFlags.optNumberText(jSONObject.opt("salePrice"));
                                String totalInvnum = DebugFlags.optNumberText(jSONObject.opt("totalInvnum"));
                                mb.a_2 skuRange = AppUtils.createIntRange(0, skuArray.length());
                                List skus = new ArrayList(xa.m_2.X(skuRange, 10));
                                Iterator skuIterator = skuRange.iterator();
                                while (skuIterator.hasNext()) {
                                    JSONObject skuObject = skuArray.getJSONObject(((mb.b_2) skuIterator).nextInt());
                                    skus.add(DebugFlags.parseSku(z2, skuObject, true));
                                }
                                mb.a_2 imageRange = AppUtils.createIntRange(0, imageArray.length());
                                List images = new ArrayList(xa.m_2.X(imageRange, 10));
                                Iterator imageIterator = imageRange.iterator();
                                while (imageIterator.hasNext()) {
                                    JSONObject imageObject = imageArray.getJSONObject(((mb.b_2) imageIterator).nextInt());
                                    String docId = DebugFlags.optText(imageObject.opt("docId"));
                                    String thumbnailUrl = DebugFlags.optText(imageObject.opt("thumbnailUrl"));
                                    String originUrl = DebugFlags.optText(imageObject.opt("originUrl"));
                                    images.add(new ImageItem(docId, thumbnailUrl, originUrl));
                                }
                                boolean imagesComplete = jSONObject.getBoolean("imagesComplete");
                                xa.t_2 emptyList = xa.t_2.a;
                                ShopStock shopStock;
                                // Shop stock is built only for the CURRENT_LOGIN_SHOP scope; the
                                // visible-points scope leaves it null.
                                if (Intrinsics.areEqual(string2, "CURRENT_LOGIN_SHOP")) {
                                    shopStock = new ShopStock(DebugFlags.optNumberText(jSONObject.opt("shopInventory")), null, false, emptyList);
                                } else {
                                    shopStock = null;
                                }
                                // A missing styleCode or styleName becomes an empty string instead
                                // of null.
                                Product product = new Product(string, styleCode == null ? "" : styleCode, styleName == null ? "" : styleName, salePrice, z2 ? totalInvnum : null, z2, emptyList, skus, arrayList2, images, imagesComplete, shopStock, null);
                                List emptySnapshot = snapshot(emptyList);
                                List skuSnapshot = snapshot(skus);
                                // 库存点及其 SKU 列表都换成只读副本
                                List pointSnapshots = new ArrayList(xa.m_2.X(arrayList2, 10));
                                int size = arrayList2.size();
                                int j = 0;
                                while (j < size) {
                                    InventoryPoint point = (InventoryPoint) arrayList2.get(j);
                                    j++;
                                    pointSnapshots.add(new InventoryPoint(snapshot(point.variants), point.name, point.quantity, point.type));
                                }
                                // The product kept in the page is a Product.copy whose empty list,
                                // SKUs, point list and images all come from snapshot.
                                arrayList.add(Product.copy(product, null, emptySnapshot, skuSnapshot, snapshot(pointSnapshots), snapshot(product.images), false, null, null, 7231));
                            }
                        }
                        List collection = arrayList;
                        ArrayList productIds = new ArrayList(xa.m_2.X(arrayList, 10));
                        int count = arrayList.size();
                        int k = 0;
                        while (k < count) {
                            Object item = arrayList.get(k);
                            k++;
                            productIds.add(((Product) item).productId);
                        }
                        // Two items with the same productId on one page reject the whole page,
                        // because countUnique must equal the item count.
                        if (PluginUtils.countUnique(productIds) != arrayList.size()) {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                        if (!(response.opt("hasMore") instanceof Boolean)) {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                        boolean hasMore = response.getBoolean("hasMore");
                        // With a known total, hasMore must equal (15 × pageNo < total). For total
                        // 40, page 2 gives 30 < 40, so hasMore must be true; page 3 gives 45 < 40,
                        // so it must be false. Next, an empty page that still claims more results
                        // is refused.
                        if (!z && hasMore != ((((long) 15) * readLong) < readLong2)) {
                            Logger2.error("Failed requirement.");
                            return null;
                        } else if (jSONArray.length() > 0 || !hasMore) {
                            if (response.has("mergePositions")) {
                                // 按给定位置把本页结果合并进已有列表：等于末尾则追加，否则替换同一商品
                                JSONArray jSONArray4 = response.getJSONArray("mergePositions");
                                // mergePositions needs exactly one entry per item, and each must
                                // be an Integer.
                                if (jSONArray4.length() != arrayList.size()) {
                                    Logger2.error("Failed requirement.");
                                    return null;
                                }
                                List mutableList = xa.k_2.D0((Collection) this.state.products);
                                HashSet hashSet = new HashSet();
                                Iterator it4 = ((Iterable) this.state.products).iterator();
                                while (it4.hasNext()) {
                                    hashSet.add(((Product) it4.next()).productId);
                                }
                                Iterator it5 = ((Iterable) arrayList).iterator();
                                int i2 = 0;
                                while (true) {
                                    if (!it5.hasNext()) {
                                        break;
                                    }
                                    Object next2 = it5.next();
                                    int i3 = i2 + 1;
                                    if (i2 < 0) {
                                        xa.l_2.W();
                                        throw null;
                                    }
                                    Product product2 = (Product) next2;
                                    Object obj3 = jSONArray4.get(i2);
                                    if (obj3 instanceof Integer) {
                                        int intValue = ((Number) obj3).intValue();
                                        // Positions are checked against the list as it grows. For
                                        // example, with existing [A, B], items [B2, C] and
                                        // positions [1, 2], B2 replaces B and C is appended,
                                        // giving [A, B2, C]. Positions [1, 3] fail, because 3
                                        // exceeds the length of 2.
                                        if (intValue < 0 || intValue > mutableList.size()) {
                                            Logger2.error("Failed requirement.");
                                            return null;
                                        } else if (obj3.equals(mutableList.size())) {
                                            // An appended item whose productId is already present
                                            // is refused. hashSet starts with the existing ids and
                                            // gains each appended one.
                                            if (!hashSet.add(product2.productId)) {
                                                Logger2.error("Failed requirement.");
                                                return null;
                                            }
                                            mutableList.add(product2);
                                        } else if (!((Product) mutableList.get(intValue)).productId.equals(product2.productId)) {
                                            Logger2.error("Failed requirement.");
                                            return null;
                                        } else {
                                            // A replacement keeps its position, and the id already
                                            // at that position must match, as checked just above.
                                            mutableList.set(intValue, product2);
                                        }
                                        i2 = i3;
                                    } else {
                                        Logger2.error("Failed requirement.");
                                        return null;
                                    }
                                }
                                collection = mutableList;
                            } else if (searchMode == SearchMode.MORE) {
                                // Without positions, a MORE page is merged by productId. Existing
                                // order stays, an id already present is overwritten in place, and
                                // new ids are appended, so [A, B] plus [B2, C] becomes [A, B2, C].
                                // Any other mode keeps just this page.
                                LinkedHashMap linkedHashMap = new LinkedHashMap();
                                for (Object product3 : (Iterable) this.state.products) {
                                    linkedHashMap.put(((Product) product3).productId, product3);
                                }
                                for (Object product4 : collection) {
                                    linkedHashMap.put(((Product) product4).productId, product4);
                                }
                                Collection values = linkedHashMap.values();
                                collection = xa.k_2.C0((Iterable) values);
                            }
                            // A title given to the constructor wins. Without one, the title is a
                            // label chosen by providerType followed by the account set id.
                            String title = this.title;
                            if (title == null) {
                                title = (Intrinsics.areEqual(providerType, "SSPD") ? "笑铺" : "商陆花") + "账套 " + obj;
                            }
                            // The new state records this page number, so the next reply must be
                            // numbered one higher.
                            return new LookupState2(snapshot(collection), (String) null, title, (String) obj, providerType, (int) readLong, readLong2, hasMore, 6);
                        } else {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every exception raised inside, such as a JSONException for a missing key, leaves
            // unchanged and undeclared through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the request to send, or null when the call is refused.
     */
    public final SearchRequest startRequest(SearchMode searchMode, String str, boolean z) throws JSONException {
        int ordinal = searchMode.ordinal();
        // Ordinal 1 is refused while loading, before any search has been made, when no more pages
        // remain, or once page reaches 1000000, the upper limit that parseResponse allows.
        // Ordinals other than 0 and 1 go straight on to building the request.
        if (ordinal != 0) {
            if (ordinal == 1 && (this.state.loading || !this.state.searched || !this.state.more || this.state.page >= 1000000)) {
                return null;
            }
        } else if (str != null) {
            // Ordinal 0 needs a keyword, so null is refused. After pb.h_2.E0, an empty keyword is
            // refused unless z is true. A keyword over 128 code points is also refused, with a
            // surrogate pair counting as one.
            String trim = pb.h_2.E0(str).toString();
            if (trim == null) {
                return null;
            }
            String str2 = trim;
            if (!z && str2.length() == 0) {
                return null;
            }
            if (str2.codePointCount(0, str2.length()) > 128) {
                return null;
            }
            // An accepted keyword replaces the stored one, and the state restarts as a fresh
            // LookupState2, so paging starts over.
            this.keyword = str2;
            this.state = new LookupState2((List) null, (String) null, (String) null, (String) null, (String) null, 0, 0L, false, 1023);
        } else {
            return null;
        }
        // The sequence advances only once the call is accepted, so a refused call leaves the
        // pending request current.
        this.requestSeq++;
        JSONObject jSONObject = new JSONObject();
        // Only SEARCH sends the keyword in the JSON body; other modes send an empty object.
        if (searchMode == SearchMode.SEARCH) {
            jSONObject.put("keyword", this.keyword);
        }
        SearchRequest searchRequest = new SearchRequest(this.lockToken, this.requestSeq, searchMode, jSONObject.toString());
        // Stored as pending before returning, so matchCurrent accepts this object and nothing
        // older.
        this.pendingRequest = searchRequest;
        this.state = LookupState2.copy(this.state, true, null, 1017);
        return searchRequest;
    }

    /**
     * Each session gets its own lock token and starts with an empty keyword and a fresh state.
     */
    public SearchSession(String str) {
        this.title = str;
        this.lockToken = new Object();
        this.keyword = "";
        this.state = new LookupState2((List) null, (String) null, (String) null, (String) null, (String) null, 0, 0L, false, 1023);
    }

    public static long readLong(String str, JSONObject jSONObject) throws JSONException {
        Object value = jSONObject.get(str);
        if ((value instanceof Integer) || (value instanceof Long)) {
            return ((Number) value).longValue();
        }
        Logger2.error("Failed requirement.");
        return 0;
    }

    /**
     * Wraps the list returned by xa.k_2.C0 in Collections.unmodifiableList, so any write through
     * the result throws UnsupportedOperationException.
     */
    public static List snapshot(List list) {
        return Collections.unmodifiableList(xa.k_2.C0((Iterable) list));
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
