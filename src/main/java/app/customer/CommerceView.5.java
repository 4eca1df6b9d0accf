package app.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera2.Utils;
import app.keyboard.PanelState;
import app.keyboard.ResultCallback;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.task.ActionDispatcher;
import app.task.CustomerData;
import app.task.CustomerSource;
import app.task.OrderComparator;
import app.task.TaskRunnable;
import app.text.StringFormat;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommerceView extends LinearLayout implements ResultCallback {
    public CustomerBusinessAnalysis businessAnalysis;
    public CustomerEntry currentEntry;
    public BusinessShopScope businessShops;
    public boolean active;
    public boolean analysisLoading;
    public HorizontalScrollView fixedColumnScrollView;
    public String analysisError;
    public String filterText;
    public RangeSlot rangeSlot;
    public boolean restoring;
    public CustomerListener listener;
    public long loadId;
    public CustomerData data;
    public String selectedRange;
    public boolean pendingRefresh;
    public boolean canExport;
    public boolean compact;
    public String businessError;
    public final CustomerSource source;
    public final UiFactory styler;
    public final boolean embedded;
    public final int chipColor;
    public final int columnCount;
    public final int densityScale;
    public boolean exportTip;
    public String searchText;
    public OrderType previousTab;
    public OrderType activeTab;
    public String highlightedGoods;
    public int goodsShowRows;
    public CustomerBusinessQuery businessQuery;
    public final LinkedHashMap<OrderType, ExtensionState> tabStates;
    public int pageIndex;
    public boolean goodsShowAll;
    public final LinearLayout listContainer;

    /**
     * Builds the customer analysis page in order: the metric card with its range and shop header,
     * the goods-sales card, the trend card and the category-preference card. Each card reads the
     * current businessAnalysis and businessQuery, and shows placeholders while analysisLoading is
     * set.
     */
    public final void renderAnalysisCards(PanelValidityTask task) {
        OrderType analysisType = OrderType.ANALYSIS;
        ExtensionState analysisState = this.tabStates.get(analysisType);
        // When the analysis tab has a state with its synced flag set, only a retry card with the
        // no-permission message is shown, and the method returns before any metric, goods, trend
        // or category card is built; the retry action re-runs readAnalysis.
        if (analysisState != null && analysisState.synced) {
            LinearLayout analysisCard = this.createCardLayout();
            this.addRetryRow(analysisCard, this.noPermissionMessage(analysisType), new ActionDispatcher(0, this, CommerceView.class, "readAnalysis", "readAnalysis()V", 0, 0, 4), task, "重新检查权限");
            addBottomCard(this, analysisCard);
            return;
        }
        LinearLayout analysisCard = this.createCardLayout();
        UiFactory ui = this.styler;
        LinearLayout headerRow = ui.createHorizontalLayout(16);
        int accentColor = ui.accentColor;
        int primaryTextColor = ui.primaryTextColor;
        CustomerBusinessQuery rangeQuery = this.businessQuery;
        CustomerBusinessAnalysis rangeAnalysis = this.businessAnalysis;
        TextView rangeLabel = this.createRangeLabel("customer.analysis.range", rangeQuery, rangeAnalysis != null ? rangeAnalysis.rangeText : null, task, true);
        rangeLabel.setSingleLine(false);
        rangeLabel.setMaxLines(2);
        int rangeHeight = ui.dpToPx(36);
        // Zero width with weight 1 lets the range label take whatever width the shop button
        // leaves. It wraps to at most two lines inside the fixed 36dp height.
        headerRow.addView(rangeLabel, new LinearLayout.LayoutParams(0, rangeHeight, 1.0f));
        CustomerBusinessAnalysis shopAnalysis = this.businessAnalysis;
        BusinessShopScope shopScope;
        if (shopAnalysis != null) {
            shopScope = shopAnalysis.shopScope;
        } else {
            shopScope = null;
        }
        String shopLabel;
        // businessQuery is dereferenced without a null check, so it must be set before this
        // render. Each shop's id must be non-null for equals. When no shop matches the query, the
        // label falls back to "全部门店".
        if (shopScope != null && shopScope.canSelect) {
            BusinessShop selectedShop = null;
            for (Object shopItem : shopScope.shops) {
                BusinessShop shop = (BusinessShop) shopItem;
                if (shop.id.equals(this.businessQuery.shopId)) {
                    selectedShop = shop;
                    break;
                }
            }
            shopLabel = selectedShop != null ? selectedShop.name : "全部门店";
        } else {
            // Without a selectable scope, the label depends only on whether a current shop is
            // present; a missing scope counts as none.
            shopLabel = (shopScope != null ? shopScope.currentShop : null) != null ? "当前门店" : "会话可见门店";
        }
        TextDrawableButton shopButton = this.newSmallActionButton(shopLabel, "customer.analysis.shop", task, StaticActions.SHOP_ACTION);
        shopButton.setTextSize(13.0f);
        shopButton.setTypeface(Typeface.create("sans-serif", 0));
        shopButton.setBackground(UiFactory.createRoundedDrawable(this.styler, this.chipColor, 8, 0, 0, 12));
        // The button is configured in full even when it is never added, because the distinct-id
        // check below can skip it.
        shopButton.setEnabled(shopScope != null && shopScope.canSelect && !shopScope.shops.isEmpty());
        shopButton.setSingleLine(true);
        shopButton.setEllipsize(TextUtils.TruncateAt.END);
        shopButton.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
        shopButton.setCompoundDrawables(null, null, this.createIconDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_figma_customer_down, 16), null);
        shopButton.setCompoundDrawablePadding(ui.dpToPx(4));
        shopButton.setMaxWidth(ui.dpToPx(128));
        shopButton.setOnClickListener(new ClickHandler(task, shopButton, this, shopScope, 3));
        if (shopScope != null && shopScope.canSelect) {
            ArrayList shops = shopScope.shops;
            ArrayList<Object> shopIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shops, 10));
            for (Object shopItem : shops) {
                shopIds.add(((BusinessShop) shopItem).id);
            }
            // The shop picker is shown only when there is more than one shop to choose from
            if (ViewUtils.distinctCount(shopIds) > 1) {
                LinearLayout.LayoutParams shopParams = new LinearLayout.LayoutParams(-2, ui.dpToPx(36));
                shopParams.leftMargin = ui.dpToPx(8);
                headerRow.addView(shopButton, shopParams);
            }
        }
        analysisCard.addView(headerRow);
        // Six metrics, chunked three per row, make two rows.
        Pair[] metricPairs = {new Pair("quantity", "拿货数"), new Pair("frequency", "拿货次数"), new Pair("amount", "拿货额"), new Pair("returnQuantity", "退货数"), new Pair("returnAmount", "退货额"), new Pair("averageAmount", "客单价")};
        List<List<Pair>> chunkRows = CollectionsKt.chunked(CollectionsKt.listOf(metricPairs), 3);
        for (List<Pair> rowContent : chunkRows) {
            LinearLayout metricRow = ui.createHorizontalLayout(17);
            for (Pair metricEntry : rowContent) {
                String metricKey = (String) metricEntry.getFirst();
                String metricTitle = (String) metricEntry.getSecond();
                LinearLayout metricCell = ui.createVerticalLayout(17);
                TextView metricLabel = newTextView(this, metricTitle, 12.0f, primaryTextColor, 4);
                metricLabel.setGravity(17);
                metricCell.addView(metricLabel, new LinearLayout.LayoutParams(-1, -2));
                MetricValue metricValue;
                // frequency and amount are read from the summary section; every other key is
                // looked up in the metrics map. Any missing link yields null, which shows as "-"
                // in the hint color.
                if (Intrinsics.areEqual(metricKey, "frequency")) {
                    CustomerBusinessAnalysis current = this.businessAnalysis;
                    AnalysisSection summary;
                    if (current != null && (summary = current.summary) != null) {
                        metricValue = summary.frequency;
                    } else {
                        metricValue = null;
                    }
                } else {
                    boolean isAmount = Intrinsics.areEqual(metricKey, "amount");
                    CustomerBusinessAnalysis current = this.businessAnalysis;
                    if (isAmount) {
                        AnalysisSection summary;
                        if (current != null && (summary = current.summary) != null) {
                            metricValue = summary.amount;
                        } else {
                            metricValue = null;
                        }
                    } else {
                        Map metrics;
                        if (current != null && (metrics = current.metrics) != null) {
                            metricValue = (MetricValue) metrics.get(metricKey);
                        } else {
                            metricValue = null;
                        }
                    }
                }
                View metricValueView;
                // While loading, a 48×16dp skeleton sits inside a frame at least 24dp tall, so the
                // row keeps roughly the height of a value.
                if (this.analysisLoading) {
                    Context context = getContext();
                    FrameLayout skeletonFrame = new FrameLayout(context);
                    metricValueView = skeletonFrame;
                    metricValueView.setMinimumHeight(ui.dpToPx(24));
                    View skeleton = ui.createSkeletonView(4);
                    int skeletonWidth = ui.dpToPx(48);
                    int skeletonHeight = ui.dpToPx(16);
                    skeletonFrame.addView(skeleton, new FrameLayout.LayoutParams(skeletonWidth, skeletonHeight, 17));
                } else {
                    String valueText = metricValue != null ? metricValue.display() : "-";
                    TextView valueLabel = this.createLabel(20.0f, metricValue == null ? ui.hintTextColor : primaryTextColor, valueText, true);
                    metricValueView = valueLabel;
                    valueLabel.setGravity(17);
                    valueLabel.setSingleLine(true);
                    valueLabel.setEllipsize(TextUtils.TruncateAt.END);
                    metricValueView.addOnLayoutChangeListener(new AutoSizeTextListener(valueLabel, 0));
                }
                LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(-1, -2);
                valueParams.topMargin = ui.dpToPx(8);
                metricCell.addView(metricValueView, valueParams);
                metricRow.addView(metricCell, new LinearLayout.LayoutParams(0, -2, 1.0f));
            }
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            rowParams.topMargin = ui.dpToPx(24);
            analysisCard.addView(metricRow, rowParams);
        }
        // The error row goes below the metrics and re-runs readAnalysis, so the figures that did
        // load stay visible.
        String error = this.analysisError;
        if (error != null) {
            addErrorRow(this, analysisCard, error, new ActionDispatcher(0, this, CommerceView.class, "readAnalysis", "readAnalysis()V", 0, 0, 5), task, 16);
        }
        addBottomCard(this, analysisCard);
        LinearLayout goodsCard = this.createCardLayout();
        LinearLayout goodsHeaderRow = ui.createHorizontalLayout(16);
        ViewUtils.addWeightedView(0, -2, 1.0f, goodsHeaderRow, newTextView(this, "货品销售情况", 14.0f, 0, 8));
        LinearLayout dimensionRow = ui.createHorizontalLayout(16);
        dimensionRow.setBackground(UiFactory.createRoundedDrawable(this.styler, this.chipColor, 8, 0, 0, 12));
        dimensionRow.setPadding(ui.dpToPx(2), ui.dpToPx(2), ui.dpToPx(2), ui.dpToPx(2));
        List<Pair> modeList = CollectionsKt.listOf(new Pair[]{new Pair("style", "按款号"), new Pair("class", "按类别"), new Pair("color", "按颜色")});
        int unselectedColor = this.chipColor;
        for (Pair modeEntry : modeList) {
            String modeKey = (String) modeEntry.getFirst();
            TextDrawableButton modeButton = this.newSmallActionButton((String) modeEntry.getSecond(), Utils.concatPair("customer.analysis.dimension.", modeKey), task, new OrderCallback(this, modeKey, 1));
            // The button is selected when businessQuery.dimension equals its key, and the selected
            // one gets the accent fill and medium typeface.
            modeButton.setSelected(Intrinsics.areEqual(this.businessQuery.dimension, modeKey));
            int fillColor = modeButton.isSelected() ? accentColor : unselectedColor;
            modeButton.setBackground(UiFactory.createRoundedDrawable(this.styler, fillColor, 6, 0, 0, 12));
            modeButton.setTextSize(13.0f);
            modeButton.setTypeface(Typeface.create(modeButton.isSelected() ? "sans-serif-medium" : "sans-serif", 0));
            modeButton.setPadding(0, 0, 0, 0);
            modeButton.setSingleLine(true);
            int modeHeight = ui.dpToPx(24);
            dimensionRow.addView(modeButton, new LinearLayout.LayoutParams(0, modeHeight, 1.0f));
        }
        int dimensionWidth = ui.dpToPx(180);
        int dimensionHeight = ui.dpToPx(28);
        goodsHeaderRow.addView(dimensionRow, new LinearLayout.LayoutParams(dimensionWidth, dimensionHeight));
        goodsCard.addView(goodsHeaderRow);
        CustomerBusinessAnalysis goodsAnalysis = this.businessAnalysis;
        AnalysisSection goodsData;
        if (goodsAnalysis != null) {
            goodsData = goodsAnalysis.goods;
        } else {
            goodsData = null;
        }
        // Order matters: loading first, then an empty list ("no records"), then a null section
        // ("not returned", named by the current dimension), and only then the table.
        if (this.analysisLoading) {
            this.addPlaceholderRow(goodsCard, 52);
        } else if (goodsData != null && goodsData.items.isEmpty()) {
            Context context = getContext();
            CommerceStateView emptyStateView = new CommerceStateView(context, PanelState.DATA, "暂无货品销售记录", null, 8);
            LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(-1, -2);
            emptyParams.topMargin = ui.dpToPx(12);
            goodsCard.addView(emptyStateView, emptyParams);
        } else if (goodsData == null) {
            String dimension = this.businessQuery.dimension;
            this.addTextRow(goodsCard,
                    Utils.concatTriple("当前业务区未返回",
                    Intrinsics.areEqual(dimension, "class") ? "类别" : Intrinsics.areEqual(dimension, "color") ? "颜色" : "货品",
                    "统计"), 52);
        } else {
            ArrayList goodsItems = goodsData.items;
            SortKeySelector sortKey = new SortKeySelector(this, 0);
            // Items are sorted and cut to goodsShowRows. Rows past that count are reached only
            // through the load-more button below.
            List rows = CollectionsKt.take(CollectionsKt.sortedWith(goodsItems, new KeyComparator(1, sortKey)), this.goodsShowRows);
            Context context = getContext();
            String dimension = this.businessQuery.dimension;
            String highlighted = this.highlightedGoods;
            GoodsRowCallback rowCallback = new GoodsRowCallback(task, this);
            GoodsRowCallback rowCallback2 = new GoodsRowCallback(this, task);
            CommerceTwoColumnLayout tableView = new CommerceTwoColumnLayout(context, rows, dimension, highlighted, task, rowCallback, rowCallback2);
            // This field is set only when a table is built. In the loading, empty and missing
            // branches it keeps whatever an earlier render stored.
            this.fixedColumnScrollView = tableView.getMetrics();
            // Posted so the task runs through the view's message queue, after the table has been
            // added to goodsCard below.
            tableView.getMetrics().post(new TaskRunnable(task, this, tableView, 4));
            LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(-1, -2);
            tableParams.topMargin = ui.dpToPx(12);
            goodsCard.addView(tableView, tableParams);
            int itemCount = goodsItems.size();
            int showRows = this.goodsShowRows;
            // The button appears only while items remain hidden. With 25 items and goodsShowRows
            // at 10 it reads "查看全部 ›"; at any other row count it reads "加载更多".
            if (itemCount > showRows) {
                TextDrawableButton loadMoreBtn = this.newSmallActionButton(showRows == 10 ? "查看全部 ›" : "加载更多",
                        "customer.analysis.goods.more", task, new ScreenAction(this, 7));
                int loadMoreHeight = ui.dpToPx(36);
                LinearLayout.LayoutParams loadMoreParams = new LinearLayout.LayoutParams(-1, loadMoreHeight);
                loadMoreParams.topMargin = ui.dpToPx(12);
                goodsCard.addView(loadMoreBtn, loadMoreParams);
            }
        }
        addBottomCard(this, goodsCard);
        LinearLayout trendCard = this.createCardLayout();
        // This replaces the background set by createCardLayout with a stroked one.
        trendCard.setBackground(ui.createStrokedDrawable(unselectedColor, 12, 1, ui.strokeColor));
        LinearLayout trendHeaderRow = ui.createHorizontalLayout(16);
        ViewUtils.addWeightedView(0, -2, 1.0f, trendHeaderRow, newTextView(this, "拿货趋势", 13.0f, 0, 8));
        LinearLayout chipRow = ui.createHorizontalLayout(16);
        chipRow.setPadding(ui.dpToPx(2), ui.dpToPx(2), ui.dpToPx(2), ui.dpToPx(2));
        chipRow.setBackground(UiFactory.createRoundedDrawable(ui, ui.darkMode ? ui.trackColorDark : -1118482, 8, 0, 0, 12));
        int chipPosition = 0;
        // Only the second and later chips get a 2dp start margin, so the first sits flush with the
        // row padding.
        for (Pair chipEntry : CollectionsKt.listOf(new Pair[]{new Pair("money", "拿货额"),
                new Pair("frequency", "拿货次数")})) {
            int chipIndex = chipPosition + 1;
            String chipId = (String) chipEntry.getFirst();
            TextDrawableButton chipButton = this.newSmallActionButton((String) chipEntry.getSecond(), Utils.concatPair("customer.analysis.metric.", chipId), task, new OrderCallback(this, chipId, 0));
            chipButton.setSelected(Intrinsics.areEqual(this.businessQuery.metric, chipId));
            // A fill of 0 leaves unselected chips transparent over the row's track background.
            int fillColor = chipButton.isSelected() ? accentColor : 0;
            chipButton.setBackground(UiFactory.createRoundedDrawable(this.styler, fillColor, 6, 0, 0, 12));
            chipButton.setTextSize(13.0f);
            chipButton.setTextColor(chipButton.isSelected() ? primaryTextColor : ui.secondaryTextColor);
            chipButton.setPadding(0, 0, 0, 0);
            chipButton.setSingleLine(true);
            int chipButtonHeight = ui.dpToPx(24);
            ViewGroup.MarginLayoutParams chipButtonParams = new LinearLayout.LayoutParams(0, chipButtonHeight, 1.0f);
            if (chipPosition > 0) {
                chipButtonParams.setMarginStart(ui.dpToPx(2));
            }
            chipRow.addView(chipButton, chipButtonParams);
            chipPosition = chipIndex;
        }
        int chipRowWidth = ui.dpToPx(144);
        int chipRowHeight = ui.dpToPx(28);
        trendHeaderRow.addView(chipRow, new LinearLayout.LayoutParams(chipRowWidth, chipRowHeight));
        trendCard.addView(trendHeaderRow);
        CustomerBusinessAnalysis trendAnalysis = this.businessAnalysis;
        List trendData;
        if (trendAnalysis != null) {
            trendData = trendAnalysis.trend;
        } else {
            trendData = null;
        }
        if (this.analysisLoading) {
            this.addPlaceholderRow(trendCard, 208);
        } else {
            // The chart is drawn only when at least one point carries a value
            boolean hasTrendValue = false;
            if (trendData != null) {
                for (Object pointItem : trendData) {
                    if (((TrendPoint) pointItem).value.raw != null) {
                        hasTrendValue = true;
                        break;
                    }
                }
            }
            if (hasTrendValue) {
                Context context = getContext();
                int chartColor = ui.chartColor;
                boolean byMoney = Intrinsics.areEqual(this.businessQuery.metric, "money");
                ArrayList<TrendEntry> trendEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trendData, 10));
                for (Object pointItem : trendData) {
                    TrendPoint point = (TrendPoint) pointItem;
                    String pointLabel = point.label;
                    MetricValue pointValue = point.value;
                    String raw = pointValue.raw;
                    // Parsing is lenient here: a non-numeric raw gives a null amount but still
                    // keeps display() text, and a null raw shows "—". Points without a value stay
                    // in the list, so every label keeps its slot on the axis.
                    BigDecimal amount = raw != null ? StringsKt.toBigDecimalOrNull(raw) : null;
                    String displayText = pointValue.raw == null ? "—" : pointValue.display();
                    trendEntries.add(new TrendEntry(pointLabel, amount, displayText));
                }
                String seriesName = byMoney ? "拿货额" : "拿货次数";
                String axisTitle = byMoney ? "拿货额 · 元" : "拿货次数 · 次";
                View chartView = new TrendChartView(context, trendEntries, byMoney, seriesName, axisTitle, chartColor, StaticActions.TREND_ACTION);
                chartView.setTag("customer.analysis.trend.chart");
                int chartHeight = ui.dpToPx(208);
                LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(-1, chartHeight);
                chartParams.topMargin = ui.dpToPx(16);
                trendCard.addView(chartView, chartParams);
            } else {
                // A null trend means the business area did not return one. An empty list, or one
                // where no point has a raw value, means there is no trend yet.
                this.addTextRow(trendCard,
                        trendData == null ? "当前业务区未返回拿货趋势" : "暂无拿货趋势", 208);
            }
        }
        addBottomCard(this, trendCard);
        LinearLayout categoryCard = this.createCardLayout();
        categoryCard.setBackground(UiFactory.createRoundedDrawable(ui, ui.surfaceColor, 8, 0, 0, 12));
        categoryCard.addView(newTextView(this, "类别偏好", 14.0f, 0, 8));
        CustomerBusinessAnalysis categoryAnalysis = this.businessAnalysis;
        List categoryStats;
        if (categoryAnalysis != null) {
            categoryStats = categoryAnalysis.categories;
        } else {
            categoryStats = null;
        }
        List categoryPreferenceItems = EmptyList.INSTANCE;
        List statList = categoryStats == null ? categoryPreferenceItems : categoryStats;
        // Non-negative amounts are summed per category; unnamed categories count as "未维护"
        LinkedHashMap<String, BigDecimal> totals = new LinkedHashMap<>();
        for (Object statItem : statList) {
            String categoryName = "未维护";
            CategoryStat stat = (CategoryStat) statItem;
            String raw = stat.amount.raw;
            if (raw != null) {
                // Unlike the trend parse, this constructor throws NumberFormatException on a
                // non-numeric raw value. A negative amount drops the stat entirely, so its
                // category is not even created with zero.
                BigDecimal amount = new BigDecimal(raw);
                if (amount.signum() < 0) {
                    amount = null;
                }
                if (amount != null) {
                    String statName = stat.name;
                    if (statName != null) {
                        categoryName = statName;
                    }
                    BigDecimal sum = totals.get(categoryName);
                    if (sum == null) {
                        sum = BigDecimal.ZERO;
                    }
                    totals.put(categoryName, sum.add(amount));
                }
            }
        }
        // "未维护" is always present, at zero if nothing mapped to it, so it always competes for one
        // of the five slots.
        if (!totals.containsKey("未维护")) {
            totals.put("未维护", BigDecimal.ZERO);
        }
        Set<Map.Entry<String, BigDecimal>> entrySet = totals.entrySet();
        EntryValueSelector valueSelector = new EntryValueSelector(2);
        Iterable topEntries = CollectionsKt.take(CollectionsKt.sortedWith(entrySet, new OrderComparator(3, valueSelector)), 5);
        // The total covers only the top five entries, so the shown shares always add up to one and
        // anything past the fifth category is left out. For example, top values 40, 30, 20, 10 and
        // 0 give a total of 100 and shares of 0.4, 0.3, 0.2, 0.1 and 0.
        BigDecimal total = BigDecimal.ZERO;
        for (Object entryItem : topEntries) {
            Map.Entry entry = (Map.Entry) entryItem;
            total = total.add((BigDecimal) entry.getValue());
        }
        // With no positive total the list stays EmptyList, and one of the two empty states below
        // is shown instead of a chart. There are exactly five colors because take(5) caps the
        // slices at five, so sliceIndex never passes 4.
        if (total.signum() > 0) {
            List<Integer> sliceColors = CollectionsKt.listOf(new Integer[]{-12753263, -5024635, -16727088, -29400, -10398219});
            ArrayList<CustomerCategorySlice> slices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topEntries, 10));
            int sliceIndex = 0;
            for (Object entryItem : topEntries) {
                Map.Entry entry = (Map.Entry) entryItem;
                String key = (String) entry.getKey();
                // DECIMAL128 bounds the quotient to 34 significant digits, so shares such as 1/3
                // round instead of making divide throw ArithmeticException for a non-terminating
                // expansion.
                BigDecimal share = ((BigDecimal) entry.getValue()).divide(total, MathContext.DECIMAL128);
                int sliceColor = sliceColors.get(sliceIndex).intValue();
                slices.add(new CustomerCategorySlice(key, share, sliceColor));
                sliceIndex++;
            }
            categoryPreferenceItems = slices;
        }
        // Order matters here: loading wins; an empty list with stats present means there is no
        // preference yet; null stats means the business area returned none.
        if (this.analysisLoading) {
            this.addPlaceholderRow(categoryCard, 128);
        } else if (categoryPreferenceItems.isEmpty() && categoryStats != null) {
            Context context = getContext();
            CommerceStateView emptyStateView = new CommerceStateView(context, PanelState.CHARTS, "暂无类别偏好", null, 8);
            LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(-1, -2);
            emptyParams.topMargin = ui.dpToPx(12);
            categoryCard.addView(emptyStateView, emptyParams);
        } else if (categoryPreferenceItems.isEmpty()) {
            Context context = getContext();
            CommerceStateView missingStateView = new CommerceStateView(context, PanelState.CHARTS, "当前业务区未返回类别偏好",
                    null, 8);
            LinearLayout.LayoutParams missingParams = new LinearLayout.LayoutParams(-1, -2);
            missingParams.topMargin = ui.dpToPx(12);
            categoryCard.addView(missingStateView, missingParams);
        } else {
            LinearLayout row = ui.createHorizontalLayout(16);
            Context context = getContext();
            CategoryDonutChart donutChart = new CategoryDonutChart(context, categoryPreferenceItems);
            int donutHeight = ui.dpToPx(128);
            // The 0.48 and 0.52 weights split the row between donut and legend, and both share the
            // fixed 128dp row height.
            row.addView(donutChart, new LinearLayout.LayoutParams(0, donutHeight, 0.48f));
            LinearLayout legendColumn = ui.createVerticalLayout(0);
            int legendIndex = 0;
            for (Object sliceItem : categoryPreferenceItems) {
                int nextIndex = legendIndex + 1;
                CustomerCategorySlice slice = (CustomerCategorySlice) sliceItem;
                LinearLayout legendRow = ui.createHorizontalLayout(16);
                Context swatchContext = getContext();
                View swatch = new View(swatchContext);
                int swatchColor = slice.color;
                swatch.setBackground(UiFactory.createRoundedDrawable(this.styler, swatchColor, 4, 0, 0, 12));
                int swatchWidth = ui.dpToPx(8);
                int swatchHeight = ui.dpToPx(8);
                legendRow.addView(swatch, new LinearLayout.LayoutParams(swatchWidth, swatchHeight));
                // Legend text is the slice's percent, then "% ", then the category name.
                TextView ratioLabel = newTextView(this, StringFormat.format(slice.formatShareAsPercent(), "% ", slice.name), 12.0f, ui.secondaryTextColor, 4);
                LinearLayout.LayoutParams ratioLabelParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                ratioLabelParams.leftMargin = ui.dpToPx(8);
                legendRow.addView(ratioLabel, ratioLabelParams);
                LinearLayout.LayoutParams legendRowParams = new LinearLayout.LayoutParams(-1, -2);
                // Only rows before the last get a bottom gap, so the legend ends flush with the
                // donut row.
                if (legendIndex < categoryPreferenceItems.size() - 1) {
                    legendRowParams.bottomMargin = ui.dpToPx(12);
                }
                legendColumn.addView(legendRow, legendRowParams);
                legendIndex = nextIndex;
            }
            LinearLayout.LayoutParams legendParams = new LinearLayout.LayoutParams(0, -2, 0.52f);
            legendParams.leftMargin = ui.dpToPx(16);
            row.addView(legendColumn, legendParams);
            int rowHeight = ui.dpToPx(128);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, rowHeight);
            rowParams.topMargin = ui.dpToPx(12);
            categoryCard.addView(row, rowParams);
        }
        LinearLayout.LayoutParams categoryParams = new LinearLayout.LayoutParams(-1, -2);
        categoryParams.bottomMargin = ui.dpToPx(0);
        // The category card is added straight to listContainer with a zero bottom margin, unlike
        // the earlier cards, which go through addBottomCard.
        this.listContainer.addView(categoryCard, categoryParams);
    }
}
