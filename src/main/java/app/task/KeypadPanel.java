/*
 * Builds a phone-style keypad view, and separately checks paged JSON snapshot pages and merges
 * them into immutable AccountToken objects. The two constructors fill the same Object-typed fields
 * with different contents. The view constructor stores layouts and buttons in them. The registry
 * constructor stores the checked metadata-key map in root, an empty map in primary and an empty
 * set in secondary. setWordMode and setSecondaryEnabled cast fields to Button, so they rely on the
 * view constructor, while createAccountToken and isCurrent cast root and primary to maps, so they
 * rely on the registry constructor. The wordMode and secondaryEnabled flags also change how
 * createAccountToken checks page totals.
 */
package app.task;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.PluginUtils;
import app.collect.ArrayUtils;
import app.collect.CollectionUtils;
import app.collect.CollectionUtils2;
import app.collect.CollectionUtils3;
import app.collect.EmptyLists;
import app.collect.EmptyMaps;
import app.collect.EmptySets;
import app.collect.ListUtils;
import app.collect.MapUtils;
import app.collect.SetOps;
import app.functions.Action;
import app.http.ActionLambda;
import app.keyboard.ActionDispatcher;
import app.keyboard.BindingAction;
import app.keyboard.DelegateHolder;
import app.keyboard.KeyPressHandler;
import app.keyboard.KeyboardCallback;
import app.lang.Checks;
import metrics.KeyWidths;
import app.model.ErrorInfo;
import app.octopus.util.OctopusUtils;
import app.ranges.IndexRange;
import app.ranges.IndexRangeIterator;
import app.state.Logger2;
import app.text.StringUtils;
import app.util2.CommonUtils;
import app.util3.AppUtils;

public final class KeypadPanel {
    /**
     * Holds the DelegateHolder whose actions the buttons call in the view constructor, or the
     * FieldTree of LayerSpecs in the registry constructor.
     */
    public final Object config;
    /**
     * Gates the button stored in secondary, and in createAccountToken allows an entry with
     * "totalKnown" false to carry no total.
     */
    public boolean secondaryEnabled;
    /**
     * When true, key 1 shows its alternate label, and createAccountToken may accept pages whose
     * total is optional.
     */
    public boolean wordMode;
    /**
     * Either the outer horizontal LinearLayout, or the read-only map from spec id to its set of
     * metadata keys.
     */
    public final Object root;
    /**
     * Either the vertical candidate layout, or a plain Object that invalidate replaces with a new
     * one.
     */
    public Object state;
    /**
     * Either the action button in the right column, or a LinkedHashMap from spec id to
     * AccountToken that isCurrent reads.
     */
    public final Object primary;
    /**
     * Either the right-column button that starts disabled, or an empty LinkedHashSet.
     */
    public final Object secondary;
    /**
     * Either key 1 of the grid, or a value that invalidate compares by identity against a
     * CommitResult.
     */
    public Object current;

