/*
 * Builds a read-only customer detail screen as a vertical LinearLayout, entirely inside the
 * constructor, from a customer JSON object (which must contain a "profile" object) and an optional
 * stats JSON object. The constructor first adds a summary card with the avatar, tags, phone and
 * three headline metrics, then a tab bar, then exactly one panel chosen by selectedTab. Panel 1
 * shows consumption figures and a trend chart, panel 2 shows preference breakdowns, and panel 3
 * shows archive fields and a body-measurement figure. Every input sits in a final field that
 * nothing here reassigns, so the buttons can only report taps through listener with IndexedAction
 * or ReloadAction objects. The static and instance helpers below all read the factory and style
 * fields, so those two must be set before any helper runs. JSON failures leave the constructor as
 * the original unchecked JSONException.
 */
package app.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevia.bazhuayu.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import app.collections.ListUtils;
import app.text.StringFormat;
import app.keyboard.ButtonStyle;
import app.keyboard.DateNormalizer;
import app.keyboard.PanelState;
import app.keyboard.TextDrawableButton;
import app.keyboard.ThemeColors;
import app.keyboard.UiFactory;
import app.lang.Intrinsics;
import app.ranges.IntRange;
import app.ranges.IntRangeIterator;
import app.task.ActionDispatcher;
import app.task.DelayedAction;
import app.text.StringChecks;
import app.text.StringUtils;
import app.tuples.ErrorInfo;
import app.tuples.Pair2;
import app.util3.AppUtils;
import dev.octopus.ime.resources.CustomerJsonUtils;

/**
 * A view built once from its arguments; a different tab, trend mode or expanded state needs a new
 * instance built with other constructor arguments.
 */
public final class CustomerDetailView extends LinearLayout {
    /**
     * Passed to every button this view creates, together with an action object that tells it which
     * control was tapped.
     */
    public final CustomerAction listener;
    /**
     * Wraps factory and supplies panel backgrounds, the avatar, the tags and the card colour read
     * through style.uiFactory.
     */
    public final CustomerCellFactory style;
    /**
     * Source of dp conversion, text colours and layout builders for every helper, so it is
     * assigned before any view is built.
     */
    public final UiFactory factory;
    public final DelayedAction dataSource;
    public final ActionDispatcher actionHandler;
    /**
     * stats may be null, which makes the consumption and preference panels show
     * addStatusPlaceholder; customer must not be null because the constructor reads its "profile"
     * at once.
     */
    public final JSONObject customer, stats;
    /**
     * selectedTab picks the panel: 1 and 2 have their own cases and every other value falls to the
     * default consumption panel. mode picks the trend series, where 1 means quantity and any other
     * value means money.
     */
    public final int selectedTab, mode;
    /**
     * loading decides between skeleton bars and a retry button in addStatusPlaceholder; expanded
     * shows or hides the detailed metrics block on the consumption panel.
     */
    public final boolean loading, expanded;
    /**
     * Text for the retry button; null falls back to a fixed default message.
     */
    public final String errorMessage;
    public final SspdCustomerLambda primaryStyle;
    public final SspdCustomerLambda secondaryStyle;
    /**
     * The customer's "profile" object, read by getJSONObject, so a missing key throws a
     * JSONException out of the constructor.
     */
    public final JSONObject profile;

