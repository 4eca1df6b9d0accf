/*
 * Builds a customer panel entirely in code and redraws it from its own fields: a top bar, a
 * customer search list, one customer's profile with a data tab of analysis cards, record tabs for
 * sales, payments, ordering, backorders and reconciliation, and open-record, payment and logistics
 * details. Click handlers and lookup callbacks change the public fields and then call rebuild,
 * which empties every container and adds fresh views for the current state. Requests go out
 * through LookupManager, the CustomerData store and its channel. Each rebuild bumps requestId, and
 * replies are checked against that token, the pendingSearch object or activeRequest, so stale ones
 * are dropped. Nothing is drawn or sent unless isReady reports the view attached and the session
 * active.
 */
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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;
import app.keyboard.AccessState;
import app.keyboard.DateNormalizer;
import app.keyboard.TextDrawableButton;
import app.state.Logger2;
import app.task.CallbackDispatch;
import app.util3.AppUtils;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import app.keyboard.IconType;
import com.ralvevia.bazhuayu.R;
import java.math.BigInteger;
import java.math.RoundingMode;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import app.bridge.PluginUtils;
import app.collect.ArrayUtils;
import app.collect.CollectionUtils;
import app.collect.ListUtils;
import app.cards.CardState;
import app.ime.input.SessionActiveCheck;
import app.keyboard.CustomerLockView;
import app.keyboard.HintType;
import app.keyboard.HintView;
import app.keyboard.PanelState;
import app.keyboard.StatePlaceholderView;
import app.octopus.CustomerNavigationSelection;
import app.task.ActionDispatcher;
import app.task.DelayedAction;
import app.task.PhraseSaveTask;
import app.text.StringUtils;
import app.tuple.Pair2;
import app.camera2.Utils;
import app.task.OrderComparator;
import task.TaskRunnable;
import app.text.StringFormat;
import app.util.ViewUtils;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import java.math.MathContext;
import android.os.Build;
import app.collections.CollectionUtils2;
import app.compat.ApiTypefaces;
import app.task.TrackingPanelView;
import app.util2.CommonUtils;
import app.keyboard.ActionCallback;
import app.keyboard.ButtonStyle;
import app.keyboard.LookupImageView;
import chars.CharKinds;
import collections.ArrayItems;
import collections.IterableText;
import collections.ListChecks;
import collections.NoItems;
import collections.RingDeque;
import app.errors.Errors;
import functions.Action;
import lang.Equality;
import lang.LambdaBase;
import lang.ValueHolder;
import app.util.Digests;
import strings.TextChecks;
import strings.TextPrefixes;
import tuples.ValuePair;
import app.layout.LayoutUtils;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

// Customer detail view; this file builds the payment detail card and the reconciliation product list.
/**
 * A customer panel that rebuilds all of its child views from the public fields each time rebuild()
 * runs.
 *
 * Customer commerce panel, built directly from code. The public fields are its view state, and the
 * methods below read and mutate them to rebuild the layout.
 */
public final class CommerceView extends LinearLayout implements ResultCallback {

    /**
     * Assigned 0 once, in the static initializer below, not at its declaration.
     */
    public static final int DEFAULT_SELECTION;
    /**
     * Analysis result for the data tab. While it is null, switchTab calls loadInsights.
     * applyAnalysisFilter swaps it for a shell that keeps only the customer id and the shop scope
     * while new figures load.
     */
    public CustomerBusinessAnalysis analysis;
    public BusinessShopScope shopScope;
    /**
     * While false, switching to RECONCILIATION makes switchTab ask LookupManager for the
     * reconciliation shop list.
     */
    public boolean expanded;
    /**
     * Set before the reconciliation shop request in switchTab, so a second tab switch does not
     * send it again; failure clears it.
     */
    public boolean searching;
    /**
     * True from loadInsights until its reply arrives. While it is set, the analysis cards draw
     * skeletons and loadInsights refuses to send again; applyAnalysisFilter clears it so a new
     * query can load.
     */
    public boolean analysisRequested;
    public HorizontalScrollView scrollView;
    /**
     * Horizontal scroll offset of the goods table, copied from horizontalScroll at the start of
     * each rebuild before that view is discarded.
     */
    public int pageIndex;
    /**
     * Goods metric key, read by parseAmount and passed to CustomerGoodsView. "amount" and
     * "frequency" pick those columns; any other value, including the default "quantity", picks
     * quantity.
     */
    public String filterText;
    /**
     * Shows the profile field panel under the customer header. isRequestCurrent also treats a
     * share-card request as stale while it is set.
     */
    public boolean profileExpanded;
    /**
     * Loaded detail of the open record. Its tab decides whether logistics is offered and whether
     * the extra actions move to the footer bar.
     */
    public BusinessDocumentDetail order;
    public boolean listExpanded;
    /**
     * Error text of the record detail load, shown by renderPayment with a retry button. It is
     * cleared whenever a record is opened, closed or switched to logistics.
     */
    public String customerId;
    /**
     * Key of the record opened from the list. When non-null, the content area goes to
     * renderPayment and the top bar shows a plain title.
     */
    public String openRecordKey;
    /**
     * Payment opened from the payments list. When set, renderPayment draws it as a receipt card
     * and ignores order.
     */
    public Payment filter;
    public boolean reloaded;
    /**
     * Spec section currently expanded: dataSource holds the style id, config the tab and loader
     * the customer id. All three must match before a row is drawn as expanded.
     */
    public MediaSourceRegistry activeDetail;
    /**
     * When true, reconciliation shows product totals instead of bills. It also changes the share
     * readiness test and the Viewport key.
     */
    public boolean groupByProduct;
    /**
     * Reconciliation products for the current query, drawn by renderProducts; cleared when the tab
     * filter changes or the tab is refused.
     */
    public ReconciliationProducts dataSource;
    /**
     * Incremented by each rebuild and by loadCachedReport. Callbacks created during a rebuild
     * capture the value and are ignored once it has moved on.
     */
    public long requestId;
    public MultiStepCallback listener;
    /**
     * Open customer; null means the panel shows the customer search and list.
     */
    public BusinessCustomer customer;
    public String customerLabel;
    public boolean hasPending;
    public boolean loadedAll;
    public boolean cancelled;
    /**
     * When true, the customer list is drawn sorted through NaturalSortComparator instead of in
     * arrival order.
     */
    public boolean dirty;
    public PopupWindow menuPopup;
    public String analysisKey;
    public boolean hasData;
    public Candidate secondaryListener;
    public boolean cardEnabled;
    /**
     * In-flight flag of the product reconciliation load. requestReload sets it and refuses to run
     * again while it is set, and renderProducts draws a skeleton meanwhile.
     */
    public boolean emptyState;
    /**
     * Handle of the pending share-card request. isRequestCurrent compares against it, and
     * cancelActiveRequest clears it before cancelling.
     */
    public Cancellation activeRequest;
    public String errorCode;
    /**
     * Pairs the Viewport current when a share card was prepared with a notice text. renderRecords
     * shows the text only while buildCardState still equals that Viewport.
     */
    public wa.d_2 dateFilter;
    public boolean activeFlag;
    /**
     * Token object of the text-input session opened by loadData. Replies compare their captured
     * object with it, and clearPendingRequest restores the channel's search only when one was set.
     */
    public Object pendingSearch;
    public String detailKey;
    public boolean analysisLoading;
    /**
     * Store handed to the constructor; data and customerData refer to the same object.
     */
    public final CustomerData store;
    public final UiFactory styler;
    /**
     * Computed once from the context. It gates the reconciliation share footer in renderRecords
     * and the footer actions in renderPayment.
     */
    public final boolean canShare;
    public final int accentColor;
    public final int accentColor2;
    public final int highlightColor;
    public final int density;
    /**
     * While true, renderPayment draws a skeleton because the record detail is still loading.
     * selectSale and refreshLogistics set it before sending their request.
     */
    public boolean compact;
    /**
     * Customers listed when no customer is open; clearSuggestions and resetSearch replace it.
     */
    public List customers;
    public String currentQuery;
    /**
     * Tab on screen. It starts at ANALYSIS, and the record tabs key tabStates by it.
     */
    public OrderType tab;
    public OrderType pendingType;
    /**
     * Query of the data tab; the record tabs keep their own queries in tabStates instead.
     */
    public CustomerBusinessQuery defaultQuery;
    /**
     * Per-tab list state, created lazily with queryFor(type) by stateForCurrentType and
     * resetForType. An entry whose synced flag is set is drawn as a no-permission notice.
     */
    public final LinkedHashMap<OrderType, ExtensionState> tabStates;
    /**
     * Keys of sections opened in the sale detail view, reset to just 0 whenever selectSale opens a
     * record.
     */
    public final Set openedKeys;
    public int visibleRows;
    /**
     * Card job queue built with references to current() and render(). rebuild clears it when its
     * channel is no longer current, and resetForType resets it.
     */
    public final CardState jobQueue;
    /**
     * Text shown in the search buttons while a pendingSearch session is open, or a failure message
     * set by failure and loadCachedReport.
     */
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
    /**
     * Saved vertical scroll offsets of contentScroll, keyed by the Viewport each rebuild builds,
     * so returning to a view state scrolls back to where it was.
     */
    public final TypedLruMap scrollPositions;
    public final LookupManager lookupManager;
    public final Collator collator;
    public HorizontalScrollView tabScrollView;
    /**
     * Error text of the last product reconciliation load. renderProducts shows it with a retry
     * button in place of the list.
     */
    public String pendingKey;
    /**
     * Logistics mode of the open record: the top bar title changes, and renderPayment draws
     * TrackingPanelView with placeholderData.
     */
    public boolean logistics;
    public BusinessShipment placeholderData;
    public Candidate searchCandidate;
    public String customerKey;
    public boolean attached;
    public String reconciliationKey;
    public Candidate detailTarget;
    /** Back-navigation flags read by ActionDispatcher's back (opcode 3). */
    public boolean retrying;
    public boolean refreshedAt;
    public boolean followScroll;
    public boolean loadingMore;
    public final int spacing;
    public boolean requestChain;
    public OrderType lastTab;
    public int sortMode;
    public String searchText;
    public final LookupManager dispatcher;
    public boolean pendingRefresh;
    public long lastUpdateTime;
    public Candidate candidate;
    public boolean scrollPending;
    public boolean restoring;
    public final CustomerData customerData;
    public final UiFactory ui;
    public final int textColor;
    public String selectedKey;
    public int selectedIndex;
    public int scrollOffset;
    public ReconciliationProducts products;
    public HorizontalScrollView horizontalScroll;
    /**
     * Viewport of the last rebuild; the next rebuild saves the scroll offset under it before
     * building a new one.
     */
    public Viewport listState;
    public Candidate listener2;
    /**
     * Id of a customer being opened. While set, the top bar shows a plain title and the content a
     * loading hint.
     */
    public String customerId2;
    public boolean expanded2;
    /**
     * Customer search or customer load in flight. loadSearch and startSearch refuse to start
     * another while it is set, except startSearch after searchFailed.
     */
    public boolean searching2;
    /**
     * Error code of the customer list load; drives the error and placeholder states of the list
     * page.
     */
    public String errorCode2;
    public final int secondaryColor;
    public boolean initialized;
    public String statusText;
    public int selectionIndex;
    public boolean detached;
    public CustomerBusinessAnalysis businessAnalysis;
    public BusinessShopScope businessShops;
    public boolean active;
    public HorizontalScrollView fixedColumnScrollView;
    public String analysisError;
    public long loadId;
    public final CustomerData data;
    public String selectedRange;
    public boolean canExport;
    public String businessError;
    public boolean embedded;
    public final int chipColor;
    /**
     * renderProducts lists only the first columnCount products and offers the more button while
     * the list is longer.
     */
    public int columnCount;
    public final int densityScale;
    public boolean exportTip;
    public OrderType previousTab;
    public OrderType activeTab;
    /**
     * Number of goods rows listed on the data tab. applyAnalysisFilter resets it to 10, and the
     * more button's label differs while it is still 10.
     */
    public int goodsShowRows;
    public CustomerBusinessQuery businessQuery;
    public boolean goodsShowAll;
    public BusinessShipment shipment;
    public boolean trackingEnabled;
    public MediaSourceRegistry selection;
    public boolean compact2;
    /**
     * Shop scope for the reconciliation shop picker in renderRecords.
     */
    public BusinessShopScope summary;
    public boolean productsLoading;
    public String productsError;
    public final int secondaryAccentColor;
    public int badgeCount;
    public boolean collapsed;
    /**
     * Cleared together with the other pending flags by cancelPendingRequests.
     */
    public boolean refreshPending;
    public HorizontalScrollView tabScroll;
    public boolean conversionPending;
    public boolean detailMode;
    public boolean showingAllCandidates;
    public boolean pinned;
    public boolean analysisPending;
    /**
     * Lets startSearch run again even while searching2 is still set.
     */
    public boolean searchFailed;
    public boolean searchTruncated;
    public boolean editing;
    public String searchError;
    public final int alertColor;
    public List candidates;
    /**
     * Created empty in the constructor as an insertion-ordered set.
     */
    public final Set expandedIds;
    public final LookupManager searchClient;





























































    static {
        // DEFAULT_SELECTION is final, so this is its single assignment.
        DEFAULT_SELECTION = 0;
    }

    /**
     * Builds the fixed container tree once: topBar, contentRow and recentRow are stacked over
     * backRow (headerLayout above contentScroll) and footerBar. Later rebuilds only empty and
     * refill these containers; they never create new ones.
     */
    public CommerceView(PluginContextWrapper context, CustomerData data) {
        super(context);
        store = data;
        styler = new UiFactory(context);
        // Evaluated once here; every rebuild then reads this final flag for the share actions.
        canShare = sc.a_2.k(context);
        ThemeColors colors = new ThemeColors(styler);
        accentColor = colors.accent;
        accentColor2 = colors.accentSecondary;
        highlightColor = styler.highlightColor;
        density = colors.density;
        // Starts true, so renderPayment would show a skeleton until a record detail arrives.
        compact = true;
        customers = xa.t_2.a;
        currentQuery = "";
        // The panel opens on the data tab; switchTab later puts the chosen record tab into
        // pendingType.
        tab = OrderType.ANALYSIS;
        pendingType = OrderType.SALES;
        // Default goods metric; parseAmount treats any value but "amount" and "frequency" as this
        // one.
        filterText = "quantity";
        DateRange range = DateRange.CALENDAR_MONTH;
        // The data tab's query starts on the calendar month, while queryFor gives the record tabs
        // LAST30 or ALL.
        defaultQuery = new CustomerBusinessQuery(range);
        tabStates = new LinkedHashMap<>();
        // openedKeys starts holding only 0, the same contents selectSale restores.
        openedKeys = xa.c0_2.i0(new Integer[]{0});
        visibleRows = 15;
        // Bound references to current() and render(), named by method and JVM descriptor, are how
        // the job queue asks whether the panel is live and asks it to redraw.
        BoundFunction currentRef = new BoundFunction(0, this, CommerceView.class, "current", "current()Z", 0, 0, 1);
        ScreenAction screenAction = new ScreenAction(this, 1);
        BoundFunction renderRef = new BoundFunction(0, this, CommerceView.class, "render", "render()V", 0, 0, 2);
        StateEventHandler stateHandler = new StateEventHandler(this, 3);
        // renderRef is passed twice, so both redraw hooks of the job queue end in rebuild.
        jobQueue = new CardState(currentRef, screenAction, renderRef, stateHandler, renderRef, data);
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
        // 8 is View.GONE. The footer stays hidden until renderPayment or renderRecords adds
        // actions and sets it to 0 (VISIBLE); each rebuild hides it again.
        layout2.setVisibility(8);
        int padding = styler.dpToPx(12);
        layout2.setPadding(padding, styler.dpToPx(8), padding, padding);
        footerBar = layout2;
        listContainer = styler.createVerticalLayout(0);
        ScrollView view = new ScrollView(context);
        // fillViewport stretches listContainer to the scroll view's height. This lets empty and
        // error views added with height 0 and weight 1 fill the area.
        view.setFillViewport(true);
        view.setVerticalScrollBarEnabled(false);
        // listContainer is the scroll view's only child; cards go into it through addBottomCard.
        view.addView(listContainer);
        contentScroll = view;
        scrollPositions = new TypedLruMap(32, 0.75F, true, 1);
        ScreenAction lookupAction = new ScreenAction(this, 23);
        ScreenAction lookupAction2 = new ScreenAction(this, 24);
        StateEventHandler lookupHandler = new StateEventHandler(this, 5);
        ViewGroup group = backRow;
        LinearLayout layout3 = footerBar;
        // failure(String) and denyTab(OrderType) are bound by name and descriptor, so
        // LookupManager can report a general lookup error or a refused tab back to this panel.
        Notifier failureRef = new Notifier(1, this, CommerceView.class, "failure", "failure(Ljava/lang/String;)V", 0, 0, 0);
        Notifier denyTabRef = new Notifier(1, this, CommerceView.class, "denyTab",
                "denyTab(Ldev/octopus/ime/extension/commerce/CustomerBusinessTab;)V", 0, 0, 1);
        // LookupManager receives the same store plus screen actions 23 and 24 and state handler 5
        // as its callbacks.
        lookupManager = new LookupManager(data, lookupAction, lookupAction2, lookupHandler, failureRef, denyTabRef);
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        setBackgroundColor(styler.backgroundColor);
        int barHeight = styler.dpToPx(56);
        // In these layout parameters -1 is MATCH_PARENT and -2 WRAP_CONTENT; the top bar is fixed
        // at 56dp.
        addView(topBar, new LinearLayout.LayoutParams(-1, barHeight));
        addView(contentRow, new LinearLayout.LayoutParams(-1, -2));
        addView(recentRow, new LinearLayout.LayoutParams(-1, -2));
        group.addView(headerLayout, new LinearLayout.LayoutParams(-1, -2));
        // Height 0 with weight 1 gives the scroll area all the height left in backRow after the
        // header.
        group.addView(contentScroll, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        params.leftMargin = styler.dpToPx(8);
        params.rightMargin = styler.dpToPx(8);
        // backRow in turn takes the panel's remaining height, with 8dp side margins that rebuild
        // later overwrites.
        addView(group, params);
        addView(layout3, new LinearLayout.LayoutParams(-1, -2));
        // rebuild returns at once here: the view is not attached yet, and isReady checks
        // isAttachedToWindow before touching data, which is still unassigned at this point.
        updateLayout(false);
        collator = Collator.getInstance(Locale.SIMPLIFIED_CHINESE);
        // The pieces of this class name the same session, styler, colours and manager under their
        // own field names.
        this.data = data;
        customerData = data;
        ui = styler;
        dispatcher = lookupManager;
        textColor = styler.primaryTextColor;
        secondaryColor = styler.secondaryTextColor;
        secondaryAccentColor = accentColor2;
        chipColor = accentColor;
        alertColor = highlightColor;
        densityScale = density;
        spacing = styler.dpToPx(12);
        expandedIds = new java.util.LinkedHashSet();
        searchClient = lookupManager;
    }

    /**
     * Only text accepted by the eleven-digit pattern check is regrouped into three space-separated
     * parts, the middle one being characters 3 to 6 (substring(3, 7)). Any other text is returned
     * unchanged.
     */
    public static String formatPhone(String str) {
        return q.b_2.t("[0-9]{11}", str) ? pb.h_2.C0(3, str) + " " + str.substring(3, 7) + " " + pb.h_2.D0(str) : str;
    }

    /**
     * Bits of i2 stand for defaults: bit 4 set turns emphasis off, and bit 8 set replaces the
     * colour with primaryTextColor. Flags 8 give emphasized primary text, 4 plain text in the
     * given colour, and 12 plain primary text. The colour reaches createLabel as its second
     * argument.
     */
    public static TextView newTextView(CommerceView commerce, String str, float f, int i, int i2) {
        boolean z = (i2 & 4) == 0;
        if ((i2 & 8) != 0) {
            i = commerce.styler.primaryTextColor;
        }
        return commerce.createLabel(f, i, str, z);
    }

    /**
     * An empty keyword matches every record. Otherwise the record's number (a backorder's code) is
     * passed through pb.h_2.u0 with "#", and both it and the keyword go through toHalfWidth before
     * comparing. A keyword typed in full-width digits such as '１２' is therefore compared as '12'.
     */
    public static boolean matchesFilter(KeyedItem record, String str) {
        if (str.length() == 0) {
            return true;
        }
        String str2 = null;
        if (record instanceof Document) {
            String str3 = ((Document) record).number;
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
                // A record type not listed above is reported through v4.f.e() and does not match.
                v4.f.e();
                return false;
            }
            String str6 = ((Flow) record).number;
            if (str6 != null) {
                str2 = pb.h_2.u0(str6, "#");
            }
        }
        // A record with no number or code never matches a non-empty keyword.
        if (str2 == null) {
            return false;
        }
        return pb.h_2.g0(toHalfWidth(str2), toHalfWidth(str), true);
    }

