package app.customer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import app.channel.ChannelDispatcher;
import app.keyboard.ResultCallback;
import app.keyboard.UiFactory;
import task.BoundFunction;
import app.task.Cancellation;
import app.task.Candidate;
import app.task.CustomerData;
import app.task.ImportCallback;
import app.task.PluginContextWrapper;
import app.task.TypedLruMap;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class CommerceView extends LinearLayout implements ResultCallback {

    public static final int DEFAULT_SELECTION;

    public CustomerBusinessAnalysis analysis;

    public BusinessAction pendingAction;

    public BusinessShopScope shopScope;

    public boolean expanded;
    public boolean searching;
    public boolean analysisRequested;

    public HorizontalScrollView scrollView;

    public int pageIndex;

    public String filterText;

    public CustomerPanel customerPanel;

    public boolean profileExpanded;

    public OrderDetail order;

    public boolean listExpanded;

    public String customerId;
    public String errorMessage;

    public Payment filter;

    public boolean reloaded;

    public BusinessContext pendingContext;

    public OrderOverview activeDetail;

    public boolean groupByProduct;

    public ShopSelection dataSource;

    public long requestId;

    public Candidate listener;

    public ShoppingCustomer customer;

    public String customerLabel;

    public boolean hasPending;
    public boolean loadedAll;
    public boolean cancelled;
    public boolean dirty;

    public PopupWindow menuPopup;

    public String analysisKey;

    public boolean hasData;

    public Candidate secondaryListener;

    public boolean cardEnabled;
    public boolean emptyState;

    public Cancellation activeRequest;

    public String errorCode;

    public wa.d_2 dateFilter;

    public boolean activeFlag;

    public Object pendingSearch;

    public String detailKey;

    public boolean analysisLoading;

    public final CustomerData store;

    public final UiFactory styler;
    public final boolean canShare;
    public final int accentColor;
    public final int accentColor2;
    public final int highlightColor;
    public final int density;

    public boolean compact;

    public List customers;

    public String currentQuery;

    public OrderType tab;
    public OrderType pendingType;

    public String sortKey;
    public int rankingLimit;

    public CustomerBusinessQuery defaultQuery;
    public final LinkedHashMap tabStates;
    public final Set openedKeys;

    public int visibleRows;

    public final g.m0_2 jobQueue;

    public String resultText;

    public boolean isActive;

    public final LinearLayout topBar;

    public final LinearLayout contentRow;

    public final LinearLayout recentRow;

    public final LinearLayout headerLayout;

    public final LinearLayout backRow;

    public final LinearLayout footerBar;

    public final LinearLayout listContainer;

    public final ScrollView contentScroll;

    public final TypedLruMap scrollPositions;

    public final LookupManager lookupManager;

    public final Collator collator;

    static {
        DEFAULT_SELECTION = 0;
    }

    public CommerceView(PluginContextWrapper context, CustomerData data) {
        super(context);
        store = data;
        styler = new UiFactory(context);
        canShare = sc.a_2.k(context);
        ThemeColors colors = new ThemeColors(styler);
        accentColor = colors.accent;
        accentColor2 = colors.accentSecondary;
        highlightColor = styler.highlightColor;
        density = colors.density;
        compact = true;
        customers = xa.t_2.a;
        currentQuery = "";
        tab = OrderType.ANALYSIS;
        pendingType = OrderType.SALES;
        sortKey = "quantity";
        rankingLimit = 10;
        DateRange range = DateRange.CALENDAR_MONTH;
        defaultQuery = new CustomerBusinessQuery(range);
        tabStates = new LinkedHashMap<>();
        openedKeys = xa.c0_2.i0(new Integer[]{0});
        visibleRows = 15;
        // The method name and descriptor strings must stay in step with the current() and render()
        // methods they name.
        BoundFunction currentRef = new BoundFunction(0, this, CommerceView.class, "current", "current()Z", 0, 0, 1);
        ScreenAction screenAction = new ScreenAction(this, 1);
        BoundFunction renderRef = new BoundFunction(0, this, CommerceView.class, "render", "render()V", 0, 0, 2);
        StateEventHandler stateHandler = new StateEventHandler(this, 3);
        jobQueue = new g.m0_2(data, currentRef, screenAction, renderRef, stateHandler);
        resultText = "";
        isActive = true;
        topBar = styler.createToolbar(16);
        contentRow = styler.createVerticalLayout(0);
        LinearLayout layout = styler.createVerticalLayout(0);
        layout.setPadding(styler.dpToPx(12), 0, styler.dpToPx(12), 0);
        recentRow = layout;
        LinearLayout layout1 = styler.createVerticalLayout(0);
        layout1.setPadding(styler.dpToPx(12), 0, styler.dpToPx(12), 0);
        headerLayout = layout1;
        backRow = styler.createVerticalLayout(0);
        LinearLayout layout2 = styler.createVerticalLayout(0);
        // The footer starts hidden (GONE).
        layout2.setVisibility(8);
        int padding = styler.dpToPx(12);
        layout2.setPadding(padding, styler.dpToPx(8), padding, padding);
        footerBar = layout2;
        listContainer = styler.createVerticalLayout(0);
        ScrollView view = new ScrollView(context);
        view.setFillViewport(true);
        view.setVerticalScrollBarEnabled(false);
        view.addView(listContainer);
        contentScroll = view;
        // Scroll positions are kept in a bounded map with an initial capacity of 32.
        scrollPositions = new TypedLruMap(32, 0.75F, true, 1);
        ScreenAction lookupAction = new ScreenAction(this, 23);
        ScreenAction lookupAction2 = new ScreenAction(this, 24);
        StateEventHandler lookupHandler = new StateEventHandler(this, 5);
        ViewGroup group = backRow;
        LinearLayout layout3 = footerBar;
        BoundConsumer failureRef = new BoundConsumer(1, this, CommerceView.class, "failure", "failure(Ljava/lang/String;)V", 0, 0, 0);
        BoundConsumer denyTabRef = new BoundConsumer(1, this, CommerceView.class, "denyTab",
                "denyTab(Ldev/octopus/ime/extension/commerce/CustomerBusinessTab;)V", 0, 0, 1);
        lookupManager = new LookupManager(data, lookupAction, lookupAction2, lookupHandler, failureRef, denyTabRef);
        setOrientation(1);
        setBackgroundColor(styler.backgroundColor);
        int barHeight = styler.dpToPx(56);
        // The toolbar is 56 dp high. backRow, added later, takes all height left over through its
        // weight of 1 and height of 0.
        addView(topBar, new LinearLayout.LayoutParams(-1, barHeight));
        addView(contentRow, new LinearLayout.LayoutParams(-1, -2));
        addView(recentRow, new LinearLayout.LayoutParams(-1, -2));
        group.addView(headerLayout, new LinearLayout.LayoutParams(-1, -2));
        group.addView(contentScroll, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        params.leftMargin = styler.dpToPx(8);
        params.rightMargin = styler.dpToPx(8);
        addView(group, params);
        addView(layout3, new LinearLayout.LayoutParams(-1, -2));
        // This runs before collator is assigned, so updateLayout must not rely on collator.
        updateLayout(false);
        // Names are ordered by Simplified Chinese collation rules.
        collator = Collator.getInstance(Locale.SIMPLIFIED_CHINESE);
    }

    /**
     * Only input that passes the [0-9]{11} check is grouped, with the middle group being
     * characters 3 to 6; anything else is returned unchanged.
     */
    public static String formatPhone(String str) {
        return q.b_2.t("[0-9]{11}", str) ? pb.h_2.C0(3, str) + " " + str.substring(3, 7) + " " + pb.h_2.D0(str) : str;
    }

    public static TextView newTextView(CommerceView commerce, String str, float f, int i, int i2) {
        // Bit 4 flips the flag passed to createLabel, and bit 8 replaces the given color with the
        // primary text color.
        boolean z = (i2 & 4) == 0;
        if ((i2 & 8) != 0) {
            i = commerce.styler.primaryTextColor;
        }
        return commerce.createLabel(f, i, str, z);
    }

    /**
     * An empty filter matches every record. A record whose number is null, or whose type is not
     * one of the five listed, never matches.
     */
    public static boolean matchesFilter(BusinessRecord record, String str) {
        if (str.length() == 0) {
            return true;
        }
        String str2 = null;
        if (record instanceof ShoppingOrder) {
            String str3 = ((ShoppingOrder) record).number;
            if (str3 != null) {
                str2 = pb.h_2.u0(str3, "#");
            }
        } else if (record instanceof Payment) {
            String str4 = ((Payment) record).number;
            if (str4 != null) {
                str2 = pb.h_2.u0(str4, "#");
            }
        } else if (record instanceof Backorder) {
            str2 = ((Backorder) record).code;
        } else if (record instanceof Bill) {
            String str5 = ((Bill) record).number;
            if (str5 != null) {
                str2 = pb.h_2.u0(str5, "#");
            }
        } else {
            if (!(record instanceof Flow)) {
                v4.f.e();
                return false;
            }
            String str6 = ((Flow) record).number;
            if (str6 != null) {
                str2 = pb.h_2.u0(str6, "#");
            }
        }
        if (str2 == null) {
            return false;
        }
        // The record's number and the filter both pass through toHalfWidth, so they are compared
        // in the same form.
        return pb.h_2.g0(toHalfWidth(str2), toHalfWidth(str), true);
    }

    /**
     * True only when a keyword is set, the loaded page reports more results, nothing is loading,
     * there is no error, and no loaded item matches the keyword. An empty item list also counts as
     * true. switchTab uses this to refetch rather than show a filtered list that looks empty.
     */
    public static boolean isFilteredEmpty(ExtensionState extensionState) {
        CustomerBusinessQuery customerBusinessQuery = extensionState.owner;
        if (customerBusinessQuery.keyword.length() > 0) {
            CustomerBusinessPage customerBusinessPage = extensionState.pendingCall;
            if (customerBusinessPage != null && customerBusinessPage.hasMore && !extensionState.loading && extensionState.errorMessage == null) {
                Iterable iterable = (Iterable) extensionState.items;
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    do {
                        if (!it.hasNext()) {
                            return true;
                        }
                    } while (!matchesFilter((BusinessRecord) it.next(), customerBusinessQuery.keyword));
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public static void addRetryButton(CommerceView commerce, LinearLayout linearLayout, String str, jb.a_2 action, jb.a_2 action2, int i) {
        // Bit 4 drops the first action; bit 8 replaces the second with the view's own ScreenAction
        // 0.
        commerce.addRetryRow(linearLayout, str, (i & 4) != 0 ? null : action, (i & 8) != 0 ? new ScreenAction(commerce, 0) : action2, "\u91cd\u8bd5");
    }

    public static String payTypeLabel(String str) {
        // The table is rebuilt on every call.
        return (String) xa.x_2.M(new wa.d_2("wechat", "\u5fae\u4fe1"), new wa.d_2("alipay", "\u652f\u4ed8\u5b9d"), new wa.d_2("cash", "\u73b0\u91d1"), new wa.d_2("card", "\u5237\u5361"), new wa.d_2("remit", "\u6c47\u6b3e"), new wa.d_2("agency", "\u4ee3\u6536"), new wa.d_2("scan", "\u626b\u7801\u652f\u4ed8"), new wa.d_2("stored_value", "\u50a8\u503c")).get(str);
    }

    /**
     * The label is chosen by ordinal, so reordering the OrderType constants changes which text
     * each tab gets. An unhandled ordinal yields null.
     */
    public static String noPermissionMessage(OrderType orderType) {
        String str;
        switch (orderType.ordinal()) {
            case 0:
                str = "\u5ba2\u6237\u5206\u6790";
                break;
            case 1:
                str = "\u9500\u552e";
                break;
            case 2:
                str = "\u6b20\u8d27";
                break;
            case 3:
                str = "\u8ba2\u8d27";
                break;
            case 4:
                str = "\u6536\u6b3e";
                break;
            case 5:
                str = "\u5bf9\u8d26";
                break;
            case 6:
                str = "\u6d41\u6c34";
                break;
            default:
                v4.f.e();
                return null;
        }
        return q.b_2.i("\u6682\u65e0\u67e5\u770b", str, "\u7684\u6743\u9650");
    }

    /**
     * This is keyed by ordinal: ordinals 5 and 6 share one label, and any other value returns
     * null.
     */
    public static String dateRangeLabel(DateRange dateRange) {
        switch (dateRange.ordinal()) {
            case 0:
                return "\u5168\u90e8\u65e5\u671f";
            case 1:
                return "\u4eca\u5929";
            case 2:
                return "\u6628\u5929";
            case 3:
                return "\u8fd17\u5929";
            case 4:
                return "\u8fd130\u5929";
            case 5:
            case 6:
                return "\u672c\u6708";
            case 7:
                return "\u4e0a\u6708";
            case 8:
                return "\u672c\u5468";
            case 9:
                return "\u8fd11\u5e74";
            case 10:
                return "\u8fd190\u5929";
            default:
                v4.f.e();
                return null;
        }
    }

    public static ArrayList buildSummaryItems(LinkedHashMap linkedHashMap) {
        Iterable rows = (Iterable) xa.l_2.R(new wa.i_2[]{new wa.i_2("\u9500\u552e", "saleQuantity", "saleAmount"), new wa.i_2("\u9000\u8d27", "returnQuantity", "returnAmount"), new wa.i_2("\u672a\u53d1", "outstandingQuantity", "outstandingAmount")});
        ArrayList arrayList = new ArrayList();
        for (wa.i_2 row : (Iterable<wa.i_2>) rows) {
            String str = (String) row.a;
            String str2 = (String) row.b;
            String str3 = (String) row.c;
            Amount amount = (Amount) linkedHashMap.get(str2);
            // The quantity gets a unit suffix and the amount a currency prefix; a missing key or a
            // null value leaves that part out.
            String concat = (amount == null || amount.value == null) ? null : ((Amount) xa.x_2.J(linkedHashMap, str2)).formatted().concat(" \u4ef6");
            Amount amount2 = (Amount) linkedHashMap.get(str3);
            ArrayList arrayList2 = xa.i_2.P(new String[]{concat, (amount2 == null || amount2.value == null) ? null : "\u00a5".concat(((Amount) xa.x_2.J(linkedHashMap, str3)).formatted())});
            // A row is dropped entirely when its list of parts is empty.
            if (arrayList2.isEmpty()) {
                arrayList2 = null;
            }
            wa.d_2 pair = arrayList2 != null ? new wa.d_2(str, xa.k_2.p0(arrayList2, " \u00b7 ", null, null, null, 62)) : null;
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        return arrayList;
    }

    /**
     * A missing key or a null value shows an em dash instead of an amount.
     */
    public static final String formatAmount(String str, Map map) {
        Amount amount = (Amount) map.get(str);
        return (amount == null || amount.value == null) ? "\u2014" : "\u00a5".concat(((Amount) xa.x_2.J(map, str)).formatted());
    }

    // Bits of i mark the optional arguments left at their defaults.
    public static String formatMoney(Amount amount, String str, int i) {
        if ((i & 2) != 0) {
            str = "\u91d1\u989d\u672a\u8fd4\u56de";
        }
        int i2 = (i & 4) == 0 ? 1 : 0;
        String str2 = amount.value;
        return str2 != null ? "\u00a5".concat(i2 == 0 ? amount.formatted() : str2) : str;
    }

    /**
     * Each call issues a fresh token object, stored in pendingSearch before dispatch so that
     * isCurrentRequest can reject replies to earlier calls. With no dispatcher nothing changes,
     * not even the pending request.
     */
    public static final void loadData(CommerceView commerce, boolean z) {
        ChannelDispatcher dispatcher = commerce.store.channelDispatcher();
        if (dispatcher == null) {
            return;
        }
        commerce.clearPendingRequest();
        Object obj = new Object();
        ShoppingCustomer shoppingCustomer = commerce.customer;
        String str = shoppingCustomer != null ? shoppingCustomer.id : null;
        OrderType orderType = commerce.tab;
        commerce.pendingSearch = obj;
        // z selects the keyword from the current tab's state; otherwise the top-level query is
        // sent.
        String str2 = z ? commerce.currentState().owner.keyword : commerce.currentQuery;
        commerce.resultText = str2;
        // When updateText declines, the token is cleared only if it is still this call's own, so a
        // newer request set in the meantime is kept.
        if (!dispatcher.updateText(str2, new ImportCallback(commerce, obj, str, orderType, 1), new SearchInputHandler(commerce, z, obj, str, orderType))) {
            Object obj2 = commerce.pendingSearch;
            if (obj2 == obj) {
                commerce.pendingSearch = null;
            }
        }
        if (commerce.isReady()) {
            commerce.rebuild();
        }
    }

    /**
     * A null number yields a fixed placeholder text, never null.
     */
    public static final String withHashPrefix(String str) {
        return str != null ? pb.p_2.e0(str, "#", false) ? str : "#".concat(str) : "\u5355\u53f7\u672a\u8fd4\u56de";
    }

    /**
     * A response is accepted only while the view is ready, its token is still the one in
     * pendingSearch, and both the customer id and the tab match those captured when the request
     * was sent. A new search, a customer change or a tab switch therefore makes any earlier reply
     * stale.
     */
    public static final boolean isCurrentRequest(CommerceView commerce, Object obj, String str, OrderType orderType) {
        if (commerce.isReady() && commerce.pendingSearch == obj) {
            ShoppingCustomer shoppingCustomer = commerce.customer;
            if (kb.i_2.a(shoppingCustomer != null ? shoppingCustomer.id : null, str) && commerce.tab == orderType) {
                return true;
            }
        }
        return false;
    }

    // Bits of i mark the optional arguments left at their defaults.
    public static void addSummaryRow(CommerceView commerce, LinearLayout linearLayout, String str, List list, String str2, String str3, boolean z, String str4, int i) {
        float f;
        int i2;
        String str5 = (i & 32) != 0 ? null : str3;
        boolean z2 = (i & 64) != 0 ? false : z;
        int i3 = (i & 128) != 0 ? 88 : 96;
        String str7 = (i & 256) != 0 ? null : str4;
        if ((i & 512) != 0) {
            f = 13.0f;
        } else {
            f = 12.0f;
        }
        if ((i & 1024) != 0) {
            i2 = 16;
        } else {
            i2 = 12;
        }
        UiFactory uiFactory = commerce.styler;
        ViewGroup createVerticalLayout = uiFactory.createVerticalLayout(0);
        int i4 = uiFactory.secondaryTextColor;
        Context context = commerce.getContext();
        TruncatingColumnLayout truncatingColumnLayout = new TruncatingColumnLayout(context);
        truncatingColumnLayout.setOrientation(0);
        truncatingColumnLayout.setGravity(16);
        TextView newTextView = newTextView(commerce, str, 15.0f, 0, 8);
        newTextView.setMaxLines(1);
        newTextView.setEllipsize(TextUtils.TruncateAt.END);
        createVerticalLayout.addView(newTextView);
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            String str8 = (String) obj;
            if (!pb.h_2.p0(str8)) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            TextView newTextView2 = newTextView(commerce, (String) it.next(), f, i4, 4);
            newTextView2.setMaxLines(2);
            newTextView2.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = uiFactory.dpToPx(4);
            createVerticalLayout.addView(newTextView2, layoutParams);
        }
        truncatingColumnLayout.addView(createVerticalLayout, new LinearLayout.LayoutParams(0, -2, 1.0f));
        ViewGroup createVerticalLayout2 = uiFactory.createVerticalLayout(8388613);
        TextView newTextView3 = newTextView(commerce, str2, 15.0f, 0, 8);
        newTextView3.setGravity(8388613);
        newTextView3.setMaxLines(1);
        createVerticalLayout2.addView(newTextView3, new LinearLayout.LayoutParams(-2, -2));
        // The right-hand detail line appears when str5 has text or str7 is present. str7 is joined
        // after a separator and drawn in the highlight color.
        if (str5 != null && !pb.h_2.p0(str5) || str7 != null) {
            if (str5 == null) {
                str5 = "";
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str5);
            if (str7 != null) {
                if (spannableStringBuilder.length() > 0) {
                    spannableStringBuilder.append(" \u00b7 ");
                }
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) str7);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not take on the
                // highlight.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(commerce.highlightColor), length, spannableStringBuilder.length(), 33);
            }
            String obj2 = spannableStringBuilder.toString();
            TextView newTextView4 = newTextView(commerce, obj2, f, i4, 4);
            newTextView4.setGravity(8388613);
            newTextView4.setMaxLines(Integer.MAX_VALUE);
            newTextView4.setEllipsize(null);
            // The styled builder is set after creation because newTextView receives only plain
            // text; without this line the highlight span would be lost.
            newTextView4.setText(spannableStringBuilder);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = uiFactory.dpToPx(4);
            createVerticalLayout2.addView(newTextView4, layoutParams2);
        }
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.leftMargin = uiFactory.dpToPx(8);
        truncatingColumnLayout.addView(createVerticalLayout2, layoutParams3);
        if (z2) {
            ImageView createDisclosureIcon = commerce.createDisclosureIcon(i2);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(uiFactory.dpToPx(i2), uiFactory.dpToPx(i2));
            layoutParams4.leftMargin = uiFactory.dpToPx(8);
            truncatingColumnLayout.addView(createDisclosureIcon, layoutParams4);
        }
        // This overwrites the caller's vertical padding and minimum height on the container it is
        // given.
        linearLayout.setPadding(0, uiFactory.dpToPx(12), 0, uiFactory.dpToPx(12));
        linearLayout.setMinimumHeight(uiFactory.dpToPx(i3));
        linearLayout.addView(truncatingColumnLayout, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * This does nothing off the analysis tab, without a customer, or when the query equals the
     * current one.
     */
    public static final void applyAnalysisFilter(CommerceView commerce, CustomerBusinessQuery customerBusinessQuery) {
        CustomerBusinessAnalysis customerBusinessAnalysis;
        if (!commerce.isReady() || commerce.customer == null || commerce.tab != OrderType.ANALYSIS || customerBusinessQuery.equals(commerce.defaultQuery)) {
            return;
        }
        commerce.clearPendingRequest();
        // rankingLimit goes back to 10 only when the range, shop or dimension changes; other query
        // changes keep the expanded ranking.
        if (customerBusinessQuery.range != commerce.defaultQuery.range || !kb.i_2.a(customerBusinessQuery.shopId, commerce.defaultQuery.shopId) || !kb.i_2.a(customerBusinessQuery.dimension, commerce.defaultQuery.dimension)) {
            commerce.rankingLimit = 10;
        }
        commerce.defaultQuery = customerBusinessQuery;
        commerce.analysisRequested = false;
        // Only the customer id and shop scope survive, so figures from the old query are not shown
        // while loadInsights runs.
        CustomerBusinessAnalysis customerBusinessAnalysis2 = commerce.analysis;
        if (customerBusinessAnalysis2 != null) {
            String str = customerBusinessAnalysis2.customerId;
            BusinessShopScope businessShopScope = customerBusinessAnalysis2.shops;
            customerBusinessAnalysis = new CustomerBusinessAnalysis(str, null, null, null, null, null, null, businessShopScope);
        } else {
            customerBusinessAnalysis = null;
        }
        commerce.analysis = customerBusinessAnalysis;
        commerce.loadInsights();
    }

    /**
     * The tab's state is replaced by a fresh ExtensionState, dropping loaded pages, the selected
     * source and the open detail.
     */
    public static final void applyTabFilter(CommerceView commerce, CustomerBusinessQuery customerBusinessQuery) {
        if (!commerce.isReady() || commerce.customer == null || commerce.tab == OrderType.ANALYSIS || customerBusinessQuery.equals(commerce.currentState().owner)) {
            return;
        }
        commerce.clearPendingRequest();
        commerce.cancelPendingRequests();
        commerce.tabStates.put(commerce.tab, new ExtensionState(customerBusinessQuery));
        commerce.dataSource = null;
        commerce.activeDetail = null;
        // Reconciliation grouped by product reloads through requestReload; every other case
        // refreshes the list.
        if (commerce.tab == OrderType.RECONCILIATION && commerce.groupByProduct) {
            commerce.requestReload();
        } else {
            commerce.requestRefresh(false);
        }
    }

    /**
     * Per-tab detail, error and paging fields are reset before branching, so no tab shows another
     * tab's selection.
     */
    public static final void switchTab(CommerceView commerce, OrderType orderType) {
        if (!commerce.isReady() || commerce.customer == null) {
            return;
        }
        commerce.clearPendingRequest();
        commerce.tab = orderType;
        commerce.activeDetail = null;
        commerce.order = null;
        commerce.errorMessage = null;
        commerce.filter = null;
        commerce.reloaded = false;
        commerce.pendingContext = null;
        commerce.customerId = null;
        commerce.listExpanded = false;
        OrderType orderType2 = OrderType.RECONCILIATION;
        // The reconciliation shop lookup is submitted at most once while searching is true.
        // rebuild runs in either case, so the view reflects the loading state at once.
        if (orderType == orderType2 && !commerce.expanded) {
            if (!commerce.searching) {
                commerce.searching = true;
                LookupManager lookupManager = commerce.lookupManager;
                StateEventHandler handler = new StateEventHandler(commerce, 0);
                LookupManager.submitDefaulted(lookupManager, orderType2, "reconciliationShops", new JSONObject(), new ShopLookupMapper(lookupManager, 2), null, handler, null, 464);
            }
            commerce.rebuild();
            return;
        }
        // Analysis is fetched only when there is no analysis and the tab state is missing or not
        // yet synced; otherwise the cached data is redrawn.
        if (orderType == OrderType.ANALYSIS) {
            if (commerce.analysis == null) {
                ExtensionState extensionState = (ExtensionState) commerce.tabStates.get(orderType);
                if (extensionState == null || !extensionState.synced) {
                    commerce.loadInsights();
                    return;
                }
            }
            commerce.rebuild();
            return;
        }
        commerce.pendingType = orderType;
        // A tab with a pending page, a load in progress or synced data is reused, unless its
        // filtered list would look empty. In that case it is refreshed with true.
        if (commerce.currentState().pendingCall != null || commerce.currentState().loading || commerce.currentState().synced) {
            if (isFilteredEmpty(commerce.currentState())) {
                commerce.requestRefresh(true);
                return;
            } else {
                commerce.rebuild();
                return;
            }
        }
        commerce.requestRefresh(false);
    }
}