    /**
     * Lays out three side-by-side columns sized by weight. The left column holds the candidate
     * area and the onSymbols button. The middle holds the 3x3 key grid and a bottom row. The right
     * column holds the delete button, the initially disabled button and the action button.
     */
    public KeypadPanel(Context context, int gap, ActionDispatcher actionDispatcher, BindingAction bindingAction, KeyboardCallback keyboardCallback, DelegateHolder delegateHolder, String actionLabel, int height) {
        this.config = delegateHolder;
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(1);
        rootLayout.setBaselineAligned(false);
        this.root = rootLayout;
        LinearLayout candidateLayout = new LinearLayout(context);
        candidateLayout.setOrientation(1);
        candidateLayout.setBaselineAligned(false);
        this.state = candidateLayout;
        // KeyWidths splits height into topHeight and rowHeights; indexes 0 to 2 size the key rows
        // and index 3 sizes the bottom row, so the array needs at least four entries.
        KeyWidths keyWidths = new KeyWidths(height, gap, 3);
        int topHeight = keyWidths.topHeight();
        int[] rowHeights = (int[]) keyWidths.rowHeights;
        int bottomRowHeight = rowHeights[3];
        // Overrides the vertical orientation set above, so the three columns added later sit side
        // by side.
        rootLayout.setOrientation(0);
        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(1);
        leftColumn.addView(candidateLayout, new LinearLayout.LayoutParams(-1, topHeight));
        // The side-column buttons pass Boolean.TRUE to invoke, while the grid keys and the bottom
        // row pass Boolean.FALSE.
        View symbolButton = (View) actionDispatcher.invoke("\u7b26\u53f7", 16.0f, Boolean.TRUE, delegateHolder.onSymbols);
        ((Button) symbolButton).setContentDescription("\u6253\u5f00\u7b26\u53f7\u9762\u677f");
        LinearLayout.LayoutParams symbolParams = new LinearLayout.LayoutParams(-1, bottomRowHeight);
        symbolParams.topMargin = gap;
        leftColumn.addView(symbolButton, symbolParams);
        // Width 0 with weights 0.17, 0.66 and 0.17 makes the columns share the full width in those
        // shares, since the weights add up to 1.0.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, height, 0.17f);
        leftParams.rightMargin = gap;
        rootLayout.addView(leftColumn, leftParams);
        LinearLayout keypadLayout = new LinearLayout(context);
        keypadLayout.setOrientation(1);
        keypadLayout.setBaselineAligned(false);
        // Labels are indexed by row * 3 + column, and each key number is that index plus one, so
        // "@#" is key 1 and "WXYZ" is key 9.
        List keyLabels = ListUtils.listOf(new String[]{"@#", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"});
        Button firstKey = null;
        for (int row = 0; row < 3; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(0);
            rowLayout.setBaselineAligned(false);
            for (int column = 0; column < 3; column++) {
                // For example, row 1 and column 2 give index 5, which is key number 6 with the
                // label "MNO".
                int index = (row * 3) + column;
                int keyNumber = index + 1;
                Button button = (Button) actionDispatcher.invoke((String) keyLabels.get(index), 18.0f, Boolean.FALSE, new KeyPressHandler(keyNumber, this));
                button.setContentDescription(keyNumber + " " + ((String) keyLabels.get(index)));
                // Key 1 is kept so that setWordMode can later change its label, text size and
                // description.
                if (keyNumber == 1) {
                    firstKey = button;
                }
                // Each button is handed to bindingAction.g together with its key number.
                bindingAction.g(button, keyNumber);
                LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0, rowHeights[row], 1.0f);
                // Neighbouring keys split the gap between them: the left margin is gap / 2 and the
                // right margin is gap - gap / 2. Outer edges get 0, so an odd gap still adds up
                // exactly; with gap 5 that is 2 plus 3.
                keyParams.setMargins(column == 0 ? 0 : gap / 2, 0, column == 2 ? 0 : gap - (gap / 2), 0);
                rowLayout.addView(button, keyParams);
            }
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, rowHeights[row]);
            // Each row is followed by one gap, so the bottom row appended below starts one gap
            // under row 2.
            rowParams.bottomMargin = gap;
            keypadLayout.addView(rowLayout, rowParams);
        }
        // Key 1 is always created at row 0, column 0, so this check only protects the non-null
        // value later stored in current.
        if (firstKey == null) {
            Logger2.fail("Required value was null.");
            throw null;
        }
        this.current = firstKey;
        LinearLayout bottomRow = new LinearLayout(context);
        bottomRow.setOrientation(0);
        bottomRow.setBaselineAligned(false);
        // Three bottom-row buttons with weights 1, 3 and 1; the one wired to onSpace takes three
        // fifths of the row width.
        for (ErrorInfo entry : (List<ErrorInfo>) ListUtils.listOf(new ErrorInfo[]{
                new ErrorInfo("123", 1.0f, ((DelegateHolder) this.config).onNumbers),
                new ErrorInfo("\u7a7a\u683c", 3.0f, ((DelegateHolder) this.config).onSpace),
                new ErrorInfo("\u4e2d/\u82f1", 1.0f, ((DelegateHolder) this.config).onLanguageSwitch)})) {
            String label = (String) entry.first;
            float weight = ((Number) entry.second).floatValue();
            Action action = (Action) entry.third;
            View button = (View) actionDispatcher.invoke(label, 16.0f, Boolean.FALSE, action);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, bottomRowHeight, weight);
            // Outer margins are dropped by matching label text: "123" comes first and the
            // language-switch label comes last. Inner margins use the same gap split as the grid.
            buttonParams.setMargins(Checks.areEqual(label, "123") ? 0 : gap / 2, 0, Checks.areEqual(label, "\u4e2d/\u82f1") ? 0 : gap - (gap / 2), 0);
            bottomRow.addView(button, buttonParams);
        }
        PluginUtils.addChildLayout(-1, bottomRowHeight, keypadLayout, bottomRow);
        rootLayout.addView(keypadLayout, new LinearLayout.LayoutParams(0, height, 0.66f));
        LinearLayout rightColumn = new LinearLayout(context);
        rightColumn.setOrientation(1);
        View deleteButton = (View) actionDispatcher.invoke("\u5220\u9664", 16.0f, Boolean.TRUE, ((DelegateHolder) this.config).onDelete);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(-1, rowHeights[0]);
        deleteParams.bottomMargin = gap;
        rightColumn.addView(deleteButton, deleteParams);
        Button retryButton = (Button) actionDispatcher.invoke("\u91cd\u8f93", 16.0f, Boolean.TRUE, new ActionLambda(21, this));
        retryButton.setContentDescription(retryButton.getText());
        // The button starts disabled at alpha 0.4, which is the same look
        // setSecondaryEnabled(false) gives. secondaryEnabled starts false, so the first call with
        // true changes it.
        retryButton.setEnabled(false);
        retryButton.setAlpha(0.4f);
        this.secondary = retryButton;
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(-1, rowHeights[1]);
        retryParams.bottomMargin = gap;
        rightColumn.addView((View) this.secondary, retryParams);
        this.primary = (Button) actionDispatcher.invoke(actionLabel, 16.0f, Boolean.TRUE, ((DelegateHolder) this.config).onAction);
        // The height spans rows 2 and 3 plus one gap. The right column therefore totals
        // r0+gap+r1+gap+r2+r3+gap, which equals the middle column's r0+gap+r1+gap+r2+gap+r3, so
        // the bottoms line up.
        rightColumn.addView((View) this.primary, new LinearLayout.LayoutParams(-1, rowHeights[2] + rowHeights[3] + gap));
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, height, 0.17f);
        rightParams.leftMargin = gap;
        rootLayout.addView(rightColumn, rightParams);
    }

    /**
     * Accepts only Integer or Long values, so 3.0 or "3" fails, calls Logger2.fail and returns 0L.
     * A missing key makes JSONObject.get throw JSONException.
     */
    public static long readLong(String key, JSONObject object) throws JSONException {
        Object value = object.get(key);
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            Logger2.fail("Failed requirement.");
            return 0L;
        }
        return ((Number) value).longValue();
    }

    /** Reads an optional string field; rejects non-string values and strings longer than maxLength. */
    public static String readString(JSONObject object, String key, int maxLength) {
        // opt returns null for a missing key, and both that and JSONObject.NULL end up as a null
        // result rather than a failure.
        Object value = object.opt(key);
        if (value != null && value != JSONObject.NULL && !(value instanceof String)) {
            Logger2.fail("Failed requirement.");
            return null;
        }
        // A string longer than maxLength calls Logger2.fail and yields null, the same result as an
        // absent value.
        if (value instanceof String && ((String) value).length() > maxLength) {
            Logger2.fail("Failed requirement.");
            return null;
        }
        return value instanceof String ? (String) value : null;
    }

    /**
     * Clears current and issues a fresh state Object only when current is this exact commit;
     * getClass() makes a null argument throw.
     */
    public final void invalidate(CommitResult commitResult) {
        commitResult.getClass();
        if (((CommitResult) this.current) == commitResult) {
            this.current = null;
            this.state = new Object();
        }
    }

    /** Validates a snapshot page against its spec and the previously committed pages; returns null when it is rejected. */
    public final AccountToken createAccountToken(CommitResult commit, JSONObject entry) throws JSONException {
        Map snapshots = (Map) commit.snapshots;
        LayerSpec actionSpec = commit.spec;
        String parentValue = (String) commit.parentValue;
        // When the commit carries a parentValue, the value at the spec's parentMatchPath must
        // equal it. A spec without a path extracts null, which never equals a non-null
        // parentValue, so the page is rejected.
        if (parentValue != null) {
            JsonFieldPath jsonFieldPath = actionSpec.parentMatchPath;
            if (!Checks.areEqual(jsonFieldPath != null ? jsonFieldPath.extractValue(entry) : null, parentValue)) {
                Logger2.fail("SNAPSHOT_PARENT");
                return null;
            }
        }
        JSONObject scope = new JSONObject();
        String specId = actionSpec.id;
        Paging paging = actionSpec.paging;
        // Each scope field must exist, or entry.get throws. Its value must be a non-blank string
        // of at most 8192 chars, and is copied into the scope object.
        Iterator scopeKeys = ((Iterable) actionSpec.scopeFields).iterator();
        while (scopeKeys.hasNext()) {
            String key = (String) scopeKeys.next();
            Object value = entry.get(key);
            if (value instanceof String && !StringUtils.isBlank((CharSequence) value) && ((String) value).length() <= 8192) {
                scope.put(key, value);
                continue;
            }
            Logger2.fail("SNAPSHOT_SCOPE");
            return null;
        }
        String scopeJson = scope.toString();
        String parentId = actionSpec.parent;
        // The parent token is looked up in commit.snapshots by the spec's parent id. With no
        // parent id or no stored token, the parent scope check is skipped.
        AccountToken parentToken = parentId != null ? (AccountToken) snapshots.get(parentId) : null;
        String parentScope = parentToken != null ? parentToken.scopeJson : null;
        // Scopes are compared as parsed JSONObjects through OctopusUtils.jsonEquals, first against
        // the parent token, then against the previous page of the same spec.
        if (parentScope != null && !OctopusUtils.jsonEquals(new JSONObject(scopeJson), new JSONObject(parentScope))) {
            Logger2.fail("SNAPSHOT_SCOPE");
            return null;
        }
        AccountToken previous = (AccountToken) commit.previous;
        if (previous != null && !OctopusUtils.jsonEquals(new JSONObject(scopeJson), new JSONObject(previous.scopeJson))) {
            Logger2.fail("SNAPSHOT_SCOPE");
            return null;
        }
        // In array mode the items must be a JSONArray no longer than paging.size, or 1000 when
        // unpaged; getJSONObject throws on non-object elements. In object mode a single JSONObject
        // becomes a one-item list.
        Object itemsValue = actionSpec.itemsPath.extractValue(entry);
        List list;
        if (!actionSpec.objectItem) {
            JSONArray jsonArray = itemsValue instanceof JSONArray ? (JSONArray) itemsValue : null;
            if (jsonArray == null) {
                Logger2.failMissing("SNAPSHOT_ITEMS");
                return null;
            }
            if (jsonArray.length() > (paging != null ? paging.size : 1000)) {
                Logger2.fail("SNAPSHOT_ITEMS");
                return null;
            }
            IndexRange range = AppUtils.createIntRange(0, jsonArray.length());
            ArrayList items = new ArrayList<>(CollectionUtils2.sizeOrDefault(range, 10));
            IndexRangeIterator rangeIterator = (IndexRangeIterator) range.iterator();
            while (rangeIterator.hasMore) {
                items.add(jsonArray.getJSONObject(rangeIterator.nextInt()));
            }
            list = items;
        } else {
            JSONObject itemsObject = itemsValue instanceof JSONObject ? (JSONObject) itemsValue : null;
            if (itemsObject == null) {
                Logger2.failMissing("SNAPSHOT_ITEMS");
                return null;
            }
            list = CommonUtils.singletonList(itemsObject);
        }
        LinkedHashMap bindings = new LinkedHashMap<>();
        for (JSONObject item : (List<JSONObject>) list) {
            // Each id must be a string, non-blank, at most 128 chars, free of ISO control chars,
            // and unique within this page. Overlap with earlier pages is checked after paging.
            Object idValue = item.get(actionSpec.idField);
            String id = idValue instanceof String ? (String) idValue : null;
            if (id == null) {
                Logger2.failMissing("SNAPSHOT_ID");
                return null;
            }
            if (StringUtils.isBlank(id) || id.length() > 128) {
                Logger2.fail("SNAPSHOT_ID");
                return null;
            }
            for (int i = 0; i < id.length(); i++) {
                if (Character.isISOControl(id.charAt(i))) {
                    Logger2.fail("SNAPSHOT_ID");
                    return null;
                }
            }
            if (bindings.containsKey(id)) {
                Logger2.fail("SNAPSHOT_ID");
                return null;
            }
            String labelField = actionSpec.insertField;
            // The label is optional; a non-string or over-long value calls Logger2.fail and
            // becomes null.
            String label = labelField != null ? readString(item, labelField, 8192) : null;
            ImageSet styleSpec = actionSpec.images;
            List styles = null;
            if (styleSpec != null) {
                // getJSONArray throws when the style list field is missing. More than 20000 styles
                // rejects the page, and each ItemStyle reads three optional strings.
                JSONArray styleArray = item.getJSONArray(styleSpec.list);
                if (styleArray.length() > 20000) {
                    Logger2.fail("Failed requirement.");
                    return null;
                }
                IndexRange styleRange = AppUtils.createIntRange(0, styleArray.length());
                ArrayList styleList = new ArrayList<>(CollectionUtils2.sizeOrDefault(styleRange, 10));
                IndexRangeIterator styleIterator = (IndexRangeIterator) styleRange.iterator();
                while (styleIterator.hasMore) {
                    JSONObject styleObject = styleArray.getJSONObject(styleIterator.nextInt());
                    styleList.add(new ItemStyle(readString(styleObject, styleSpec.id, 8192), readString(styleObject, styleSpec.thumbnail, 4096), readString(styleObject, styleSpec.origin, 4096)));
                }
                styles = styleList;
            }
            if (styles == null) {
                styles = EmptyLists.INSTANCE;
            }
            // The LinkedHashSet keeps first-seen order and drops repeats. It collects non-empty
            // thumbnail and origin URLs first, then the preview path values.
            LinkedHashSet images = new LinkedHashSet<>();
            Iterator styleItems = ((Iterable) styles).iterator();
            while (styleItems.hasNext()) {
                ItemStyle itemStyle = (ItemStyle) styleItems.next();
                List urls = ArrayUtils.listOfNonNull(new String[]{itemStyle.thumbnail, itemStyle.origin});
                int urlCount = urls.size();
                for (int k = 0; k < urlCount; k++) {
                    String url = (String) urls.get(k);
                    if (url.length() > 0) {
                        images.add(url);
                    }
                }
            }
            Iterator paths = ((Iterable) actionSpec.previewPaths).iterator();
            while (paths.hasNext()) {
                for (Object value : ((JsonFieldPath) paths.next()).collectValues(item)) {
                    // Empty preview strings are skipped, but any non-string value or one over 4096
                    // chars rejects the whole page.
                    if (value instanceof String && ((String) value).length() <= 4096) {
                        if (((CharSequence) value).length() > 0) {
                            images.add(value);
                        }
                        continue;
                    }
                    Logger2.fail("SNAPSHOT_IMAGE");
                    return null;
                }
            }
            // Metadata keys come from the map built by the registry constructor; a spec with no
            // entry gets an empty set and so an empty metadata map.
            Iterable metadataKeys = (Set) ((Map) this.root).get(specId);
            if (metadataKeys == null) {
                metadataKeys = EmptySets.INSTANCE;
            }
            int capacity = MapUtils.capacityFor(CollectionUtils2.sizeOrDefault(metadataKeys, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            Map metadata = new LinkedHashMap<>(capacity);
            for (Object key : metadataKeys) {
                Object rawValue = item.opt((String) key);
                String text;
                // Every configured key appears in the map. Absent or JSONObject.NULL values are
                // stored as null, while present values must be strings of at most 2048 chars
                // without control chars.
                if (rawValue != null && rawValue != JSONObject.NULL) {
                    text = rawValue instanceof String ? (String) rawValue : null;
                    if (text == null) {
                        Logger2.failMissing("SNAPSHOT_METADATA");
                        return null;
                    }
                    if (text.length() > 2048) {
                        Logger2.fail("SNAPSHOT_METADATA");
                        return null;
                    }
                    for (int i = 0; i < text.length(); i++) {
                        if (Character.isISOControl(text.charAt(i))) {
                            Logger2.fail("SNAPSHOT_METADATA");
                            return null;
                        }
                    }
                } else {
                    text = null;
                }
                metadata.put(key, text);
            }
            // A blank label is stored as null, so later size sums count it as zero.
            if (label == null || StringUtils.isBlank(label)) {
                label = null;
            }
            bindings.put(id, new BindingHelper(id, label, Collections.unmodifiableList(styles), Collections.unmodifiableSet(images), Collections.unmodifiableMap(metadata)));
        }
        Long page;
        // The page number must lie in 1 to 1000000 and be exactly one more than the previous
        // page's, so the first page must be 1; a previous page of 3 requires 4.
        if (paging != null) {
            long pageNumber = readLong(paging.page, entry);
            if (1L > pageNumber || pageNumber >= 1000001L) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            Long previousPage = previous != null ? previous.page : null;
            long expectedPrevious = previousPage != null ? previousPage : 0L;
            if (pageNumber != expectedPrevious + 1L) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            page = pageNumber;
        } else {
            page = null;
        }
        // Optional totals apply only when both wordMode and the spec's paging.optionalTotal are
        // set.
        boolean optionalTotal = this.wordMode && paging != null && paging.optionalTotal;
        Map previousItems = previous != null ? previous.items : null;
        Map emptyMap = EmptyMaps.INSTANCE;
        Set previousIds = (previousItems == null ? emptyMap : previousItems).keySet();
        Set newIds = bindings.keySet();
        // itemCount counts ids on this page that are not already in the previous items.
        long itemCount = SetOps.subtract(newIds, previousIds).size();
        Long total;
        if (paging != null) {
            String totalField = paging.total;
            // With optional totals, a null total field carries over the previous page's total, or
            // null on the first page.
            if (optionalTotal && entry.isNull(totalField)) {
                total = previous != null ? previous.total : null;
            } else {
                long totalValue = readLong(totalField, entry);
                // When secondaryEnabled is set and "totalKnown" is false, the total must be 0 and
                // is recorded as null. Otherwise it must be at least itemCount (optional totals)
                // or the item count of this page.
                if (!this.secondaryEnabled || !Checks.areEqual(entry.opt("totalKnown"), Boolean.FALSE)) {
                    total = totalValue;
                    if (totalValue < (optionalTotal ? itemCount : list.size())) {
                        Logger2.fail("Failed requirement.");
                        return null;
                    }
                } else {
                    if (totalValue != 0L) {
                        Logger2.fail("Failed requirement.");
                        return null;
                    }
                    total = null;
                }
            }
        } else {
            total = null;
        }
        if (previous != null) {
            Long previousTotal = previous.total;
            // The total must match the previous page's; with optional totals this is skipped while
            // the previous total is null.
            if ((!optionalTotal || previousTotal != null) && !Checks.areEqual(previousTotal, total)) {
                Logger2.fail("Failed requirement.");
                return null;
            }
        }
        boolean hasMore;
        if (paging != null) {
            // The more flag must be a Boolean. When the total is known it must equal itemCount <
            // total; without optional totals, itemCount becomes size * page. For example, size 50
            // and page 3 give 150, so total 120 needs false and total 200 needs true.
            Object moreValue = entry.get(paging.more);
            if (!optionalTotal) {
                if (page == null) {
                    Logger2.fail("Required value was null.");
                    return null;
                }
                itemCount = paging.size * page.longValue();
            }
            if (!(moreValue instanceof Boolean) || (total != null && !moreValue.equals(itemCount < total))) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            // An empty page may not claim that more pages follow.
            if (list.isEmpty() && (Boolean) moreValue) {
                Logger2.fail("Failed requirement.");
                return null;
            }
            hasMore = (Boolean) moreValue;
        } else {
            hasMore = false;
        }
        // Unless paging.replace is set, no id on this page may already exist in the previous
        // items.
        if (previous != null && (paging == null || !paging.replace)) {
            Set addedIds = bindings.keySet();
            Map existing = previous.items;
            if (!addedIds.isEmpty()) {
                Iterator idIterator = addedIds.iterator();
                while (idIterator.hasNext()) {
                    if (existing.containsKey((String) idIterator.next())) {
                        Logger2.fail("SNAPSHOT_OVERLAP");
                        return null;
                    }
                }
            }
        }
        Map baseItems = previous != null ? previous.items : null;
        if (baseItems == null) {
            baseItems = emptyMap;
        }
        // Previous items keep their order and new ids are appended. Under replace, a repeated id
        // takes the new value but keeps its old LinkedHashMap position. The merged set may hold at
        // most 10000 items.
        LinkedHashMap merged = new LinkedHashMap<>(baseItems);
        merged.putAll(bindings);
        if (merged.size() > 10000) {
            Logger2.fail("Failed requirement.");
            return null;
        }
        // Global limits cover this merged set plus the items of every other spec's snapshot. This
        // spec's stored entry is excluded because merged supersedes it.
        LinkedHashMap otherSnapshots = new LinkedHashMap<>();
        for (Map.Entry snapshotEntry : (Set<Map.Entry>) snapshots.entrySet()) {
            if (!Checks.areEqual((String) snapshotEntry.getKey(), specId)) {
                otherSnapshots.put(snapshotEntry.getKey(), snapshotEntry.getValue());
            }
        }
        ArrayList otherBindings = new ArrayList<>();
        for (AccountToken token : (Iterable<AccountToken>) otherSnapshots.values()) {
            CollectionUtils3.addAll((Iterable) token.items.values(), otherBindings);
        }
        // Limits over all bindings: at most 20000 styles, at most 40000 images counted per
        // binding, at most 8192 distinct images, and at most 4194304 text chars.
        ArrayList allBindings = CollectionUtils.plus(otherBindings, (Iterable) merged.values());
        int styleCount = 0;
        for (Object binding : allBindings) {
            styleCount += ((BindingHelper) binding).styles.size();
        }
        if (styleCount > 20000) {
            Logger2.fail("Failed requirement.");
            return null;
        }
        int imageCount = 0;
        for (Object binding : allBindings) {
            imageCount += ((BindingHelper) binding).images.size();
        }
        if (imageCount > 40000) {
            Logger2.fail("Failed requirement.");
            return null;
        }
        ArrayList allImages = new ArrayList<>();
        for (Object binding : allBindings) {
            CollectionUtils3.addAll(((BindingHelper) binding).images, allImages);
        }
        if (CollectionUtils.toSet(allImages).size() > 8192) {
            Logger2.fail("Failed requirement.");
            return null;
        }
        // Text length adds each binding's id, its label and every metadata key and value; null
        // values count as zero.
        int textLength = 0;
        for (Object binding : allBindings) {
            BindingHelper bindingHelper = (BindingHelper) binding;
            int length = bindingHelper.id.length();
            String bindingLabel = bindingHelper.label;
            int ownLength = length + (bindingLabel != null ? bindingLabel.length() : 0);
            int metadataLength = 0;
            Iterator metadataEntries = bindingHelper.metadata.entrySet().iterator();
            while (metadataEntries.hasNext()) {
                Map.Entry metadataEntry = (Map.Entry) metadataEntries.next();
                int keyLength = ((String) metadataEntry.getKey()).length();
                String metadataValue = (String) metadataEntry.getValue();
                metadataLength += keyLength + (metadataValue != null ? metadataValue.length() : 0);
            }
            textLength += ownLength + metadataLength;
        }
        if (textLength > 4194304) {
            Logger2.fail("Failed requirement.");
            return null;
        }
        // The merged item map is wrapped unmodifiable, together with the scope, page, total and
        // more flag.
        return new AccountToken(actionSpec, Collections.unmodifiableMap(merged), scopeJson, page, total, hasMore);
    }

    /**
     * True only if this exact token object is the one registered under its spec id in the primary
     * map.
     */
    public final boolean isCurrent(AccountToken token) {
        return ((LinkedHashMap) this.primary).get(token.spec.id) == token;
    }

    /**
     * Reads key 1 from current, then switches it between the alternate label at size 14 and "@#"
     * at size 18; the description keeps its "1 " prefix. An unchanged value does nothing.
     */
    public final void setWordMode(boolean enabled) {
        Button button = (Button) this.current;
        if (this.wordMode == enabled) {
            return;
        }
        this.wordMode = enabled;
        button.setText(enabled ? "\u5206\u8bcd" : "@#");
        button.setTextSize(enabled ? 14.0f : 18.0f);
        button.setContentDescription(enabled ? "1 \u5206\u8bcd" : "1 @#");
    }

    /**
     * Enables the button stored in secondary at full alpha, or disables it at 0.4 alpha; an
     * unchanged value does nothing.
     */
    public final void setSecondaryEnabled(boolean enabled) {
        if (this.secondaryEnabled == enabled) {
            return;
        }
        this.secondaryEnabled = enabled;
        Button button = (Button) this.secondary;
        if (button == null) {
            Checks.throwUninitialized("secondary");
            throw null;
        }
        button.setEnabled(enabled);
        Button button2 = (Button) this.secondary;
        if (button2 == null) {
            Checks.throwUninitialized("secondary");
            throw null;
        }
        button2.setAlpha(enabled ? 1.0f : 0.4f);
    }

    /** Validates the metadata keys configured per spec id; each spec needs 1 to 16 identifier-like keys. */
    public KeypadPanel(FieldTree registry, boolean secondaryEnabled, Map keysBySpecId, boolean wordMode) {
        this.config = registry;
        this.secondaryEnabled = secondaryEnabled;
        this.wordMode = wordMode;
        // Each key set is passed through CollectionUtils.toSet, and the whole map through
        // MapUtils.readOnlyCopy.
        LinkedHashMap copies = new LinkedHashMap<>(MapUtils.capacityFor(keysBySpecId.size()));
        for (Map.Entry entry : (Set<Map.Entry>) keysBySpecId.entrySet()) {
            copies.put(entry.getKey(), CollectionUtils.toSet((Set) entry.getValue()));
        }
        Map metadataKeys = MapUtils.readOnlyCopy(copies);
        // There may be no more spec entries than registry fields, and each spec id must match some
        // LayerSpec id. The labelled continue moves on to the next spec id once a match is found.
        if (metadataKeys.size() > ((FieldTree) this.config).fields.size()) {
            Logger2.fail("Failed requirement.");
            throw null;
        }
        specLoop:
        for (String specId : (Set<String>) metadataKeys.keySet()) {
            ArrayList specs = ((FieldTree) this.config).fields;
            int size = specs.size();
            for (int i = 0; i < size; i++) {
                if (((LayerSpec) specs.get(i)).id.equals(specId)) {
                    continue specLoop;
                }
            }
            Logger2.fail("Failed requirement.");
            throw null;
        }
        for (Set keys : (Iterable<Set>) metadataKeys.values()) {
            int size = keys.size();
            // Each spec needs 1 to 16 keys. Each key must start with a letter or underscore, use
            // only letters, digits and underscores, and be at most 64 chars long.
            if (1 > size || size >= 17) {
                Logger2.fail("Failed requirement.");
                throw null;
            }
            for (String key : (Set<String>) keys) {
                Pattern pattern = Pattern.compile("[A-Za-z_][A-Za-z0-9_]{0,63}");
                if (!pattern.matcher(key).matches()) {
                    Logger2.fail("Failed requirement.");
                    throw null;
                }
            }
        }
        // createAccountToken reads the checked key map from root. primary and secondary start
        // empty.
        this.root = metadataKeys;
        this.state = new Object();
        this.primary = new LinkedHashMap<>();
        this.secondary = new LinkedHashSet<>();
    }
}
