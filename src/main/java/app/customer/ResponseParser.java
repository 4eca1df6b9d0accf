/*
 * Turns single arguments into display strings or parsed results, with the kind fixed at
 * construction choosing one branch of invoke. Twelve shared instances cover kinds 0 to 11, and the
 * chart constructor makes kind 12, which the default branch handles. The JSON branches read a
 * response's item object: kind 5 builds an Analysis from sales figures, a category structure and a
 * date range, kind 6 returns a saved flag, and kind 7 builds a tag state with a catalog name list.
 * Failed checks are logged and make invoke return null, while exceptions thrown while reading
 * values propagate unchanged through rethrow.
 */
package app.customer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analysis.DebugFlags;
import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.keyboard.Analysis;
import app.keyboard.StatEntry;
import app.keyboard.TagState;
import app.util3.AppUtils;
import jb.Function1;
import kb.Lambda;
import app.state.Logger2;
import mb.IntProgressionIterator;
import mb.IntRange;
import pb.MatcherMatchResult;
import pb.h_2;
import wa.Pair;
import wa.Unit;
import xa.EmptyList;
import xa.i_2;
import xa.k_2;
import xa.l_2;
import xa.m_2;
import xa.x_2;

public final class ResponseParser extends Lambda implements Function1 {
    /**
     * Kind 0 returns the text of the group() call on the argument's matcher field; kind 1 below
     * does the same.
     */
    public static final ResponseParser groupText = new ResponseParser(1, 0);
    public static final ResponseParser groupTextAlt = new ResponseParser(1, 1);
    /**
     * Kind 2 joins a pair's two parts with a space.
     */
    public static final ResponseParser pairText = new ResponseParser(1, 2);
    /**
     * Kind 3 only checks that the argument is non-null and returns Unit.
     */
    public static final ResponseParser constantNull = new ResponseParser(1, 3);
    /**
     * Kind 4 formats a CustomerCategorySlice as its percent share followed by its name.
     */
    public static final ResponseParser summaryBlock = new ResponseParser(1, 4);
    /**
     * Kind 5 parses the analysis response described at the kind 5 branch, not a flag.
     */
    public static final ResponseParser savedFlag = new ResponseParser(1, 5);
    /**
     * Kind 6 returns the boolean "saved" field of the response item.
     */
    public static final ResponseParser crmTagList = new ResponseParser(1, 6);
    /**
     * Kind 7 parses tag state and catalog names into a Pair.
     */
    public static final ResponseParser catalogList = new ResponseParser(1, 7);
    /**
     * Kinds 8 through 11 only check the argument's type, or its value where it is unboxed, and
     * return Unit.
     */
    public static final ResponseParser constantUnit = new ResponseParser(1, 8);
    public static final ResponseParser constantUnitAlt = new ResponseParser(1, 9);
    public static final ResponseParser remarkFormatter = new ResponseParser(1, 10);
    public static final ResponseParser unitMarker = new ResponseParser(1, 11);
    /**
     * Selects the branch in invoke; values 0 to 11 match their case labels, and any other value,
     * including the 12 set by the chart constructor, reaches the default branch.
     */
    public final int kind;

    /**
     * The chart argument is not stored; the instance gets kind 12 and so formats MonthlyTrendPoint
     * values in the default branch.
     */
    public ResponseParser(TrendChartView chart) {
        super(1);
        this.kind = 12;
    }