    /**
     * Assigns all fields and builds the whole view tree in one pass. Nothing is added after
     * construction, so every argument must already hold its final value.
     */
    public CustomerDetailView(Context context, JSONObject customer, JSONObject stats, int selectedTab, boolean loading, String errorMessage, int mode, boolean expanded, boolean favorite, CustomerAction listener, SspdCustomerLambda primaryStyle, SspdCustomerLambda secondaryStyle, DelayedAction dataSource, ActionDispatcher actionHandler) {
        super(context);
        try {
            this.customer = customer;
            this.stats = stats;
            this.selectedTab = selectedTab;
            this.loading = loading;
            this.errorMessage = errorMessage;
            this.mode = mode;
            this.expanded = expanded;
            this.listener = listener;
            this.primaryStyle = primaryStyle;
            this.secondaryStyle = secondaryStyle;
            this.dataSource = dataSource;
            this.actionHandler = actionHandler;
            this.factory = new UiFactory(context);
            this.style = new CustomerCellFactory(factory);
            // Read before any view is built; the name row, stats row and every panel depend on it.
            this.profile = customer.getJSONObject("profile");
            setOrientation(VERTICAL);

            LinearLayout summaryCard = factory.verticalLayout(0);
            summaryCard.setBackground(style.createPanelBackground());
            summaryCard.setClipToOutline(true);
            int pad = factory.dp(12);

            // A customer without a usable "name" gets the fixed default label, and that label also
            // feeds the avatar.
            String customerName = CustomerJsonUtils.optString("name", customer);
            if (customerName == null) customerName = "客户";

            LinearLayout cardMain = factory.horizontalLayout(16);
            cardMain.setPadding(factory.dp(12), factory.dp(12), factory.dp(12), factory.dp(12));

            // favorite is used only here and is not stored in a field.
            FrameLayout avatarDrawable = style.createAvatar(customerName, favorite);
            cardMain.addView(avatarDrawable, new LayoutParams(factory.dp(44), factory.dp(44)));

            LinearLayout infoLayout = factory.verticalLayout(0);

            LinearLayout nameRow = factory.horizontalLayout(16);
            // Mask 4 forces the primary text colour, and because bit 8 is clear the bold flag is
            // true, so the name is 15sp bold primary.
            TextView nameText = createTextView(this, customerName, 15, 0, 4);
            nameText.setSingleLine(true);
            nameRow.addView(nameText, new LayoutParams(-2, -2));

            JSONObject profileCaption = profile.optJSONObject("ecCaption");
            // The badge only appears when captionBadge returns a pair: its text and a boolean that
            // createTag takes as its second argument. Both this tag and the staff tag are 20dp
            // high with a 4dp gap.
            Pair2<String, Boolean> ecBadge = CustomerJsonUtils.captionBadge(profile);
            if (ecBadge != null) {
                View badgeView = style.createTag((String) ecBadge.first, (Boolean) ecBadge.second);
                LayoutParams badgeParams = new LayoutParams(-2, factory.dp(20));
                badgeParams.leftMargin = factory.dp(4);
                nameRow.addView(badgeView, badgeParams);
            }

            String staffName = CustomerJsonUtils.profileTag(profile);
            if (staffName != null) {
                View staffView = style.createTag(staffName, false);
                LayoutParams staffParams = new LayoutParams(-2, factory.dp(20));
                staffParams.leftMargin = factory.dp(4);
                nameRow.addView(staffView, staffParams);
            }

            infoLayout.addView(nameRow);

            // A missing mobile shows "-". An 11-digit value is split with spaces after the third
            // and seventh characters, e.g. "12345678901" becomes "123 4567 " followed by what
            // StringUtils.lastPart returns for it. Any other value is shown unchanged.
            String mobileNumber = CustomerJsonUtils.optString("mobile", customer);
            if (mobileNumber != null) {
                mobileNumber = Utils.matches("[0-9]{11}", mobileNumber) ? 
                    StringUtils.take(3, mobileNumber) + " " + 
                    mobileNumber.substring(3, 7) + " " + 
                    StringUtils.lastPart(mobileNumber) : 
                    mobileNumber;
            } else {
                mobileNumber = "-";
            }

            // The registration suffix is appended to the same line only when "createdDate" is
            // present, so a customer without it shows just the phone or "-".
            String registrationDate = CustomerJsonUtils.optString("createdDate", profile);
            String dateSuffix = "";
            if (registrationDate != null) {
                dateSuffix = " · 注册于 " + DateNormalizer.normalizeDate(registrationDate);
            }

            TextView mobileText = createTextView(this, mobileNumber + dateSuffix, 13, factory.secondaryTextColor, 8);
            LayoutParams mobileParams = new LayoutParams(-1, -2);
            mobileParams.topMargin = factory.dp(4);
            infoLayout.addView(mobileText, mobileParams);

            // Width 0 with weight 1 lets the info column take all width left over after the 44dp
            // avatar and its 8dp margin.
            LayoutParams infoParams = new LayoutParams(0, -2, 1);
            infoParams.leftMargin = factory.dp(8);
            cardMain.addView(infoLayout, infoParams);
            summaryCard.addView(cardMain);

            // Stats row
            LinearLayout statsRow = factory.horizontalLayout(16);
            // The stats row gets a vertical gradient from the theme's onBackground colour to the
            // factory surface colour.
            statsRow.setPadding(factory.dp(24), factory.dp(12), factory.dp(24), factory.dp(12));

            GradientDrawable.Orientation[] gradientOrientation = {GradientDrawable.Orientation.TOP_BOTTOM};
            int[] gradientColors = {new ThemeColors(factory.darkMode).onBackground, factory.surfaceColor};
            statsRow.setBackground(new GradientDrawable(gradientOrientation[0], gradientColors));

            // Each entry carries a label, a profile key and a drawable id in ErrorInfo's label,
            // key and icon slots; the icon is cast back to Integer in the loop below.
            ErrorInfo[] metricConfigs = {
                new ErrorInfo("余额", "balance", Integer.valueOf(R.drawable.octopus_customer_detail_balance)),
                new ErrorInfo("积分", "score", Integer.valueOf(R.drawable.octopus_customer_detail_score)),
                new ErrorInfo("优惠券", "coupNum", Integer.valueOf(R.drawable.octopus_customer_detail_coupon))
            };

            int metricIndex = 0;
            for (ErrorInfo config : ListUtils.listOf(metricConfigs)) {
                String label = (String) config.label;
                String key = (String) config.key;
                Integer icon = (Integer) config.icon;
                // Only the first metric (balance) is shown as money through formatMoney and
                // coloured with iconColor; score and coupon count use getDisplayText and the
                // primary colour.
                String displayText = (metricIndex == 0) ? formatMoney(key, profile) : getDisplayText(key, profile);
                LinearLayout metricLayout = buildMetricCell(label, displayText, metricIndex == 0 ? factory.iconColor : factory.primaryTextColor, icon);
                LayoutParams metricParams = new LayoutParams(0, -2, 1);
                // Three cells of weight 1 with 12dp gaps between them, so they share the row
                // evenly.
                if (metricIndex > 0) metricParams.leftMargin = factory.dp(12);
                statsRow.addView(metricLayout, metricParams);
                metricIndex++;
            }
            summaryCard.addView(statsRow);

            addView(summaryCard, new LayoutParams(-1, -2));

            // Tabs
            LinearLayout tabContainer = factory.verticalLayout(0);
            // The tab container holds the tab bar and the selected panel; it has 12dp padding
            // except at the top and a 12dp gap below the summary card.
            tabContainer.setBackground(style.createPanelBackground());
            tabContainer.setPadding(pad, 0, pad, pad);
            LayoutParams tabContainerParams = new LayoutParams(-1, -2);
            tabContainerParams.topMargin = pad;
            addView(tabContainer, tabContainerParams);

            UiFactory tabFactory = this.factory;
            LinearLayout tabsBar = tabFactory.horizontalLayout(16);
            String[] tabLabels = {"消费表现", "消费偏好", "客户档案"};
            Iterator<String> tabLabelOrIdxIterator = ListUtils.listOf(tabLabels).iterator();
            int idx = 0;
            while (tabLabelOrIdxIterator.hasNext()) {
                String tabLabel = tabLabelOrIdxIterator.next();
                int currentIdx = idx++;
                if (currentIdx < 0) ListUtils.throwIndexOverflow();
                FrameLayout tabFrame = new FrameLayout(tabsBar.getContext());
                UiFactory fac = this.factory;
                // Each tab reports its index through an IndexedAction whose last argument is 1,
                // which separates it from the trend toggle buttons that pass 0.
                TextDrawableButton tabButton = UiFactory.createButton(fac, tabLabel, ButtonStyle.PLAIN, false, 15.0f, listener, new IndexedAction(this, currentIdx, 1), 4);
                // The tag carries the index, e.g. the third tab is tagged "sspd.customer.tab.2".
                tabButton.setTag("sspd.customer.tab." + currentIdx);
                tabButton.setPadding(0, 0, 0, 0);
                // Only the tab whose index equals selectedTab gets the primary colour and medium
                // weight; an out-of-range selectedTab leaves every tab muted while the default
                // panel is still shown.
                tabButton.setTextColor(currentIdx == selectedTab ? tabFactory.primaryTextColor : style.uiFactory.mutedColor);
                tabButton.setTypeface(Typeface.create(currentIdx == selectedTab ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL));
                tabFrame.addView(tabButton, new FrameLayout.LayoutParams(-1, -1));
                if (currentIdx == selectedTab) {
                    View indicatorView = new View(tabFrame.getContext());
                    indicatorView.setBackground(UiFactory.roundedBackground(this.factory, this.factory.accentColor, 1, 0, 0, 12));
                    // A 24dp by 2dp accent underline, placed at the bottom centre of the selected
                    // tab's frame.
                    tabFrame.addView(indicatorView, new FrameLayout.LayoutParams(tabFactory.dp(24), tabFactory.dp(2), 81));
                }
                // Tabs share the 40dp bar equally, with a 24dp gap before every tab but the first.
                LayoutParams tabButtonParams = new LayoutParams(0, tabFactory.dp(40), 1);
                if (currentIdx > 0) tabButtonParams.leftMargin = tabFactory.dp(24);
                tabsBar.addView(tabFrame, tabButtonParams);
            }
            tabContainer.addView(tabsBar, new LayoutParams(-1, tabFactory.dp(40)));

            // Tab panels
            switch (selectedTab) {
                // The default branch serves selectedTab 0 and any value other than 1 or 2. It
                // always shows the last-purchase card, then needs stats for everything after it.
                default: {
                    boolean expandedState = this.expanded;
                    JSONObject profileJson = this.profile;
                    int selectedMode = this.mode;
                    CustomerCellFactory cellFactory = this.style;
                    JSONObject customerVal = this.stats;

                    // A non-blank string "lastDate" in stats.custStat wins. Otherwise a non-blank
                    // "lastDate" in the profile is used. If neither exists, lastDate stays null
                    // and the card shows "-".
                    JSONObject custStatVal = customerVal != null ? customerVal.optJSONObject("custStat") : null;
                    Object lastDateObj = custStatVal != null ? custStatVal.opt("lastDate") : null;
                    String lastDate = lastDateObj instanceof String ? (String) lastDateObj : null;
                    if (lastDate == null || StringUtils.isBlank(lastDate)) lastDate = null;
                    if (lastDate == null) {
                        Object profileDateObj = profileJson != null ? profileJson.opt("lastDate") : null;
                        String profileDate = profileDateObj instanceof String ? (String) profileDateObj : null;
                        if (profileDate != null && !StringUtils.isBlank(profileDate)) {
                            lastDate = profileDate;
                        } else {
                            lastDate = null;
                        }
                    }

                    // -1 marks a missing "unConsumeDays". More than 30 days turns both texts on
                    // the card to iconColor; e.g. 31 is highlighted but 30 is not.
                    int unconsumedDays = profileJson.optInt("unConsumeDays", -1);
                    boolean isUnconsumedLow = unconsumedDays > 30;

                    LinearLayout lastPurchaseCard = factory.horizontalLayout(16);
                    int triangleColor = isUnconsumedLow ? factory.iconColor : factory.secondaryTextColor;
                    lastPurchaseCard.setBackground(UiFactory.roundedBackground(this.factory, cellFactory.uiFactory.cardColor, 8, 0, 0, 12));
                    int lastPurchaseVertPad = factory.dp(8);
                    int lastPurchaseHorzPad = factory.dp(12);
                    lastPurchaseCard.setPadding(lastPurchaseHorzPad, lastPurchaseVertPad, factory.dp(12), lastPurchaseVertPad);

                    // Any non-negative count, including 0, goes through StringFormat.format; only
                    // the -1 default shows the fixed "-" text.
                    String unconsumedDaysStr = (unconsumedDays >= 0) 
                        ? StringFormat.format(unconsumedDays, "•  ", "天未消费") 
                        : "未消费天数 -";

                    // The days text takes the free width at weight 1, which pushes the
                    // last-purchase date to the right end of the card.
                    PluginUtils.addWeightedView(0, -2, 1.0f, lastPurchaseCard, createTextView(this, unconsumedDaysStr, 13, triangleColor, 8));

                    String lastPurchaseDateStr = lastDate != null ? DateNormalizer.normalizeDate(lastDate) : "-";
                    TextView lastPurchaseText = createTextView(this, "上次消费 " + lastPurchaseDateStr, 13, triangleColor, 8);
                    lastPurchaseCard.addView(lastPurchaseText);

                    // Mask 12 includes bit 4, so this card gets a 12dp top margin whatever
                    // topMargin says; the same holds for every addSectionView call below that
                    // passes 12.
                    addSectionView(this, tabContainer, lastPurchaseCard, 0, 12);

                    // Without stats the panel ends after the last-purchase card with a loading or
                    // retry placeholder.
                    if (customerVal == null) {
                        addStatusPlaceholder(tabContainer);
                        break;
                    }

                    // Metric groups
                    List<Pair2<String, String>> metricGroup1 = ListUtils.listOf(
                        new Pair2<>("总销售额", formatMoney("totalMoney", custStatVal)),
                        new Pair2<>("总销售数", getDisplayText("buySum", custStatVal)),
                        new Pair2<>("总订单数", getDisplayText("buyCount", custStatVal))
                    );
                    // Mask 12 gives the row a 12dp top margin; the bottom padding is always 12dp.
                    // custStatVal may be null here when stats has no "custStat", and it is passed
                    // to the formatters as it is.
                    addStatRows(this, tabContainer, metricGroup1, 12);

                    // Consumption trend card
                    LinearLayout trendCard = createCard();
                    trendCard.setBackground(factory.createRoundedDrawable(cellFactory.uiFactory.cardColor, 12, 1, factory.borderColor));

                    LinearLayout trendHeader = factory.horizontalLayout(16);
                    TextView trendTitle = createTextView(this, "消费趋势", 13, 0, 4);
                    PluginUtils.addWeightedView(0, -2, 1.0f, trendHeader, trendTitle);

                    LinearLayout trendToggle = factory.horizontalLayout(16);
                    UiFactory toggleFactory = this.factory;
                    // Dark mode uses darkTrackColor for the toggle track; light mode uses a fixed
                    // colour literal.
                    trendToggle.setBackground(UiFactory.roundedBackground(toggleFactory, toggleFactory.darkMode ? toggleFactory.darkTrackColor : -1118482, 8, 0, 0, 12));

                    int togglePad = factory.dp(2);
                    trendToggle.setPadding(togglePad, togglePad, togglePad, factory.dp(2));

                    String[] toggleLabels = {"消费额", "消费件数"};
                    Iterator<String> toggleIterator = ListUtils.listOf(toggleLabels).iterator();
                    int toggleIdx = 0;
                    while (toggleIterator.hasNext()) {
                        String toggleLabel = toggleIterator.next();
                        int toggleCurrentIdx = toggleIdx++;
                        if (toggleCurrentIdx < 0) ListUtils.throwIndexOverflow();
                        // The toggle buttons report index 0 or 1 through IndexedAction with last
                        // argument 0. The second toggle is the quantity series, matching mode 1.
                        TextDrawableButton toggleButton = UiFactory.createButton(this.factory, toggleLabel, ButtonStyle.PLAIN, false, 13.0f, listener, new IndexedAction(this, toggleCurrentIdx, 0), 4);
                        toggleButton.setPadding(0, 0, 0, 0);
                        // The selected toggle gets primary text and selectedTrackColor; the other
                        // gets secondary text and a background colour of 0.
                        toggleButton.setTextColor(toggleCurrentIdx == selectedMode ? factory.primaryTextColor : factory.secondaryTextColor);
                        UiFactory toggleFac = this.factory;
                        toggleButton.setBackground(UiFactory.roundedBackground(toggleFac, toggleCurrentIdx == selectedMode ? toggleFac.selectedTrackColor : 0, 6, 0, 0, 12));
                        LayoutParams toggleButtonParams = new LayoutParams(0, factory.dp(24), 1);
                        if (toggleCurrentIdx > 0) toggleButtonParams.setMarginStart(factory.dp(2));
                        trendToggle.addView(toggleButton, toggleButtonParams);
                    }

                    // The toggle pair is a fixed 144dp by 28dp, and each of its two buttons takes
                    // half at 24dp high.
                    LayoutParams toggleParams = new LayoutParams(factory.dp(144), factory.dp(28));
                    trendHeader.addView(trendToggle, toggleParams);
                    trendCard.addView(trendHeader);

                    // Trend data
                    JSONArray salesTrend = customerVal.optJSONArray("salesTrend");
                    ArrayList<Trend> trendData = null;
                    if (salesTrend != null) {
                        // Walks indices 0 up to length - 1 and turns each element into a Trend.
                        // getJSONObject and getString throw for a non-object element or a missing
                        // "date", and the JSONException leaves the constructor.
                        IntRange trendIndices = AppUtils.createIntRange(0, salesTrend.length());
                        ArrayList<Trend> trendList = new ArrayList<>(CollectionUtils2.sizeOrDefault(trendIndices, 10));
                        Iterator<Integer> trendIdxIterator = trendIndices.iterator();
                        while (trendIdxIterator.hasNext()) {
                            JSONObject item = salesTrend.getJSONObject(((IntRangeIterator) trendIdxIterator).nextInt());
                            String dateStr = item.getString("date");
                            // A missing buyMoney or buyNum becomes an empty string rather than
                            // null, so every Trend holds non-null text.
                            Object moneyObj = item.opt("buyMoney");
                            String moneyStr = moneyObj != null ? moneyObj.toString() : "";
                            if (moneyStr == null) moneyStr = "";
                            Object numObj = item.opt("buyNum");
                            String numStr = numObj != null ? numObj.toString() : "";
                            if (numStr == null) numStr = "";
                            trendList.add(new Trend(dateStr, moneyStr, numStr));
                        }
                        trendData = trendList;
                    }

                    ArrayList<Trend> validTrend;
                    // A missing array and an empty array are treated alike: both lead to the
                    // empty-state view instead of a chart.
                    if (trendData != null && !trendData.isEmpty()) validTrend = trendData;
                    else validTrend = null;

                    if (validTrend != null) {
                        Context trendContext = getContext();
                        CustomerAction trendListener = this.listener;
                        ArrayList<Trend> trendWithMoney = validTrend;
                        ArrayList<MonthlyTrendPoint> monthlyPoints = new ArrayList<>(CollectionUtils2.sizeOrDefault(trendWithMoney, 10));
                        Iterator<Trend> monthlyIterator = trendWithMoney.iterator();
                        while (monthlyIterator.hasNext()) {
                            Trend t5 = monthlyIterator.next();
                            // Mode 1 plots quantities; every other mode plots money. Each point
                            // keeps the month, the value as a decimal for plotting and the value
                            // as formatted text.
                            String value = selectedMode == 1 ? t5.quantity : t5.money;
                            monthlyPoints.add(new MonthlyTrendPoint(t5.month, CustomerJsonUtils.toDecimal(value), CustomerJsonUtils.formatNumber(value)));
                        }

                        // Series name and tooltip label follow the same test, so a mode outside 0
                        // and 1 still draws the money series.
                        boolean isMoneyMode = selectedMode != 1;
                        String seriesName = selectedMode == 1 ? "消费件数" : "消费额";
                        String tooltipLabel = selectedMode == 1 ? "消费件数 · 件" : "消费额 · 元";

                        UiFactory chartFactory = new UiFactory(trendContext);
                        // The accent colour comes from a fresh UiFactory built on the same
                        // context, not from the factory field.
                        TrendChartView chartView = new TrendChartView(trendContext, monthlyPoints, isMoneyMode, seriesName, tooltipLabel, chartFactory.accentColor, trendListener);
                        chartView.setTag("sspd.customer.trend");
                        // The chart takes the full card width with a fixed 208dp height and a 16dp
                        // gap under the header.
                        addBlock(trendCard, chartView, 16, 208);
                    } else {
                        Context trendContext = getContext();
                        // Mask 8 keeps the given 16dp top margin, so the empty state sits 16dp
                        // below the header.
                        CommerceStateView stateView = new CommerceStateView(trendContext, PanelState.CHARTS, "暂无消费趋势", null, 8);
                        addSectionView(this, trendCard, stateView, 16, 8);
                    }

                    addSectionView(this, tabContainer, trendCard, 0, 12);

                    // Detailed metrics
                    LinearLayout metricsHeader = factory.horizontalLayout(16);
                    TextView metricsTitle = createTextView(this, "详细消费指标", 13, 0, 4);
                    PluginUtils.addWeightedView(0, -2, 1.0f, metricsHeader, metricsTitle);

                    String expandLabel = expandedState ? "收起" : "展开";
                    // ReloadAction with 1 is the expand or collapse request;
                    // addStatusPlaceholder's retry uses ReloadAction with 0.
                    TextDrawableButton expandButton = UiFactory.createButton(this.factory, expandLabel, ButtonStyle.PLAIN, false, 13.0f, listener, new ReloadAction(this, 1), 4);
                    expandButton.setPadding(0, 0, 0, 0);
                    expandButton.setTextColor(cellFactory.uiFactory.mutedColor);
                    metricsHeader.addView(expandButton);
                    // The header row is a fixed 44dp high with a 12dp top margin.
                    addBlock(tabContainer, metricsHeader, 12, 44);

                    if (expandedState) {
                        // getJSONObject makes "salesIndex" required once expanded; if it is
                        // missing, the constructor throws instead of showing the block.
                        JSONObject salesIndex = customerVal.getJSONObject("salesIndex");

                        List<Pair2<String, String>> indexGroup1 = ListUtils.listOf(
                            new Pair2<>("次均消费额", formatMoney("avgTransValue", salesIndex)),
                            new Pair2<>("次均件数", getDisplayText("buySumAvg", salesIndex)),
                            new Pair2<>("件均单价", formatMoney("avgUnitPrice", salesIndex))
                        );
                        // Top margin 0 and bottom padding 0 place this row directly under the
                        // header, with the next row continuing the grid.
                        addStatGrid(tabContainer, indexGroup1, 0, 0);

                        // Two empty pairs fill the row to three cells, so the single real cell
                        // keeps the one-third width used by the rows around it.
                        List<Pair2<String, String>> indexGroup2 = ListUtils.listOf(
                            new Pair2<>("连带率", getDisplayText("buySumAvg", custStatVal)),
                            new Pair2<>("", ""),
                            new Pair2<>("", "")
                        );
                        // Mask 8 has no bit 4, so this row and the monthly row below get a top
                        // margin of 0 and 12dp bottom padding.
                        addStatRows(this, tabContainer, indexGroup2, 8);

                        View divider = factory.divider();
                        // A full-width divider exactly 1dp high between the per-transaction
                        // figures and the monthly ones.
                        addBlock(tabContainer, divider, 0, 1);

                        List<Pair2<String, String>> indexGroup3 = ListUtils.listOf(
                            new Pair2<>("月均消费次数", getDisplayText("avgMonthlyBuyCount", salesIndex)),
                            new Pair2<>("月均消费额", formatMoney("avgMonthlyBuyMoney", salesIndex)),
                            new Pair2<>("月均件数", getDisplayText("avgMonthlyBuyNum", salesIndex))
                        );
                        addStatRows(this, tabContainer, indexGroup3, 8);

                        // Profit card
                        LinearLayout profitCard = createCard();
                        // The profit label takes the free width at weight 1, so the 15sp bold
                        // value sits at the right end.
                        LinearLayout profitRow = factory.horizontalLayout(16);
                        TextView profitLabel = createTextView(this, "利润", 13, factory.secondaryTextColor, 8);
                        PluginUtils.addWeightedView(0, -2, 1.0f, profitRow, profitLabel);

                        TextView profitValue = createTextView(this, formatMoney("profit", custStatVal), 15, 0, 4);
                        profitRow.addView(profitValue);
                        profitCard.addView(profitRow);

                        // Mask 8 keeps a top margin of 0, so the profit card follows the monthly
                        // row directly.
                        addSectionView(this, tabContainer, profitCard, 0, 8);
                    }
                    break;
                }
                // The preference panel needs stats; without it only the loading or retry
                // placeholder is shown.
                case 1: {
                    if (stats == null) {
                        addStatusPlaceholder(tabContainer);
                        break;
                    }

                    // The second value of each pair is an index into the key list below, so the
                    // cards appear in the order colour (0), class (2), size (1).
                    List<Pair2<String, Integer>> preferenceConfigs = ListUtils.listOf(
                        new Pair2<>("颜色", Integer.valueOf(0)),
                        new Pair2<>("类别", Integer.valueOf(2)),
                        new Pair2<>("尺码", Integer.valueOf(1))
                    );

                    for (Pair2<String, Integer> config : preferenceConfigs) {
                        String configLabel = (String) config.first;
                        int configType = (Integer) config.second;

                        LinearLayout preferenceCard = createCard();
                        preferenceCard.addView(createTextView(this, configLabel, 13, 0, 4));

                        // Index 0 reads "colorPreference", 1 reads "sizePreference" and 2 reads
                        // "classPreference"; the same index also goes to ConsumptionBreakdownView.
                        String preferenceKey = ListUtils.listOf(new String[]{"colorPreference", "sizePreference", "classPreference"}).get(configType);
                        // A missing "preferences" object or a missing array for this key leaves
                        // preferences null, which leads to the fallback view.
                        JSONObject preferenceGroups = stats.optJSONObject("preferences");
                        JSONArray preferenceData = preferenceGroups != null ? preferenceGroups.optJSONArray(preferenceKey) : null;

                        ArrayList<PreferenceItem> preferences = null;
                        if (preferenceData != null) {
                            IntRange itemIndices = AppUtils.createIntRange(0, preferenceData.length());
                            preferences = new ArrayList<>(CollectionUtils2.sizeOrDefault(itemIndices, 10));
                            Iterator<Integer> itemIdxIterator = itemIndices.iterator();
                            while (itemIdxIterator.hasNext()) {
                                JSONObject preferenceItem = preferenceData.getJSONObject(((IntRangeIterator) itemIdxIterator).nextInt());
                                Object nameObj = preferenceItem != null ? preferenceItem.opt("name") : null;
                                String name = nameObj instanceof String ? (String) nameObj : null;
                                // A missing, non-string or blank name is replaced by a fixed
                                // placeholder label, so every slice has a name.
                                if (name == null || StringUtils.isBlank(name)) name = null;
                                if (name == null) name = "未维护";

                                // A missing count becomes an empty string rather than null.
                                Object countObj = preferenceItem.opt("count");
                                String count = countObj != null ? countObj.toString() : "";
                                if (count == null) count = "";
                                preferences.add(new PreferenceItem(name, count));
                            }
                        }

                        // Breakdown views are sized by their own content, while the fallback block
                        // below has a fixed 154dp height.
                        if (preferences != null && !preferences.isEmpty()) {
                            Context breakdownContext = getContext();
                            CustomerAction breakdownListener = this.listener;
                            ConsumptionBreakdownView breakdownView = new ConsumptionBreakdownView(breakdownContext, ConsumptionBreakdownView.toSlices(preferences), configType, breakdownListener);
                            addSectionView(this, preferenceCard, breakdownView, 16, 8);
                        } else {
                            Context fallbackContext = getContext();
                            // Only the class card (type 2) uses the chart-specific empty message;
                            // colour and size share the other one.
                            String fallbackText = configType == 2 ? "暂无统计图表" : "暂无消费偏好";
                            PanelState fallbackType = PanelState.CHARTS;
                            CommerceStateView fallbackView = new CommerceStateView(fallbackContext, fallbackType, fallbackText, null, 8);
                            addBlock(preferenceCard, fallbackView, 16, 154);
                        }
                        // Each preference card is added with a 12dp top margin, forced by bit 4 of
                        // mask 12.
                        addSectionView(this, tabContainer, preferenceCard, 0, 12);
                    }
                    break;
                }
                // The archive panel reads only customer and profile, so it is built even when
                // stats is null.
                case 2: {
                    JSONObject ecCaption = profile.optJSONObject("ecCaption");

                    // Integer 0 or the string "0" and integer 1 or string "1" map to the two
                    // yes/no labels; any other value, including a missing key, maps to an em dash.
                    Object eBIndicatorObj = this.profile.opt("isBindEB");
                    String eBIndicator;
                    if (Intrinsics.areEqual(eBIndicatorObj, Integer.valueOf(0)) || Intrinsics.areEqual(eBIndicatorObj, "0")) {
                        eBIndicator = "否";
                    } else if (Intrinsics.areEqual(eBIndicatorObj, Integer.valueOf(1)) || Intrinsics.areEqual(eBIndicatorObj, "1")) {
                        eBIndicator = "是";
                    } else {
                        eBIndicator = "—";
                    }

                    ArrayList<Pair2<String, String>> archiveItems = new ArrayList<>();
                    archiveItems.add(new Pair2<>("绑定小票", eBIndicator));
                    // Staff and referrer come from the "ecCaption" object, and each shows "-" when
                    // optString returns null.
                    String staffIdStr = CustomerJsonUtils.optString("staffId", ecCaption);
                    if (staffIdStr == null) staffIdStr = "-";
                    archiveItems.add(new Pair2<>("所属员工", staffIdStr));
                    String referrerStr = CustomerJsonUtils.optString("referrerId", ecCaption);
                    if (referrerStr == null) referrerStr = "-";
                    archiveItems.add(new Pair2<>("推荐人", referrerStr));
                    JSONObject profileObj = this.profile;
                    String birthdayStr = CustomerJsonUtils.optString("birthday", profileObj);
                    String birthdayValue;
                    // A full "birthday" is normalised as a date. Otherwise "birthMd" is shown as
                    // stored, and "-" when that is also absent.
                    if (birthdayStr != null) {
                        birthdayValue = DateNormalizer.normalizeDate(birthdayStr);
                    } else {
                        birthdayValue = CustomerJsonUtils.optString("birthMd", profileObj);
                        if (birthdayValue == null) birthdayValue = "-";
                    }
                    archiveItems.add(new Pair2<>("生日", birthdayValue));

                    LinearLayout archiveCard = factory.verticalLayout(0);
                    int labelColor = factory.secondaryTextColor;
                    archiveCard.setPadding(0, factory.dp(8), 0, factory.dp(8));

                    // Two info cells per row
                    List<List<Pair2<String, String>>> archiveRows = CollectionUtils.chunked(archiveItems, 2);
                    int rowIdx = 0;
                    for (List<Pair2<String, String>> rowItems : archiveRows) {
                        int currentRow = rowIdx++;
                        if (currentRow < 0) ListUtils.throwIndexOverflow();
                        LinearLayout rowLayout = factory.horizontalLayout(16);
                        int cellIdx = 0;
                        for (Pair2<String, String> row : rowItems) {
                            int currentCell = cellIdx++;
                            if (currentCell < 0) ListUtils.throwIndexOverflow();
                            String rowLabel = (String) row.first;
                            String rowValue = (String) row.second;
                            LinearLayout cellLayout = buildInfoRow(this, rowLabel, rowValue);
                            LayoutParams cellParams = new LayoutParams(0, -2, 1.0f);
                            if (currentCell > 0) cellParams.leftMargin = factory.dp(12);
                            rowLayout.addView(cellLayout, cellParams);
                        }
                        // Mask 8 keeps the given margin, so the first row has no top gap and each
                        // later row has 12dp.
                        addSectionView(this, archiveCard, rowLayout, currentRow == 0 ? 0 : 12, 8);
                    }

                    // The address is read from the customer object, not the profile; a missing,
                    // non-string or blank value shows "-".
                    Object addressObj = customer != null ? customer.opt("address") : null;
                    String address = addressObj instanceof String ? (String) addressObj : null;
                    if (address == null || StringUtils.isBlank(address)) address = null;
                    String displayAddress = address != null ? address : "-";
                    LinearLayout addressRow = buildInfoRow(this, "地址", displayAddress);
                    addSectionView(this, archiveCard, addressRow, 0, 12);
                    addSectionView(this, tabContainer, archiveCard, 0, 12);

                    LinearLayout notesCard = createCard();
                    notesCard.addView(createTextView(this, "客户备注", 13, labelColor, 8));

                    Object notesObj = profile.opt("rem");
                    String notes = notesObj instanceof String ? (String) notesObj : null;
                    if (notes == null || StringUtils.isBlank(notes)) notes = null;
                    String displayNotes = notes != null ? notes : "-";
                    // Mask 14 overrides the 0 size with 13 and the 0 colour with the primary
                    // colour, and bit 8 clears the bold flag.
                    TextView notesText = createTextView(this, displayNotes, 0, 0, 14);
                    addSectionView(this, notesCard, notesText, 8, 8);
                    addSectionView(this, tabContainer, notesCard, 0, 12);

                    // The body figure is a FrameLayout in which the image, six measurement cells,
                    // three lines and three dots are placed by margins and translations.
                    FrameLayout bodyContainer = new FrameLayout(getContext());
                    bodyContainer.setBackground(UiFactory.roundedBackground(this.factory, this.style.uiFactory.cardColor, 16, 0, 0, 12));

                    ImageView bodyImage = new ImageView(getContext());
                    bodyImage.setImageResource(R.drawable.octopus_customer_detail_body);
                    bodyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The 80dp by 216dp body image is centred horizontally, 16dp from the top of
                    // the 248dp block.
                    FrameLayout.LayoutParams bodyImageParams = new FrameLayout.LayoutParams(factory.dp(80), factory.dp(216), 49);
                    bodyImageParams.topMargin = factory.dp(16);
                    bodyContainer.addView(bodyImage, bodyImageParams);

                    // Each entry carries a label, a profile key and a unit string in ErrorInfo's
                    // label, key and icon slots; the shoe-size entry has an empty unit.
                    ErrorInfo[] bodyMetrics = {
                        new ErrorInfo("身高", "bodyHeight", "cm"),
                        new ErrorInfo("体重", "bodyWeight", "kg"),
                        new ErrorInfo("鞋码", "footSizeId", ""),
                        new ErrorInfo("胸围", "bodyBust", "cm"),
                        new ErrorInfo("腰围", "bodyWaistline", "cm"),
                        new ErrorInfo("臀围", "bodyHips", "cm")
                    };

                    int bodyIdx = 0;
                    List<ErrorInfo> bodyMetricsList = ListUtils.listOf(bodyMetrics);
                    for (ErrorInfo metric : bodyMetricsList) {
                        int metricIdx = bodyIdx++;
                        if (metricIdx < 0) ListUtils.throwIndexOverflow();
                        String metricLabel = (String) metric.label;
                        String metricKey = (String) metric.key;
                        String metricUnit = (String) metric.icon;

                        String rawValue = CustomerJsonUtils.rawValue(metricKey, profile);
                        BigDecimal numericValue = CustomerJsonUtils.toDecimal(rawValue);
                        // Only a value that parses to a positive decimal is shown with its unit,
                        // e.g. "170" for bodyHeight shows the formatted number followed by "cm".
                        // Zero, negative, missing or unparseable values show an em dash.
                        String displayValue = numericValue != null && numericValue.signum() > 0 
                            ? CustomerJsonUtils.formatNumber(rawValue) + metricUnit 
                            : "—";

                        LinearLayout metricLayout = factory.verticalLayout(0);
                        // Indices 3 to 5 form the right column: they are centred horizontally,
                        // then shifted 120dp to the right.
                        if (metricIdx >= 3) metricLayout.setTranslationX(factory.dp(120));

                        metricLayout.addView(createTextView(this, metricLabel, 11, labelColor, 8));
                        addSectionView(this, metricLayout, createTextView(this, displayValue, 15, 0, 12), 4, 8);

                        // Indices 0 to 2 use start gravity and a 32dp left margin, forming the
                        // left column; both columns add top gravity.
                        int gravity = metricIdx < 3 ? 8388611 : 1;
                        FrameLayout.LayoutParams metricParams = new FrameLayout.LayoutParams(factory.dp(64), -2, 48 | gravity);
                        // Rows repeat every 64dp starting at 44dp, so indices 0 and 3 sit at 44dp,
                        // 1 and 4 at 108dp, and 2 and 5 at 172dp.
                        metricParams.topMargin = factory.dp(44 + (metricIdx % 3) * 64);
                        if (metricIdx < 3) metricParams.leftMargin = factory.dp(32);
                        bodyContainer.addView(metricLayout, metricParams);
                    }

                    // Each entry: drawable, x offset, top margin, width, height (dp)
                    List<List<Object>> bodyLayouts = ListUtils.listOf(
                        ListUtils.<Object>listOf(Integer.valueOf(R.drawable.octopus_customer_detail_bust_line), Float.valueOf(-20.0f), Float.valueOf(68.0f), Float.valueOf(102.626f), Float.valueOf(3.0f)),
                        ListUtils.<Object>listOf(Integer.valueOf(R.drawable.octopus_customer_detail_waist_line), Float.valueOf(-16.0f), Float.valueOf(92.0f), Float.valueOf(96.192f), Float.valueOf(33.0f)),
                        ListUtils.<Object>listOf(Integer.valueOf(R.drawable.octopus_customer_detail_hips_line), Float.valueOf(-20.0f), Float.valueOf(120.0f), Float.valueOf(103.701f), Float.valueOf(61.0f))
                    );

                    for (List<Object> group : bodyLayouts) {
                        // Each inner list is read by position: drawable id, x offset, top margin,
                        // width and height, with the sizes in dp.
                        int imgRes = (Integer) group.get(0);
                        float leftTranslate = (Float) group.get(1);
                        float topY = (Float) group.get(2);
                        float width = (Float) group.get(3);
                        float height = (Float) group.get(4);

                        // Line sizes are fractional dp, so they are scaled by the display density
                        // directly and rounded here instead of going through factory.dp.
                        float density = getResources().getDisplayMetrics().density;
                        ImageView lineImage = new ImageView(getContext());
                        lineImage.setImageResource(imgRes);
                        lineImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Each line starts horizontally centred, then shifts right by half its
                        // width plus its offset. For the bust line, 102.626 / 2 - 20 = 31.313dp.
                        lineImage.setTranslationX((width / 2 + leftTranslate) * density);
                        // Math.rint rounds to the nearest whole pixel, so, for example, 3dp at
                        // density 2.75 gives 8.25, which becomes 8 px.
                        int pixelWidth = (int) (float) Math.rint(width * density);
                        int pixelHeight = (int) (float) Math.rint(height * density);
                        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(pixelWidth, pixelHeight, 49);
                        lineParams.topMargin = (int) (float) Math.rint(topY * density);
                        bodyContainer.addView(lineImage, lineParams);
                    }

                    // The top values 68, 92 and 120 match the top margins of the bust, waist and
                    // hips lines; the first value is a rightward shift from the centre in dp.
                    List<Pair2<Integer, Integer>> pointConfigs = ListUtils.listOf(
                        new Pair2<>(Integer.valueOf(20), Integer.valueOf(68)),
                        new Pair2<>(Integer.valueOf(14), Integer.valueOf(92)),
                        new Pair2<>(Integer.valueOf(22), Integer.valueOf(120))
                    );

                    for (Pair2<Integer, Integer> config : pointConfigs) {
                        int pointLeft = (Integer) config.first;
                        int pointTop = (Integer) config.second;

                        ImageView pointImage = new ImageView(getContext());
                        pointImage.setImageResource(R.drawable.octopus_customer_detail_body_point);
                        pointImage.setTranslationX(factory.dp(pointLeft));

                        FrameLayout.LayoutParams pointParams = new FrameLayout.LayoutParams(factory.dp(6), factory.dp(6), 49);
                        // Subtracting half of the 6dp dot height centres each dot vertically on
                        // its y value; for the bust dot the top margin is 65dp.
                        pointParams.topMargin = factory.dp(pointTop - 3);
                        bodyContainer.addView(pointImage, pointParams);
                    }

                    // The figure block is a fixed 248dp high with a 12dp gap above it.
                    addBlock(tabContainer, bodyContainer, 12, 248);
                    break;
                }
            }
        } catch (JSONException e) {
            // The throw keyword makes the compiler treat this path as ending here, while
            // sneakyThrow raises the original JSONException.
            throw sneakyThrow(e);
        }
    }

