/*
 * Parses JSON responses for a customer's business analysis and for a shop scope, and stores a
 * document detail, acting as a one-argument callback whose branch is fixed at construction by
 * caseIndex. Both parsing branches read their fields through DocumentJsonParser and compare the
 * customer id with the LookupManager's identitySource. The analysis branch parses everything first
 * and checks the id last, while the shop-scope branch checks the id before any parsing. A failed
 * check reports through Logger2.fail and yields null, and JSON errors propagate unchanged through
 * rethrow.
 */
package app.customer;

import app.bridge.PluginUtils;
import app.state.Logger2;
import app.util.MiscUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One-argument callback. {@code caseIndex} picks the behaviour: 0 parses the customer
 * business analysis, 1 stores a document detail, anything else parses the shop scope.
 */
public final class ShopLookupMapper extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
    /**
     * Set once in the constructor; a uses it to choose its branch on every call.
     */
    public final int caseIndex;
    /**
     * Manager consulted for the expected customer id through identitySource; in case 1 it receives
     * the detail through tabFlow.
     */
    public final LookupManager state;

    public ShopLookupMapper(LookupManager manager, int index) {
        super(1);
        this.caseIndex = index;
        this.state = manager;
    }

    /**
     * Dispatches on caseIndex. input is a JSONObject response for case 0 and for the default
     * branch, and a BusinessDocumentDetail for case 1.
     */
    @Override
    public final Object a(Object input) {
        try {
            int caseIndex = this.caseIndex;
            LookupManager state = this.state;
            switch (caseIndex) {
                case 0:
                    JSONObject response = (JSONObject) input;
                    List saleKeys = DocumentJsonParser.saleKeys;
                    JSONObject item = response.getJSONObject("item");
                    JSONObject insights = item.getJSONObject("insights");
                    JSONObject insightShops = item.optJSONObject("insightShops");
                    BusinessShopScope shopScope;
                    // Shop scope inside the analysis is optional. When it is present, canSelect
                    // and shops are required, and a shop without a name refuses the whole
                    // analysis.
                    if (insightShops != null) {
                        boolean canSelect = insightShops.getBoolean("canSelect");
                        String currentShop = DocumentJsonParser.getString("currentShop", insightShops);
                        JSONArray shopsArray = insightShops.getJSONArray("shops");
                        ArrayList shopList = DocumentJsonParser.toObjectList(shopsArray);
                        int capacity = xa.m_2.X(shopList, 10);
                        ArrayList shops = new ArrayList(capacity);
                        int shopCount = shopList.size();
                        int index = 0;
                        while (index < shopCount) {
                            Object element = shopList.get(index);
                            index++;
                            JSONObject shopObject = (JSONObject) element;
                            String shopId = DocumentJsonParser.getIntegerString("id", shopObject);
                            String shopName = DocumentJsonParser.getString("name", shopObject);
                            if (shopName == null) {
                                Logger2.fail("Required value was null.");
                                return null;
                            }
                            shops.add(new BusinessShop(shopId, shopName));
                        }
                        shopScope = new BusinessShopScope(canSelect, currentShop, shops);
                    } else {
                        shopScope = null;
                    }
                    // customerId is read as an integer string but is compared with the expected id
                    // only after every other section has been parsed.
                    String customerId = DocumentJsonParser.getIntegerString("customerId", item);
                    BusinessDateWindow range = DocumentJsonParser.parseDateRange(item);
                    // Summary, goods, totals, trend and categories are each optional and stay null
                    // when absent; the summary is read for the four listed keys.
                    JSONObject summaryObject = insights.optJSONObject("summary");
                    LinkedHashMap summary = summaryObject != null
                            ? DocumentJsonParser.readValuesByKeys(summaryObject, xa.l_2.R(new String[]{"quantity", "returnQuantity", "returnAmount", "averageAmount"}))
                            : null;
                    JSONObject goodsObject = insights.optJSONObject("goods");
                    BusinessGoodsReport goods = goodsObject != null ? DocumentJsonParser.parseRowSummary(goodsObject) : null;
                    JSONObject totalsObject = insights.optJSONObject("totals");
                    BusinessGoodsReport totals = totalsObject != null ? DocumentJsonParser.parseRowSummary(totalsObject) : null;
                    JSONArray trendArray = insights.optJSONArray("trend");
                    ArrayList trend;
                    if (trendArray != null) {
                        ArrayList trendItems = DocumentJsonParser.toObjectList(trendArray);
                        int capacity = xa.m_2.X(trendItems, 10);
                        trend = new ArrayList(capacity);
                        int size = trendItems.size();
                        int index = 0;
                        while (index < size) {
                            Object element = trendItems.get(index);
                            index++;
                            JSONObject trendObject = (JSONObject) element;
                            String month = DocumentJsonParser.getString("month", trendObject);
                            // A trend point without a month refuses the whole analysis; its value
                            // is read through MiscUtils.optionalNumber.
                            if (month == null) {
                                Logger2.fail("Required value was null.");
                                return null;
                            }
                            Amount value = MiscUtils.optionalNumber("value", trendObject);
                            trend.add(new BusinessTrendPoint(value, month));
                        }
                    } else {
                        trend = null;
                    }
                    JSONArray categoriesArray = insights.optJSONArray("categories");
                    ArrayList categories;
                    if (categoriesArray != null) {
                        ArrayList categoryItems = DocumentJsonParser.toObjectList(categoriesArray);
                        int capacity = xa.m_2.X(categoryItems, 10);
                        categories = new ArrayList(capacity);
                        int size = categoryItems.size();
                        int index = 0;
                        while (index < size) {
                            Object element = categoryItems.get(index);
                            index++;
                            categories.add(DocumentJsonParser.parseRow((JSONObject) element));
                        }
                    } else {
                        categories = null;
                    }
                    CustomerBusinessAnalysis result = new CustomerBusinessAnalysis(customerId, range, summary, goods, totals, trend, categories, shopScope);
                    // The result is returned only when its customerId equals the id the manager
                    // currently expects, so a response for a customer the user has switched away
                    // from is dropped.
                    if (customerId.equals(state.identitySource.invoke())) {
                        return result;
                    }
                    Logger2.fail("Failed requirement.");
                    return null;
                case 1:
                    BusinessDocumentDetail detail = (BusinessDocumentDetail) input;
                    // Records the detail on the manager without any check.
                    state.tabFlow = detail;
                    return wa.k_2.a;
                default:
                    JSONObject response2 = (JSONObject) input;
                    // The response's customerId is checked against the expected id before the item
                    // is parsed at all.
                    if (kb.i_2.a(response2.getString("customerId"), state.identitySource.invoke())) {
                        List saleKeys2 = DocumentJsonParser.saleKeys;
                        JSONObject item2 = response2.getJSONObject("item");
                        JSONArray shopsArray = item2.getJSONArray("shops");
                        ArrayList shopList = DocumentJsonParser.toObjectList(shopsArray);
                        int capacity = xa.m_2.X(shopList, 10);
                        ArrayList shops = new ArrayList(capacity);
                        int shopCount = shopList.size();
                        int index = 0;
                        while (index < shopCount) {
                            Object element = shopList.get(index);
                            index++;
                            JSONObject shopObject = (JSONObject) element;
                            List saleKeysCopy = DocumentJsonParser.saleKeys;
                            String shopId = DocumentJsonParser.getIntegerString("id", shopObject);
                            // Unlike the analysis branch, the name here is read with
                            // JSONObject.getString, so a missing name throws JSONException instead
                            // of being reported and returning null.
                            String shopName = shopObject.getString("name");
                            shops.add(new BusinessShop(shopId, shopName));
                        }
                        // Collects the shop ids so duplicates can be found by comparing the
                        // distinct count with the list size. For ids 1, 2, 2 the counts are 2 and
                        // 3, and the scope is refused.
                        int idCapacity = xa.m_2.X(shops, 10);
                        ArrayList shopIds = new ArrayList(idCapacity);
                        int idCount = shops.size();
                        int idIndex = 0;
                        while (idIndex < idCount) {
                            Object element = shops.get(idIndex);
                            idIndex++;
                            shopIds.add(((BusinessShop) element).id);
                        }
                        // Shop ids must be unique.
                        if (PluginUtils.countUnique(shopIds) == shops.size()) {
                            // canSelect is required here, while currentShop is read through
                            // DocumentJsonParser.getString.
                            boolean canSelect = item2.getBoolean("canSelect");
                            String currentShop = DocumentJsonParser.getString("currentShop", item2);
                            return new BusinessShopScope(canSelect, currentShop, shops);
                        }
                        Logger2.fail("Failed requirement.");
                    } else {
                        Logger2.fail("Failed requirement.");
                    }
                    return null;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time, so any Throwable from the
        // branches reaches the caller as thrown.
        throw (T) thrown;
    }
}