    public ResponseParser(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        // Every branch runs inside this try, so exceptions from casts, null checks and JSON
        // getters reach the catch and are rethrown as they are.
        try {
            switch (kind) {
                case 0:
                    MatcherMatchResult match = (MatcherMatchResult) arg;
                    // Calling getClass on a null reference throws NullPointerException, so this
                    // and the later getClass calls act as non-null checks.
                    match.getClass();
                    String matchedText = match.matcher.group();
                    matchedText.getClass();
                    return matchedText;
                case 1:
                    MatcherMatchResult matcher = (MatcherMatchResult) arg;
                    matcher.getClass();
                    String lineText = matcher.matcher.group();
                    lineText.getClass();
                    return lineText;
                case 2:
                    wa.d_2 pair = (wa.d_2) arg;
                    pair.getClass();
                    Object first = pair.first;
                    Object second = pair.second;
                    // String concatenation prints a null part as "null"; for example, the pair
                    // ("A", 3) gives "A 3".
                    return first + " " + second;
                case 3:
                    arg.getClass();
                    return Unit.INSTANCE;
                case 4:
                    CustomerCategorySlice category = (CustomerCategorySlice) arg;
                    category.getClass();
                    // For a slice whose formatted share is 12.5 and whose name is Shoes, the
                    // result is "12.5% Shoes".
                    return "" + category.formatShareAsPercent() + "% " + category.name;
                case 5:
                    JSONObject root = (JSONObject) arg;
                    root.getClass();
                    // getJSONObject throws JSONException when "item" is missing or not an object,
                    // so a response without it never produces an Analysis.
                    JSONObject item = root.getJSONObject("item");
                    item.getClass();
                    // Stays null when salesData is absent, so the Analysis then carries no stat
                    // entries at all.
                    List<?> entries = null;
                    JSONObject salesData = item.optJSONObject("salesData");
                    if (salesData != null) {
                        BigDecimal totalOrderCount = DebugFlags.optDecimal("totalOrderCount", salesData);
                        // A missing count keeps its entry but with a null value text, so all five
                        // base rows are listed whenever salesData exists.
                        String orderCountText = totalOrderCount != null ? Utils.concat(DebugFlags.formatCount(totalOrderCount), " 单") : null;
                        StatEntry orderCountEntry = new StatEntry("累计成交单数", orderCountText);
                        BigDecimal totalAmount = DebugFlags.optDecimal("totalAmount", salesData);
                        String totalAmountText = totalAmount != null ? DebugFlags.formatMoney(totalAmount) : null;
                        StatEntry totalAmountEntry = new StatEntry("累计成交金额", totalAmountText);
                        BigDecimal avgAmount = DebugFlags.optDecimal("avgAmount", salesData);
                        String avgAmountText = avgAmount != null ? DebugFlags.formatMoney(avgAmount) : null;
                        StatEntry avgAmountEntry = new StatEntry("客单价", avgAmountText);
                        String lastOrderDate = DebugFlags.optString("lastOrderDate", salesData);
                        StatEntry lastOrderEntry = new StatEntry("上次拿货", lastOrderDate);
                        BigDecimal debt = DebugFlags.optDecimal("debt", salesData);
                        String debtText = debt != null ? DebugFlags.formatMoney(debt) : null;
                        StatEntry debtEntry = new StatEntry("欠款金额", debtText);
                        // These five rows are always present, in this order, even when their
                        // values are null.
                        List baseStats = l_2.R(new StatEntry[]{orderCountEntry, totalAmountEntry, avgAmountEntry, lastOrderEntry, debtEntry});
                        entries = baseStats;
                        BigDecimal pickupQuantity = DebugFlags.optDecimal("pickupQuantity", salesData);
                        // Unlike the base rows, the pickup and return rows are created only when
                        // their values exist and stay null otherwise.
                        StatEntry pickupEntry = pickupQuantity != null ? new StatEntry("拿货数量", DebugFlags.formatCount(pickupQuantity)) : null;
                        BigDecimal returnQuantity = DebugFlags.optDecimal("returnQuantity", salesData);
                        StatEntry returnQuantityEntry = returnQuantity != null ? new StatEntry("退货数量", DebugFlags.formatCount(returnQuantity)) : null;
                        BigDecimal returnAmount = DebugFlags.optDecimal("returnAmount", salesData);
                        StatEntry returnAmountEntry = returnAmount != null ? new StatEntry("退货金额", DebugFlags.formatMoney(returnAmount)) : null;
                        ArrayList extraStats = i_2.P(new StatEntry[]{pickupEntry, returnQuantityEntry, returnAmountEntry});
                        // entries switches to the k_2.u0 result of baseStats and extraStats only
                        // when extraStats is non-empty; otherwise the five base rows are returned
                        // as they are.
                        if (!extraStats.isEmpty()) {
                            List displayStats = k_2.u0((Collection) baseStats, extraStats);
                            entries = displayStats;
                        }
                    }
                    JSONObject structure = item.optJSONObject("structure");
                    List<?> categories = null;
                    if (structure != null) {
                        JSONArray categoryArray = structure.optJSONArray("categories");
                        if (categoryArray != null) {
                            // A shared tree is taken as a flat list parsed node by node, with no
                            // id or parent checks.
                            boolean sharedCategoryTree = item.optBoolean("sharedCategoryTree");
                            if (sharedCategoryTree) {
                                ArrayList orderedNodes = DebugFlags.objectList(categoryArray, 1000);
                                ArrayList categories2 = new ArrayList(m_2.X(orderedNodes, 10));
                                Iterator<?> categories3 = orderedNodes.iterator();
                                while (categories3.hasNext()) {
                                    Object node = (Object) categories3.next();
                                    JSONObject node2 = (JSONObject) node;
                                    Object sharedCategory = DebugFlags.parseSharedCategory(node2);
                                    categories2.add(sharedCategory);
                                }
                                categories = categories2;
                            } else {
                                List nodes = DebugFlags.objectList(categoryArray, 1000);
                                ArrayList keys = new ArrayList(m_2.X(nodes, 10));
                                Iterator keys2 = nodes.iterator();
                                while (keys2.hasNext()) {
                                    JSONObject category2 = (JSONObject) keys2.next();
                                    String key = DebugFlags.categoryId(category2);
                                    keys.add(key);
                                }
                                // Category ids must be unique, because the map below keys nodes by
                                // id and a repeated id would overwrite an earlier node.
                                int uniqueCount = PluginUtils.countUnique(keys);
                                if (uniqueCount != keys.size()) {
                                    Logger2.e("Failed requirement.");
                                    return null;
                                }
                                // The map is given an initial capacity of at least 16.
                                int mapCapacity = x_2.L(m_2.X(nodes, 10));
                                if (mapCapacity < 16) {
                                    mapCapacity = 16;
                                }
                                // LinkedHashMap keeps the nodes in their array order, so lookups
                                // by id never change the order in which the categories were sent.
                                LinkedHashMap<Object, Object> nodesByName = new LinkedHashMap(mapCapacity);
                                Iterator keys3 = nodes.iterator();
                                while (keys3.hasNext()) {
                                    Object node = (Object) keys3.next();
                                    String name = DebugFlags.categoryId((JSONObject) node);
                                    nodesByName.put(name, node);
                                }
                                // Reject parent chains that loop or nest deeper than 32 levels.
                                Iterator nodes2 = nodes.iterator();
                                // For each node, seen starts with its own id and collects every
                                // ancestor id; the walk stops once a parent id is not a known key.
                                // In a loop where A's parent is B and B's parent is A, the walk
                                // from A adds B and then fails to add A again, so the method
                                // returns null.
                                while (nodes2.hasNext()) {
                                    Object node = (Object) nodes2.next();
                                    JSONObject node2 = (JSONObject) node;
                                    String name = DebugFlags.categoryId(node2);
                                    HashSet seen = new HashSet(x_2.L(1));
                                    i_2.V(new String[]{name}, seen);
                                    String parentName = DebugFlags.parentCategoryId(node2);
                                    while (nodesByName.containsKey(parentName)) {
                                        if (parentName != null) {
                                            // seen holds the node plus its ancestors, so a chain
                                            // passes with at most 31 ancestors; adding a 32nd
                                            // ancestor makes the size 33 and the walk fails.
                                            if (seen.add(parentName) && seen.size() <= 32) {
                                                Object parent = nodesByName.get(parentName);
                                                if (parent != null) {
                                                    parentName = DebugFlags.parentCategoryId((JSONObject) parent);
                                                } else {
                                                    Logger2.e("Required value was null.");
                                                    return null;
                                                }
                                            } else {
                                                Logger2.e("Failed requirement.");
                                                return null;
                                            }
                                        } else {
                                            Logger2.e("Required value was null.");
                                            return null;
                                        }
                                    }
                                }
                                // A root is any node whose parent id is absent or names no node in
                                // the list. Because every chain was shown above to end within
                                // bounds, every node leads up to one of these roots.
                                ArrayList rootNodes = new ArrayList();
                                Iterator nodes3 = nodes.iterator();
                                while (nodes3.hasNext()) {
                                    Object node = (Object) nodes3.next();
                                    String parentName = DebugFlags.parentCategoryId((JSONObject) node);
                                    if (!nodesByName.containsKey(parentName)) {
                                        rootNodes.add(node);
                                    }
                                }
                                ArrayList categories4 = new ArrayList(m_2.X(rootNodes, 10));
                                Iterator rootNodes2 = rootNodes.iterator();
                                while (rootNodes2.hasNext()) {
                                    JSONObject rootNode = (JSONObject) rootNodes2.next();
                                    List nodes4 = nodes;
                                    // Each root gets its subtree built from the full node list and
                                    // the item; the roots keep their array order.
                                    Object tree2 = DebugFlags.buildCategoryNode(nodes4, item, rootNode);
                                    categories4.add(tree2);
                                }
                                categories = categories4;
                            }
                        }
                    }
                    String startDate = DebugFlags.optString("startDate", item);
                    String endDate = DebugFlags.optString("endDate", item);
                    // A range is shown only when both dates are present, for example "2024-01-01 至
                    // 2024-03-31"; if either is missing, the range is null.
                    String dateRange = startDate != null && endDate != null ? "" + startDate + " 至 " + endDate : null;
                    // Defaults to false both when structure is missing and when the flag is
                    // absent.
                    boolean scopeLimited = structure != null && structure.optBoolean("scopeLimited", false);
                    return new Analysis(entries, categories, dateRange, scopeLimited);
                case 6:
                    JSONObject saveRoot = (JSONObject) arg;
                    saveRoot.getClass();
                    // getJSONObject and getBoolean throw when "item" or "saved" is missing or has
                    // the wrong type, so there is no default value here.
                    Object saveCompletion = Boolean.valueOf(saveRoot.getJSONObject("item").getBoolean("saved"));
                    return saveCompletion;
                case 7:
                    JSONObject root2 = (JSONObject) arg;
                    root2.getClass();
                    JSONObject tagGroup = root2.getJSONObject("item");
                    tagGroup.getClass();
                    // Stays empty when tags are unsupported, so no crmTags array is read in that
                    // case.
                    List<?> crmTags = EmptyList.INSTANCE;
                    boolean supported = tagGroup.getBoolean("supported");
                    if (supported) {
                        JSONArray crmTagArray = tagGroup.getJSONArray("crmTags");
                        crmTagArray.getClass();
                        ArrayList tagObjects = DebugFlags.objectList(crmTagArray, 1000);
                        ArrayList tagNames = new ArrayList(m_2.X(tagObjects, 10));
                        Iterator tagNames2 = tagObjects.iterator();
                        while (tagNames2.hasNext()) {
                            Object object = (Object) tagNames2.next();
                            JSONObject name = (JSONObject) object;
                            String tagName = DebugFlags.optString("name", name);
                            // Every tag must have a name; a tag without one aborts the whole parse
                            // with a null result, rather than being skipped.
                            if (tagName != null) {
                                tagNames.add(tagName);
                            } else {
                                Logger2.e("Required value was null.");
                                return null;
                            }
                        }
                        // Tag names must also be unique; one duplicate makes invoke return null.
                        int uniqueCount = PluginUtils.countUnique(tagNames);
                        if (uniqueCount != tagNames.size()) {
                            Logger2.e("Failed requirement.");
                            return null;
                        }
                        crmTags = tagNames;
                    }
                    ArrayList wechatState = DebugFlags.parseList("wechat", tagGroup);
                    ArrayList aiState = DebugFlags.parseList("ai", tagGroup);
                    // Short-circuit evaluation means canEdit is only read when tags are supported,
                    // so an unsupported group may leave it out.
                    boolean canEdit = supported && tagGroup.getBoolean("canEdit");
                    TagState tagState = new TagState(crmTags, wechatState, aiState, canEdit, supported, tagGroup.optBoolean("retryable", false));
                    List<?> catalog = EmptyList.INSTANCE;
                    // supported is read a second time here, and this gates the catalog the same
                    // way it gates the tags.
                    if (tagGroup.getBoolean("supported")) {
                        JSONArray array = tagGroup.getJSONArray("catalog");
                        array.getClass();
                        int itemCount = array.length();
                        // More than 1000 catalog entries fails the parse before any entry is read.
                        if (itemCount > 1000) {
                            Logger2.e("Failed requirement.");
                            return null;
                        }
                        IntRange indexes = AppUtils.createIntRange(0, array.length());
                        ArrayList catalogObjects = new ArrayList(m_2.X(indexes, 10));
                        Iterator it = indexes.iterator();
                        while (true) {
                            IntProgressionIterator indexIterator = (IntProgressionIterator) it;
                            if (!indexIterator.hasNext) {
                                break;
                            }
                            catalogObjects.add(array.getJSONObject(indexIterator.nextInt()));
                        }
                        ArrayList catalogNames = new ArrayList(m_2.X(catalogObjects, 10));
                        catalog = catalogNames;
                        Iterator catalogIterator = catalogObjects.iterator();
                        while (catalogIterator.hasNext()) {
                            JSONObject catalogItem = (JSONObject) catalogIterator.next();
                            catalogItem.getClass();
                            Object nameValue = catalogItem.opt("name");
                            // A name may be missing, JSON null or a string; any other type, such
                            // as a number, fails the requirement.
                            if (nameValue != null && nameValue != JSONObject.NULL && !(nameValue instanceof String)) {
                                Logger2.e("Failed requirement.");
                                return null;
                            }
                            String catalogName = nameValue instanceof String ? (String) nameValue : null;
                            String displayName = null;
                            if (catalogName != null) {
                                // Names longer than 2048 characters fail the parse.
                                if (catalogName.length() > 2048) {
                                    Logger2.e("Failed requirement.");
                                    return null;
                                }
                                // The name is used only when h_2.p0 returns false for it;
                                // otherwise displayName stays null and the check below rejects it.
                                if (!h_2.p0(catalogName)) {
                                    displayName = catalogName;
                                }
                            }
                            // A missing, JSON null or rejected name aborts the catalog with a null
                            // result, so the list has one name for each entry or is not returned
                            // at all.
                            if (displayName == null) {
                                Logger2.e("Required value was null.");
                                return null;
                            }
                            catalogNames.add(displayName);
                        }
                    }
                    // When unsupported, both the tag list and the catalog are empty lists, not
                    // null.
                    return new Pair(tagState, catalog);
                case 8:
                    ((List) arg).getClass();
                    // The cast and the getClass call make a non-List or null argument throw;
                    // otherwise the result is always Unit.
                    return Unit.INSTANCE;
                case 9:
                    String selectionText2 = (String) arg;
                    // Only the cast is applied, so a null argument still returns Unit while a
                    // non-String throws ClassCastException.
                    return Unit.INSTANCE;
                case 10:
                    ((Boolean) arg).booleanValue();
                    // Unboxing makes a null argument throw NullPointerException, and kind 11 below
                    // behaves the same.
                    return Unit.INSTANCE;
                case 11:
                    ((Boolean) arg).booleanValue();
                    return Unit.INSTANCE;
                default:
                    MonthlyTrendPoint point = (MonthlyTrendPoint) arg;
                    point.getClass();
                    // The month label comes first, then the point's display text, or the 未返回
                    // placeholder when value is null; for a point whose value is null the result
                    // is its label, a space and that placeholder.
                    return "" + TrendChartView.formatLabel(point.month) + " " + (point.value == null ? "未返回" : point.display);
            }
        } catch (Throwable thrown) {
            // Because rethrow's return type is RuntimeException, the throw statement lets the
            // compiler see that this path never returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic types are erased, so this cast is never checked at run time and the original
        // Throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }
}