    /**
     * Used for the archive cells and the address row: a secondary-coloured 13sp label, then a
     * value that takes the rest of the width 12dp to its right.
     */
    public static final LinearLayout buildInfoRow(CustomerDetailView view, String label, String value) {
        UiFactory rowFactory = view.factory;
        LinearLayout rowLayout = rowFactory.horizontalLayout(16);

        TextView labelView = createTextView(view, label, 13, rowFactory.secondaryTextColor, 8);
        rowLayout.addView(labelView);

        // Em dashes become hyphens before display, so the em-dash fallback of the bound-receipt
        // field shows as "-".
        String displayValue = StringChecks.replace(value, "—", "-");
        TextView valueView = createTextView(view, displayValue, 0, 0, 14);
        LayoutParams valueParams = new LayoutParams(0, -2, 1.0f);
        valueParams.leftMargin = rowFactory.dp(12);
        rowLayout.addView(valueView, valueParams);

        return rowLayout;
    }

    // Bit 4 of defaultMask replaces topMargin with the default of 12.
    public static void addSectionView(CustomerDetailView view, LinearLayout parent, View child, int topMargin, int defaultMask) {
        // A negative height such as -2 reaches addBlock unchanged and is used as the layout
        // constant, so the child wraps its content.
        view.addBlock(parent, child, (defaultMask & 4) != 0 ? 12 : topMargin, -2);
    }