    /**
     * True only when a keyword is set, the loaded page reports more pages, nothing is loading or
     * failed, and no loaded item matches the keyword, including when nothing is loaded. Callers
     * answer true with requestRefresh(true) to fetch further. Example: keyword "A1", one loaded
     * item numbered "B2" and hasMore true give true; with hasMore false the result is false and
     * the empty result is drawn.
     */
    public static boolean isFilteredEmpty(ExtensionState extensionState) {
        CustomerBusinessQuery customerBusinessQuery = extensionState.owner;
        if (customerBusinessQuery.keyword.length() > 0) {
            CustomerBusinessPage customerBusinessPage = extensionState.pendingCall;
            if (customerBusinessPage != null && customerBusinessPage.hasMore && !extensionState.loading && extensionState.errorMessage == null) {
                Iterable iterable = (Iterable) extensionState.items;
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    // The loop returns true after the last item and leaves early with false at the
                    // first item that matches.
                    do {
                        if (!it.hasNext()) {
                            return true;
                        }
                    } while (!matchesFilter((KeyedItem) it.next(), customerBusinessQuery.keyword));
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 of i drops action, so only the message is drawn, and bit 8 substitutes ScreenAction
     * case 0 for action2. Callers pass 16 to keep both, or 28 (16 + 8 + 4) for a message with no
     * button, since addRetryRow adds the button only for a non-null action.
     */
    public static void addRetryButton(CommerceView commerce, LinearLayout linearLayout, String str, jb.a_2 action, jb.a_2 action2, int i) {
        commerce.addRetryRow(linearLayout, str, (i & 4) != 0 ? null : action, (i & 8) != 0 ? new ScreenAction(commerce, 0) : action2, "\u91cd\u8bd5");
    }

    /**
     * Looks up a display label for a payment method key among the eight pairs listed. Callers drop
     * any method for which the result is null, so unknown methods are simply not shown.
     */
    public static String payTypeLabel(String str) {
        return (String) xa.x_2.M(new wa.d_2("wechat", "\u5fae\u4fe1"), new wa.d_2("alipay", "\u652f\u4ed8\u5b9d"), new wa.d_2("cash", "\u73b0\u91d1"), new wa.d_2("card", "\u5237\u5361"), new wa.d_2("remit", "\u6c47\u6b3e"), new wa.d_2("agency", "\u4ee3\u6536"), new wa.d_2("scan", "\u626b\u7801\u652f\u4ed8"), new wa.d_2("stored_value", "\u50a8\u503c")).get(str);
    }

    /**
     * The label is chosen by the enum's ordinal, so reordering OrderType changes which name the
     * message contains. An ordinal above 6 is reported through v4.f.e() and returns null.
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
     * Also ordinal-based: ordinals 5 and 6 share one label, and buildDateOption relies on the same
     * order for ordinals 1 to 4. An unknown ordinal is reported through v4.f.e() and yields null.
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

    /**
     * Each triple names a row label, a quantity key and an amount key in the given map. A present
     * quantity becomes its formatted value plus a suffix, and a present amount a '¥' value. The
     * two are joined with ' · ', and the row is added only when the list built from them is not
     * empty. Example: a saleQuantity value with no saleAmount gives one pair holding the quantity
     * text alone.
     */
    public static ArrayList buildSummaryItems(LinkedHashMap linkedHashMap) {
        Iterable rows = (Iterable) xa.l_2.R(new wa.i_2[]{new wa.i_2("\u9500\u552e", "saleQuantity", "saleAmount"), new wa.i_2("\u9000\u8d27", "returnQuantity", "returnAmount"), new wa.i_2("\u672a\u53d1", "outstandingQuantity", "outstandingAmount")});
        ArrayList arrayList = new ArrayList();
        for (wa.i_2 row : (Iterable<wa.i_2>) rows) {
            String str = (String) row.a;
            String str2 = (String) row.b;
            String str3 = (String) row.c;
            Amount amount = (Amount) linkedHashMap.get(str2);
            // A key with no entry or a null value yields null here rather than a placeholder.
            String concat = (amount == null || amount.value == null) ? null : ((Amount) xa.x_2.J(linkedHashMap, str2)).formatted().concat(" \u4ef6");
            Amount amount2 = (Amount) linkedHashMap.get(str3);
            ArrayList arrayList2 = xa.i_2.P(new String[]{concat, (amount2 == null || amount2.value == null) ? null : "\u00a5".concat(((Amount) xa.x_2.J(linkedHashMap, str3)).formatted())});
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
     * A missing key or a null value gives an em dash; otherwise the result is '¥' followed by
     * formatted().
     */
    public static final String formatAmount(String str, Map map) {
        Amount amount = (Amount) map.get(str);
        return (amount == null || amount.value == null) ? "\u2014" : "\u00a5".concat(((Amount) xa.x_2.J(map, str)).formatted());
    }

    // Bits of i mark the optional arguments left at their defaults.
    public static String formatMoney(Amount amount, String str, int i) {
        // A null value returns str, which bit 2 replaces with the built-in fallback. i2 is 1 when
        // bit 4 is clear, and that selects the raw value; bit 4 set selects formatted(). So flag 2
        // shows a raw document amount with the built-in fallback, flag 4 a formatted amount with
        // the caller's fallback, and 6 a formatted one with the built-in fallback.
        if ((i & 2) != 0) {
            str = "\u91d1\u989d\u672a\u8fd4\u56de";
        }
        int i2 = (i & 4) == 0 ? 1 : 0;
        String str2 = amount.value;
        return str2 != null ? "\u00a5".concat(i2 == 0 ? amount.formatted() : str2) : str;
    }

    /**
     * Opens a text-input session on the store's channel, either for the customer search (z false,
     * starting from currentQuery) or for the records keyword (z true). A fresh Object goes into
     * pendingSearch, and both callbacks carry it along with the customer id and tab, so
     * isCurrentRequest can reject replies from an older session.
     */
    public static final void loadData(CommerceView commerce, boolean z) {
        ChannelDispatcher dispatcher = commerce.store.channelDispatcher();
        if (dispatcher == null) {
            return;
        }
        commerce.clearPendingRequest();
        Object obj = new Object();
        BusinessCustomer shoppingCustomer = commerce.customer;
        String str = shoppingCustomer != null ? shoppingCustomer.id : null;
        OrderType orderType = commerce.tab;
        commerce.pendingSearch = obj;
        // The starting text is copied to resultText, which the search buttons display while the
        // session is open.
        String str2 = z ? commerce.stateForCurrentType().owner.keyword : commerce.currentQuery;
        commerce.resultText = str2;
        // When the channel refuses the session, the token is dropped only if no newer call has
        // replaced it meanwhile.
        if (!dispatcher.updateText(str2, new ImportCallback(commerce, obj, str, orderType, 1), new SearchInputHandler(commerce, z, obj, str, orderType))) {
            Object obj2 = commerce.pendingSearch;
            if (obj2 == obj) {
                commerce.pendingSearch = null;
            }
        }
        // The redraw shows the search buttons with resultText now that pendingSearch is set.
        if (commerce.isReady()) {
            commerce.rebuild();
        }
    }

    /**
     * A null number gives the fallback label. Values that pass the prefix check are kept, and
     * others get '#' in front, so "1024" is shown as "#1024".
     */
    public static final String withHashPrefix(String str) {
        return str != null ? pb.p_2.e0(str, "#", false) ? str : "#".concat(str) : "\u5355\u53f7\u672a\u8fd4\u56de";
    }

    /**
     * A reply counts only if the panel is ready, pendingSearch still holds the token it was
     * created with, and both the customer id and the tab are unchanged since loadData.
     */
    public static final boolean isCurrentRequest(CommerceView commerce, Object obj, String str, OrderType orderType) {
        if (commerce.isReady() && commerce.pendingSearch == obj) {
            BusinessCustomer shoppingCustomer = commerce.customer;
            if (kb.i_2.a(shoppingCustomer != null ? shoppingCustomer.id : null, str) && commerce.tab == orderType) {
                return true;
            }
        }
        return false;
    }

    // Bits of i mark the optional arguments left at their defaults.
    public static void addSummaryRow(CommerceView commerce, LinearLayout linearLayout, String str, List list, String str2, String str3, boolean z, String str4, int i) {
        // Default bits: 32 drops the detail line, 64 the disclosure icon and 256 the highlight;
        // 128 gives a minimum height of 88dp instead of 96, 512 detail text of 13sp instead of 12,
        // 1024 an icon of 16dp instead of 12. Documents pass 1536 (1024 + 512): 96dp rows, 13sp
        // and a 16dp icon. Payments pass 384 (256 + 128): no highlight, 88dp rows and 12sp.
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
        // The row is laid out horizontally with its children centred vertically (gravity 16).
        TruncatingColumnLayout truncatingColumnLayout = new TruncatingColumnLayout(context);
        truncatingColumnLayout.setOrientation(0);
        truncatingColumnLayout.setGravity(16);
        TextView newTextView = newTextView(commerce, str, 15.0f, 0, 8);
        newTextView.setMaxLines(1);
        newTextView.setEllipsize(TextUtils.TruncateAt.END);
        createVerticalLayout.addView(newTextView);
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        // Lines rejected by the pb.h_2.p0 check are skipped before any view is made; each kept
        // line may wrap to two lines.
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
        // Width 0 with weight 1 lets the left column take whatever the right column leaves.
        truncatingColumnLayout.addView(createVerticalLayout, new LinearLayout.LayoutParams(0, -2, 1.0f));
        ViewGroup createVerticalLayout2 = uiFactory.createVerticalLayout(8388613);
        TextView newTextView3 = newTextView(commerce, str2, 15.0f, 0, 8);
        newTextView3.setGravity(8388613);
        newTextView3.setMaxLines(1);
        createVerticalLayout2.addView(newTextView3, new LinearLayout.LayoutParams(-2, -2));
        // The right column gets a second line when the detail passes the check or a highlight
        // exists. An absent detail becomes "", so the highlight can be shown alone.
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
                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE and covers only the highlight text, which follows
                // ' · ' when there is text before it.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(commerce.highlightColor), length, spannableStringBuilder.length(), 33);
            }
            String obj2 = spannableStringBuilder.toString();
            TextView newTextView4 = newTextView(commerce, obj2, f, i4, 4);
            newTextView4.setGravity(8388613);
            newTextView4.setMaxLines(Integer.MAX_VALUE);
            newTextView4.setEllipsize(null);
            // The view is created from the plain string and then given the spannable, so the
            // highlight colour is kept.
            newTextView4.setText(spannableStringBuilder);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = uiFactory.dpToPx(4);
            createVerticalLayout2.addView(newTextView4, layoutParams2);
        }
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.leftMargin = uiFactory.dpToPx(8);
        truncatingColumnLayout.addView(createVerticalLayout2, layoutParams3);
        // The disclosure icon is square, sized by the i2 chosen above.
        if (z2) {
            ImageView createDisclosureIcon = commerce.createDisclosureIcon(i2);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(uiFactory.dpToPx(i2), uiFactory.dpToPx(i2));
            layoutParams4.leftMargin = uiFactory.dpToPx(8);
            truncatingColumnLayout.addView(createDisclosureIcon, layoutParams4);
        }
        // Padding and minimum height go on the caller's row, not on the inner layout.
        linearLayout.setPadding(0, uiFactory.dpToPx(12), 0, uiFactory.dpToPx(12));
        linearLayout.setMinimumHeight(uiFactory.dpToPx(i3));
        linearLayout.addView(truncatingColumnLayout, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Applies a new data-tab query. It does nothing unless a customer is open on ANALYSIS and the
     * query differs from defaultQuery, so reselecting the same option sends no request.
     */
    public static final void applyAnalysisFilter(CommerceView commerce, CustomerBusinessQuery customerBusinessQuery) {
        CustomerBusinessAnalysis customerBusinessAnalysis;
        if (!commerce.isReady() || commerce.customer == null || commerce.tab != OrderType.ANALYSIS || customerBusinessQuery.equals(commerce.defaultQuery)) {
            return;
        }
        commerce.clearPendingRequest();
        // goodsShowRows goes back to 10 only when the range, shop or dimension changes; other query
        // changes keep the expanded ranking.
        if (customerBusinessQuery.range != commerce.defaultQuery.range || !kb.i_2.a(customerBusinessQuery.shopId, commerce.defaultQuery.shopId) || !kb.i_2.a(customerBusinessQuery.dimension, commerce.defaultQuery.dimension)) {
            commerce.goodsShowRows = 10;
        }
        commerce.defaultQuery = customerBusinessQuery;
        // analysisRequested is cleared because loadInsights returns early while it is set.
        commerce.analysisRequested = false;
        CustomerBusinessAnalysis customerBusinessAnalysis2 = commerce.analysis;
        // The shell keeps the customer id and shop scope, so the shop picker still has its shops
        // while the metrics show placeholders.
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
     * Applies a new query to the current record tab. Its state is replaced by a fresh
     * ExtensionState, which drops the loaded items, and the product list and expanded specs are
     * cleared before the reload. Equal queries and the data tab are ignored.
     */
    public static final void applyTabFilter(CommerceView commerce, CustomerBusinessQuery customerBusinessQuery) {
        if (!commerce.isReady() || commerce.customer == null || commerce.tab == OrderType.ANALYSIS || customerBusinessQuery.equals(commerce.stateForCurrentType().owner)) {
            return;
        }
        commerce.clearPendingRequest();
        // Queued lookups are dropped so a reply for the old query cannot fill the new state.
        commerce.cancelPendingRequests();
        commerce.tabStates.put(commerce.tab, new ExtensionState(customerBusinessQuery));
        commerce.dataSource = null;
        commerce.activeDetail = null;
        // Product reconciliation reloads its products; every other case does a full refresh of the
        // records.
        if (commerce.tab == OrderType.RECONCILIATION && commerce.groupByProduct) {
            commerce.requestReload();
        } else {
            commerce.requestRefresh(false);
        }
    }

    /**
     * Switching tabs closes any open record, order, payment, detail error and expanded spec
     * section before anything is loaded.
     */
    public static final void switchTab(CommerceView commerce, OrderType orderType) {
        if (!commerce.isReady() || commerce.customer == null) {
            return;
        }
        commerce.clearPendingRequest();
        commerce.tab = orderType;
        commerce.activeDetail = null;
        commerce.order = null;
        commerce.openRecordKey = null;
        commerce.filter = null;
        commerce.reloaded = false;
        commerce.customerId = null;
        commerce.listExpanded = false;
        OrderType orderType2 = OrderType.RECONCILIATION;
        // Until expanded is set, the reconciliation tab only redraws; its shop list request goes
        // out once, guarded by searching.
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
        // The data tab loads insights only when there is no analysis and its state is not the
        // refused state resetForType leaves (synced set).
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
        // A tab that already has a page, is loading or is refused is only redrawn. The exception
        // is when the keyword hides every loaded row while more pages exist; then the next page is
        // fetched silently.
        if (commerce.stateForCurrentType().pendingCall != null || commerce.stateForCurrentType().loading || commerce.stateForCurrentType().synced) {
            if (isFilteredEmpty(commerce.stateForCurrentType())) {
                commerce.requestRefresh(true);
                return;
            } else {
                commerce.rebuild();
                return;
            }
        }
        // A tab never loaded gets a full refresh.
        commerce.requestRefresh(false);
    }


   /**
    * Adds one label-and-value row to the receipt card, tagged "customer.payment.field." plus the
    * label. Label flags 4 give plain secondary text, value flags 12 plain primary text, aligned to
    * the end (8388613 is Gravity.END).
    */
   public static final void addPaymentField(CommerceView commerce, LinearLayout layout, String text, String value) {
      UiFactory factory = commerce.styler;
      LinearLayout row = factory.createHorizontalLayout(48);
      row.setTag("customer.payment.field.".concat(text));
      row.addView(newTextView(commerce, text, 13.0F, factory.secondaryTextColor, 4),
              new LinearLayout.LayoutParams(-2, -2));
      TextView valueView = newTextView(commerce, value, 13.0F, 0, 12);
      valueView.setGravity(8388613);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
      params.leftMargin = factory.dpToPx(12);
      row.addView(valueView, params);
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
      rowParams.topMargin = factory.dpToPx(12);
      layout.addView(row, rowParams);
   }

   /**
    * Puts one tab into the refused state after the back end rejects it. Items, page and errors are
    * cleared and synced is set, which the renderers draw as a permission notice. An open detail
    * belonging to that tab is closed as well.
    */
   public static final void resetForType(CommerceView commerce, OrderType type) {
      if (!commerce.isReady()) {
         return;
      } else {
         LinkedHashMap map = commerce.tabStates;
         Object cached = map.get(type);
         if (cached == null) {
            cached = new ExtensionState(queryFor(type));
            map.put(type, cached);
         }

         ExtensionState state = (ExtensionState)cached;
         state.loading = false;
         state.synced = true;
         state.errorMessage = null;
         state.loadMoreFailed = false;
         state.pendingCall = null;
         state.items = xa.t_2.a;
         state.currentState = null;
         // The data tab also drops its analysis and lets loadInsights run again.
         if (type == OrderType.ANALYSIS) {
            commerce.analysis = null;
            commerce.analysisRequested = false;
         }

         // For reconciliation, the pending share card and the product data go too.
         if (type == OrderType.RECONCILIATION) {
            commerce.cancelActiveRequest();
            commerce.dataSource = null;
            commerce.detailTarget = null;
            commerce.reconciliationKey = null;
            commerce.emptyState = false;
         }

         BusinessDocumentDetail orderDetail = commerce.order;
         // Only an open order, expanded spec or open record of this same tab is closed; in every
         // other case the panel just redraws.
         if ((orderDetail != null ? orderDetail.tab : null) != type) {
            MediaSourceRegistry registry = commerce.activeDetail;
            if ((registry != null ? (OrderType)registry.config : null) != type
                  && (commerce.tab != type || commerce.openRecordKey == null)) {
               commerce.rebuild();
               return;
            }
         }

         // The card job queue is reset and every detail field cleared, so no half-loaded detail of
         // the refused tab stays on screen.
         commerce.jobQueue.reset();
         commerce.openRecordKey = null;
         commerce.filter = null;
         commerce.order = null;
         commerce.compact = false;
         commerce.customerId = null;
         commerce.logistics = false;
         commerce.placeholderData = null;
         commerce.activeDetail = null;
         commerce.rebuild();
      }
   }

   /**
    * Handles an error code from the store. The message comes from AppUtils.toLookupError, with a
    * fixed fallback. Only when that result's allowed flag is set is the whole customer state
    * dropped, the store cleared and reloaded, and the message shown; other codes change nothing.
    */
   public static final void loadCachedReport(CommerceView commerce, String text) {
      CustomerData store = commerce.store;
      if (commerce.isReady()) {
         AccessState access = AppUtils.toLookupError(text);
         String message;
         if (access != null && (message = access.message) != null) {
            message = message;
         } else {
            message = "\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\uff0c\u8bf7\u91cd\u8bd5";
         }

         AccessState access1 = AppUtils.toLookupError(text);
         if (access1 != null && access1.allowed) {
            commerce.clearPendingRequest();
            // Bumping requestId makes every callback created by earlier rebuilds stale.
            commerce.requestId++;
            commerce.searchCandidate = null;
            commerce.customer = null;
            commerce.customerKey = null;
            commerce.customers = xa.t_2.a;
            commerce.tabStates.clear();
            commerce.analysis = null;
            commerce.order = null;
            commerce.openRecordKey = null;
            commerce.filter = null;
            commerce.logistics = false;
            commerce.placeholderData = null;
            commerce.activeDetail = null;
            commerce.dataSource = null;
            commerce.emptyState = false;
            commerce.analysisRequested = false;
            commerce.searching2 = false;
            commerce.loadingMore = false;
            commerce.loadedAll = false;
            // With cancelled set, rebuild skips the list error views that require !cancelled.
            commerce.cancelled = true;
            commerce.resultText = message;
            // The store is cleared before load(false, false), so the reload starts from nothing.
            store.clear();
            store.load(false, false);
            commerce.rebuild();
         }
      }
   }

   /**
    * Same message lookup as loadCachedReport, without side effects: the mapped message when there
    * is one, otherwise the fixed retry text.
    */
   public static final String cachedTextOf(CommerceView commerce, String text) {
      AccessState access = AppUtils.toLookupError(text);
      if (access != null) {
         String message = access.message;
         if (message != null) {
            return message;
         }
      }

      return "\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\uff0c\u8bf7\u91cd\u8bd5";
   }

   /**
    * Opens the logistics view of the open sale. It runs only when the detail has loaded (compact
    * false) and is not an ordering document; the panel switches to logistics mode with a skeleton
    * before any request.
    */
   public static final void refreshLogistics(CommerceView commerce) {
      try {
         BusinessDocumentDetail orderDetail = commerce.order;
         if (orderDetail != null && commerce.isReady()) {
            if (!commerce.compact && orderDetail.tab != OrderType.ORDERING) {
               commerce.logistics = true;
               commerce.placeholderData = null;
               commerce.compact = true;
               commerce.customerId = null;
               commerce.rebuild();
               LookupManager lookup = commerce.dispatcher;
               String saleId = orderDetail.id;
               SwitchingLambda callback = new SwitchingLambda(1, commerce, orderDetail);
               // The request is sent only when LookupManager's tabFlow is the same sale, for the
               // customer identitySource reports, and not an ordering document. Otherwise nothing
               // is sent and the view stays as drawn.
               BusinessDocumentDetail selected = lookup.tabFlow;
               if (selected != null) {
                  if (!selected.id.equals(saleId)
                        || !selected.customerId.equals(lookup.identitySource.invoke())
                        || selected.tab == OrderType.ORDERING) {
                     selected = null;
                  }

                  if (selected != null) {
                     OrderType matchType = selected.tab;
                     JSONObject object = new JSONObject().put("saleId", saleId);
                     LookupManager.submitDefaulted(
                             lookup,
                             matchType,
                             "saleLogistics",
                             object,
                             new ItemJsonMapper(selected, saleId),
                             null,
                             new CallbackDispatch(2, callback),
                             null,
                             464
                     );
                  }
               }
            }
         }
      } catch (Throwable undeclared) {
         // JSONObject.put declares the checked JSONException; rethrowUnchecked passes it on
         // without a throws clause.
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Callbacks made in a rebuild carry its requestId; any later rebuild or loadCachedReport makes
    * them stale.
    */
   public static final boolean isCurrentRequest(CommerceView commerce, long requestId) {
      return commerce.isReady() && requestId == commerce.requestId;
   }

   /**
    * Picks the column named by filterText, falling back to quantity, and parses it. A null value
    * gives null, while text that is not a decimal number makes the BigDecimal constructor throw
    * NumberFormatException.
    */
   public static final BigDecimal parseAmount(CommerceView commerce, BusinessGoodsRow row) {
      String text = commerce.filterText;
      String amount;
      if (kb.i_2.a(text, "amount")) {
         amount = row.amount.value;
      } else if (kb.i_2.a(text, "frequency")) {
         amount = row.frequency.value;
      } else {
         amount = row.quantity.value;
      }

      if (amount != null) {
         return new BigDecimal(amount);
      } else {
         return null;
      }
   }

   public static final void updateReconciliationCard(CommerceView commerce, Cancellation cancellation, Candidate candidate) {
      // Stale cancellations are ignored. Clearing the stored cancel handle detaches it before the card load
      // starts.
      if (commerce.isRequestCurrent(cancellation)) {
         cancellation.state = null;
         // The card load's reply handler is built with the same cancellation object.
         commerce.store.loadCard(candidate, "reconciliationCard", new AccountResultHandler(commerce, cancellation, 1));
      }
   }

   /**
    * Finishes a share-card request. The handle is cleared, which lets the share button be enabled
    * again, and the notice is stored with the current Viewport so it disappears once the view
    * state changes.
    */
   public static final void applyInsightPair(CommerceView commerce, Cancellation cancellation, String text) {
      if (commerce.isRequestCurrent(cancellation)) {
         commerce.activeRequest = null;
         Viewport viewport = commerce.buildCardState();
         commerce.dateFilter = new wa.d_2(viewport, text);
         commerce.rebuild();
      }
   }

   /**
    * Appends a card to the scrolling list container with a 12dp gap below it.
    */
   public static void addBottomCard(CommerceView commerce, LinearLayout layout) {
      ViewGroup group = commerce.listContainer;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.bottomMargin = commerce.styler.dpToPx(12);
      group.addView(layout, params);
   }

   // Maps full-width ASCII variants and the ideographic space to their half-width forms.
   public static String toHalfWidth(String input) {
      StringBuilder builder = new StringBuilder();

      for(int index = 0; index < input.length(); index++) {
         char charAt = input.charAt(index);
         // The range runs from U+FF01 up to but not including U+FF5F. Subtracting U+FEE0 lands on
         // U+0021 to U+007E, so 'Ａ' (U+FF21) becomes 'A' (U+0041).
         if ('！' <= charAt && charAt < '｟') {
            charAt = (char)(charAt - '\ufee0');
         } else if (charAt == '\u3000') {
            charAt = ' ';
         }

         builder.append(charAt);
      }

      return builder.toString();
   }

   /**
    * Default query for a record tab: ordinal 4 starts with the ALL date range, and every other tab
    * with LAST30.
    */
   public static CustomerBusinessQuery queryFor(OrderType type) {
      return new CustomerBusinessQuery(type.ordinal() != 4 ? DateRange.LAST30 : DateRange.ALL);
   }

   /**
    * Ends the text-input session. The token and searchText are cleared on every call, but
    * restoreSearch is called only when a session was open, so repeated calls restore once.
    */
   public final void clearPendingRequest() {
      boolean var2;
      if (this.pendingSearch != null) {
         var2 = true;
      } else {
         var2 = false;
      }

      this.pendingSearch = null;
      this.searchText = "";
      if (var2) {
         ChannelDispatcher dispatch = this.store.channel();
         if (dispatch != null) {
            dispatch.restoreSearch();
         }
      }
   }

   /**
    * mutate() gives this drawable its own state, so the tint and bounds do not affect other users
    * of the same resource. In dark mode it is tinted with the secondary text colour, and it is
    * sized sizeDp square. A missing resource is logged and yields null.
    */
   public final Drawable iconDrawable(int resId, int sizeDp) {
      Drawable drawable = this.getContext().getDrawable(resId);
      if (drawable != null) {
         Drawable mutated = drawable.mutate();
         UiFactory factory = this.styler;
         if (factory.dark) {
            mutated.setTint(factory.secondaryTextColor);
         }

         mutated.setBounds(0, 0, factory.dpToPx(sizeDp), factory.dpToPx(sizeDp));
         return mutated;
      } else {
         Logger2.error("Required value was null.");
         return null;
      }
   }

   /**
    * Builds the key naming the current view state: customer, tab, that tab's query, the open
    * record (with the logistics prefix) and whether reconciliation is by product. With no
    * customer, only the search text is kept. Equal keys restore the saved scroll offset and keep a
    * share notice visible.
    */
   public final Viewport buildCardState() {
      BusinessCustomer current = this.customer;
      if (current == null) {
         return new Viewport(null, null, null, this.currentQuery, null, false);
      } else {
         String customerKey = current.id;
         OrderType currentTab = this.tab;
         CustomerBusinessQuery query;
         if (currentTab == OrderType.ANALYSIS) {
            query = this.defaultQuery;
         } else {
            query = this.stateForCurrentType().owner;
         }

         String detailKey = this.openRecordKey;
         if (detailKey != null) {
            if (this.logistics) {
               // In logistics mode the detail key is prefixed. For example, openRecordKey "S1"
               // becomes "logistics:S1".
               detailKey = "logistics:".concat(detailKey);
            }
         } else {
            detailKey = null;
         }

         boolean byProduct = this.tab == OrderType.RECONCILIATION && this.groupByProduct;
         return new Viewport(customerKey, currentTab, query, null, detailKey, byProduct);
      }
   }

   /**
    * The second parameter goes to UiFactory.createTextView in the colour position; every caller in
    * this class passes a colour there.
    */
   public final TextView createLabel(float size, int gravity, String text, boolean emphasized) {
      return UiFactory.createTextView(this.styler, text, size, gravity, emphasized, false, 3, 16);
   }

   /**
    * Returns the current tab's state, creating and storing it with queryFor(tab) on first use, so
    * the result is never null.
    */
   public final ExtensionState stateForCurrentType() {
      OrderType currentTab = this.tab;
      LinkedHashMap map = this.tabStates;
      Object cached = map.get(currentTab);
      if (cached == null) {
         cached = new ExtensionState(queryFor(this.tab));
         map.put(currentTab, cached);
      }

      return (ExtensionState)cached;
   }

   /**
    * A thin divider is exactly 1 pixel; otherwise it is 1dp, which is thicker on dense screens.
    */
   public final void addDivider(LinearLayout layout, boolean thin) {
      View view = new View(this.getContext());
      UiFactory factory = this.styler;
      view.setBackgroundColor(factory.dividerColor);
      layout.addView(view, new LinearLayout.LayoutParams(-1, !thin ? factory.dpToPx(1) : 1));
   }

   /**
    * Draws the message with 16dp above and below. A 40dp button labelled value follows only when
    * primary is non-null; secondary goes to createPlainButton's third argument and primary to its
    * fourth.
    */
   public final void addRetryRow(LinearLayout layout, String text, jb.a_2 primary, jb.a_2 secondary, String value) {
      UiFactory factory = this.styler;
      TextView view = newTextView(this, text, 14.0F, factory.secondaryTextColor, 4);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.topMargin = factory.dpToPx(16);
      params.bottomMargin = factory.dpToPx(16);
      layout.addView(view, params);
      if (primary != null) {
         layout.addView(createPlainButton(value, "customer.retry", secondary, primary), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, factory.dpToPx(40)));
      }
   }

   /** A shimmering placeholder heightDp tall, shown in a card while its data loads. */
   public final void addPlaceholderRow(LinearLayout layout, int heightDp) {
      UiFactory factory = this.styler;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, factory.dpToPx(heightDp));
      params.topMargin = factory.dpToPx(12);
      layout.addView(factory.createSkeletonView(heightDp), params);
   }

   /** A centred line of secondary text in a row heightDp tall, for a card with nothing to show. */
   public final void addTextRow(LinearLayout layout, String text, int heightDp) {
      UiFactory factory = this.styler;
      TextView view = newTextView(this, text, 13.0F, factory.secondaryTextColor, 4);
      view.setGravity(17);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, factory.dpToPx(heightDp));
      params.topMargin = factory.dpToPx(12);
      layout.addView(view, params);
   }

   /**
    * Opens a record from the list. It is ignored while the tab is loading or shows a full error; a
    * load-more error does not block it.
    */
   public final void selectSale(String orderId) {
      if (this.isReady() && !this.stateForCurrentType().loading && (this.stateForCurrentType().errorMessage == null || this.stateForCurrentType().loadMoreFailed)) {
         this.clearPendingRequest();
         this.cancelPendingRequests();
         this.logistics = false;
         this.placeholderData = null;
         Set set = this.openedKeys;
         // Only section 0 starts open in the new detail.
         set.clear();
         set.add(0);
         this.filter = null;
         // openRecordKey and compact are set before rebuild, so the pending detail is drawn before
         // loadDetail returns.
         this.openRecordKey = orderId;
         this.compact = true;
         this.customerId = null;
         this.order = null;
         this.rebuild();
         OrderType currentTab = this.tab;
         SwitchingLambda callback = new SwitchingLambda(0, this, orderId);
         // The reply comes back through SwitchingLambda case 0 with the order id; until then,
         // compact keeps the skeleton drawn.
         this.dispatcher.loadDetail(currentTab, orderId, callback);
      }
   }

   /**
    * Toggles the colour and size section of a style. Tapping the expanded style collapses it; any
    * other style becomes activeDetail, is drawn in its loading form and is then requested.
    */
   public final void loadStyleDetail(String styleId, boolean byProduct) {
      try {
         if (this.isReady() && this.customer != null) {
            this.cancelPendingRequests();
            MediaSourceRegistry registry = this.activeDetail;
            if (kb.i_2.a(registry != null ? (String)registry.dataSource : null, styleId)) {
               this.activeDetail = null;
               this.rebuild();
            } else {
               BusinessCustomer cust = this.customer;
               String customerKey = cust.id;
               OrderType currentTab = this.tab;
               MediaSourceRegistry detail = new MediaSourceRegistry(customerKey, currentTab, styleId);
               this.activeDetail = detail;
               this.rebuild();
               SwitchingLambda callback = new SwitchingLambda(2, this, detail);
               LookupManager lookup = this.dispatcher;
               // Product mode needs the reconciliation job LookupManager last stored. The style
               // must be among its products, and the request uses that job's query and date
               // window.
               if (byProduct) {
                  wa.d_2 pair = lookup.reconciliationJob;
                  if (pair == null) {
                     return;
                  }

                  ReconciliationProducts products = (ReconciliationProducts)pair.b;
                  ArrayList items = products.items;
                  BusinessDateWindow window = products.window;
                  if (!items.isEmpty()) {
                     int size = items.size();
                     int i = 0;

                     while(i < size) {
                        Object item = items.get(i);
                        i++;
                        if (((ReconciliationProduct)item).id.equals(styleId)) {
                           CustomerBusinessQuery query = (CustomerBusinessQuery)pair.a;
                           OrderType type = OrderType.RECONCILIATION;
                           JSONObject object =
                                   query.toJson(type)
                                           .put("styleId", styleId)
                                           .put("from", window.from)
                                           .put("to", window.to);
                           LookupManager.submitDefaulted(
                                   lookup,
                                   type,
                                   "reconciliationProductDetail",
                                   object,
                                   new RecordsTask(styleId, products, lookup, 2),
                                   null,
                                   callback,
                                   null,
                                   464
                           );
                           return;
                        }
                     }

                     // A style missing from the products leaves activeDetail set without sending a
                     // request.
                     return;
                  }
               } else {
                  LinkedHashMap tabStates = lookup.tabStates;
                  OrderType type = OrderType.BACKORDERS;
                  History history = (History)tabStates.get(type);
                  // Backorder mode reads the BACKORDERS history. With no date window, or a style
                  // key not in the history, no request is sent.
                  if (history != null) {
                     BusinessDateWindow window = history.page.window;
                     if (window == null) {
                        return;
                     }

                     if (!history.keys.contains(styleId)) {
                        return;
                     }

                     JSONObject object =
                             history.query.toJson(type)
                                     .put("styleId", styleId)
                                     .put("from", window.from)
                                     .put("to", window.to);
                     LookupManager.submitDefaulted(
                             lookup,
                             type,
                             "insightDebtDetail",
                             object,
                             new RecordsTask(styleId, window, lookup, 1),
                             null,
                             callback,
                             null,
                             464
                     );
                  }
               }
            }
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Builds the date range button for record tabs (byProduct false) or for the data tab and
    * product reconciliation (byProduct true). The label is the range name, followed by the actual
    * dates only when selectable: with byProduct, only for the calendar month range; on record
    * tabs, only on reconciliation.
    */
   public final TextDrawableButton buildDateOption(
           String key, CustomerBusinessQuery query, BusinessDateWindow window, jb.a_2 action, boolean byProduct) {
      DateRange calendarMonth = DateRange.CALENDAR_MONTH;
      int selectable = byProduct ? (query.range == calendarMonth ? 1 : 0) : (this.tab == OrderType.RECONCILIATION ? 1 : 0);
      int plain = !byProduct && this.tab != OrderType.RECONCILIATION ? 1 : 0;
      int insightOnly;
      if (!byProduct && this.tab == OrderType.RECONCILIATION) {
         insightOnly = 1;
      } else {
         insightOnly = 0;
      }

      DateRange yesterday = DateRange.YESTERDAY;
      BusinessDateWindow dateWindow;
      // Without a server window, dates are computed locally, and only for reconciliation or
      // byProduct. Calendar field 5 is DAY_OF_MONTH.
      resolved: if (window == null) {
         if (insightOnly != 0 || byProduct) {
            DateRange rangeType = query.range;
            Calendar instance = Calendar.getInstance();
            // The calendar month runs from day 1 to the month's last day, e.g. 1 to 30 in a 30-day
            // month.
            if (rangeType == calendarMonth) {
               Object cloned = instance.clone();
               Calendar copy = (Calendar)cloned;
               copy.set(5, 1);
               instance.set(5, instance.getActualMaximum(5));
               DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
               dateWindow = new BusinessDateWindow(
                       Objects.requireNonNull(formatter.format(copy.getTime())),
                       Objects.requireNonNull(formatter.format(instance.getTime()))
               );
            } else {
               // Ordinals 1 to 4 get offsets of 0, 1, 6 and 29 days back from the end date, giving
               // windows of 1, 2, 7 and 30 days counted inclusively. Any other ordinal leaves no
               // window.
               int ordinal = rangeType.ordinal();
               int offset;
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     if (ordinal != 3) {
                        if (ordinal != 4) {
                           dateWindow = null;
                           break resolved;
                        }

                        offset = 29;
                     } else {
                        offset = 6;
                     }
                  } else {
                     offset = 1;
                  }
               } else {
                  offset = 0;
               }

               // For YESTERDAY both ends move back one day and no offset applies, so the window is
               // that single day.
               if (rangeType == yesterday) {
                  instance.add(5, -1);
               }

               Object cloned = instance.clone();
               Calendar copy = (Calendar)cloned;
               if (rangeType != yesterday) {
                  copy.add(5, -offset);
               }

               DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
               dateWindow = new BusinessDateWindow(
                       Objects.requireNonNull(formatter.format(copy.getTime())),
                       Objects.requireNonNull(formatter.format(instance.getTime()))
               );
            }
         } else {
            dateWindow = null;
         }
      } else {
         dateWindow = window;
      }

      String labelText = dateRangeLabel(query.range);
      String rangeText;
      if (dateWindow != null) {
         // A window that is not selectable is dropped, leaving just the range name.
         if (selectable == 0) {
            dateWindow = null;
         }

         if (dateWindow != null) {
            kb.p_2 pattern = DateNormalizer.fullDate;
            rangeText = " " + DateNormalizer.normalizeDate(dateWindow.from) + " 至 " + DateNormalizer.normalizeDate(dateWindow.to);
         } else {
            rangeText = "";
         }
      } else {
         rangeText = "";
      }

      String text = labelText.concat(rangeText);
      TextDrawableButton button =
              createPlainButton(
                      text,
                      key,
                      action,
                      Outcome.NONE
              );
      // Record tabs other than reconciliation get a bare text button with a trailing sort icon;
      // the other cases get a filled chip.
      button.setBackground(
              !byProduct && this.tab != OrderType.RECONCILIATION
                      ? null
                      : UiFactory.createDefaultDrawable(this.styler, this.accentColor, 8, 0, 0, 12)
      );
      button.setTextSize(plain != 0 ? 13.0F : 12.0F);
      UiFactory factory = this.styler;
      if (!byProduct && this.tab != OrderType.RECONCILIATION) {
         button.setTextColor(factory.secondaryTextColor);
         button.setTypeface(Typeface.create("sans-serif", 0));
         button.setPadding(0, 0, 0, 0);
         button.setGravity(8388629);
         Drawable drawable = button.getContext().getDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_customer_record_sort);
         Drawable sortIcon;
         if (drawable != null && (sortIcon = drawable.mutate()) != null) {
            sortIcon.setTint(factory.secondaryTextColor);
            sortIcon.setBounds(0, 0, factory.dpToPx(16), factory.dpToPx(16));
         } else {
            sortIcon = null;
         }

         button.setCompoundDrawables(null, null, sortIcon, null);
         button.setCompoundDrawablePadding(0);
         button.setSingleLine(true);
      }

      // Disabled on the payments tab; renderRecords also leaves the button out there.
      button.setEnabled(byProduct || this.tab != OrderType.PAYMENTS);
      // Reconciliation and byProduct buttons are restyled as a 13sp single line with a trailing
      // down icon, overriding the sizes set earlier.
      if (insightOnly != 0 || byProduct) {
         button.setTextSize(13.0F);
         button.setTypeface(Typeface.create("sans-serif", 0));
         button.setGravity(8388627);
         button.setPadding(factory.dpToPx(12), 0, factory.dpToPx(12), 0);
         button.setSingleLine(true);
         button.setEllipsize(TextUtils.TruncateAt.END);
         button.setCompoundDrawables(
                 null,
                 null,
                 this.iconDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_figma_customer_down, 16),
                 null
         );
         button.setCompoundDrawablePadding(factory.dpToPx(8));
      }

      DateRange last30 = DateRange.LAST30;
      DateRange last7 = DateRange.LAST7;
      DateRange today = DateRange.TODAY;
      List options;
      // All three branches offer the same four ranges: TODAY, YESTERDAY, LAST7 and LAST30.
      if (byProduct) {
         options = xa.l_2.R(new DateRange[]{today, yesterday, last7, last30});
      } else {
         options = this.tab == OrderType.RECONCILIATION
                 ? xa.l_2.R(new DateRange[]{today, yesterday, last7, last30})
                 : xa.l_2.R(new DateRange[]{today, yesterday, last7, last30});
      }

      // The click listener receives the action, the button, the options, the current query and the
      // mode.
      button.setOnClickListener(new DateFilterClickListener(action, button, this, options, query, byProduct));
      return button;
   }

   /**
    * Requests the data tab's figures, guarded by analysisRequested so only one request runs at a
    * time. It clears the refused mark and the previous error, redraws with placeholders, and
    * submits "insights" with defaultQuery as JSON.
    */
   public final void loadInsights() {
      if (this.isReady() && this.customer != null && !this.analysisRequested) {
         this.analysisRequested = true;
         OrderType type = OrderType.ANALYSIS;
         ExtensionState state = (ExtensionState)this.tabStates.get(type);
         if (state != null) {
            state.synced = false;
         }

         this.analysisKey = null;
         this.rebuild();
         CustomerBusinessQuery query = this.defaultQuery;
         StateEventHandler handler = new StateEventHandler(this, 1);
         LookupManager lookup = this.dispatcher;
         // The ANALYSIS entry in LookupManager is invalidated before the new request is submitted.
         lookup.invalidateTab(type, true);
         LookupManager.submitDefaulted(
                 lookup,
                 type,
                 "insights",
                 query.toJson(type),
                 new ShopLookupMapper(lookup, 0),
                 null,
                 handler,
                 null,
                 464
         );
      }
   }

   /**
    * Runs the customer search (more false) or fetches its next page (more true). The flags are set
    * and the panel redrawn first, so the list shows its loading state.
    */
   public final void loadSearch(boolean more) {
      try {
         if (this.isReady() && !this.searching2) {
            this.searching2 = true;
            this.loadingMore = more;
            this.loadedAll = false;
            this.resultText = null;
            this.errorCode = null;
            this.errorCode2 = null;
            if (!more) {
               this.searchCandidate = null;
            }

            this.rebuild();
            String query = this.currentQuery;
            ResultHandler handler = new ResultHandler(this, more, 0);
            LookupManager lookup = this.dispatcher;
            // A query longer than 512 characters is not sent; the failure is logged and the flags
            // are reset below.
            if (query.length() <= 512) {
               RootHistory cached = null;
               if (more) {
                  cached = lookup.selectionState;
               }

               // A next page is fetched only when the cached selection reports more pages and was
               // made for this same keyword. A fresh search resets LookupManager first.
               if (!more || cached != null && cached.page.hasMore && kb.i_2.a(cached.keyword, query)) {
                  if (!more) {
                     lookup.reset();
                  }

                  String name;
                  if (more) {
                     name = "more";
                  } else {
                     name = "search";
                  }

                  JSONObject object = new JSONObject().put("keyword", query);
                  lookup.enqueue(
                          null,
                          name,
                          object,
                          new CallbackDispatch(4, cached),
                          new RecordsTask(lookup, query, cached, 4),
                          handler,
                          null,
                          false,
                          !more
                  );
                  return;
               }
            } else {
               Logger2.error("Failed requirement.");
            }
            // Reached only when nothing was sent, so the loading state is undone.
            this.searching2 = false;
            this.loadingMore = false;
            this.rebuild();
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }


    /**
     * Reloads product reconciliation. emptyState doubles as the in-flight guard, so a second call
     * before the reply is ignored; the previous error in pendingKey is cleared and the refused
     * mark removed.
     */
    public final void requestReload() {
        if (!isReady() || this.emptyState) {
            return;
        }
        this.emptyState = true;
        stateForCurrentType().synced = false;
        this.pendingKey = null;
        rebuild();
        CustomerBusinessQuery query = stateForCurrentType().owner;

        StateEventHandler fn = new StateEventHandler(this, 2);
        this.dispatcher.fetchReconciliation(query, null, fn);
    }

    /**
     * Loads the current tab's records and is ignored while that tab is already loading. silent is
     * passed to fetchRecords and stored as loadMoreFailed, so a failure in that mode is drawn
     * under the loaded rows instead of replacing them.
     */
    public final void requestRefresh(boolean silent) {
        if (!isReady() || this.customer == null) {
            return;
        }
        OrderType orderType = this.tab;
        ExtensionState s = stateForCurrentType();
        if (s.loading) {
            return;
        }
        s.loading = true;
        s.synced = false;
        s.errorMessage = null;
        s.ready = false;
        s.loadMoreFailed = silent;
        rebuild();
        // The request copies the tab query with an empty keyword; with mask 61 the other arguments
        // stay at their defaults. Keyword filtering happens locally in matchesFilter, which is why
        // isFilteredEmpty may ask for further pages.
        CustomerBusinessQuery query = CustomerBusinessQuery.copy(s.owner, null, "", null, null, null, false, 61);

        this.dispatcher.fetchRecords(orderType, query, silent, null, new ProductLookupFunction(0, this, s, orderType, silent));
    }

    /**
     * Builds the reconciliation balance card from the page summary: the currentBalance headline, a
     * line with the dueSum and paySum amounts, a divider, then one leader row per listed label
     * with its count and amount.
     */
    public final LinearLayout buildSummaryCard(Map snapshot) {
        LinearLayout card = createCard();
        // This line uses the ui field; the local ui declared next names the same factory.
        card.setBackground(UiFactory.createDefaultDrawable(ui, accentColor, 12, 0, 0, 12));
        UiFactory ui = this.ui;
        card.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
        card.setTag("customer.reconciliation.summary");

        ViewGroup left = ui.createHorizontalLayout(16);
        LinearLayout amount = ui.createVerticalLayout(0);
        int textColor = this.textColor;
        amount.addView(newTextView(this, "欠款", 13.0f, textColor, 4), new LinearLayout.LayoutParams(-1, ui.dpToPx(18)));

        Context context = getContext();
        TextView tvTotal = new AutoSizeTextView(context);
        SpannableString amountText = new SpannableString(formatAmount("currentBalance", snapshot));
        // Shrink a leading currency sign
        if (pb.h_2.y0(amountText, "¥")) {
            amountText.setSpan(new RelativeSizeSpan(0.65217394f), 0, 1, 33);
        }
        tvTotal.setText(amountText);
        Amount csaVal = (Amount) snapshot.get("currentBalance");
        // The balance uses highlightColor when present and the normal text colour when it falls
        // back to the dash.
        tvTotal.setTextColor((csaVal != null ? csaVal.value : null) == null ? textColor : highlightColor);
        tvTotal.setTextSize(23.0f);
        tvTotal.setIncludeFontPadding(false);
        tvTotal.setTypeface(Typeface.create("sans-serif", 1));
        tvTotal.setGravity(16);
        tvTotal.setSingleLine(true);
        LinearLayout.LayoutParams usageLp = new LinearLayout.LayoutParams(-1, ui.dpToPx(28));
        usageLp.topMargin = ui.dpToPx(4);
        amount.addView(tvTotal, usageLp);

        // Each label is followed by its amount, and only the amount is coloured with
        // emphasisColor; entries are separated by three spaces.
        SpannableStringBuilder paidSb = new SpannableStringBuilder();
        for (wa.d_2 item : (List<wa.d_2>) xa.l_2.R(new wa.d_2[]{new wa.d_2("应付", "dueSum"),
                new wa.d_2("已付", "paySum")})) {
            String key = (String) item.a;
            String snapshotKey = (String) item.b;
            if (paidSb.length() > 0) {
                paidSb.append("   ");
            }
            paidSb.append(key + " ");
            int start = paidSb.length();
            paidSb.append(formatAmount(snapshotKey, snapshot));
            paidSb.setSpan(new ForegroundColorSpan(ui.emphasisColor), start, paidSb.length(), 33);
        }
        String paidText = paidSb.toString();
        TextView tvPaid = newTextView(this, paidText, 13.0f, textColor, 4);
        tvPaid.setText(paidSb);
        tvPaid.setMaxLines(1);
        tvPaid.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams tvPaidLp = new LinearLayout.LayoutParams(-1, ui.dpToPx(18));
        tvPaidLp.topMargin = ui.dpToPx(4);
        amount.addView(tvPaid, tvPaidLp);

        left.addView(amount, new LinearLayout.LayoutParams(0, -2, 1.0f));
        card.addView(left, new LinearLayout.LayoutParams(-1, ui.dpToPx(99)));

        addDivider(card, true);

        LinearLayout right = ui.createVerticalLayout(0);
        right.setPadding(0, ui.dpToPx(12), 0, ui.dpToPx(12));

        // Rows with "" as count key look up that empty key, so they normally show their amount
        // alone.
        for (wa.i_2 item2 : (List<wa.i_2>) xa.l_2.R(new wa.i_2[]{new wa.i_2("销售", "saleNum", "salesSum"),
                new wa.i_2("退货", "backNum", "backSum"),
                new wa.i_2("其他费用", "", "otherSum"),
                new wa.i_2("应收调整", "", "adjustSum"),
                new wa.i_2("终结", "terminatedNum", "terminatedMoney")})) {
            String key = (String) item2.a;
            String countKey = (String) item2.b;
            String amountKey = (String) item2.c;
            // The terminated row is only shown when it has a count or an amount
            if (kb.i_2.a(key, "终结")) {
                Amount countField = (Amount) snapshot.get(countKey);
                if ((countField != null ? countField.value : null) == null) {
                    Amount amountField = (Amount) snapshot.get(amountKey);
                    if ((amountField != null ? amountField.value : null) == null) {
                        continue;
                    }
                }
            }

            Amount field = (Amount) snapshot.get(countKey);
            String num = field != null && field.value != null
                    ? ((Amount) xa.x_2.J(snapshot, countKey)).formatted().concat("件")
                    : null;
            Amount field2 = (Amount) snapshot.get(amountKey);
            String access = xa.k_2.p0(xa.i_2.P(new String[]{num,
                    field2 != null && field2.value != null ? formatAmount(amountKey, snapshot) : null}), " ",
                    null, null, null, 62);

            // A row with neither value shows an em dash.
            if (access.length() == 0) {
                access = "—";
            }
            TextView value = newTextView(this, access, 13.0f, 0, 12);
            value.setMaxLines(1);
            value.setEllipsize(TextUtils.TruncateAt.END);
            TextView keyLabel = newTextView(this, key, 13.0f, textColor, 4);
            Context context1 = getContext();
            ViewGroup dashRow = new StockLookupView(keyLabel, value, this, context1);
            dashRow.addView(keyLabel);

            ImageView icon = new ImageView(getContext());
            icon.setTag("customer.reconciliation.dash." + key);
            // The icon is chosen by the label's hashCode, with an equals check to rule out a
            // collision. Sales and returns share one drawable, the terminated row has its own, and
            // the rest use the other one.
            int nResId = key.hashCode();
            int resId;
            if (nResId != 1038603) {
                if (nResId != 1178919 ? nResId == 1204270 && key.equals("销售") : key.equals("退货")) {
                    resId = R.drawable.octopus_figma_customer_dash_sales;
                } else {
                    resId = R.drawable.octopus_figma_customer_dash_other;
                }
            } else if (key.equals("终结")) {
                resId = R.drawable.octopus_figma_customer_dash_terminal;
            } else {
                resId = R.drawable.octopus_figma_customer_dash_other;
            }
            icon.setImageResource(resId);
            icon.setScaleType(ImageView.ScaleType.CENTER);
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO; the leader line is decoration only.
            icon.setImportantForAccessibility(2);

            // Width 0, weight 1 and a height of 1dp stretch the leader image between label and
            // value.
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(0, ui.dpToPx(1), 1.0f);
            iconLp.leftMargin = ui.dpToPx(4);
            iconLp.rightMargin = ui.dpToPx(4);
            dashRow.addView(icon, iconLp);
            dashRow.addView(value);

            LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(-1, ui.dpToPx(18));
            if (right.getChildCount() > 0) {
                keyLp.topMargin = ui.dpToPx(8);
            }
            right.addView(dashRow, keyLp);
        }

        m.y_2.o(-1, -2, card, right);
        return card;
    }

    /**
     * Builds one list row for any record type. Documents, payments, bills and flows go through
     * addSummaryRow with different default masks, and backorders get an image card plus a colour
     * and size section. Only documents, payments and backorders are clickable, with
     * ActionClickListener2 cases 0, 1 and 2.
     */
    public final LinearLayout buildRecordRow(KeyedItem key, PanelValidityTask rels) {
        UiFactory ui1 = this.ui;
        LinearLayout row = ui1.createVerticalLayout(16);
        row.setTag("customer.record." + key.getKey());
        boolean isDocument = key instanceof Document;
        String empty = "";
        String dash = "—";
        if (isDocument) {
            Document doc = (Document) key;
            String desc = doc.paymentDescription;
            BusinessSaleCard cd = doc.card;
            Map n = doc.header;
            String date = doc.date;
            String date2 = date != null ? DateNormalizer.normalizeDate(date) : null;
            String shop;
            // The sale card's shop and staff take precedence over the document's own fields when
            // present.
            if (cd == null || (shop = cd.shop) == null) {
                shop = doc.shop;
            }
            String staff;
            if (cd == null || (staff = cd.staff) == null) {
                staff = doc.staff;
            }
            // Date, shop and staff form the second line, joined with ' · '.
            String joinTo = xa.k_2.p0(xa.i_2.P(new String[]{date2, shop, staff}), " · ", null, null, null, 62);
            Amount buffer;
            String name;
            if (n != null && (buffer = (Amount) n.get("delivered")) != null && buffer.value != null) {
                name = "已发".concat(((Amount) xa.x_2.J(n, "delivered")).formatted());
            } else {
                name = null;
            }
            Amount buffer2;
            String outstanding;
            if (n != null && (buffer2 = (Amount) n.get("outstanding")) != null && buffer2.value != null) {
                outstanding = "欠".concat(((Amount) xa.x_2.J(n, "outstanding")).formatted());
            } else {
                outstanding = null;
            }
            ArrayList counts = xa.i_2.P(new String[]{name, outstanding});
            String all = doc.quantity.value;
            // A missing quantity shows a fixed fallback instead of a number.
            String title = all != null ? all.concat("件") : "件数未返回";
            Object payments;
            if (cd != null) {
                payments = cd.payments;
            } else {
                payments = null;
            }
            Iterable body = (Iterable) (payments == null ? xa.t_2.a : payments);
            ArrayList b = new ArrayList<>();
            for (BusinessPaymentMethod method : (Iterable<BusinessPaymentMethod>) body) {
                String payTypeLabel = payTypeLabel(method.method);
                String format;
                if (payTypeLabel != null) {
                    format = ic.b_2.l(payTypeLabel, "¥", method.amount.formatted());
                } else {
                    format = null;
                }
                if (format != null) {
                    b.add(format);
                }
            }
            String b2 = xa.k_2.p0(b, " · ", null, null, null, 62);
            String n6;
            // A description that passes the e0 check with "未付" becomes the highlight itself, and
            // the detail line is then left out.
            if (desc != null && pb.p_2.e0(desc, "未付", false)) {
                n6 = desc;
            } else {
                n6 = null;
            }
            Amount entry;
            String n5;
            BigDecimal n15;
            if (n != null && (entry = (Amount) n.get("balance")) != null && (n5 = entry.value) != null) {
                n15 = new BigDecimal(n5);
            } else {
                n15 = null;
            }
            String str;
            if (n6 == null) {
                if (n15 != null) {
                    // Only a negative balance is shown as owed
                    if (n15.signum() >= 0) {
                        n15 = null;
                    }
                    if (n15 != null) {
                        Amount buffer3;
                        String bd;
                        // When paidAmount is present and exactly zero the highlight is "未付";
                        // otherwise the owed amount is shown.
                        if (n != null && (buffer3 = (Amount) n.get("paidAmount")) != null && (bd = buffer3.value) != null
                                && new BigDecimal(bd).signum() == 0) {
                            str = "未付";
                        } else {
                            // The owed amount is the absolute balance rounded half-up to 2 places
                            // with trailing zeros stripped: "-120.50" shows as "欠¥120.5". "-0.001"
                            // rounds to zero and shows as "欠¥0", because zero is replaced by a
                            // scale-0 BigDecimal instead of printing "0.00".
                            String abs = n15.abs().toPlainString();
                            BigDecimal bg1 = new BigDecimal(abs).setScale(2, RoundingMode.HALF_UP);
                            String plain = (bg1.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                    : bg1.stripTrailingZeros()).toPlainString();
                            str = "欠¥".concat(plain != null ? plain : dash);
                        }
                    } else {
                        str = null;
                    }
                } else {
                    str = null;
                }
            } else {
                str = n6;
            }
            String number = withHashPrefix(doc.number);
            List lines = xa.l_2.R(new String[]{title.concat(!counts.isEmpty()
                    ? q.b_2.i("（", xa.k_2.p0(counts, "，", null, null, null, 62), "）") : empty), joinTo});
            String money = formatMoney(doc.amount, null, 2);
            String detail;
            if (n6 == null) {
                // When the highlight did not come from the description, the detail line is the
                // description or, failing that, the payment method list.
                detail = desc == null ? b2 : desc;
            } else {
                detail = null;
            }
            // 1536 keeps the detail, disclosure and highlight and picks the 96dp, 13sp and 16dp
            // sizes.
            addSummaryRow(this, row, number, lines, money, detail, true, str, 1536);
            row.setClickable(true);
            row.setOnClickListener(new ActionClickListener2(rels, this, key, 0));
            return row;
        }
        if (key instanceof Payment) {
            Payment payment = (Payment) key;
            String number = withHashPrefix(payment.number);
            String date = payment.date;
            List lines = sc.a_2.w(xa.k_2.p0(xa.i_2.P(new String[]{date != null ? DateNormalizer.normalizeDate(date) : null,
                    payment.staff}), " · ", null, null, null, 62));
            // Flag 4 shows the formatted received amount, with the caller's fallback text when it
            // is missing.
            String money = formatMoney(payment.received, "实收未返回", 4);
            Iterable methods = (Iterable) payment.methods;
            ArrayList labels = new ArrayList<>();
            for (BusinessPaymentMethod method : (Iterable<BusinessPaymentMethod>) methods) {
                String label = payTypeLabel(method.method);
                if (label != null) {
                    labels.add(label);
                }
            }
            // 384 drops the highlight and picks 88dp rows with 12sp detail text and a 12dp icon.
            addSummaryRow(this, row, number, lines, money, xa.k_2.p0(labels, " · ", null, null, null, 62), true, null, 384);
            row.setClickable(true);
            // Payment rows cannot be tapped while the tab is loading.
            row.setEnabled(!stateForCurrentType().loading);
            row.setOnClickListener(new ActionClickListener2(rels, this, key, 1));
            return row;
        }
        if (key instanceof Backorder) {
            row.setPadding(ui1.dpToPx(8), ui1.dpToPx(8), ui1.dpToPx(8), ui1.dpToPx(8));
            row.setBackground(UiFactory.createDefaultDrawable(ui, accentColor, 12, 0, 0, 12));
            ViewGroup setting = ui1.createHorizontalLayout(16);
            Backorder backorder = (Backorder) key;
            // The chosen photo goes to createGoodsImage, which shows the placeholder image for
            // null.
            setting.addView(createGoodsImage((String) xa.k_2.j0(backorder.photos), rels),
                    new LinearLayout.LayoutParams(ui1.dpToPx(64), ui1.dpToPx(64)));

            LinearLayout left = ui1.createVerticalLayout(0);
            String str2 = backorder.name;
            left.addView(newTextView(this, str2 == null ? "未返回" : str2, 15.0f, 0, 12));
            String code = backorder.code;
            if (code != null) {
                left.addView(newTextView(this, code, 13.0f, ui1.mutedColor, 4));
            }
            Amount inventory = backorder.inventory;
            left.addView(newTextView(this,
                    xa.k_2.p0(xa.i_2.P(new String[]{inventory.value != null ? "库存 ".concat(inventory.formatted()) : null,
                    "订购 ".concat(backorder.ordered.formatted()), "已发 ".concat(backorder.delivered.formatted())}),
                    " · ", null, null, null, 62), 13.0f, ui1.mutedColor, 4));
            LinearLayout.LayoutParams w0 = new LinearLayout.LayoutParams(0, -2, 1.0f);
            w0.leftMargin = ui1.dpToPx(8);
            setting.addView(left, w0);

            setting.addView(newTextView(this, "欠".concat(backorder.outstanding.formatted()), 15.0f, this.highlightColor, 4));

            // Expanded only for the same record, tab and customer
            MediaSourceRegistry key2 = this.activeDetail;
            boolean z;
            if (key2 != null && kb.i_2.a((String) key2.dataSource, key.getKey()) && (OrderType) key2.config == this.tab) {
                String customerId = (String) key2.loader;
                BusinessCustomer customer = this.customer;
                z = customerId.equals(customer != null ? customer.id : null);
            } else {
                z = false;
            }
            ImageView toggle = new ImageView(getContext());
            toggle.setTag("customer.backorder.disclosure." + key.getKey());
            // The toggle's icon and description follow the expanded state: a down icon when open,
            // a forward icon when closed.
            toggle.setContentDescription(z ? "收起颜色尺码" : "查看颜色尺码");
            toggle.setImageDrawable(ui1.createIconDrawable(z ? IconType.DOWN : IconType.FORWARD, ui1.mutedColor, 16, 2.4f));
            LinearLayout.LayoutParams w1 = new LinearLayout.LayoutParams(ui1.dpToPx(16), ui1.dpToPx(16));
            w1.leftMargin = ui1.dpToPx(8);
            setting.addView(toggle, w1);

            row.addView(setting);
            row.setClickable(true);
            row.setOnClickListener(new ActionClickListener2(rels, this, key, 2));
            // The spec section is added under the row only when activeDetail matches this style,
            // tab and customer.
            addSpecificationSection(row, key.getKey(), false, rels);
            return row;
        }
        if (key instanceof Bill) {
            Bill bill = (Bill) key;
            String a2 = bill.kind;

            String a3;
            if (a2 != null) {
                // Bill kinds "1" to "5" have their own titles; any other kind, or none, gets the
                // generic one.
                switch (a2) {
                    case "1":
                        a3 = "销售单";
                        break;
                    case "2":
                        a3 = "退货单";
                        break;
                    case "3":
                        a3 = "销售退货";
                        break;
                    case "4":
                        a3 = "收款单";
                        break;
                    case "5":
                        a3 = "应收调整";
                        break;
                    default:
                        a3 = "对账单据";
                        break;
                }
            } else {
                a3 = "对账单据";
            }

            Amount buffer8 = bill.paid;
            String paidText = buffer8.value != null ? "实收 ¥".concat(buffer8.formatted()) : null;
            Amount buffer7 = bill.balance;
            String balanceText = buffer7.value != null ? "本单结余 ¥".concat(buffer7.formatted()) : null;
            Amount buffer10 = bill.runningBalance;
            String joined = xa.k_2.p0(xa.i_2.P(new String[]{paidText, balanceText,
                    buffer10.value != null ? "累计结余 ¥".concat(buffer10.formatted()) : null}), " · ", null, null,
                    null, 62);
            String a4 = bill.number;
            String str5;
            if (a4 != null) {
                str5 = " ".concat(withHashPrefix(a4));
            } else {
                str5 = null;
            }
            String title = a3.concat(str5 != null ? str5 : empty);
            String date = bill.date;
            // 1920 drops the highlight and picks 88dp rows, 13sp and a 16dp icon; the disclosure
            // is off because false is passed.
            addSummaryRow(this, row, title,
                    sc.a_2.w(xa.k_2.p0(xa.i_2.P(new String[]{date != null ? DateNormalizer.normalizeDate(date) : null, bill.shop}),
                    " · ", null, null, null, 62)), formatMoney(bill.total, "—", 4), joined, false, null, 1920);
            return row;
        }
        if (key instanceof Flow) {
            Flow flow = (Flow) key;
            String number = withHashPrefix(flow.number);
            String name = flow.name;
            String date = flow.date;
            // 2016 leaves the detail, disclosure and highlight at their defaults; flow rows get no
            // click listener.
            addSummaryRow(this, row, number,
                    xa.i_2.P(new String[]{name, date != null ? DateNormalizer.normalizeDate(date) : null}),
                    formatMoney(flow.amount, null, 6), null,
                    false, null, 2016);
        }

        return row;
    }

    /**
     * Stores the callback and redraws only when the active flag actually changes.
     */
    @Override
    public final void onResult(boolean z, MultiStepCallback multiStepCallback) {
        this.listener = multiStepCallback;
        if (this.isActive != z) {
            this.isActive = z;
            rebuild();
        }
    }


    /**
     * Redraws the whole panel from its fields. It first drops stale work and saves the scroll
     * offset, then empties every container and builds the top bar and content for one of four
     * states: a customer being opened, the customer list, an open record, or a customer's detail
     * with its tab.
     */
    public final void rebuild() {
        if (!this.isReady()) {
            return;
        }
        CardState jobs = this.jobQueue;
        ChannelDispatcher job = jobs.channel;
        // A job queue whose channel is no longer current is cleared, so its results are not drawn.
        if (job != null && !jobs.isCurrent(job)) {
            jobs.clear();
        }
        Cancellation request = this.activeRequest;
        // A share request that no longer matches the customer, tab, query or mode is cancelled
        // here.
        if (request != null && !this.isRequestCurrent(request)) {
            this.cancelActiveRequest();
        }
        // Remember where the previous list was scrolled before it is torn down.
        if (!hasPending && listState != null) {
            scrollPositions.put(listState, contentScroll.getScrollY());
        }
        // An open menu would point at views about to be removed, so it is dismissed.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        menuPopup = null;

        // The goods table's horizontal offset is kept in pageIndex, and the reference dropped,
        // before its view is removed.
        if (this.horizontalScroll != null) {
            this.pageIndex = this.horizontalScroll.getScrollX();
        }
        this.horizontalScroll = null;

        Viewport state = listState = buildCardState();
        // Callbacks created below carry this token so stale ones can be ignored.
        long token = ++requestId;

        // Every container is emptied; only what the branches below add will be visible.
        this.topBar.removeAllViews();
        this.contentRow.removeAllViews();
        this.recentRow.removeAllViews();
        this.headerLayout.removeAllViews();
        this.listContainer.removeAllViews();
        this.footerBar.removeAllViews();
        // The footer is hidden and its padding reset on every pass; renderPayment and
        // renderRecords show it again when they add actions.
        footerBar.setVisibility(View.GONE);
        footerBar.setPadding(styler.dp(12), styler.dp(8), styler.dp(12), styler.dp(12));

        boolean detailMode = this.customer != null && this.openRecordKey == null;

        this.setBackgroundColor(styler.backgroundColor);

        // True when a typed customer search finished with no result and no error; the list gets
        // 12dp bottom padding then.
        boolean customerSearchEmpty = this.customer == null && !StringUtils.isBlank(this.currentQuery)
                && this.customers.isEmpty() && !this.searching2 && this.errorCode2 == null;

        ViewGroup.LayoutParams backLp = backRow.getLayoutParams();
        LinearLayout.LayoutParams backMargin = (LinearLayout.LayoutParams) backLp;
        // The ordering document detail uses 8dp side margins, every other view 12dp.
        boolean paymentMode = this.openRecordKey != null && this.filter == null && this.tab == OrderType.ORDERING;
        backMargin.rightMargin = backMargin.leftMargin = styler.dp(paymentMode ? 8 : 12);
        backMargin.bottomMargin = 0;
        backMargin.topMargin = 0;
        // Only a customer's record list gets 12dp bottom padding.
        backRow.setPadding(0, 0, 0, styler.dp(this.customer != null && this.tab != OrderType.ANALYSIS && this.openRecordKey == null ? 12 : 0));

        listContainer.setPadding(0, 0, 0, styler.dp(customerSearchEmpty ? 12 : 0));

        GradientDrawable backBg;
        // Background of backRow: none behind a payment receipt or on the data tab, the page
        // background behind a canonical non-ordering document, and a primary-colour panel
        // otherwise.
        if (this.filter != null) {
            // Payment detail owns its slot — backRow is transparent
            backBg = null;
        } else if (this.openRecordKey != null && !this.groupByProduct && this.order != null
                && this.order.canonicalHeader && this.order.tab != OrderType.ORDERING) {
            backBg = UiFactory.createDefaultDrawable(styler, styler.backgroundColor, 16, 0, 0, 12);
        } else if (this.customer != null && this.tab == OrderType.ANALYSIS && this.openRecordKey == null) {
            backBg = null;
        } else {
            backBg = UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12);
        }
        backRow.setBackground(backBg);
        // Content is clipped to the rounded outline only on a customer's record list.
        backRow.setClipToOutline(detailMode && this.tab != OrderType.ANALYSIS);

        // Back button — leaves the keyboard, the record list or the customer list
        PanelValidityTask backAction = new PanelValidityTask(this, token, 6);
        // The back button's task carries this rebuild's token (case 6), and ActionDispatcher
        // points it at back().
        TextDrawableButton backBtn = createPlainButton("返回",
                "customer.back", backAction,
                new ActionDispatcher(0, this, CommerceView.class, "back", "back()V", 0, 0, 3));
        // The description says where back leads: the keyboard with no customer, the record list
        // from an open record, otherwise the customer list.
        String backDesc = this.customer == null ? "返回键盘"
                : (this.openRecordKey != null ? "返回记录列表" : "返回客户列表");
        backBtn.setContentDescription(backDesc);
        backBtn.setText("");
        backBtn.setPadding(0, 0, 0, 0);
        backBtn.setCompoundDrawables(styler.createIconDrawable(
                IconType.BACK, styler.primaryTextColor, 20, 2.4f), null, null, null);
        // Outside the records view the app's own arrow on a primaryColor pill replaces the plain icon
        if (this.openRecordKey == null) {
            backBtn.setBackground(
                    UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
            // A RotateDrawable with equal from and to angles at level 10000 turns the icon a fixed
            // 90 degrees.
            RotateDrawable rot = new RotateDrawable();
            rot.setDrawable(iconDrawable(R.drawable.octopus_figma_customer_back, 20));
            rot.setFromDegrees(90f);
            rot.setToDegrees(90f);
            rot.setLevel(10000);
            rot.setBounds(0, 0, styler.dp(20), styler.dp(20));
            backBtn.setCompoundDrawables(rot, null, null, null);
        }

        FrameLayout backFrame = new FrameLayout(getContext());
        FrameLayout.LayoutParams backIconLp = new FrameLayout.LayoutParams(styler.dp(32), styler.dp(32), Gravity.START | Gravity.CENTER_VERTICAL);
        backIconLp.setMarginStart(styler.dp(12));
        backFrame.addView(backBtn, backIconLp);
        topBar.addView(backFrame, new LayoutParams(styler.dp(48), -1));

        // Top bar states in order: a customer being opened, no customer (search field), an open
        // record (title only), and a customer's detail (mode switch and favourite).
        if (this.customerId2 != null) {
            TextView titleTv = newTextView(this, "详情", 15f, 0, 8);
            titleTv.setGravity(Gravity.CENTER);
            topBar.addView(titleTv, new LayoutParams(0, -1, 1f));
        } else if (this.customer == null) {
            // While a text-input session is open the field shows resultText; otherwise it shows
            // the query or the hint.
            String searchLabel = this.pendingSearch != null
                    ? this.resultText
                    : (this.currentQuery.length() == 0 ? "输入名称/手机号搜索" : this.currentQuery);
            TextDrawableButton searchBtn = createPlainButton(searchLabel,
                    "customer.search", new PanelValidityTask(this, token, 8),
                    new ScreenAction(this, 3));
            View searchChild = searchBtn;
            searchChild.setBackground(
                    UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
            searchBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            searchBtn.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            searchBtn.setSingleLine(true);
            searchBtn.setEllipsize(TextUtils.TruncateAt.END);
            Drawable searchIcon = getContext().getDrawable(R.drawable.octopus_commerce_search);
            if (searchIcon != null) {
                searchIcon = searchIcon.mutate();
            }
            if (searchIcon != null) {
                searchIcon.setTint(styler.hintColor);
                searchIcon.setBounds(0, 0, styler.dp(16), styler.dp(16));
            }
            searchBtn.setCompoundDrawables(searchIcon, null, null, null);
            searchBtn.setCompoundDrawablePadding(styler.dp(8));
            // The hint colour is used only when there is no text and no session.
            searchBtn.setTextColor(this.currentQuery.length() == 0 && this.pendingSearch == null
                    ? styler.hintColor : styler.primaryTextColor);

            CustomerNavigationSelection sel = store.getSelection();
            if (sel == null && this.pendingSearch == null && this.currentQuery.length() > 0) {
                // Typed query without a lock: show a clear button
                LinearLayout container = styler.createHorizontalLayout(Gravity.CENTER_VERTICAL);
                container.setBackground(UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
                container.setPadding(0, 0, styler.dp(8), 0);
                // The inner button loses its own pill, so only the container's background is
                // drawn.
                searchChild.setBackground(null);
                container.addView(searchChild, new LayoutParams(0, -1, 1f));
                TextDrawableButton clearBtn = createPlainButton("",
                        "customer.search.clear", new SessionActiveCheck(this, token, 5),
                        new ScreenAction(this, 4));
                clearBtn.setContentDescription("清除客户搜索");
                clearBtn.setBackground(null);
                clearBtn.setPadding(0, 0, 0, 0);
                clearBtn.setCompoundDrawables(styler.getClearIcon(), null, null, null);
                container.addView(clearBtn, new LayoutParams(styler.dp(32), styler.dp(32)));
                searchChild = container;
            } else if (sel != null) {
                // A locked customer: show the lock badge in front of the search text
                LinearLayout container = styler.createHorizontalLayout(Gravity.CENTER_VERTICAL);
                container.setBackground(UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
                container.setPadding(styler.dp(4), 0, styler.dp(12), 0);
                View lockView = new CustomerLockView(container.getContext(),
                        sel.pageId,
                        new PhraseSaveTask(1, token, this, sel),
                        new DelayedAction(5, this, sel),
                        new ScreenAction(this, 5),
                        new ScreenAction(this, 6));
                lockView.setTag("customer.lock.badge");
                container.addView(lockView, new LayoutParams(-2, styler.dp(24)));
                searchChild.setBackground(null);
                // The search icon is removed because the lock badge takes its place; with nothing
                // typed, the text is emptied too.
                searchBtn.setCompoundDrawables(null, null, null, null);
                searchChild.setPadding(styler.dp(8), 0, 0, 0);
                if (this.currentQuery.length() == 0 && this.pendingSearch == null) {
                    searchBtn.setText("");
                }
                container.addView(searchChild, new LayoutParams(0, -1, 1f));
                searchChild = container;
            }
            LayoutParams searchLp = new LayoutParams(0, styler.dp(32), 1f);
            searchLp.leftMargin = styler.dp(4);
            searchLp.rightMargin = styler.dp(12);
            topBar.addView(searchChild, searchLp);
        } else if (this.openRecordKey != null) {
            // Records view: centered title, no action buttons
            String filterTitle = this.logistics ? "物流轨迹" : "";
            TextView titleTv = UiFactory.createTextView(styler, filterTitle, 15f, 0, true, false, 0, 52);
            titleTv.setGravity(Gravity.CENTER);
            topBar.addView(titleTv, new LayoutParams(0, styler.dp(32), 1f));
        } else {
            LinearLayout segmented = styler.createHorizontalLayout(Gravity.CENTER);
            Pair2[] tabDefs = new Pair2[2];
            tabDefs[0] = new Pair2("详情", Boolean.FALSE);
            tabDefs[1] = new Pair2("数据", Boolean.TRUE);
            for (Pair2 tabDef : (List<Pair2>) ListUtils.toList(tabDefs)) {
                String title = (String) tabDef.first;
                boolean isData = (Boolean) tabDef.second;
                // Parsed as (tab == ANALYSIS) == isData: the data cell is active on the data tab,
                // the detail cell on every record tab.
                boolean active = this.tab == OrderType.ANALYSIS == isData;
                FrameLayout cell = new FrameLayout(getContext());
                TextDrawableButton btn = createPlainButton(title,
                        "customer.mode.".concat(isData ? "data" : "detail"),
                        new PanelValidityTask(this, token, 5),
                        new ModeToggleAction(this, isData, 0));
                btn.setTextColor(active ? styler.primaryTextColor : this.secondaryColor);
                btn.setSelected(active);
                btn.setTextSize(15f);
                btn.setTypeface(Typeface.create(active ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL));
                btn.setPadding(0, 0, 0, 0);
                btn.setSingleLine(true);
                cell.addView(btn, new FrameLayout.LayoutParams(styler.dp(36), styler.dp(40)));
                View underline = new View(getContext());
                underline.setBackgroundColor(active ? this.accentColor2 : Color.TRANSPARENT);
                cell.addView(underline, new FrameLayout.LayoutParams(styler.dp(24), styler.dp(2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                LayoutParams cellLp = new LayoutParams(styler.dp(36), styler.dp(40));
                if (isData) cellLp.leftMargin = styler.dp(16);
                segmented.addView(cell, cellLp);
            }
            FrameLayout segWrap = new FrameLayout(getContext());
            segmented.setTranslationX(-(float) styler.dp(20));
            segWrap.addView(segmented, new FrameLayout.LayoutParams(-2, styler.dp(40), Gravity.CENTER));
            // Favorite star — mirrors the back icon on the other side
            BusinessCustomer bc = this.customer;
            // The favourite state comes from the store's id set for this customer.
            boolean isFav = store.getFavoriteIds().contains(bc.id);
            TextDrawableButton favBtn = createPlainButton("",
                    "customer.favorite", new PanelValidityTask(this, token, 7),
                    new DelayedAction(4, this, bc));
            favBtn.setContentDescription(isFav ? "取消收藏" : "收藏客户");
            favBtn.setSelected(isFav);
            favBtn.setBackground(UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
            favBtn.setPadding(styler.dp(6), styler.dp(6), styler.dp(6), styler.dp(6));
            Drawable favIcon;
            // The unselected icon gets the subtle tint; the selected drawable keeps its own
            // colours.
            if (isFav) {
                favIcon = iconDrawable(R.drawable.octopus_customer_favorite_selected, 20);
            } else {
                favIcon = iconDrawable(R.drawable.octopus_customer_favorite, 20);
                favIcon.setTint(styler.subtleTextColor);
            }
            favIcon.setBounds(0, 0, styler.dp(20), styler.dp(20));
            favBtn.setCompoundDrawables(favIcon, null, null, null);
            segWrap.addView(favBtn, new FrameLayout.LayoutParams(styler.dp(32), styler.dp(32), Gravity.END | Gravity.CENTER_VERTICAL));
            LayoutParams segLp = new LayoutParams(0, -1, 1f);
            segLp.leftMargin = styler.dp(4);
            segLp.rightMargin = styler.dp(12);
            topBar.addView(segWrap, segLp);
        }

        // --- CONTENT AREA ---

        if (this.customerId2 != null) {
            // Customer detail is still loading
            View loadingView = new HintView(getContext(), HintType.INFORMATION, true);
            // A customer being opened shows only the loading hint, whose weight fills the list
            // area.
            loadingView.setTag("customer.detail.loading");
            listContainer.addView(loadingView, new LayoutParams(-1, 0, 1f));
        } else if (this.customer == null) {
            PanelValidityTask listAction = new PanelValidityTask(this, token, 0);

            // Recent contacts appear only with an empty query, no input session, attached false
            // and at least one recent item.
            boolean showRecent = this.currentQuery.length() == 0 && this.pendingSearch == null && !this.attached
                    && !((Collection) store.getRecentItems()).isEmpty();

            // Recent contacts section
            if (showRecent) {
                recentRow.addView(newTextView(this, "最近联系", 13f, styler.subtleTextColor, 4),
                        new LayoutParams(-1, styler.dp(20)));
                LinearLayout row = styler.createHorizontalLayout(Gravity.CENTER_VERTICAL);
                for (CustomerNavigationSelection sel : (List<CustomerNavigationSelection>) store.getRecentItems()) {
                    LinearLayout chip = styler.createHorizontalLayout(Gravity.CENTER_VERTICAL);
                    chip.setTag("customer.recent." + sel.customerId);
                    chip.setBackground(UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
                    // Right padding keeps a gap between the text block and the chevron
                    chip.setPadding(styler.dp(12), 0, styler.dp(8), 0);
                    chip.setClickable(true);
                    chip.setOnClickListener(new ClickHandler(listAction, chip, this, sel, 0));
                    LinearLayout infoCol = styler.createVerticalLayout(0);
                    TextView nameTv = newTextView(this, sel.pageId, 14f, 0, 8);
                    nameTv.setMaxWidth(styler.dp(160));
                    nameTv.setSingleLine(true);
                    nameTv.setEllipsize(TextUtils.TruncateAt.END);
                    infoCol.addView(nameTv);
                    // Formatted phone or "-" placeholder
                    String phone = sel.tag;
                    String subText;
                    // Phone numbers are regrouped by formatPhone; a blank one shows '-'.
                    if (phone != null && !StringUtils.isBlank(phone)) {
                        subText = formatPhone(phone);
                    } else {
                        subText = "-";
                    }
                    TextView subTv = newTextView(this, subText, 11f, styler.subtleTextColor, 4);
                    LayoutParams subLp = new LayoutParams(-1, -2);
                    subLp.topMargin = styler.dp(4);
                    infoCol.addView(subTv, subLp);
                    chip.addView(infoCol, new LayoutParams(0, -2, 1f));
                    ImageView chipChev = createDisclosureIcon(8);
                    LayoutParams chipChevLp = new LayoutParams(styler.dp(8), styler.dp(8));
                    chipChevLp.leftMargin = styler.dp(4);
                    chip.addView(chipChev, chipChevLp);
                    LayoutParams chipLp = new LayoutParams(styler.dp(120), styler.dp(64));
                    chipLp.rightMargin = styler.dp(4);
                    row.addView(chip, chipLp);
                }
                HorizontalScrollView sv = new HorizontalScrollView(getContext());
                sv.setHorizontalScrollBarEnabled(false);
                sv.addView(row);
                LayoutParams svLp = new LayoutParams(-1, -2);
                svLp.topMargin = styler.dp(8);
                recentRow.addView(sv, svLp);
            }

            // Sort button; the default order is the order the list arrived in.
            TextDrawableButton sortBtn = createPlainButton(this.dirty ? "按名称（已加载）" : "默认排序",
                    "customer.sort", listAction, Outcome.SORT_BUTTON);
            // The label set just above shows name order when dirty is set and arrival order
            // otherwise.
            sortBtn.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            sortBtn.setTextSize(13f);
            sortBtn.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            sortBtn.setTextColor(styler.subtleTextColor);
            sortBtn.setPadding(0, 0, 0, 0);
            Drawable sortIcon = getContext().getDrawable(R.drawable.octopus_customer_record_sort);
            if (sortIcon != null) {
                sortIcon = sortIcon.mutate();
            }
            if (sortIcon != null) {
                sortIcon.setTint(styler.subtleTextColor);
                sortIcon.setBounds(0, 0, styler.dp(16), styler.dp(16));
            }
            sortBtn.setCompoundDrawables(null, null, sortIcon, null);
            sortBtn.setCompoundDrawablePadding(0);

            // This listener replaces any click listener createPlainButton set on the button.
            sortBtn.setOnClickListener(new ActionClickListener(listAction, sortBtn, this, 1));

            boolean showStateInline = this.customers.isEmpty() && !this.searching2 && this.errorCode2 == null && !StringUtils.isBlank(this.currentQuery);
            LayoutParams sortLp = new LayoutParams(-2, styler.dp(24));
            sortLp.topMargin = styler.dp(showRecent ? 12 : 0);
            sortLp.bottomMargin = styler.dp(4);
            recentRow.addView(sortBtn, sortLp);

            // List area states, first match wins: no match for a typed query, a service error,
            // loading or another error or an empty list as a placeholder, otherwise the list card.
            if (showStateInline) {
                listContainer.addView(new CommerceStateView(getContext(),
                        PanelState.RESULTS, "未找到相关客户", "试试其他关键词",
                        16), new LayoutParams(-1, 0, 1f));
            } else if (this.errorCode2 != null && !this.cancelled && !this.attached && CollectionUtils.contains(ArrayUtils.asList(new String[]{"LOOKUP_UNAVAILABLE", "LOOKUP_INVALID_RESPONSE", "LOOKUP_REQUEST_INVALID"}), this.errorCode)) {
                // The service error view needs errorCode2 set, cancelled and attached false, and
                // errorCode among the three lookup codes listed.
                CommerceStateView errView = new CommerceStateView(getContext(),
                        PanelState.LOAD_FAILED, "客户加载异常", "客户服务暂不可用，请稍后重试。", 16);
                errView.addRetryButton("customer.retry", listAction,
                        new ScreenAction(this, 12));
                listContainer.addView(errView, new LayoutParams(-1, 0, 1f));
            } else if (this.searching2 && !this.loadingMore || this.errorCode2 != null && !this.cancelled || this.customers.isEmpty()) {
                listContainer.addView(new StatePlaceholderView(getContext(),
                        this.errorCode2, listAction, new ScreenAction(this, 13), false,
                        "customer-list", this.searching2, null, 3600), new LayoutParams(-1, 0, 1f));
            } else {
                LinearLayout customerCard = this.createCard();
                customerCard.setPadding(styler.dp(12), 0, styler.dp(12), styler.dp(12));

                List sortedCustomers = this.customers;
                // Sorting makes a new list; customers itself keeps arrival order.
                if (this.dirty) {
                    Iterable iterable = sortedCustomers;
                    NaturalSortComparator nameKey = new NaturalSortComparator(this, 1);
                    sortedCustomers = CollectionsKt.sortedWith(iterable, new SortComparator2(0, nameKey));
                }
                for (Object item : sortedCustomers) {
                    BusinessCustomer customer = (BusinessCustomer) item;
                    LinearLayout row = styler.createHorizontalLayout(Gravity.CENTER_VERTICAL);
                    row.setPadding(0, styler.dp(8), 0, styler.dp(8));
                    row.setMinimumHeight(styler.dp(72));

                    Set favorites = store.getFavoriteIds();
                    String customerId = customer.id;
                    String customerName = customer.name;
                    boolean isFavorite = favorites.contains(customerId);

                    // Children are not clipped so the favorite badge can overlap the avatar's edge.
                    FrameLayout avatarWrap = new FrameLayout(getContext());
                    avatarWrap.setClipChildren(false);
                    avatarWrap.setClipToPadding(false);
                    String firstChar = StringUtils.leadingText(1, customerName);
                    TextView avatar = createLabel(17f, styler.borderColor, firstChar, true);
                    avatar.setGravity(Gravity.CENTER);
                    avatar.setBackground(UiFactory.createDefaultDrawable(styler, styler.avatarBackgroundColor, 12, 0, 0, 12));
                    avatarWrap.addView(avatar, new FrameLayout.LayoutParams(styler.dp(44), styler.dp(44)));
                    if (isFavorite) {
                        ImageView starBadge = new ImageView(avatarWrap.getContext());
                        starBadge.setImageResource(R.drawable.octopus_figma_customer_list_favorite);
                        starBadge.setContentDescription("已收藏");
                        FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(styler.dp(16), styler.dp(16));
                        // Offsets of 29dp and 30dp put the 16dp badge over the avatar's lower
                        // right corner, overhanging the 44dp box by 1dp and 2dp.
                        badgeLp.leftMargin = styler.dp(29);
                        badgeLp.topMargin = styler.dp(30);
                        avatarWrap.addView(starBadge, badgeLp);
                    }

                    row.addView(avatarWrap, new LayoutParams(styler.dp(44), styler.dp(44)));

                    LinearLayout nameGroup = createCustomerHeader(customer, newTextView(this, customerName, 15f, 0, 8));
                    LayoutParams nameLp = new LayoutParams(0, -2, 1f);
                    nameLp.leftMargin = styler.dp(8);
                    row.addView(nameGroup, nameLp);

                    ImageView chevron = createDisclosureIcon(12);
                    LayoutParams chevLp = new LayoutParams(styler.dp(12), styler.dp(12));
                    chevLp.leftMargin = styler.dp(8);
                    row.addView(chevron, chevLp);

                    row.setTag("customer.row.".concat(customer.id));
                    row.setClickable(true);
                    row.setOnClickListener(new ClickHandler(listAction, this.listener2, this, customer, 1));

                    PluginUtils.addChildLayout(-1, -2, customerCard, row);
                }

                // With cancelled set, the error shows as a line under the loaded customers instead
                // of replacing them.
                if (this.errorCode2 != null && this.cancelled) {
                    TextView errorTv = newTextView(this, this.errorCode2, 13f, styler.subtleTextColor, 4);
                    LayoutParams errorLp = new LayoutParams(-1, -2);
                    errorLp.topMargin = styler.dp(8);
                    customerCard.addView(errorTv, errorLp);
                }

                // The more button is drawn while expanded2 is set; its label follows searching2
                // and cancelled, and it is disabled while loading.
                if (this.expanded2) {
                    String moreLabel = this.searching2 ? "正在加载…" : (this.cancelled ? "重试加载更多" : "加载更多");
                    TextDrawableButton moreBtn = createPlainButton(moreLabel,
                            "customer.more", listAction, new ScreenAction(this, 9));
                    moreBtn.setTextSize(13f);
                    moreBtn.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    moreBtn.setEnabled(!this.searching2);
                    customerCard.addView(moreBtn, new LayoutParams(-1, styler.dp(40)));
                }
                addBottomCard(this, customerCard);
            }
        } else {
            // The profile card appears only on the customer's lists, not over an open record.
            if (this.openRecordKey == null) {
                PanelValidityTask detailAction = new PanelValidityTask(this, token, 1);

                BusinessCustomer displayCustomer = this.customer;
                if (displayCustomer != null) {
                    String customerName = displayCustomer.name;
                    LinearLayout card = createCard();
                    card.setPadding(styler.dp(12), styler.dp(8), styler.dp(12), styler.dp(8));

                    // Header row: avatar, name and expand chevron
                    LinearLayout headerRow = styler.createHorizontalLayout(Gravity.CENTER_VERTICAL);
                    String firstChar = StringUtils.leadingText(1, customerName);
                    TextView avatar = createLabel(17f, styler.borderColor, firstChar, true);
                    avatar.setGravity(Gravity.CENTER);
                    avatar.setBackground(UiFactory.createDefaultDrawable(styler, styler.avatarBackgroundColor, 12, 0, 0, 12));
                    headerRow.addView(avatar, new LayoutParams(styler.dp(44), styler.dp(44)));
                    TextDrawableButton nameBtn = createPlainButton(customerName, "customer.profile",
                            detailAction, new ScreenAction(this, 15));
                    nameBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    nameBtn.setPadding(0, 0, 0, 0);
                    nameBtn.setTextSize(15f);
                    nameBtn.setSingleLine(true);
                    nameBtn.setEllipsize(TextUtils.TruncateAt.END);
                    // The whole row handles clicks and accessibility, not the name button
                    nameBtn.setClickable(false);
                    nameBtn.setFocusable(false);
                    nameBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

                    LinearLayout nameGroup = createCustomerHeader(displayCustomer, nameBtn);
                    LayoutParams nameLp = new LayoutParams(0, -2, 1f);
                    nameLp.leftMargin = styler.dp(8);
                    headerRow.addView(nameGroup, nameLp);
                    ImageView chevron = new ImageView(getContext());
                    Drawable chevronDrawable = iconDrawable(R.drawable.octopus_figma_customer_list_disclosure, 16);
                    chevronDrawable.setTint(this.secondaryColor);
                    chevron.setImageDrawable(chevronDrawable);
                    // The chevron is turned 180 degrees while the profile is expanded.
                    chevron.setRotation(this.profileExpanded ? 180f : 0f);
                    chevron.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Visual only; the row's content description announces the state.
                    chevron.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    LayoutParams chevLp = new LayoutParams(styler.dp(16), styler.dp(16));
                    chevLp.leftMargin = styler.dp(8);
                    headerRow.addView(chevron, chevLp);

                    headerRow.setTag("customer.profile.row");
                    headerRow.setClickable(true);
                    headerRow.setFocusable(true);
                    // The row's description joins the name, a fixed label and the expanded state.
                    headerRow.setContentDescription(customerName + "，其他信息，" + (this.profileExpanded ? "已展开" : "已收起"));
                    headerRow.setOnClickListener(new ActionClickListener(detailAction, headerRow, this, 0));

                    card.addView(headerRow);

                    if (this.profileExpanded) {
                        // Profile fields as "{label}  {value}" rows; rows with empty values are dropped.
                        int fieldInset = styler.dp(12);
                        LinearLayout detailPanel = styler.createVerticalLayout(0);
                        detailPanel.setTag("customer.profile.fields");
                        detailPanel.setPadding(fieldInset, fieldInset, fieldInset, fieldInset);
                        detailPanel.setBackground(UiFactory.createDefaultDrawable(styler, this.accentColor, 8, 0, 0, 12));

                        Pair2[] fieldDefs = new Pair2[4];
                        fieldDefs[0] = new Pair2("所属门店", displayCustomer.shop);
                        fieldDefs[1] = new Pair2("创建日期", displayCustomer.createdDate != null
                                ? DateNormalizer.normalizeDate(displayCustomer.createdDate) : null);
                        fieldDefs[2] = new Pair2("最近还款日期", displayCustomer.lastPaidDate != null
                                ? DateNormalizer.normalizeDate(displayCustomer.lastPaidDate) : null);
                        fieldDefs[3] = new Pair2("地址", displayCustomer.address);
                        Iterable fields = (Iterable) ListUtils.toList(fieldDefs);
                        ArrayList rows = new ArrayList<>();
                        for (Pair2 entry : (Iterable<Pair2>) fields) {
                            String label = (String) entry.first;
                            String value = (String) entry.second;
                            // Null and empty values are dropped before the label column is
                            // measured.
                            if (value != null && value.length() > 0) {
                                rows.add(new Pair2(label, value));
                            }
                        }

                        // Label column width: widest label, rounded up to a 4dp grid.
                        Paint labelPaint = newTextView(this, "", 13f, styler.subtleTextColor, 4).getPaint();
                        float density = getContext().getResources().getDisplayMetrics().density;
                        Iterator iterator = rows.iterator();
                        Float widestLabelPx;
                        if (!iterator.hasNext()) {
                            widestLabelPx = null;
                        } else {
                            float widest = labelPaint.measureText((String) ((Pair2) iterator.next()).first);
                            while (iterator.hasNext()) {
                                widest = Math.max(widest,
                                        labelPaint.measureText((String) ((Pair2) iterator.next()).first));
                            }
                            widestLabelPx = widest;
                        }
                        // Example: the widest label measuring 150px at density 3 is 50dp; 50 / 4 =
                        // 12.5, rounded up to 13, times 4 gives a 52dp column. With no rows the
                        // width is 0.
                        int labelColDp = (int) (Math.ceil(
                                (widestLabelPx != null ? widestLabelPx.floatValue() : 0f) / density / 4.0) * 4);
                        int rowIdx = 0;
                        for (Object item : rows) {
                            Pair2 entry = (Pair2) item;
                            String labelAt = (String) entry.first;
                            String valueAt = (String) entry.second;
                            LinearLayout rowLay = styler.createHorizontalLayout(Gravity.TOP);
                            rowLay.setTag("customer.profile.field." + labelAt);
                            rowLay.addView(newTextView(this, labelAt, 13f, styler.subtleTextColor, 4),
                                    new LayoutParams(styler.dp(labelColDp), -2));
                            TextView valueTv = newTextView(this, valueAt, 13f, 0, 12);
                            valueTv.setMaxLines(Integer.MAX_VALUE);
                            valueTv.setEllipsize(null);
                            LayoutParams valueLp = new LayoutParams(0, -2, 1f);
                            valueLp.leftMargin = fieldInset;
                            rowLay.addView(valueTv, valueLp);
                            LayoutParams rowLp = new LayoutParams(-1, -2);
                            if (rowIdx > 0) {
                                rowLp.topMargin = fieldInset;
                            }
                            detailPanel.addView(rowLay, rowLp);
                            rowIdx++;
                        }
                        // With every value empty, the panel shows a single notice line instead.
                        if (rows.isEmpty()) {
                            detailPanel.addView(newTextView(this, "暂无其他信息", 13f, styler.subtleTextColor, 4));
                        }
                        LayoutParams panelLp = new LayoutParams(-1, -2);
                        panelLp.topMargin = styler.dp(8);
                        card.addView(detailPanel, panelLp);
                    }

                    LayoutParams cardLp = new LayoutParams(-1, -2);
                    cardLp.leftMargin = styler.dp(12);
                    cardLp.rightMargin = styler.dp(12);
                    cardLp.bottomMargin = styler.dp(12);
                    contentRow.addView(card, cardLp);
                }
            }

            // Content for a customer: an open record goes to renderPayment, the data tab to
            // renderAnalysisCards and other tabs to renderRecords. Each gets a validity task
            // carrying this token and its own case.
            if (this.openRecordKey != null) {
                renderPayment(new PanelValidityTask(this, token, 2));
            } else if (this.tab == OrderType.ANALYSIS) {
                renderAnalysisCards(new PanelValidityTask(this, token, 3));
            } else {
                renderRecords(new PanelValidityTask(this, token, 4));
            }
        }

        // Set after building; the next rebuild saves the scroll offset only while hasPending is
        // false.
        this.hasPending = true;
        Integer savedScroll = (Integer) this.scrollPositions.get(state);
        int targetScroll = savedScroll != null ? savedScroll : 0;
        // The restore runs after layout through post, carrying the token and the offset saved for
        // this Viewport, or 0.
        this.contentScroll.post(new ScrollTask2(token, this, targetScroll, 0));
    }


    /**
     * Builds the customer analysis page in order: the metric card with its range and shop header,
     * the goods-sales card, the trend card and the category-preference card. Each card reads the
     * current analysis and defaultQuery, and shows placeholders while analysisRequested is
     * set.
     */
    public final void renderAnalysisCards(PanelValidityTask task) {
        OrderType analysisType = OrderType.ANALYSIS;
        ExtensionState analysisState = this.tabStates.get(analysisType);
        // synced marks the tab as refused, so a card with the permission message and a re-check
        // button replaces all analysis cards.
        if (analysisState != null && analysisState.synced) {
            LinearLayout analysisCard = this.createCard();
            this.addRetryRow(analysisCard, this.noPermissionMessage(analysisType), new ActionDispatcher(0, this, CommerceView.class, "readAnalysis", "readAnalysis()V", 0, 0, 4), task, "重新检查权限");
            addBottomCard(this, analysisCard);
            return;
        }
        LinearLayout analysisCard = this.createCard();
        UiFactory ui = this.styler;
        LinearLayout headerRow = ui.createHorizontalLayout(16);
        int accentColor = ui.accentColor;
        int primaryTextColor = ui.primaryTextColor;
        CustomerBusinessQuery rangeQuery = this.defaultQuery;
        CustomerBusinessAnalysis rangeAnalysis = this.analysis;
        // The range button uses the server's analysis window when present; byProduct true gives it
        // the chip style and calendar-month dates.
        TextView rangeLabel = this.buildDateOption("customer.analysis.range", rangeQuery, rangeAnalysis != null ? rangeAnalysis.window : null, task, true);
        rangeLabel.setSingleLine(false);
        rangeLabel.setMaxLines(2);
        int rangeHeight = ui.dpToPx(36);
        headerRow.addView(rangeLabel, new LinearLayout.LayoutParams(0, rangeHeight, 1.0f));
        CustomerBusinessAnalysis shopAnalysis = this.analysis;
        BusinessShopScope shopScope;
        if (shopAnalysis != null) {
            shopScope = shopAnalysis.shops;
        } else {
            shopScope = null;
        }
        String shopLabel;
        // defaultQuery is dereferenced without a null check, so it must be set before this
        // render. Each shop's id must be non-null for equals. When no shop matches the query, the
        // label falls back to "全部门店".
        if (shopScope != null && shopScope.canSelect) {
            BusinessShop selectedShop = null;
            for (Object shopItem : shopScope.shops) {
                BusinessShop shop = (BusinessShop) shopItem;
                if (shop.id.equals(this.defaultQuery.shopId)) {
                    selectedShop = shop;
                    break;
                }
            }
            shopLabel = selectedShop != null ? selectedShop.name : "全部门店";
        } else {
            shopLabel = (shopScope != null ? shopScope.currentShop : null) != null ? "当前门店" : "会话可见门店";
        }
        TextDrawableButton shopButton = this.createPlainButton(shopLabel, "customer.analysis.shop", task, app.task.NoOpAction.DEFAULT_INSTANCE);
        shopButton.setTextSize(13.0f);
        shopButton.setTypeface(Typeface.create("sans-serif", 0));
        shopButton.setBackground(UiFactory.createDefaultDrawable(this.styler, this.chipColor, 8, 0, 0, 12));
        // The shop button is enabled only with a selectable, non-empty shop list.
        shopButton.setEnabled(shopScope != null && shopScope.canSelect && !shopScope.shops.isEmpty());
        shopButton.setSingleLine(true);
        shopButton.setEllipsize(TextUtils.TruncateAt.END);
        shopButton.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
        shopButton.setCompoundDrawables(null, null, this.iconDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_figma_customer_down, 16), null);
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
        // Six metrics, laid out as two rows of three by chunked(..., 3).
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
                Amount metricValue;
                // frequency and amount come from totals, the other four from summary by key; a
                // missing source shows '-' in the hint colour.
                if (Intrinsics.areEqual(metricKey, "frequency")) {
                    CustomerBusinessAnalysis current = this.analysis;
                    BusinessGoodsReport summary;
                    if (current != null && (summary = current.totals) != null) {
                        metricValue = summary.frequency;
                    } else {
                        metricValue = null;
                    }
                } else {
                    boolean isAmount = Intrinsics.areEqual(metricKey, "amount");
                    CustomerBusinessAnalysis current = this.analysis;
                    if (isAmount) {
                        BusinessGoodsReport summary;
                        if (current != null && (summary = current.totals) != null) {
                            metricValue = summary.amount;
                        } else {
                            metricValue = null;
                        }
                    } else {
                        Map metrics;
                        if (current != null && (metrics = current.summary) != null) {
                            metricValue = (Amount) metrics.get(metricKey);
                        } else {
                            metricValue = null;
                        }
                    }
                }
                View metricValueView;
                // While a load is pending, each value is a 48 by 16dp skeleton in a frame at least
                // 24dp tall.
                if (this.analysisRequested) {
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
        // analysisKey holds the last load error; flag 16 keeps the retry action and the validity
        // task.
        String error = this.analysisKey;
        if (error != null) {
            addRetryButton(this, analysisCard, error, new ActionDispatcher(0, this, CommerceView.class, "readAnalysis", "readAnalysis()V", 0, 0, 5), task, 16);
        }
        addBottomCard(this, analysisCard);
        LinearLayout goodsCard = this.createCard();
        LinearLayout goodsHeaderRow = ui.createHorizontalLayout(16);
        ViewUtils.addWeightedView(0, -2, 1.0f, goodsHeaderRow, newTextView(this, "货品销售情况", 14.0f, 0, 8));
        LinearLayout dimensionRow = ui.createHorizontalLayout(16);
        dimensionRow.setBackground(UiFactory.createDefaultDrawable(this.styler, this.chipColor, 8, 0, 0, 12));
        dimensionRow.setPadding(ui.dpToPx(2), ui.dpToPx(2), ui.dpToPx(2), ui.dpToPx(2));
        List<Pair> modeList = CollectionsKt.listOf(new Pair[]{new Pair("style", "按款号"), new Pair("class", "按类别"), new Pair("color", "按颜色")});
        int unselectedColor = this.chipColor;
        for (Pair modeEntry : modeList) {
            String modeKey = (String) modeEntry.getFirst();
            TextDrawableButton modeButton = this.createPlainButton((String) modeEntry.getSecond(), Utils.concatPair("customer.analysis.dimension.", modeKey), task, new ResetFilterAction(this, modeKey, 1));
            // The button is selected when defaultQuery.dimension equals its key, and the selected
            // one gets the accent fill and medium typeface.
            modeButton.setSelected(Intrinsics.areEqual(this.defaultQuery.dimension, modeKey));
            int fillColor = modeButton.isSelected() ? accentColor : unselectedColor;
            modeButton.setBackground(UiFactory.createDefaultDrawable(this.styler, fillColor, 6, 0, 0, 12));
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
        CustomerBusinessAnalysis goodsAnalysis = this.analysis;
        BusinessGoodsReport goodsData;
        if (goodsAnalysis != null) {
            goodsData = goodsAnalysis.goods;
        } else {
            goodsData = null;
        }
        // Goods card states: a skeleton while loading, an empty view for an empty row list, a
        // missing-data line when the analysis has no goods report, otherwise the table.
        if (this.analysisRequested) {
            this.addPlaceholderRow(goodsCard, 52);
        } else if (goodsData != null && goodsData.rows.isEmpty()) {
            Context context = getContext();
            CommerceStateView emptyStateView = new CommerceStateView(context, PanelState.DATA, "暂无货品销售记录", null, 8);
            LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(-1, -2);
            emptyParams.topMargin = ui.dpToPx(12);
            goodsCard.addView(emptyStateView, emptyParams);
        } else if (goodsData == null) {
            String dimension = this.defaultQuery.dimension;
            this.addTextRow(goodsCard,
                    Utils.concatThree("当前业务区未返回",
                    Intrinsics.areEqual(dimension, "class") ? "类别" : Intrinsics.areEqual(dimension, "color") ? "颜色" : "货品",
                    "统计"), 52);
        } else {
            ArrayList goodsItems = goodsData.rows;
            NaturalSortComparator sortKey = new NaturalSortComparator(this, 0);
            // Rows are sorted first, then cut to goodsShowRows.
            List rows = CollectionsKt.take(CollectionsKt.sortedWith(goodsItems, new SortComparator2(1, sortKey)), this.goodsShowRows);
            Context context = getContext();
            String dimension = this.defaultQuery.dimension;
            String highlighted = this.filterText;
            TextChangeHandler rowCallback = new TextChangeHandler(task, this);
            TextChangeHandler rowCallback2 = new TextChangeHandler(this, task);
            CustomerGoodsView tableView = new CustomerGoodsView(context, rows, dimension, highlighted, task, rowCallback, rowCallback2);
            // horizontalScroll is kept so the next rebuild can save its horizontal offset into
            // pageIndex.
            this.horizontalScroll = tableView.getMetrics();
            tableView.getMetrics().post(new TaskRunnable(task, this, tableView, 4));
            LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(-1, -2);
            tableParams.topMargin = ui.dpToPx(12);
            goodsCard.addView(tableView, tableParams);
            int itemCount = goodsItems.size();
            int showRows = this.goodsShowRows;
            // Offered only while rows remain hidden; the label differs while the first 10 are
            // shown.
            if (itemCount > showRows) {
                TextDrawableButton loadMoreBtn = this.createPlainButton(showRows == 10 ? "查看全部 ›" : "加载更多",
                        "customer.analysis.goods.more", task, new ScreenAction(this, 7));
                int loadMoreHeight = ui.dpToPx(36);
                LinearLayout.LayoutParams loadMoreParams = new LinearLayout.LayoutParams(-1, loadMoreHeight);
                loadMoreParams.topMargin = ui.dpToPx(12);
                goodsCard.addView(loadMoreBtn, loadMoreParams);
            }
        }
        addBottomCard(this, goodsCard);
        LinearLayout trendCard = this.createCard();
        trendCard.setBackground(ui.createStrokedDrawable(unselectedColor, 12, 1, ui.strokeColor));
        LinearLayout trendHeaderRow = ui.createHorizontalLayout(16);
        ViewUtils.addWeightedView(0, -2, 1.0f, trendHeaderRow, newTextView(this, "拿货趋势", 13.0f, 0, 8));
        LinearLayout chipRow = ui.createHorizontalLayout(16);
        chipRow.setPadding(ui.dpToPx(2), ui.dpToPx(2), ui.dpToPx(2), ui.dpToPx(2));
        // In light mode the chip track uses the colour literal given; dark mode uses
        // trackColorDark.
        chipRow.setBackground(UiFactory.createDefaultDrawable(ui, ui.darkMode ? ui.trackColorDark : -1118482, 8, 0, 0, 12));
        int chipPosition = 0;
        for (Pair chipEntry : CollectionsKt.listOf(new Pair[]{new Pair("money", "拿货额"),
                new Pair("frequency", "拿货次数")})) {
            int chipIndex = chipPosition + 1;
            String chipId = (String) chipEntry.getFirst();
            TextDrawableButton chipButton = this.createPlainButton((String) chipEntry.getSecond(), Utils.concatPair("customer.analysis.metric.", chipId), task, new ResetFilterAction(this, chipId, 0));
            // Selection follows defaultQuery.metric; selected chips get the accent fill and others
            // a transparent one (0).
            chipButton.setSelected(Intrinsics.areEqual(this.defaultQuery.metric, chipId));
            int fillColor = chipButton.isSelected() ? accentColor : 0;
            chipButton.setBackground(UiFactory.createDefaultDrawable(this.styler, fillColor, 6, 0, 0, 12));
            chipButton.setTextSize(13.0f);
            chipButton.setTextColor(chipButton.isSelected() ? primaryTextColor : ui.secondaryTextColor);
            chipButton.setPadding(0, 0, 0, 0);
            chipButton.setSingleLine(true);
            int chipButtonHeight = ui.dpToPx(24);
            ViewGroup.MarginLayoutParams chipButtonParams = new LinearLayout.LayoutParams(0, chipButtonHeight, 1.0f);
            // Every chip after the first gets a 2dp start margin.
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
        CustomerBusinessAnalysis trendAnalysis = this.analysis;
        List trendData;
        if (trendAnalysis != null) {
            trendData = trendAnalysis.trend;
        } else {
            trendData = null;
        }
        if (this.analysisRequested) {
            this.addPlaceholderRow(trendCard, 208);
        } else {
            // The chart is drawn only when at least one point carries a value
            boolean hasTrendValue = false;
            if (trendData != null) {
                for (Object pointItem : trendData) {
                    if (((BusinessTrendPoint) pointItem).value().raw != null) {
                        hasTrendValue = true;
                        break;
                    }
                }
            }
            if (hasTrendValue) {
                Context context = getContext();
                int chartColor = ui.chartColor;
                // byMoney picks the series name and axis title.
                boolean byMoney = Intrinsics.areEqual(this.defaultQuery.metric, "money");
                ArrayList<MonthlyTrendPoint> trendEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trendData, 10));
                for (Object pointItem : trendData) {
                    BusinessTrendPoint point = (BusinessTrendPoint) pointItem;
                    String pointLabel = point.month();
                    Amount pointValue = point.value();
                    String raw = pointValue.raw;
                    // toBigDecimalOrNull turns unparsable text into a null amount instead of
                    // throwing, and such points show an em dash.
                    BigDecimal amount = raw != null ? StringsKt.toBigDecimalOrNull(raw) : null;
                    String displayText = pointValue.raw == null ? "—" : pointValue.display();
                    trendEntries.add(new MonthlyTrendPoint(pointLabel, amount, displayText));
                }
                String seriesName = byMoney ? "拿货额" : "拿货次数";
                String axisTitle = byMoney ? "拿货额 · 元" : "拿货次数 · 次";
                View chartView = new TrendChartView(context, trendEntries, byMoney, seriesName, axisTitle, chartColor, task);
                chartView.setTag("customer.analysis.trend.chart");
                int chartHeight = ui.dpToPx(208);
                LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(-1, chartHeight);
                chartParams.topMargin = ui.dpToPx(16);
                trendCard.addView(chartView, chartParams);
            } else {
                // A null trend list and a list whose points have no values get different messages.
                this.addTextRow(trendCard,
                        trendData == null ? "当前业务区未返回拿货趋势" : "暂无拿货趋势", 208);
            }
        }
        addBottomCard(this, trendCard);
        LinearLayout categoryCard = this.createCard();
        categoryCard.setBackground(UiFactory.createDefaultDrawable(ui, ui.surfaceColor, 8, 0, 0, 12));
        categoryCard.addView(newTextView(this, "类别偏好", 14.0f, 0, 8));
        CustomerBusinessAnalysis categoryAnalysis = this.analysis;
        List categoryStats;
        if (categoryAnalysis != null) {
            categoryStats = categoryAnalysis.categories;
        } else {
            categoryStats = null;
        }
        List categoryPreferenceItems = EmptyList.INSTANCE;
        // A null category list is treated as an empty one.
        List statList = categoryStats == null ? categoryPreferenceItems : categoryStats;
        // Non-negative amounts are summed per category; unnamed categories count as "未维护"
        LinkedHashMap<String, BigDecimal> totals = new LinkedHashMap<>();
        for (Object statItem : statList) {
            String categoryName = "未维护";
            BusinessGoodsRow stat = (BusinessGoodsRow) statItem;
            String raw = stat.amount.raw;
            if (raw != null) {
                BigDecimal amount = new BigDecimal(raw);
                // Negative amounts are skipped; text that is not a decimal would throw from the
                // BigDecimal constructor.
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
        // The unnamed bucket is always present, with zero if nothing fell into it, so it can take
        // part in the top five.
        if (!totals.containsKey("未维护")) {
            totals.put("未维护", BigDecimal.ZERO);
        }
        Set<Map.Entry<String, BigDecimal>> entrySet = totals.entrySet();
        FieldComparator valueSelector = new FieldComparator(2);
        // Entries are sorted by OrderComparator over their values and cut to five, so the five
        // colours listed cover every slice.
        Iterable topEntries = CollectionsKt.take(CollectionsKt.sortedWith(entrySet, new OrderComparator(3, valueSelector)), 5);
        BigDecimal total = BigDecimal.ZERO;
        for (Object entryItem : topEntries) {
            Map.Entry entry = (Map.Entry) entryItem;
            total = total.add((BigDecimal) entry.getValue());
        }
        // Shares exist only with a positive total; each is value / total in DECIMAL128, e.g. 30
        // and 70 give 0.3 and 0.7.
        if (total.signum() > 0) {
            List<Integer> sliceColors = CollectionsKt.listOf(new Integer[]{-12753263, -5024635, -16727088, -29400, -10398219});
            ArrayList<CustomerCategorySlice> slices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topEntries, 10));
            int sliceIndex = 0;
            for (Object entryItem : topEntries) {
                Map.Entry entry = (Map.Entry) entryItem;
                String key = (String) entry.getKey();
                BigDecimal share = ((BigDecimal) entry.getValue()).divide(total, MathContext.DECIMAL128);
                int sliceColor = sliceColors.get(sliceIndex).intValue();
                slices.add(new CustomerCategorySlice(key, share, sliceColor));
                sliceIndex++;
            }
            categoryPreferenceItems = slices;
        }
        if (this.analysisRequested) {
            this.addPlaceholderRow(categoryCard, 128);
        } else if (categoryPreferenceItems.isEmpty() && categoryStats != null) {
            // A list that was returned but held no positive amount gives the empty state; a
            // missing list gives the missing-data state below.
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
            // Donut and legend split the row's width 48 to 52.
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
                swatch.setBackground(UiFactory.createDefaultDrawable(this.styler, swatchColor, 4, 0, 0, 12));
                int swatchWidth = ui.dpToPx(8);
                int swatchHeight = ui.dpToPx(8);
                legendRow.addView(swatch, new LinearLayout.LayoutParams(swatchWidth, swatchHeight));
                TextView ratioLabel = newTextView(this, StringFormat.format(slice.formatShareAsPercent(), "% ", slice.name), 12.0f, ui.secondaryTextColor, 4);
                LinearLayout.LayoutParams ratioLabelParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                ratioLabelParams.leftMargin = ui.dpToPx(8);
                legendRow.addView(ratioLabel, ratioLabelParams);
                LinearLayout.LayoutParams legendRowParams = new LinearLayout.LayoutParams(-1, -2);
                // The last legend row gets no bottom margin.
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
        // The last card is added without addBottomCard, so no gap follows it.
        categoryParams.bottomMargin = ui.dpToPx(0);
        this.listContainer.addView(categoryCard, categoryParams);
    }


    /**
     * Draws the open record: a payment receipt when filter is set, otherwise, in this priority,
     * the loading skeleton, the load error with retry, the logistics track, or the sale document
     * view.
     */
    public final void renderPayment(PanelValidityTask validity) {
        Payment payment = filter;
        UiFactory styler = this.styler;
        if (payment != null) {
            LinearLayout createCardLayout = createCard();
            createCardLayout.setTag("customer.payment.document");
            String str = payment.received.value;
            TextView newTextView = newTextView(this, str != null ? "¥".concat(payment.received.formatted()) : "-", 24.0f, 0, 12);
            newTextView.setTag("customer.payment.amount");
            // API 28 and later use ApiTypefaces.mediumDefault(); older versions create the
            // typeface by family name.
            newTextView.setTypeface(Build.VERSION.SDK_INT >= 28 ? ApiTypefaces.mediumDefault() : Typeface.create("sans-serif-medium", 0));
            if (str == null) {
                newTextView.setTextColor(styler.hintColor);
            }
            createCardLayout.addView(newTextView, new LinearLayout.LayoutParams(-1, -2));
            String str2 = payment.number;
            addPaymentField(this, createCardLayout, "单号", str2 != null ? str2 : "-");
            String str3 = payment.date;
            addPaymentField(this, createCardLayout, "日期", str3 != null ? DateNormalizer.normalizeDate(str3) : "-");
            String str4 = payment.staff;
            addPaymentField(this, createCardLayout, "经手人", str4 != null ? str4 : "-");
            Amount amount = payment.amount;
            addPaymentField(this, createCardLayout, "单据金额", amount.value != null ? amount.formatted().concat(" 元") : "未返回");
            addPaymentField(this, createCardLayout, "实收", str != null ? payment.received.formatted().concat(" 元") : "未返回");
            // Each method with a known label adds its own amount row; unknown methods are left
            // out.
            Iterator it = payment.methods.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                BusinessPaymentMethod businessPaymentMethod = (BusinessPaymentMethod) obj;
                String payTypeLabel = payTypeLabel(businessPaymentMethod.method);
                if (payTypeLabel != null) {
                    Amount amount2 = businessPaymentMethod.amount;
                    addPaymentField(this, createCardLayout, payTypeLabel, amount2.value != null ? amount2.formatted().concat(" 元") : "未返回");
                }
            }
            addBottomCard(this, createCardLayout);
            return;
        }
        LinearLayout createCardLayout2 = createCard();
        if (compact) {
            addSkeleton(createCardLayout2);
        } else {
            // In this method customerId holds the detail load error text, shown with ScreenAction
            // case 14 as the retry.
            String str5 = customerId;
            if (str5 != null) {
                addRetryButton(this, createCardLayout2, str5, new ScreenAction(this, 14), validity, 16);
            } else if (logistics) {
                Context context = getContext();
                createCardLayout2.addView(new TrackingPanelView(context, placeholderData));
            } else if (order != null) {
                BusinessDocumentDetail cachedItem = order;
                // When set, the extra actions move out of the card into the footer bar.
                boolean z = cachedItem.canonicalHeader && cachedItem.tab != OrderType.ORDERING;
                if (z) {
                    createCardLayout2.setPadding(0, 0, 0, 0);
                    createCardLayout2.setBackground(UiFactory.createDefaultDrawable(styler, styler.backgroundColor, 12, 0, 0, 12));
                }
                BackgroundJob backgroundJob = new BackgroundJob(this, validity, z, 0);
                // With z set and sharing allowed, the actions go to the footer and the card gets
                // null for them. With z set and sharing off, the actions appear in neither place.
                if (z && canShare) {
                    LinearLayout linearLayout = footerBar;
                    linearLayout.setVisibility(0);
                    linearLayout.addView((View) backgroundJob.invoke());
                }
                Context context2 = getContext();
                BusinessDocumentDetail cachedItem2 = order;
                BusinessDocumentDetail cachedItem3 = order;
                // Ordering documents get no logistics entry.
                ActionDispatcher openLogistics = cachedItem3.tab == OrderType.ORDERING ? null
                        : new ActionDispatcher(0, this, CommerceView.class, "openLogistics", "openLogistics()V", 0, 0, 6);
                createCardLayout2.addView(new SaleDocumentView(context2, cachedItem2, openLogistics, z ? null : backgroundJob, validity, openedKeys, new SwitchingLambda(3, this, validity)));
            }
        }
        addBottomCard(this, createCardLayout2);
    }

    /**
     * Fills the reconciliation card in product mode: a skeleton while loading, an error with
     * retry, then an optional totals card, the product rows with their spec sections, and a more
     * button.
     */
    public final void renderProducts(LinearLayout body, PanelValidityTask validity) {
        String str;
        if (emptyState) {
            addSkeleton(body);
            return;
        }
        String str2 = pendingKey;
        UiFactory uiFactory = styler;
        if (str2 != null) {
            addRetryButton(this, body, str2, new ActionDispatcher(0, this, CommerceView.class, "readProducts", "readProducts()V", 0, 0, 7), validity, 16);
            return;
        }
        ReconciliationProducts reconciliationProducts = dataSource;
        if (reconciliationProducts != null) {
            Map map = reconciliationProducts.totals;
            if (map != null) {
                LinearLayout createCardLayout = createCard();
                createCardLayout.setBackground(UiFactory.createDefaultDrawable(styler, accentColor, 12, 0, 0, 12));
                createCardLayout.setTag("customer.reconciliation.products.summary");
                createCardLayout.addView(newTextView(this, "货品汇总", 14.0f, 0, 12));
                for (wa.d_2 pair : (List<wa.d_2>) app.collections.ListUtils.listOf(new wa.d_2[]{new wa.d_2("销售", "saleQuantity"), new wa.d_2("退货", "returnQuantity"), new wa.d_2("未发", "outstandingQuantity")})) {
                    String str3 = (String) pair.first;
                    Amount amount = (Amount) map.get((String) pair.second);
                    if (amount != null) {
                        // Totals with a null value are skipped; a missing totals map skips the
                        // whole card.
                        if (amount.value == null) {
                            amount = null;
                        }
                        if (amount != null) {
                            ViewGroup row = uiFactory.createHorizontalLayout(16);
                            row.addView(newTextView(this, str3, 13.0f, uiFactory.secondaryTextColor, 4));
                            DividerView divider = new DividerView(this, getContext());
                            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(0, uiFactory.dpToPx(4), 1.0f);
                            dividerParams.leftMargin = uiFactory.dpToPx(4);
                            dividerParams.rightMargin = uiFactory.dpToPx(4);
                            row.addView(divider, dividerParams);
                            row.addView(newTextView(this, amount.formatted().concat(" 件"), 13.0f, 0, 12), new LinearLayout.LayoutParams(-2, -2));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams.topMargin = uiFactory.dpToPx(8);
                            createCardLayout.addView(row, layoutParams);
                        }
                    }
                }
                LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(-1, -2);
                summaryParams.bottomMargin = uiFactory.dpToPx(8);
                body.addView(createCardLayout, summaryParams);
            }
        }
        ReconciliationProducts reconciliationProducts2 = dataSource;
        Collection list = reconciliationProducts2 != null ? reconciliationProducts2.items : null;
        // No products means only the empty notice; the totals card, if any, stays above it.
        if (list == null || list.isEmpty()) {
            body.addView(new CommerceStateView(Objects.requireNonNull(getContext()), PanelState.ORDERS, "该日期范围暂无货品对账记录", null, 24), new LinearLayout.LayoutParams(-1, -2));
            return;
        }
        ReconciliationProducts reconciliationProducts3 = dataSource;
        if (reconciliationProducts3 != null) {
            // Only the first columnCount products are listed; the rest sit behind the "more" button.
            Iterator it2 = ((Iterable) app.collections.CollectionUtils.take(reconciliationProducts3.items, columnCount)).iterator();
            while (it2.hasNext()) {
                ReconciliationProduct reconciliationProduct = (ReconciliationProduct) it2.next();
                addDivider(body, false);
                LinearLayout createHorizontalLayout = uiFactory.createHorizontalLayout(16);
                createHorizontalLayout.setPadding(0, uiFactory.dpToPx(8), 0, uiFactory.dpToPx(8));
                createHorizontalLayout.setClickable(true);
                String str4 = reconciliationProduct.id;
                createHorizontalLayout.setTag("customer.reconciliation.style.".concat(str4));
                View createProductImage = createGoodsImage((String) app.collections.CollectionUtils.firstOrNull((List) reconciliationProduct.photos), validity);
                createProductImage.setTag("customer.reconciliation.thumbnail.".concat(str4));
                createHorizontalLayout.addView(createProductImage, new LinearLayout.LayoutParams(uiFactory.dpToPx(44), uiFactory.dpToPx(44)));
                ViewGroup createVerticalLayout = uiFactory.createVerticalLayout(0);
                // Code and name are joined with two spaces; with both missing the generic product
                // label is used.
                String title = app.collections.CollectionUtils.joinToString(app.collections.ArrayUtils.listOfNotNull(new String[]{reconciliationProduct.code, reconciliationProduct.name}), "  ", null, null, null, 62);
                if (title.length() == 0) {
                    title = "货品";
                }
                createVerticalLayout.addView(newTextView(this, title, 14.0f, 0, 8));
                List<wa.d_2> buildSummaryItems = buildSummaryItems(reconciliationProduct.values);
                for (wa.d_2 pair2 : buildSummaryItems) {
                    Object obj = pair2.first;
                    Object obj2 = pair2.second;
                    TextView newTextView2 = newTextView(this, StringFormat.concat((String) obj, " ", (String) obj2), 12.0f, uiFactory.secondaryTextColor, 4);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams2.topMargin = uiFactory.dpToPx(4);
                    createVerticalLayout.addView(newTextView2, layoutParams2);
                }
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams3.leftMargin = uiFactory.dpToPx(8);
                layoutParams3.rightMargin = uiFactory.dpToPx(8);
                createHorizontalLayout.addView(createVerticalLayout, layoutParams3);
                // The row reads "collapse" only when its specs are the ones currently expanded.
                MediaSourceRegistry mediaSourceRegistry = activeDetail;
                if (mediaSourceRegistry != null && StringFormat.areEqual((String) mediaSourceRegistry.dataSource, str4) && ((OrderType) mediaSourceRegistry.config) == tab) {
                    String loader = (String) mediaSourceRegistry.loader;
                    BusinessCustomer businessCustomer = customer;
                    str = loader.equals(businessCustomer != null ? businessCustomer.id : null) ? "收起" : "展开";
                } else {
                    str = "展开";
                }
                createHorizontalLayout.addView(newTextView(this, str, 12.0f, uiFactory.secondaryTextColor, 4), new LinearLayout.LayoutParams(-2, -2));
                Collection list2 = (Collection) CommonUtils.singletonList(title);
                ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(buildSummaryItems, 10));
                for (wa.d_2 pair3 : buildSummaryItems) {
                    Object obj3 = pair3.first;
                    Object obj4 = pair3.second;
                    arrayList.add(obj3 + " " + obj4);
                }
                // The content description reads the title and each summary pair, joined with
                // full-width commas.
                createHorizontalLayout.setContentDescription(app.collections.CollectionUtils.joinToString(app.collections.CollectionUtils.plus(list2, arrayList), "，", null, null, null, 62));
                createHorizontalLayout.setOnClickListener(new ActionClickListener(validity, this, reconciliationProduct));
                PluginUtils.addChildLayout(-1, -2, body, createHorizontalLayout);
                // A spec section follows each row; it draws only for the expanded style.
                addSpecificationSection(body, str4, true, validity);
            }
        }
        ReconciliationProducts reconciliationProducts4 = dataSource;
        // The more button appears while products beyond columnCount exist; ScreenAction case 16
        // handles it.
        if ((reconciliationProducts4 != null ? reconciliationProducts4.items.size() : 0) > columnCount) {
            body.addView(createPlainButton("显示更多货品", "customer.reconciliation.products.more", validity, new ScreenAction(this, 16)), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, uiFactory.dpToPx(40)));
        }
    }


    /**
     * Draws a record tab: the tab strip in headerLayout, then the toolbar with search, date, shop
     * and filter controls, then one of the permission, error, empty or list states in the card,
     * plus the reconciliation share footer.
     */
    public final void renderRecords(PanelValidityTask panelValidityTask) {
        LinearLayout linearLayout = createCard();
        int primaryTextColor = styler.primaryTextColor;
        int secondaryTextColor = styler.secondaryTextColor;
        linearLayout.setPadding(styler.dpToPx(12), 0, styler.dpToPx(12), styler.dpToPx(12));
        LinearLayout tabRow = styler.createHorizontalLayout(16);
        tabRow.setClipChildren(false);
        tabRow.setClipToPadding(false);
        // Five record tabs, each with its label and tag suffix; a tap goes through DelayedAction
        // case 7.
        wa.i_2[] tabs = new wa.i_2[5];
        tabs[0] = new wa.i_2(OrderType.SALES, "\u9500\u552e", "sales");
        tabs[1] = new wa.i_2(OrderType.PAYMENTS, "\u6536\u6b3e", "payments");
        tabs[2] = new wa.i_2(OrderType.ORDERING, "\u8ba2\u8d27", "ordering");
        tabs[3] = new wa.i_2(OrderType.BACKORDERS, "\u6b20\u8d27", "backorders");
        tabs[4] = new wa.i_2(OrderType.RECONCILIATION, "\u5bf9\u8d26", "reconciliation");
        Iterator iterator = ((Iterable) xa.l_2.R(tabs)).iterator();
        while (iterator.hasNext()) {
            wa.i_2 entry = (wa.i_2) iterator.next();
            OrderType tabType = (OrderType) entry.a;
            String label = (String) entry.b;
            TextDrawableButton tabButton = createPlainButton(label, "customer.tab.".concat((String) entry.c),
                    panelValidityTask, new DelayedAction(7, this, tabType));
            tabButton.setSelected(tab == tabType);
            // Unselected tabs use the secondary text colour in dark mode and a fixed colour
            // literal otherwise.
            tabButton.setTextColor(tab == tabType ? primaryTextColor : styler.dark ? secondaryTextColor : -6710887);
            tabButton.setTextSize(15.0F);
            tabButton.setTypeface(Typeface.create(tab == tabType ? "sans-serif-medium" : "sans-serif", 0));
            tabButton.setPadding(0, 0, 0, 0);
            tabButton.setSingleLine(true);
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setClipChildren(false);
            frameLayout.setClipToPadding(false);
            frameLayout.addView(tabButton, new FrameLayout.LayoutParams(-1, -1));
            if (tabType == OrderType.BACKORDERS) {
                ExtensionState backorderState = tabStates.get(OrderType.BACKORDERS);
                // Sum of outstanding quantities, only when the whole list is loaded and every quantity is valid.
                BigDecimal totalQuantity;
                sum: {
                    if (backorderState != null) {
                        CustomerBusinessPage backorderPage = backorderState.pendingCall;
                        // Every condition is needed: a page loaded, no more pages, not loading, no
                        // error, not refused. A non-backorder item, a missing or unparsable
                        // quantity, or a negative quantity gives no badge, and so does a zero sum.
                        if (backorderPage != null && !backorderPage.hasMore && !backorderState.loading
                                && backorderState.errorMessage == null && !backorderState.synced) {
                            totalQuantity = BigDecimal.ZERO;
                            Iterator items = backorderState.items.iterator();
                            while (true) {
                                if (!items.hasNext()) {
                                    if (totalQuantity.signum() > 0) {
                                        break sum;
                                    }
                                    break;
                                }
                                KeyedItem item = (KeyedItem) items.next();
                                Backorder backorder;
                                if (item instanceof Backorder) {
                                    backorder = (Backorder) item;
                                } else {
                                    backorder = null;
                                }
                                if (backorder == null) {
                                    break;
                                }
                                String quantityText = backorder.outstanding.raw;
                                if (quantityText == null) {
                                    break;
                                }
                                // A null result from pb.h_2.W ends the sum the same way as a
                                // missing quantity.
                                BigDecimal quantity = pb.n_2.W(quantityText);
                                if (quantity == null || quantity.signum() < 0) {
                                    break;
                                }
                                totalQuantity = totalQuantity.add(quantity);
                            }
                        }
                    }
                    totalQuantity = null;
                }
                if (totalQuantity != null) {
                    // Example: 12.345 rounds half-up to 12.35, and 12.50 strips to 12.5. Any sum
                    // above 999, such as 999.5, shows as "999+".
                    BigDecimal rounded = new BigDecimal(totalQuantity.toPlainString()).setScale(2, RoundingMode.HALF_UP);
                    BigDecimal stripped;
                    if (rounded.signum() == 0) {
                        stripped = new BigDecimal(BigInteger.ZERO, 0);
                    } else {
                        stripped = rounded.stripTrailingZeros();
                    }
                    String displayText = stripped.toPlainString();
                    if (displayText == null) {
                        displayText = "\u2014";
                    }
                    String badgeText = totalQuantity.compareTo(new BigDecimal(999)) > 0 ? "999+" : displayText;
                    TextView badge = createLabel(10.0F, styler.iconColor, badgeText, true);
                    badge.setTag("customer.backorders.quantity.badge");
                    badge.setSingleLine(true);
                    badge.setMaxWidth(styler.dpToPx(24));
                    // The badge is hidden from accessibility; the tab's content description
                    // carries the total instead.
                    badge.setImportantForAccessibility(2);
                    FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(-2, styler.dpToPx(12));
                    badgeParams.topMargin = styler.dpToPx(4);
                    frameLayout.addView(badge, badgeParams);
                    frameLayout.addOnLayoutChangeListener(new LabelOffsetListener(badge, frameLayout, tabButton, label, this));
                    tabButton.setContentDescription("\u6b20\u8d27\uff0c\u6c47\u603b\u6570\u91cf".concat(displayText));
                }
            }
            View indicator = new View(getContext());
            // The selected tab gets a 24 by 2dp underline at the bottom centre (81 is BOTTOM |
            // CENTER_HORIZONTAL); the others a transparent one.
            indicator.setBackgroundColor(tab == tabType ? highlightColor : 0);
            frameLayout.addView(indicator, new FrameLayout.LayoutParams(styler.dpToPx(24), styler.dpToPx(2), 81));
            tabRow.addView(frameLayout, new LinearLayout.LayoutParams(0, styler.dpToPx(40), 1.0F));
        }
        LinearLayout header = headerLayout;
        header.addView(tabRow);
        addDivider(header, true);
        ExtensionState extensionState = stateForCurrentType();
        CustomerBusinessQuery query = extensionState.owner;
        // A refused tab other than reconciliation, payments and backorders shows the permission
        // row with a re-check button and nothing else. Those three get full-page permission states
        // further down.
        if (extensionState.synced && !xa.i_2.Y(new OrderType[]{OrderType.RECONCILIATION, OrderType.PAYMENTS,
                OrderType.BACKORDERS}).contains(tab)) {
            addRetryRow(linearLayout, noPermissionMessage(tab), new ScreenAction(this, 20), panelValidityTask,
                    "\u91cd\u65b0\u68c0\u67e5\u6743\u9650");
            addBottomCard(this, linearLayout);
            return;
        }
        LinearLayout toolbar = styler.createHorizontalLayout(16);
        // Reconciliation has no keyword search box.
        if (tab != OrderType.RECONCILIATION) {
            String searchText;
            // While an input session is open, the button shows the text being typed.
            if (pendingSearch != null) {
                searchText = resultText;
            } else {
                searchText = query.keyword;
            }
            LinearLayout searchField = styler.createHorizontalLayout(16);
            searchField.setBackground(UiFactory.createDefaultDrawable(styler, accentColor, 8, 0, 0, 12));
            searchField.setTag("customer.records.search.field");
            TextDrawableButton searchButton = createPlainButton(searchText.length() == 0
                    ? tab == OrderType.BACKORDERS ? "\u8f93\u5165\u6b3e\u53f7\u641c\u7d22"
                    : "\u8f93\u5165\u5355\u53f7\u641c\u7d22" : searchText, "customer.records.search",
                    panelValidityTask, new ScreenAction(this, 22));
            searchButton.setBackground(null);
            searchButton.setTextSize(13.0F);
            searchButton.setTypeface(Typeface.create("sans-serif", 0));
            searchButton.setGravity(8388627);
            searchButton.setSingleLine(true);
            searchButton.setEllipsize(TextUtils.TruncateAt.END);
            searchButton.setPadding(styler.dpToPx(12), 0, styler.dpToPx(12), 0);
            searchButton.setTextColor(searchText.length() == 0 ? styler.hintColor : primaryTextColor);
            Drawable searchIcon = searchButton.getContext()
                    .getDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_commerce_search);
            if (searchIcon != null) {
                searchIcon.setBounds(0, 0, styler.dpToPx(16), styler.dpToPx(16));
            }
            searchButton.setCompoundDrawables(searchIcon, null, null, null);
            searchButton.setCompoundDrawablePadding(styler.dpToPx(4));
            searchField.addView(searchButton, new LinearLayout.LayoutParams(0, styler.dpToPx(34), 1.0F));
            // A clear button appears only when there is text.
            if (searchText.length() > 0) {
                TextDrawableButton clearButton = createPlainButton("", "customer.records.clear", panelValidityTask,
                        new ScreenAction(this, 21));
                clearButton.setContentDescription("\u6e05\u9664\u8bb0\u5f55\u641c\u7d22");
                clearButton.setBackground(null);
                clearButton.setPadding(0, 0, 0, 0);
                clearButton.setGravity(17);
                Drawable clearIcon = clearButton.getContext()
                        .getDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_commerce_search_clear);
                Drawable tintedClearIcon;
                if (clearIcon != null && (tintedClearIcon = clearIcon.mutate()) != null) {
                    tintedClearIcon.setTint(styler.hintColor);
                    tintedClearIcon.setBounds(0, 0, styler.dpToPx(17), styler.dpToPx(17));
                } else {
                    tintedClearIcon = null;
                }
                clearButton.setCompoundDrawables(tintedClearIcon, null, null, null);
                LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(styler.dpToPx(24),
                        styler.dpToPx(30));
                clearParams.rightMargin = styler.dpToPx(12);
                searchField.addView(clearButton, clearParams);
            }
            toolbar.addView(searchField, new LinearLayout.LayoutParams(0, styler.dpToPx(34), 1.0F));
        }
        OrderType currentTab = tab;
        // Payments get no date range button.
        if (currentTab != OrderType.PAYMENTS) {
            BusinessDateWindow window;
            // Product mode takes the window from the product data, bill mode and the other tabs
            // from the loaded page.
            if (groupByProduct && currentTab == OrderType.RECONCILIATION) {
                ReconciliationProducts products = dataSource;
                if (products != null) {
                    window = products.window;
                } else {
                    window = null;
                }
            } else {
                CustomerBusinessPage rangePage = extensionState.pendingCall;
                if (rangePage != null) {
                    window = rangePage.window;
                } else {
                    window = null;
                }
            }
            TextDrawableButton rangeButton = buildDateOption("customer.records.range", query, window,
                    panelValidityTask, false);
            // On reconciliation the range button stretches (width 0, weight 1, 36dp high);
            // elsewhere it wraps its text at 24dp with an 8dp left margin.
            int width = tab == OrderType.RECONCILIATION ? 0 : -2;
            int height = styler.dpToPx(tab == OrderType.RECONCILIATION ? 36 : 24);
            float weight = tab == OrderType.RECONCILIATION ? 1.0F : 0.0F;
            LinearLayout.LayoutParams rangeParams = new LinearLayout.LayoutParams(width, height, weight);
            rangeParams.leftMargin = styler.dpToPx(tab == OrderType.RECONCILIATION ? 0 : 8);
            toolbar.addView(rangeButton, rangeParams);
        }
        TextDrawableButton filterButton;
        if (tab == OrderType.RECONCILIATION) {
            BusinessShopScope shopScope = summary;
            if (shopScope != null && shopScope.canSelect) {
                ArrayList shops = shopScope.shops;
                ArrayList shopIds = new ArrayList<>(xa.m_2.X(shops, 10));
                int shopCount = shops.size();
                for (int index = 0; index < shopCount; index++) {
                    shopIds.add(((BusinessShop) shops.get(index)).id);
                }
                // The shop picker is only offered when more than one shop is available.
                if (m.y_2.j(shopIds) > 1) {
                    BusinessShop currentShop = null;
                    for (int index = 0; index < shopCount; index++) {
                        BusinessShop shop = (BusinessShop) shops.get(index);
                        if (shop.id.equals(query.shopId)) {
                            currentShop = shop;
                            break;
                        }
                    }
                    // Falls back to the fixed current-shop label when no shop matches the query's
                    // shopId.
                    TextDrawableButton shopButton = createPlainButton(
                            currentShop != null ? currentShop.name : "\u5f53\u524d\u95e8\u5e97",
                            "customer.reconciliation.shop", panelValidityTask, app.task.NoOpAction.DEFAULT_INSTANCE);
                    shopButton.setTextSize(13.0F);
                    shopButton.setBackground(UiFactory.createDefaultDrawable(styler, accentColor, 8, 0, 0, 12));
                    shopButton.setOnClickListener(new ClickActionListener(panelValidityTask, this, shopButton,
                            shopScope, extensionState));
                    LinearLayout.LayoutParams shopParams = new LinearLayout.LayoutParams(-2, styler.dpToPx(36));
                    shopParams.leftMargin = styler.dpToPx(8);
                    toolbar.addView(shopButton, shopParams);
                }
            }
            filterButton = createPlainButton(query.unpaidOnly ? "\u672a\u7ed3\u6e05 \u2304" : "\u5168\u90e8\u5355\u636e \u2304",
                    "customer.reconciliation.filter", panelValidityTask, app.task.NoOpAction.DEFAULT_INSTANCE);
            filterButton.setTextSize(12.0F);
            filterButton.setOnClickListener(new ClickHandler(panelValidityTask, filterButton, this,
                    extensionState, 4));
            LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(-1, styler.dpToPx(36));
            toolbarParams.topMargin = styler.dpToPx(12);
            toolbarParams.bottomMargin = 0;
            header.addView(toolbar, toolbarParams);
            LinearLayout groupSwitch = styler.createHorizontalLayout(16);
            groupSwitch.setBackground(UiFactory.createDefaultDrawable(styler, accentColor, 10, 0, 0, 12));
            groupSwitch.setPadding(styler.dpToPx(2), styler.dpToPx(2), styler.dpToPx(2), styler.dpToPx(2));
            groupSwitch.setTag("customer.reconciliation.groups");
            wa.d_2[] groupings = new wa.d_2[2];
            groupings[0] = new wa.d_2(Boolean.FALSE, "\u6309\u5355\u5bf9");
            groupings[1] = new wa.d_2(Boolean.TRUE, "\u6309\u8d27\u54c1\u5bf9");
            for (wa.d_2 grouping : (List<wa.d_2>) xa.l_2.R(groupings)) {
                boolean byProduct = (Boolean) grouping.a;
                TextDrawableButton groupButton = createPlainButton((String) grouping.b,
                        "customer.reconciliation.".concat(byProduct ? "products" : "bills"), panelValidityTask,
                        new ModeToggleAction(this, byProduct, 1));
                groupButton.setSelected(groupByProduct == byProduct);
                groupButton.setTextSize(15.0F);
                groupButton.setTextColor(styler.primaryTextColor);
                groupButton.setTypeface(Typeface.DEFAULT);
                int background = groupButton.isSelected() ? styler.selectedBackgroundColor : accentColor;
                groupButton.setBackground(UiFactory.createDefaultDrawable(styler, background, 8, 0, 0, 12));
                groupSwitch.addView(groupButton, new LinearLayout.LayoutParams(0, styler.dpToPx(28), 1.0F));
            }
            LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(-1, styler.dpToPx(32));
            switchParams.topMargin = styler.dpToPx(8);
            switchParams.bottomMargin = styler.dpToPx(12);
            header.addView(groupSwitch, switchParams);
            // In product mode the bill filter is not offered.
            if (groupByProduct) {
                filterButton = null;
            }
        } else {
            LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(-1, styler.dpToPx(34));
            toolbarParams.topMargin = styler.dpToPx(12);
            header.addView(toolbar, toolbarParams);
            filterButton = null;
        }
        ViewGroup container = listContainer;
        // Refused payments or backorders get a full-page permission state naming the record type
        // in title and message.
        if (extensionState.synced) {
            if (xa.i_2.Y(new OrderType[]{OrderType.PAYMENTS, OrderType.BACKORDERS}).contains(tab)) {
                String recordName;
                if (tab == OrderType.PAYMENTS) {
                    recordName = "\u6536\u6b3e\u8bb0\u5f55";
                } else {
                    recordName = "\u6b20\u8d27\u8bb0\u5f55";
                }
                String title = q.b_2.i("\u6682\u65e0\u67e5\u770b", recordName, "\u7684\u6743\u9650");
                String message = q.b_2.i("\u5f53\u524d\u8d26\u53f7\u65e0", recordName, "\u67e5\u8be2\u6743\u9650\u3002");
                CommerceStateView stateView = new CommerceStateView(getContext(), PanelState.PERMISSION, title,
                        message, 16);
                stateView.addRetryButton("customer.retry", panelValidityTask, new ScreenAction(this, 17));
                container.addView(stateView, new LinearLayout.LayoutParams(-1, -1));
                return;
            }
        }
        if (extensionState.synced && tab == OrderType.RECONCILIATION) {
            CommerceStateView stateView = new CommerceStateView(getContext(), PanelState.PERMISSION,
                    "\u6682\u65e0\u67e5\u770b\u5bf9\u8d26\u8bb0\u5f55\u7684\u6743\u9650",
                    "\u5f53\u524d\u8d26\u53f7\u65e0\u5f53\u524d\u95e8\u5e97\u7684\u5bf9\u8d26\u67e5\u8be2\u6743\u9650\u3002",
                    16);
            stateView.addRetryButton("customer.retry", panelValidityTask, new ScreenAction(this, 18));
            container.addView(stateView, new LinearLayout.LayoutParams(-1, -1));
            return;
        }
        // Share footer. Ready means the products loaded without error in product mode, or, in bill
        // mode, a page loaded with nothing loading and at most a load-more error. The button is
        // also disabled while a share card is being prepared.
        if (tab == OrderType.RECONCILIATION && canShare) {
            boolean ready = groupByProduct
                    ? dataSource != null && !productsLoading && productsError == null
                    : extensionState.pendingCall != null && !extensionState.loading
                    && (extensionState.errorMessage == null || extensionState.loadMoreFailed);
            LinearLayout shareBar = footerBar;
            shareBar.setVisibility(0);
            shareBar.setPadding(styler.dpToPx(12), styler.dpToPx(12), styler.dpToPx(12), 0);
            wa.d_2 notice = dateFilter;
            // A notice is shown only for the Viewport it was made for.
            if (notice != null && kb.i_2.a(notice.a, buildCardState())) {
                TextView noticeView = newTextView(this, (String) notice.b, 13.0F, styler.secondaryTextColor, 4);
                LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(-1, -2);
                noticeParams.bottomMargin = styler.dpToPx(8);
                shareBar.addView(noticeView, noticeParams);
            }
            boolean enabled = ready && activeRequest == null;
            String shareText = activeRequest == null ? "\u5206\u4eab\u5bf9\u8d26\u5355" : "\u6b63\u5728\u51c6\u5907\u5361\u7247\u2026";
            ShareEnabledCheck shareCheck = new ShareEnabledCheck(panelValidityTask, enabled, this);
            TextDrawableButton shareButton = createPlainButton(shareText, "customer.reconciliation.share", shareCheck,
                    new ActionDispatcher(0, this, CommerceView.class, "shareStatement", "shareStatement()V", 0, 0, 8));
            shareButton.setEnabled(enabled);
            shareButton.setGravity(17);
            shareButton.setPadding(styler.dpToPx(8), 0, styler.dpToPx(8), 0);
            shareButton.setTextSize(15.0F);
            shareButton.setSingleLine(true);
            shareButton.setTextColor(-1);
            shareButton.setTypeface(Typeface.create("sans-serif-medium", 0));
            // Light mode uses the colour literal, dark mode highlightColor. When disabled, &
            // 0xffffff keeps the RGB bits and | 0x66000000 sets alpha to 0x66, 102 of 255 or about
            // 40%.
            int shareColor = styler.dark ? highlightColor : -43776;
            // A disabled share button keeps its colour at reduced opacity.
            shareButton.setBackground(UiFactory.createDefaultDrawable(styler,
                    !enabled ? shareColor & 0xffffff | 0x66000000 : shareColor, 16, 0, 0, 12));
            shareBar.addView(shareButton, new LinearLayout.LayoutParams(-1, styler.dpToPx(44)));
        }
        String loadError = extensionState.errorMessage;
        String recordName = "\u9500\u552e\u5355";
        // A full error (not a load-more one) replaces the list with a state view. The record name
        // comes from the tab's ordinal; ordinal 1 keeps the default.
        if (loadError != null && !extensionState.loadMoreFailed) {
            int ordinal = tab.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        recordName = "\u8ba2\u8d27\u5355";
                    } else if (ordinal == 4) {
                        recordName = "\u6536\u6b3e\u8bb0\u5f55";
                    } else {
                        recordName = "\u5bf9\u8d26\u8bb0\u5f55";
                    }
                } else {
                    recordName = "\u6b20\u8d27\u8bb0\u5f55";
                }
            }
            // ready set marks a connection failure, which gets the network state and generic text.
            // Otherwise the error text is shown only when it equals the one fixed message listed,
            // and a generic service message replaces any other.
            boolean networkError = extensionState.ready;
            PanelState panelState = networkError ? PanelState.NETWORK : PanelState.LOAD_FAILED;
            String title = recordName.concat(networkError ? "\u8fde\u63a5\u5f02\u5e38" : "\u52a0\u8f7d\u5f02\u5e38");
            String message = extensionState.ready
                    ? "\u6682\u65f6\u65e0\u6cd5\u8fde\u63a5\u5ba2\u6237\u670d\u52a1\uff0c\u8bf7\u91cd\u8bd5\u3002"
                    : kb.i_2.a(extensionState.errorMessage,
                    "\u641c\u7d22\u8303\u56f4\u8fc7\u5927\uff0c\u8bf7\u8f93\u5165\u66f4\u7cbe\u786e\u7684\u6761\u4ef6\u3002")
                    ? extensionState.errorMessage
                    : "\u5ba2\u6237\u670d\u52a1\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002";
            CommerceStateView stateView = new CommerceStateView(getContext(), panelState, title, message, 16);
            stateView.addRetryButton("customer.retry", panelValidityTask, new RetryAction(extensionState, this));
            container.addView(stateView, new LinearLayout.LayoutParams(-1, -1));
            return;
        }
        // Product mode hands the card to renderProducts and stops here.
        if (groupByProduct && tab == OrderType.RECONCILIATION) {
            renderProducts(linearLayout, panelValidityTask);
            addBottomCard(this, linearLayout);
            return;
        }
        if (tab == OrderType.RECONCILIATION) {
            CustomerBusinessPage summaryPage = extensionState.pendingCall;
            if (summaryPage != null) {
                Map summaryValues = summaryPage.summary;
                m.y_2.o(-1, -2, linearLayout, buildSummaryCard(summaryValues == null ? xa.u_2.a : summaryValues));
            }
            LinearLayout titleRow = styler.createHorizontalLayout(16);
            m.y_2.m(0, -2, 1.0F, titleRow, newTextView(this, "\u5355\u636e\u660e\u7ec6", 14.0F, 0, 12));
            if (filterButton != null) {
                titleRow.addView(filterButton, new LinearLayout.LayoutParams(-2, styler.dpToPx(32)));
            }
            linearLayout.addView(titleRow);
        } else {
            if (xa.i_2.Y(new OrderType[]{OrderType.SALES, OrderType.ORDERING, OrderType.PAYMENTS}).contains(tab)
                    && extensionState.pendingCall != null) {
                LinearLayout titleRow = styler.createHorizontalLayout(16);
                int ordinal = tab.ordinal();
                String title = ordinal != 3 ? ordinal != 4 ? "\u9500\u552e\u5355" : "\u6536\u6b3e\u5355"
                        : "\u8ba2\u8d27\u5355";
                CustomerBusinessPage titlePage = extensionState.pendingCall;
                // The total count is shown only while no keyword filters the list.
                String count = null;
                if (titlePage != null) {
                    Number total = titlePage.total;
                    if (total != null && query.keyword.length() == 0) {
                        count = "(" + total.longValue() + ")";
                    }
                }
                m.y_2.m(0, -2, 1.0F, titleRow,
                        newTextView(this, title.concat(count == null ? "" : count), 13.0F, secondaryTextColor, 4));
                titleRow.addView(newTextView(this, tab == OrderType.ORDERING ? "\u91d1\u989d / \u4ed8\u6b3e" : "\u91d1\u989d",
                        13.0F, secondaryTextColor, 4));
                linearLayout.addView(titleRow, new LinearLayout.LayoutParams(-1, styler.dpToPx(44)));
            }
        }
        CustomerBusinessPage page = extensionState.pendingCall;
        ArrayList list = new ArrayList<>();
        // Rows are filtered locally by the keyword; the server query was sent without it.
        for (Object item : (Iterable) extensionState.items) {
            if (matchesFilter((KeyedItem) item, query.keyword)) {
                list.add(item);
            }
        }
        // unfiltered means no keyword and nothing loaded at all.
        boolean unfiltered = query.keyword.length() == 0 && extensionState.items.isEmpty();
        boolean listsOrders = xa.i_2.Y(new OrderType[]{OrderType.SALES, OrderType.ORDERING, OrderType.PAYMENTS})
                .contains(tab);
        // For sales, ordering and payments, an empty result becomes a full-height state: either
        // nothing was loaded at all, or the filtered list is empty and there are no more pages.
        if (listsOrders && page != null && list.isEmpty() && (unfiltered || !page.hasMore)
                && !extensionState.loading && extensionState.errorMessage == null) {
            boolean searched = query.keyword.length() > 0;
            linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(),
                    linearLayout.getPaddingRight(), 0);
            PanelState panelState = searched ? PanelState.RESULTS : PanelState.ORDERS;
            String prefix = searched ? "\u672a\u627e\u5230\u76f8\u5173" : "\u6682\u65e0";
            int ordinal = tab.ordinal();
            // Ordinal 1 keeps the default name, ordinal 4 gets the payments name and every other
            // tab the ordering name.
            if (ordinal != 1) {
                if (ordinal != 4) {
                    recordName = "\u8ba2\u8d27\u5355";
                } else {
                    recordName = "\u6536\u6b3e\u8bb0\u5f55";
                }
            }
            linearLayout.addView(new CommerceStateView(getContext(), panelState, prefix.concat(recordName), null, 24),
                    new LinearLayout.LayoutParams(-1, 0, 1.0F));
            // A load-more button stays when the server reported more pages but returned nothing.
            if (unfiltered && page.hasMore) {
                TextView moreButton = createPlainButton("\u52a0\u8f7d\u66f4\u591a", "customer.records.more",
                        panelValidityTask, new ScreenAction(this, 2));
                moreButton.setTextSize(13.0F);
                moreButton.setTypeface(Typeface.DEFAULT);
                linearLayout.addView(moreButton, new LinearLayout.LayoutParams(-1, styler.dpToPx(40)));
            }
            container.addView(linearLayout, new LinearLayout.LayoutParams(-1, 0, 1.0F));
            return;
        }
        // A first load with nothing shown draws a skeleton; a later load keeps the rows and adds a
        // skeleton after them.
        if (extensionState.loading && extensionState.items.isEmpty()) {
            addSkeleton(linearLayout);
        } else {
            String currentError = extensionState.errorMessage;
            if (currentError != null && !extensionState.loadMoreFailed) {
                addRetryButton(this, linearLayout, currentError, new ScreenAction(this, 19), panelValidityTask, 16);
            } else {
                // Empty messages: reconciliation picks its text by unpaidOnly; otherwise ordinal 4
                // gets the payments text, ordinal 5 the unpaid text when unpaidOnly, and others
                // the generic one. Flags 28 draw text without a button.
                boolean empty = extensionState.getItems().isEmpty();
                String emptyMessage = "\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u5bf9\u8d26\u5355\u636e\u3002";
                if (empty && !extensionState.getLoading() && extensionState.getErrorMessage() == null
                        && tab == OrderType.RECONCILIATION) {
                    String message = extensionState.getOwner().unpaidOnly
                            ? "\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u672a\u7ed3\u6e05\u5355\u636e\u3002"
                            : "\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u5bf9\u8d26\u5355\u636e\u3002";
                    linearLayout.addView(new CommerceStateView(getContext(), PanelState.ORDERS, message, null, 24),
                            new LinearLayout.LayoutParams(-1, -2));
                } else if (extensionState.getItems().isEmpty() && !extensionState.getLoading()
                        && extensionState.getErrorMessage() == null) {
                    int ordinal = tab.ordinal();
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            emptyMessage = "\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u8bb0\u5f55";
                        } else if (extensionState.getOwner().unpaidOnly) {
                            emptyMessage = "\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u672a\u7ed3\u6e05\u5355\u636e\u3002";
                        }
                    } else {
                        emptyMessage = "\u6682\u65e0\u6536\u6b3e\u8bb0\u5f55";
                    }
                    addRetryButton(this, linearLayout, emptyMessage, null, null, 28);
                }
            }
        }
        // A keyword that matches nothing adds its own notice.
        if (extensionState.getOwner().getKeyword().length() > 0 && list.isEmpty() && !extensionState.getLoading()
                && extensionState.getErrorMessage() == null) {
            addRetryButton(this, linearLayout, "\u6ca1\u6709\u627e\u5230\u5339\u914d\u7684\u8bb0\u5f55", null, null, 28);
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            KeyedItem item = (KeyedItem) list.get(index);
            // Dividers go above every row except backorder cards and payment rows; payment rows
            // get a 1px separator below instead.
            if (!(item instanceof Backorder) && tab != OrderType.PAYMENTS) {
                addDivider(linearLayout, true);
            }
            LinearLayout row = buildRecordRow(item, panelValidityTask);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
            if (item instanceof Backorder) {
                rowParams.bottomMargin = styler.dpToPx(12);
            }
            linearLayout.addView(row, rowParams);
            if (tab == OrderType.PAYMENTS) {
                View separator = new View(getContext());
                separator.setTag("customer.records.separator." + item.getKey());
                separator.setBackgroundColor(styler.dividerColor);
                linearLayout.addView(separator, new LinearLayout.LayoutParams(-1, 1));
            }
        }
        // Sales and ordering lists end with a 1px line.
        if (xa.c0_2.l0(new OrderType[]{OrderType.SALES, OrderType.ORDERING}).contains(tab) && !list.isEmpty()) {
            View trailing = new View(getContext());
            trailing.setTag("customer.records.trailing");
            trailing.setBackgroundColor(styler.dividerColor);
            linearLayout.addView(trailing, new LinearLayout.LayoutParams(-1, 1));
        }
        if (extensionState.getLoading() && !((Collection) extensionState.getItems()).isEmpty()) {
            addSkeleton(linearLayout);
        }
        // A load-more failure shows its text under the rows with a retry button. Otherwise a more
        // button appears while more pages exist, labelled for continuing a search when a keyword
        // is set.
        if (extensionState.getErrorMessage() != null && extensionState.loadMoreFailed) {
            String message = extensionState.getErrorMessage();
            TextView errorView = newTextView(this, message, 14.0F, styler.errorTextColor(), 4);
            LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(-1, -2);
            errorParams.topMargin = styler.dpToPx(12);
            linearLayout.addView(errorView, errorParams);
            TextView retryButton = createPlainButton("\u91cd\u8bd5\u52a0\u8f7d\u66f4\u591a", "customer.retry",
                    panelValidityTask, new ScreenAction(this, 2));
            retryButton.setTextSize(13.0F);
            retryButton.setTypeface(Typeface.DEFAULT);
            linearLayout.addView(retryButton, new LinearLayout.LayoutParams(-1, styler.dpToPx(40)));
        } else {
            CustomerBusinessPage currentPage = extensionState.pendingCall;
            if (currentPage != null && currentPage.hasMore && !extensionState.getLoading()
                    && extensionState.getErrorMessage() == null) {
                TextView moreButton = createPlainButton(extensionState.getOwner().getKeyword().length() != 0
                        ? "\u7ee7\u7eed\u641c\u7d22" : "\u52a0\u8f7d\u66f4\u591a", "customer.records.more",
                        panelValidityTask, new ScreenAction(this, 2));
                moreButton.setTextSize(13.0F);
                moreButton.setTypeface(Typeface.DEFAULT);
                linearLayout.addView(moreButton, new LinearLayout.LayoutParams(-1, styler.dpToPx(40)));
            }
        }
        addBottomCard(this, linearLayout);
    }


    /**
     * Draws the colour and size section for goodsId when activeDetail matches it, the tab and the
     * customer; otherwise it adds nothing. reconciliation true gives a card with summary lines,
     * false a backorder layout with stock and outstanding figures.
     */
    public final void addSpecificationSection(LinearLayout layout, String goodsId, boolean reconciliation,
            PanelValidityTask fallbackAction) {
        MediaSourceRegistry state = activeDetail;
        if (state != null) {
            // the cached state only applies to the same goods, tab and customer
            if (Equality.areEqual((String) state.dataSource, goodsId) && (OrderType) state.config == tab) {
                String stateCustomerId = (String) state.loader;
                BusinessCustomer customer = this.customer;
                if (!stateCustomerId.equals(customer != null ? customer.id : null)) {
                    state = null;
                }
            } else {
                state = null;
            }
            if (state != null) {
                UiFactory ui = styler;
                LinearLayout section;
                if (reconciliation) {
                    section = createCard();
                    section.setBackground(UiFactory.roundedDrawable(styler, chipColor, 8, 0, 0, 12));
                } else {
                    section = ui.createVerticalLayout(0);
                }
                int titleColor = ui.secondaryTextColor;
                int summaryColor = ui.secondaryTextColor;
                section.addView(newTextView(this, "\u989c\u8272\u5c3a\u7801", 14.0F, titleColor, 4));
                // ready marks the spec load as in flight and is drawn as a skeleton; factoryCache
                // holds the error text and settings the loaded specifications.
                if (state.ready) {
                    addSkeleton(section);
                } else {
                    String errorText = (String) state.factoryCache;
                    if (errorText != null) {
                        // The retry uses BackgroundJob case 1 with goodsId and the mode.
                        addRetryButton(this, section, errorText,
                                new BackgroundJob(this, goodsId, reconciliation, 1), fallbackAction, 16);
                    } else {
                        BusinessSpecifications emptyCheck = (BusinessSpecifications) state.settings;
                        // An empty spec list shows a notice; flag 28 leaves it without a button.
                        if (emptyCheck != null && emptyCheck.items.isEmpty()) {
                            addRetryButton(this, section, "\u8be5\u6b3e\u6682\u65e0\u989c\u8272\u5c3a\u7801\u660e\u7ec6\u3002", null,
                                    null, 28);
                        }
                        BusinessSpecifications detail = (BusinessSpecifications) state.settings;
                        if (detail != null) {
                            ArrayList rows = detail.items;
                            int size = rows.size();
                            int index = 0;
                            int position = 0;
                            while (position < size) {
                                Object item = rows.get(position);
                                position++;
                                int nextIndex = index + 1;
                                // Overflow guard on the running index; it trips only after
                                // Integer.MAX_VALUE rows.
                                if (index < 0) {
                                    ListChecks.throwIndexOverflow();
                                    throw null;
                                }
                                BusinessSpecification row = (BusinessSpecification) item;
                                addDivider(section, false);
                                LinkedHashMap quantities = row.values;
                                String size1 = row.size;
                                String color = row.color;
                                if (reconciliation) {
                                    LinearLayout rowLayout = ui.createHorizontalLayout(16);
                                    rowLayout.setTag("customer.reconciliation.specification." + index);
                                    LayoutUtils.addWeighted(0, -2, 1.0F, rowLayout,
                                            newTextView(this, color + " / " + size1, 14.0F, 0, 12));
                                    Amount returnQuantity = (Amount) quantities.get("returnQuantity");
                                    String returnQuantityRaw;
                                    Amount returnAmount;
                                    String returnAmountRaw;
                                    int noReturns;
                                    // returns are hidden when both quantity and amount are zero
                                    if (returnQuantity != null && (returnQuantityRaw = returnQuantity.raw) != null
                                            && new BigDecimal(returnQuantityRaw).signum() == 0
                                            && (returnAmount = (Amount) quantities.get("returnAmount")) != null
                                            && (returnAmountRaw = returnAmount.raw) != null
                                            && new BigDecimal(returnAmountRaw).signum() == 0) {
                                        noReturns = 1;
                                    } else {
                                        noReturns = 0;
                                    }
                                    ArrayList values = buildSummaryItems(quantities);
                                    ArrayList shown = new ArrayList<>();
                                    int valueCount = values.size();
                                    int valueIndex = 0;
                                    while (valueIndex < valueCount) {
                                        Object value = values.get(valueIndex);
                                        valueIndex++;
                                        wa.d_2 pair = (wa.d_2) value;
                                        // With noReturns set, the returns pair is removed; each
                                        // remaining pair gets a line of its own.
                                        if (noReturns == 0 || !Equality.areEqual(pair.first, "\u9000\u8d27")) {
                                            shown.add(value);
                                        }
                                    }
                                    TextView view = newTextView(this,
                                            xa.k_2.p0(shown, "\n", null, null, ValuePairFormatter.instance, 30),
                                            12.0F, summaryColor, 4);
                                    // Aligned to the end (8388613 is Gravity.END), at most two
                                    // lines.
                                    view.setGravity(8388613);
                                    view.setMaxLines(2);
                                    rowLayout.addView(view, new LinearLayout.LayoutParams(-2, -2));
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                    params.topMargin = ui.dpToPx(8);
                                    section.addView(rowLayout, params);
                                } else {
                                    ViewGroup rowGroup = ui.createHorizontalLayout(16);
                                    ViewGroup textColumn = ui.createVerticalLayout(0);
                                    textColumn.addView(newTextView(this, StringFormat.concat(color, " / ", size1), 14.0F, 0, 12));
                                    Amount inventory = (Amount) quantities.get("inventory");
                                    // Missing inventory, available, incoming or outstanding values
                                    // show an em dash.
                                    String outstandingText = "\u2014";
                                    String inventoryText = inventory != null ? inventory.display() : "\u2014";
                                    Amount available = (Amount) quantities.get("available");
                                    String availableText = available != null ? available.display() : "\u2014";
                                    Amount incoming = (Amount) quantities.get("incoming");
                                    String incomingText = incoming != null ? incoming.display() : "\u2014";
                                    TextView view = newTextView(this,
                                            app.text.TextHelper.startBuilder("\u5e93\u5b58 ", inventoryText, " \u00b7 \u53ef\u7528 ", availableText,
                                            " \u00b7 \u5f85\u5165\u5e93 ").append(incomingText).toString(), 12.0F, summaryColor, 4);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                    params.topMargin = ui.dpToPx(4);
                                    textColumn.addView(view, params);
                                    rowGroup.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));
                                    Amount outstanding = (Amount) quantities.get("outstanding");
                                    if (outstanding != null) {
                                        outstandingText = outstanding.display();
                                    }
                                    // The outstanding amount is drawn at 15sp in alertColor.
                                    rowGroup.addView(newTextView(this, "\u6b20".concat(outstandingText), 15.0F, alertColor, 4));
                                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                                    rowParams.topMargin = ui.dpToPx(8);
                                    section.addView(rowGroup, rowParams);
                                }
                                index = nextIndex;
                            }
                        }
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = ui.dpToPx(8);
                layout.addView(section, params);
            }
        }
    }

    /**
     * Opens a customer from text. remote false asks LookupManager to select the customer directly
     * and needs a listener2 the store still accepts. remote true sends a search with text as
     * customerHint and an empty keyword. The loading state is drawn before either request.
     */
    public final void startSearch(String text, boolean remote) {
        try {
            // Allowed when no search is running, or when the running one failed.
            if (isReady() && (!searching2 || searchFailed)) {
                if (!remote) {
                    Candidate candidate = this.listener2;
                    // A local lookup needs a candidate that CustomerData still accepts. Without
                    // one, nothing changes, not even customerId2.
                    if (candidate == null || !data.isCandidateValid(candidate)) {
                        return;
                    }
                }
                this.customerId2 = text;
                searching2 = true;
                int i = 0;
                searchFailed = false;
                searchTruncated = false;
                errorCode2 = null;
                rebuild();
                ActionContinuation callback = new ActionContinuation(this, text, remote, 0);
                LookupManager client = searchClient;
                if (remote) {
                    // the hint must be non-blank, at most 128 chars and free of control characters
                    if (!TextChecks.isBlank(text) && text.length() <= 128) {
                        for (; i < text.length(); i++) {
                            if (Character.isISOControl(text.charAt(i))) {
                                // A bad hint undoes the loading state and redraws before
                                // Errors.fail, so the panel is not left showing the loading hint.
                                this.customerId2 = null;
                                searching2 = false;
                                rebuild();
                                Errors.fail("Failed requirement.");
                                return;
                            }
                        }
                        // LookupManager is reset before the search is queued, as loadSearch also
                        // does for a fresh search.
                        client.reset();
                        kb.l_2 holder = new kb.l_2();
                        ArrayList tasks = new ArrayList<>();
                        JSONObject params = new JSONObject().put("keyword", "").put("customerHint", text);
                        // The enqueue result goes into tasks, the same list ActivityCallback was
                        // given, so a callback running after the add can reach the handle.
                        tasks.add(client.enqueue(null, "search", params, new RequestValidator(text, 0),
                                new SwitchingLambda(7, client, text),
                                new ActivityCallback(holder, tasks, client, text, callback), null, false, true));
                        return;
                    }
                    this.customerId2 = null;
                    searching2 = false;
                    rebuild();
                    Errors.fail("Failed requirement.");
                    return;
                }
                // Local selection: the reply reaches ActionContinuation with remote false.
                client.selectCustomer(text, callback);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Shows a popup list of options anchored to anchor, replacing any open menu. Each row shows a
     * check mark when selected, and its ClickHandler receives the popup and the option to pass the
     * choice to onSelected.
     */
    public final void showMenu(View anchor, List options, Action onSelected) {
        PopupWindow menuPopup = this.menuPopup;
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        UiFactory ui = styler;
        // Background colours are literals for dark and light mode, with a 1px stroke.
        GradientDrawable drawable = UiFactory.roundedDrawable(ui, ui.darkMode ? -13421770 : -460548, 32, 0, 0, 12);
        drawable.setStroke(1, ui.darkMode ? -11184807 : -2302752);
        LinearLayout content = ui.createVerticalLayout(0);
        content.setPadding(0, ui.dpToPx(10), 0, ui.dpToPx(10));
        PopupWindow window = new PopupWindow(content, ui.dpToPx(252), -2, false);
        // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED; the window was created non-focusable, 252dp
        // wide and wrap-content tall.
        window.setInputMethodMode(2);
        window.setBackgroundDrawable(drawable);
        window.setElevation(ui.dpToPx(8));
        window.setOutsideTouchable(true);
        // Stored before the rows are built, so rebuild and onDetachedFromWindow can dismiss it.
        this.menuPopup = window;
        for (ChoiceOption option : (List<ChoiceOption>) options) {
            LinearLayout row = ui.createHorizontalLayout(16);
            String id = option.id;
            String label = option.title;
            boolean selected = option.selected;
            row.setTag("customer.menu.".concat(id));
            row.setContentDescription(label);
            row.setSelected(selected);
            row.setClickable(true);
            row.setFocusable(true);
            row.setPadding(ui.dpToPx(16), 0, ui.dpToPx(16), 0);
            String mark = selected ? "\u2713" : "";
            TextView checkView = UiFactory.createLabel(styler, mark, 17.0F, 0, false, false, 0, 60);
            checkView.setGravity(17);
            row.addView(checkView, new LinearLayout.LayoutParams(ui.dpToPx(20), -1));
            TextView labelView = UiFactory.createLabel(styler, label, 17.0F, 0, false, false, 0, 60);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
            params.setMarginStart(ui.dpToPx(8));
            row.addView(labelView, params);
            row.setOnClickListener(new ClickHandler(onSelected, this, window, option));
            content.addView(row, new LinearLayout.LayoutParams(-1, ui.dpToPx(42)));
        }
        Digests.showPopup(window, anchor, this);
    }

    /**
     * Three 12dp placeholder bars, the middle one at 64% width and the others at 50%.
     */
    public final void addSkeleton(LinearLayout layout) {
        for (int i = 0; i < 3; i++) {
            float widthFraction = i == 1 ? 0.64F : 0.5F;
            UiFactory ui = styler;
            LinearLayout bar = ui.createPlaceholderBar(widthFraction, 4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(12));
            params.topMargin = ui.dpToPx(8);
            layout.addView(bar, params);
        }
    }

    /**
     * A 12sp secondary caption of fixed dp height with 12dp above it.
     */
    public final void addCaption(LinearLayout layout, String text, int heightDp) {
        UiFactory ui = styler;
        TextView view = newTextView(this, text, 12.0F, ui.secondaryTextColor, 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(heightDp));
        params.topMargin = ui.dpToPx(12);
        layout.addView(view, params);
    }

    /**
     * A share-card request stays current only while it is the active one and the panel still shows
     * the same customer, the reconciliation tab with an equal query, the same grouping mode, no
     * open record and a collapsed profile.
     */
    public final boolean isRequestCurrent(Cancellation request) {
        if (isReady() && activeRequest == request) {
            BusinessCustomer customer = this.customer;
            if (Equality.areEqual(customer != null ? customer.id : null, (String) request.target)
                    && tab == OrderType.RECONCILIATION
                    && stateForCurrentType().owner.equals((CustomerBusinessQuery) request.delegate)
                    && groupByProduct == request.active && openRecordKey == null && !profileExpanded) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the three skeleton bars in a block of fixed height.
     */
    public final void addSkeletonBlock(LinearLayout layout, int heightDp) {
        UiFactory ui = styler;
        LinearLayout block = ui.createVerticalLayout(0);
        addSkeleton(block);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(heightDp));
        params.topMargin = ui.dpToPx(12);
        layout.addView(block, params);
    }

    /**
     * A null URL gives a rounded placeholder image. Otherwise a LookupImageView loads the URL
     * through GarmentImageLoader with listener2 and the store, and ImageTapAction wraps onClick.
     */
    public final View createGoodsImage(String imageUrl, Action onClick) {
        Candidate candidate = this.listener2;
        if (imageUrl == null) {
            Context context = getContext();
            ImageView view = new ImageView(context);
            view.setImageResource(com.ralvevia.bazhuayu.R.drawable.octopus_commerce_goods_placeholder);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setClipToOutline(true);
            view.setBackground(UiFactory.roundedDrawable(styler, chipColor, 4, 0, 0, 12));
            return view;
        }
        ContentLabel source = new ContentLabel(imageUrl, 0);
        Context context = getContext();
        CustomerData customerData = data;
        GarmentImageLoader loader = new GarmentImageLoader(candidate, customerData);
        ImageTapAction tapAction = new ImageTapAction(onClick, candidate, this);
        return new LookupImageView(context, source, null, loader, null, tapAction, 52);
    }

    /**
     * Applies a records keyword, only on a customer's record list and not on the data tab. The
     * soft input is dismissed unless keepInput, queued lookups are cancelled, and the text is
     * trimmed.
     */
    public final void applyFilter(String text, boolean keepInput) {
        if (isReady() && customer != null && openRecordKey == null && tab != OrderType.ANALYSIS) {
            if (!keepInput) {
                dismissInput();
            }
            cancelPendingRequests();
            String filter = TextChecks.trim(text).toString();
            // Outside backorders, which search by code, one leading '#' or full-width '＃' is
            // dropped and leading spaces are stripped again, so "# 1024" becomes "1024".
            if (tab != OrderType.BACKORDERS) {
                if (TextPrefixes.startsWith(filter, "#", false) || TextPrefixes.startsWith(filter, "\uff03", false)) {
                    filter = TextChecks.drop(1, filter);
                }
                // strip leading whitespace
                int length = filter.length();
                int i = 0;
                while (true) {
                    CharSequence rest;
                    if (i < length) {
                        if (CharKinds.isSpace(filter.charAt(i))) {
                            i++;
                            continue;
                        }
                        rest = filter.subSequence(i, filter.length());
                    } else {
                        rest = "";
                    }
                    filter = rest.toString();
                    break;
                }
            }
            ExtensionState current = stateForCurrentType();
            // The new state keeps the loaded page, items, current state and refused flag, so
            // filtering is immediate; only the query's keyword changes (mask 61).
            ExtensionState updated = new ExtensionState(CustomerBusinessQuery.copy(current.owner, null, filter, null, null, null, false, 61));
            updated.pendingCall = current.pendingCall;
            List items = current.items;
            updated.items = items;
            updated.currentState = current.currentState;
            updated.synced = current.synced;
            tabStates.put(tab, updated);
            activeDetail = null;
            // A refused tab only redraws, and a tab never loaded gets a full refresh. A keyword
            // with no local match while more pages exist fetches silently; otherwise the loaded
            // rows are just filtered on redraw.
            if (updated.synced) {
                rebuild();
                return;
            }
            if (updated.pendingCall == null) {
                requestRefresh(false);
                return;
            }
            if (isFilteredEmpty(updated)) {
                requestRefresh(true);
                return;
            }
            rebuild();
        }
    }

    /**
     * A plain-style 15sp button whose tag and content description are set; buttons created with an
     * empty label get their description set by the caller afterwards.
     */
    public final TextDrawableButton createPlainButton(String label, String tag, jb.a_2 onClick, jb.a_2 onLongClick) {
        ButtonStyle style = ButtonStyle.PLAIN;
        TextDrawableButton button = UiFactory.createButton(styler, label, style, false, 15.0F, onClick, onLongClick, 4);
        button.setTag(tag);
        button.setContentDescription(label);
        return button;
    }

    /**
     * Drops all lookups. The generation counter moves on, every queued lookup and the current one
     * are marked loaded, the queue is emptied, and the store's request is cancelled only when one
     * was running and the session is active. Every tab's loading flag and the pending flags are
     * cleared too.
     */
    public final void cancelPendingRequests() {
        LookupManager client = searchClient;
        CustomerData clientData = client.host;
        client.generation += 1L;
        xa.ArrayDeque pending = client.queue;
        Iterator iterator = pending.iterator();
        while (iterator.hasNext()) {
            ((LookupState) iterator.next()).loaded = true;
        }
        pending.clear();
        LookupState current = client.current;
        client.current = null;
        if (current != null) {
            current.loaded = true;
        }
        if (current != null && clientData.session.isActive()) {
            clientData.cancelRequest();
        }
        refreshPending = false;
        Iterator states = tabStates.values().iterator();
        while (states.hasNext()) {
            ((ExtensionState) states.next()).loading = false;
        }
        analysisPending = false;
        conversionPending = false;
    }

    public final void cancelActiveRequest() {
        Cancellation request = this.activeRequest;
        if (request == null) {
            return;
        }
        // The field is cleared before onCancel runs. A callback that re-enters this method or
        // calls isRequestCurrent therefore sees no active request, and cancelRequest runs
        // once per request.
        this.activeRequest = null;
        Object onCancel = request.state;
        if (onCancel != null) {
            ((kotlin.jvm.functions.Function0) onCancel).invoke();
        }
        // The store's request is cancelled after the callback has run.
        data.cancelRequest();
    }

    /**
     * Standard card: vertical, 12dp padding, surface colour with 16dp rounded corners.
     */
    public final LinearLayout createCard() {
        UiFactory ui = styler;
        LinearLayout card = ui.createVerticalLayout(0);
        card.setPadding(ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12));
        card.setBackground(UiFactory.roundedDrawable(ui, ui.surfaceColor, 16, 0, 0, 12));
        return card;
    }

    /**
     * Clears the customer search when no customer is open. clearInput also hides the soft input,
     * empties the query and clears the channel's search field.
     */
    public final void resetSearch(boolean clearInput) {
        if (isReady() && customer == null) {
            CustomerData customerData = data;
            if (clearInput) {
                dismissInput();
                currentQuery = "";
                ChannelDispatcher field = customerData.channel();
                if (field != null) {
                    field.clearSearch();
                }
            }
            customerData.resetSelection();
            searchClient.reset();
            candidate = null;
            customerId2 = null;
            searching2 = false;
            searchFailed = false;
            searchTruncated = false;
            customers = NoItems.instance;
            showingAllCandidates = false;
            // refreshLayout(false) keeps backRow visible and redraws.
            refreshLayout(false);
        }
    }

    /**
     * Attachment is checked first, so a detached view never touches data.session; this also keeps
     * the constructor's early rebuild from reading data before it is assigned.
     */
    public final boolean isReady() {
        return isAttachedToWindow() && data.session.isActive();
    }

    /**
     * The int argument is passed to tintedDrawable as the tint. The disclosure drawable is turned
     * -90 degrees and hidden from accessibility.
     */
    public final ImageView createDisclosureIcon(int color) {
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(tintedDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_figma_customer_list_disclosure, color));
        view.setRotation(-90.0F);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImportantForAccessibility(2);
        return view;
    }

    /**
     * Builds the name line with type and pickup badges, then a line with the formatted phone and,
     * when the balance is known, its kind and amount. A negative balance counts as debt and uses
     * negativeColor; zero or positive uses positiveColor.
     */
    public final LinearLayout createCustomerHeader(BusinessCustomer customer, TextView nameView) {
        UiFactory ui = styler;
        int zeroMargin = 0;
        LinearLayout header = ui.createVerticalLayout(0);
        int textColor = ui.secondaryTextColor;
        int inDebt = 1;
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        Context context = getContext();
        ViewGroup titleRow = new EqualWidthRow(this, nameView, context);
        titleRow.addView(nameView, new LinearLayout.LayoutParams(-2, -1));
        String label = customer.customerType;
        Number days = customer.lastBuyDays;
        String pickupText;
        // Zero days gets its own label; otherwise the count is followed by the suffix.
        if (days != null) {
            long dayCount = days.longValue();
            pickupText = dayCount == 0L ? "\u5f53\u65e5\u62ff\u8d27" : dayCount + "\u5929\u672a\u62ff\u8d27";
        } else {
            pickupText = null;
        }
        List badges = ArrayItems.nonNull(new String[]{label, pickupText});
        int size = badges.size();
        int index = 0;
        while (index < size) {
            Object badge = badges.get(index);
            index++;
            TextView badgeView = newTextView(this, (String) badge, 11.0F, textColor, 4);
            badgeView.setPadding(ui.dpToPx(4), 0, ui.dpToPx(4), 0);
            badgeView.setBackground(UiFactory.roundedDrawable(styler, chipColor, 4, 0, 0, 12));
            badgeView.setMaxLines(1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, ui.dpToPx(20));
            params.leftMargin = ui.dpToPx(4);
            titleRow.addView(badgeView, params);
        }
        header.addView(titleRow, new LinearLayout.LayoutParams(-1, ui.dpToPx(22)));
        String contact = customer.phone;
        String subtitle = formatPhone(contact == null ? "" : contact);
        String balanceRaw = customer.balance.raw;
        // Without a balance, only a non-empty phone line is added.
        if (balanceRaw == null) {
            if (subtitle.length() > 0) {
                TextView subtitleView = newTextView(this, subtitle, 13.0F, textColor, 4);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(18));
                params.topMargin = ui.dpToPx(4);
                header.addView(subtitleView, params);
            }
            return header;
        }
        BigDecimal balance = new BigDecimal(balanceRaw);
        if (balance.signum() >= 0) {
            inDebt = 0;
        }
        TextView subtitleView = newTextView(this, subtitle, 13.0F, textColor, 4);
        // 8 is View.GONE: an empty phone hides its view, and the dot separator below is skipped.
        subtitleView.setVisibility(subtitle.length() == 0 ? 8 : 0);
        Context rowContext = getContext();
        ViewGroup detailRow = new InlineRow(subtitleView, rowContext);
        detailRow.addView(subtitleView, new LinearLayout.LayoutParams(-2, -1));
        if (subtitle.length() > 0) {
            TextView dotView = newTextView(this, "\u00b7", 13.0F, textColor, 4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
            params.leftMargin = ui.dpToPx(4);
            detailRow.addView(dotView, params);
        }
        View kindView = newTextView(this, inDebt != 0 ? "\u6b20\u6b3e" : "\u4f59\u989d", 13.0F, textColor, 4);
        kindView.setTag("customer.balance.kind");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        params.leftMargin = subtitle.length() > 0 ? ui.dpToPx(4) : zeroMargin;
        detailRow.addView(kindView, params);
        // Example: a balance of -1234.567 is debt, and its absolute value formats with grouping
        // and half-up rounding to two decimals as "¥1,234.57"; a balance of 5 shows as "¥5".
        DecimalFormat format = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        View valueView = newTextView(this, app.text.Strings.concat("\u00a5", format.format(balance.abs())), 13.0F,
                inDebt != 0 ? ui.negativeColor : ui.positiveColor, 4);
        valueView.setTag("customer.balance.value");
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(-2, -1);
        valueParams.leftMargin = ui.dpToPx(4);
        detailRow.addView(valueView, valueParams);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, ui.dpToPx(18));
        rowParams.topMargin = ui.dpToPx(4);
        header.addView(detailRow, rowParams);
        return header;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, but the cast is erased, so any
        // Throwable, checked ones included, is thrown unchanged; the return type lets callers
        // write throw.
        throw (T) thrown;
    }

    /** Redraws the panel; LookupManager and the job queue hold it by reference. */
    public final void render() {
        // Every redraw request from LookupManager and the job queue ends in rebuild, with its
        // isReady guard.
        rebuild();
    }

    /** Whether the panel is still the live one; the job queue holds it by reference. */
    public final boolean current() {
        // The job queue treats the panel as live exactly when isReady holds.
        return isReady();
    }

    /** A lookup failed outside any one tab: the panel shows the message for the code. */
    public final void failure(String code) {
        // Ignored once the panel is detached or the session has ended.
        if (!isReady()) {
            return;
        }
        errorCode = code;
        // The message comes from cachedTextOf, with its fixed fallback text.
        resultText = cachedTextOf(this, code);
        searching = false;
        rebuild();
    }

    /** The back end refused a tab: its state is reset to the no-permission notice. */
    public final void denyTab(OrderType type) {
        // resetForType does nothing when the panel is not ready, and rebuild then returns early as
        // well.
        resetForType(this, type);
        rebuild();
    }

    /**
     * The back button: from an open record back to the record list, from a customer back to the
     * customer list, and from the customer list back to the keyboard.
     */
    public final void back() {
        // Ignored once the panel is detached or the session has ended.
        if (!isReady()) {
            return;
        }
        if (customer == null) {
            // With no customer open, the panel is dismissed through the store.
            store.dismissPanel(true);
            return;
        }
        clearPendingRequest();
        cancelPendingRequests();
        // Closing a record, order or expanded spec comes before leaving the customer.
        if (openRecordKey != null || order != null || activeDetail != null) {
            openRecordKey = null;
            order = null;
            activeDetail = null;
            rebuild();
            return;
        }
        // Leaving a customer drops its tab states and analysis and returns to the data tab for the
        // next customer.
        customer = null;
        tabStates.clear();
        analysis = null;
        analysisRequested = false;
        tab = OrderType.ANALYSIS;
        rebuild();
    }

    /** Hides the soft input of the panel's own search field. */
    public final void dismissInput() {
        // Uses this view's window token; a null manager is skipped.
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /** Lays the panel out again for the current state; compact keeps the toolbar only. */
    public final void updateLayout(boolean compact) {
        // compact hides backRow, which holds the header and the scroll area, and the panel is
        // redrawn.
        backRow.setVisibility(compact ? View.GONE : View.VISIBLE);
        rebuild();
    }

    public final void refreshLayout(boolean compact) {
        updateLayout(compact);
    }

    /** The drawable of resId tinted with color. */
    public final Drawable tintedDrawable(int resId, int color) {
        // mutate() before setTint keeps the tint off other users of the resource; a missing
        // resource gives null.
        Drawable drawable = getContext().getDrawable(resId);
        if (drawable == null) {
            return null;
        }
        drawable = drawable.mutate();
        drawable.setTint(color);
        return drawable;
    }

    /** Drops the menu popup and the list of suggested customers. */
    public final void hideOverlay() {
        // Only the popup is dismissed here; the suggestion lists are left as they are.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        menuPopup = null;
    }

    public final void clearSuggestions() {
        // candidates and customers are replaced and the show-all flag reset; no redraw happens
        // here.
        candidates = NoItems.instance;
        customers = xa.t_2.a;
        showingAllCandidates = false;
    }

    /** The panel draws once it is on screen; until then isReady() is false and rebuild() does nothing. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // compact2 is set before the first real redraw.
        compact2 = true;
        rebuild();
    }

    /** Off screen the panel stops taking replies: pending work is dropped and isReady() turns false. */
    @Override
    protected void onDetachedFromWindow() {
        // The pending input session is ended and the popup dismissed before the superclass
        // detaches.
        clearPendingRequest();
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        menuPopup = null;
        super.onDetachedFromWindow();
    }
}