    // Bit 4 of defaultMask selects a top margin of 12 instead of 0.
    public static void addStatRows(CustomerDetailView view, LinearLayout parent, List<Pair2<String, String>> metrics, int defaultMask) {
        // Bottom padding is always 12dp here; only the top margin depends on the mask, e.g. mask
        // 12 gives 12dp and mask 8 gives 0.
        view.addStatGrid(parent, metrics, (defaultMask & 4) != 0 ? 12 : 0, 12);
    }

    /**
     * A missing value shows "-". Otherwise the normalised text is split into sign, integer digits
     * and the first fraction part, and commas are put between groups of three digits counted from
     * the right.
     */
    public static String formatMoney(String key, JSONObject json) {
        String value = CustomerJsonUtils.rawValue(key, json);
        if (value == null) return "-";

        String normalized = CustomerJsonUtils.formatNumber(value);
        // The sign is taken off before grouping and put back in front of the currency sign, giving
        // "-¥..." rather than "¥-...".
        boolean isNegative = StringChecks.startsWith(normalized, "-", false);
        String prefix = isNegative ? "-" : "";

        String cleaned = StringUtils.removePrefix(normalized, "-");
        // Only parts 0 and 1 are used, so any text after a second '.' would be dropped.
        List<String> parts = StringUtils.split(cleaned, new char[]{'.'}, 6);

        String integerPart = parts.get(0);
        // Reversing lets groups be cut from the left in steps of three, which puts any short group
        // at the most significant end. For "1234567", the reversed "7654321" becomes "765", "432"
        // and "1".
        StringBuilder reversedBuilder = new StringBuilder(integerPart);
        reversedBuilder.reverse();
        String reversed = reversedBuilder.toString();

        // Group the reversed integer digits in threes, then join with commas
        int groupSize = 3;
        int length = reversed.length();
        // The group count is used only as the list's starting capacity, e.g. length 7 gives 7 / 3
        // + 1 = 3.
        int numGroups = length / groupSize + (length % groupSize == 0 ? 0 : 1);
        ArrayList<String> groups = new ArrayList<>(numGroups);
        
        int idx = 0;
        // The bounds checks stop the loop at the end of the string and also if idx + 3 overflows.
        while (idx >= 0 && idx < length) {
            int end = idx + groupSize;
            // The last group takes whatever is left, so it may hold one or two characters.
            if (end < 0 || end > length) end = length;
            CharSequence chunk = reversed.subSequence(idx, end);
            groups.add(chunk.toString());
            idx = end;
        }

        // Joining "765", "432" and "1" gives "765,432,1", and reversing that restores "1,234,567".
        String formattedReversed = CollectionUtils.joinToString(groups, ",", null, null, null, 62);
        StringBuilder finalBuilder = new StringBuilder(formattedReversed);
        finalBuilder.reverse();
        String formatted = finalBuilder.toString();

        String decimalPart = parts.size() > 1 ? "." + parts.get(1) : "";
        // Example: a normalised "-1234567.50" becomes "-¥1,234,567.50"; an integer without a
        // fraction part gets no decimal point.
        return prefix + "¥" + formatted + decimalPart;
    }

    /**
     * The raw value goes through formatNumber, then any em dash in the result is shown as a plain
     * hyphen.
     */
    public static String getDisplayText(String key, JSONObject source) {
        String value = CustomerJsonUtils.formatNumber(CustomerJsonUtils.rawValue(key, source));
        return StringChecks.replace(value, "—", "-");
    }

    // Bit 2 of defaultMask forces size 13, bit 4 the primary text color; without bit 8 the flag passed on is true.
    public static TextView createTextView(CustomerDetailView view, String text, float textSize, int textColor, int defaultMask) {
        // Bit 2 overrides the passed size, so callers using mask 14 can pass 0 as the size.
        float size = (defaultMask & 2) != 0 ? 13f : textSize;
        int color = (defaultMask & 4) != 0 ? view.factory.primaryTextColor : textColor;
        // The flag is true for masks 4 and 12 and false for 8, 12 and 14, since only bit 8 clears
        // it; the line limit passed on is Integer.MAX_VALUE.
        boolean bold = (defaultMask & 8) == 0;
        return UiFactory.createLabel(view.factory, text, size, color, false, bold, Integer.MAX_VALUE, 8);
    }

    /**
     * Adds a child at full parent width with a top margin in dp. A height of 0 or more is taken as
     * dp, and a negative height is passed through as a layout constant.
     */
    public final void addBlock(LinearLayout parent, View child, int topMargin, int height) {
        UiFactory layFactory = factory;
        // Example: 44 becomes factory.dp(44), while -2 stays -2 and so means wrap content.
        int actualHeight = height >= 0 ? layFactory.dp(height) : height;
        LayoutParams params = new LayoutParams(-1, actualHeight);
        params.topMargin = layFactory.dp(topMargin);
        parent.addView(child, params);
    }

    /**
     * Builds one metric cell: a title row 18dp high with an optional 16dp icon, and below it a
     * 15sp value label at least 20dp high.
     */
    public final LinearLayout buildMetricCell(String title, String value, int color, Integer icon) {
        UiFactory cellFactory = factory;
        LinearLayout cellLayout = cellFactory.verticalLayout(0);

        LinearLayout titleRow = cellFactory.horizontalLayout(16);
        if (icon != null) {
            ImageView iconView = new ImageView(cellLayout.getContext());
            iconView.setImageResource(icon);
            LayoutParams iconParams = new LayoutParams(cellFactory.dp(16), cellFactory.dp(16));
            iconParams.rightMargin = cellFactory.dp(4);
            titleRow.addView(iconView, iconParams);
        }
        titleRow.addView(createTextView(this, title, 13, cellFactory.secondaryTextColor, 8));
        cellLayout.addView(titleRow, new LayoutParams(-1, cellFactory.dp(18)));

        // A value of exactly "-", the missing-data form from the formatters, is drawn in
        // hintTextColor instead of the requested colour.
        int finalColor = Intrinsics.areEqual(value, "-") ? cellFactory.hintTextColor : color;
        View valueView = UiFactory.createLabel(factory, value, 15, finalColor, false, true, Integer.MAX_VALUE, 8);
        valueView.setMinimumHeight(cellFactory.dp(20));
        LayoutParams valueParams = new LayoutParams(-1, -2);
        valueParams.topMargin = cellFactory.dp(4);
        cellLayout.addView(valueView, valueParams);

        return cellLayout;
    }

    public final void addStatGrid(LinearLayout parent, List<Pair2<String, String>> metrics, int topMargin, int bottomMargin) {
        UiFactory gridFactory = this.factory;
        LinearLayout gridRow = gridFactory.horizontalLayout(16);
        // The bottom-margin argument actually sets the row's bottom padding; the top padding is
        // always 12dp.
        gridRow.setPadding(gridFactory.dp(12), gridFactory.dp(12), gridFactory.dp(12), gridFactory.dp(bottomMargin));

        int idx = 0;
        for (Pair2<String, String> metric : metrics) {
            int metricIdx = idx++;
            if (metricIdx < 0) ListUtils.throwIndexOverflow();
            String metricLabel = (String) metric.first;
            String metricValue = (String) metric.second;

            LinearLayout metricCell = buildMetricCell(metricLabel, metricValue, gridFactory.primaryTextColor, null);
            LayoutParams cellParams = new LayoutParams(0, -2, 1.0f);
            if (metricIdx > 0) cellParams.leftMargin = gridFactory.dp(12);
            gridRow.addView(metricCell, cellParams);
        }

        // Mask 8 passes the caller's topMargin through unchanged, with a wrap-content height.
        addSectionView(this, parent, gridRow, topMargin, 8);
    }

    /**
     * Used when stats is null: it shows three skeleton bars while loading, otherwise a tappable
     * retry message.
     */
    public final void addStatusPlaceholder(LinearLayout parent) {
        // The three bars are 12dp high with 8dp between them, inside a block fixed at 108dp high.
        if (loading) {
            LinearLayout loadingContainer = factory.verticalLayout(0);
            for (int i = 0; i < 3; i++) {
                View loadingBar = factory.skeletonBar(4);
                LayoutParams barParams = new LayoutParams(-1, factory.dp(12));
                if (i > 0) barParams.topMargin = factory.dp(8);
                loadingContainer.addView(loadingBar, barParams);
            }
            addBlock(parent, loadingContainer, 12, 108);
        } else {
            String message = errorMessage;
            if (message == null) message = "客户画像暂未返回，点击重试";
            // A tap sends ReloadAction with 0 through listener; the view itself does not reload.
            TextDrawableButton retryButton = UiFactory.createButton(factory, message, ButtonStyle.PLAIN, false, 13.0f, listener, new ReloadAction(this, 0), 4);
            addBlock(parent, retryButton, 12, 44);
        }
    }

    /**
     * A vertical card with the style's card colour as a rounded background and 12dp padding on
     * every side; callers add its content and place it themselves.
     */
    public final LinearLayout createCard() {
        UiFactory cardFactory = factory;
        LinearLayout cardLayout = cardFactory.verticalLayout(0);
        UiFactory bgFactory = factory;
        int bgColor = style.uiFactory.cardColor;
        cardLayout.setBackground(UiFactory.roundedBackground(bgFactory, bgColor, 12, 0, 0, 12));
        cardLayout.setPadding(cardFactory.dp(12), cardFactory.dp(12), cardFactory.dp(12), cardFactory.dp(12));
        return cardLayout;
    }

    // Rethrows the checked JSONException without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original exception is thrown as it is.
        // The caller's throw statement only satisfies the compiler and is never reached.
        throw (T) thrown;
    }
}
