/*
 * Shows a customer's sale documents as a searchable list with a date-range filter and sort tabs,
 * and lets the user open one sale's detail, its receipt HTML or its logistics track. All screen
 * state sits in mutable fields: mode, query, results, the selected sale, loading and errorMessage.
 * Each action changes those fields and calls render(), which clears the header, filter row,
 * content list and message bar and rebuilds them from that state. Loads go through
 * SalesLookupController, and result-handler objects write their data back into these fields. Every
 * render and detach bumps generation, and the scroll position of each query, mode and sale is
 * saved before a rebuild and restored by a task posted after it.
 */
package app.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevia.bazhuayu.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.channel.ChannelDispatcher;
import app.cards.CardState;
import app.keyboard.AccessState;
import app.keyboard.ButtonStyle;
import app.keyboard.DateNormalizer;
import app.keyboard.PanelState;
import app.keyboard.ResultCallback;
import app.keyboard.StatePlaceholderView;
import app.keyboard.TextDrawableButton;
import app.keyboard.ThemeColors;
import app.keyboard.UiFactory;
import app.octopus.CustomerNavigationSelection;
import app.task.ActionDispatcher;
import app.task.CallbackDispatch;
import app.task.CallbackTask;
import app.task.CustomerData;
import app.task.DelayedAction;
import app.task.ImportCallback;
import app.task.PluginContextWrapper;
import app.task.TrackingPanelView;
import app.task.TypedLruMap;
import app.camera2.Utils;
import app.util2.CommonUtils;
import app.util3.AppUtils;
import app.text.StringChecks;
import app.text.StringUtils;
import app.text.StringFormat;
import app.ranges.IntRange;
import app.ranges.IntRangeIterator;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils3;
import app.collections.EmptyList;
import app.collections.EmptyMap;
import app.collections.ListUtils;
import app.collections.MapUtils;
import app.collections.MutableCollections;
import app.collections.SetOps;
import app.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import app.tuples.Pair;
import app.errors.Errors;

/**
 * onResult is the ResultCallback entry point; every other action is a method here or one of the
 * static helpers that take the view as their first argument.
 */
public final class SaleDocumentsView extends LinearLayout implements ResultCallback {
    public final CustomerData host;
    public final UiFactory uiHelper;
    public final FrameLayout headerBar;
    public final LinearLayout filterRow;
    public final LinearLayout bodyCard;
    public final ScrollView scrollView;
    public final LinearLayout contentList;
    public final LinearLayout messageBar;
    public final CardState dataLoader;
    /**
     * Maps the CacheKey of a screen to its last scrollY. render() writes to it just before
     * replacing lastState, so moving between list and detail can bring back each scroll offset.
     */
    public final TypedLruMap scrollPositions;
    public final SalesLookupController saleRepository;
    public boolean attached;
    /**
     * Rises by one on every render() and on detach(). render() hands its value to the validity
     * callbacks it builds, and isCurrentGeneration compares a captured value against it.
     */
    public long generation;
    public List results;
    public BusinessDocumentPage lookupResult;
    /**
     * Chooses which of the four screens render() builds. back() and requestDetail move it between
     * list, detail, receipt and logistics.
     */
    public QueryMode mode;
    public DocumentBusinessQuery query;
    /**
     * While true, loadList, openDetail and requestDetail all return without starting a request.
     * Only one load runs at a time unless a caller clears the flag first, as back() and applyQuery
     * do.
     */
    public boolean loading;
    /**
     * Tells render() whether a load or its error belongs to a "load more" page. Those show at the
     * bottom of the existing rows instead of replacing the list.
     */
    public boolean loadingMore;
    public String selectedSaleId;
    public BusinessDocumentDetail selectedDetail;
    public String htmlContent;
    public BusinessShipment ticketInfo;
    /**
     * Set of expanded section ids for the detail view. It starts as {0}, openDetail resets it to
     * {0} for every newly opened sale, and it is passed by reference into SaleDocumentView.
     */
    public final Set expandedIds;
    public WebView webView;
    public String errorMessage;
    public boolean showSearch;
    public MultiStepCallback stateListener;
    /**
     * A non-null value means a search session is open. While it is open, back() only closes the
     * search, the search field shows searchText, and the range and sort controls are disabled.
     */
    public Object searchSession;
    public String searchText;
    public PopupWindow popup;
    /**
     * Key of the screen drawn by the previous render(). It is used to store that screen's scroll
     * offset before the key is replaced.
     */
    public CacheKey lastState;
    public boolean restoringScroll;

    public SaleDocumentsView(PluginContextWrapper context, CustomerData host) {
        super(context);
        this.host = host;
        this.uiHelper = new UiFactory(context);
        this.attached = true;
        CustomerNavigationSelection s = host.selectedCustomer();
        // Initial query: empty keyword, the host's selected customer (or no customer filter), all
        // dates, the "default" sort, and newest first because oldestFirst is false.
        this.query = new DocumentBusinessQuery("", s != null ? s.customerId : null, DateRange.ALL, "default", false);
        this.results = EmptyList.INSTANCE;
        this.mode = QueryMode.LIST;
        // The expanded set starts with id 0 only.
        this.expandedIds = SetOps.mutableSetOf(new Integer[]{0});
        this.searchText = "";
        this.showSearch = true;
        this.headerBar = new FrameLayout(context);
        this.filterRow = uiHelper.verticalLayout(0);
        LinearLayout tip = uiHelper.verticalLayout(0);
        // 8 is View.GONE. The bar is only shown for a full-bleed detail that can be shared.
        tip.setVisibility(8);
        int m = uiHelper.dp(12);
        tip.setPadding(m, uiHelper.dp(8), m, m);
        this.messageBar = tip;
        this.contentList = uiHelper.verticalLayout(0);
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.addView(contentList);
        this.scrollView = scroll;
        LinearLayout card = uiHelper.verticalLayout(0);
        card.setPadding(uiHelper.dp(12), uiHelper.dp(12), uiHelper.dp(12), uiHelper.dp(12));
        card.setBackground(UiFactory.roundedBackground(uiHelper, uiHelper.surfaceColor, 16, 0, 0, 12));
        card.addView(filterRow);
        // Height 0 with weight 1 makes the scroll view take all of the card's height left under
        // the filter row.
        card.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.bodyCard = card;
        UiFactory ui = uiHelper;
        // One render reference is passed to CardState twice, so both of those hooks redraw this
        // view.
        ActionDispatcher renderRef = new ActionDispatcher(0, this, SaleDocumentsView.class, "render", "render()V", 0, 0, 10);
        this.dataLoader = new CardState(
                new ActionDispatcher(0, this, SaleDocumentsView.class, "current", "current()Z", 0, 0, 9),
                new PresenterAction(this, 0), renderRef, new CategoryActionHandler(this, 0), renderRef, host);
        // The 32, 0.75f and true arguments match LinkedHashMap's capacity, load factor and
        // access-order flag.
        this.scrollPositions = new TypedLruMap(32, 0.75f, true, 2);
        this.saleRepository = new SalesLookupController(host, new CategoryActionHandler(this, 4));
        setOrientation(1);
        setBackgroundColor(ui.backgroundColor);
        int headerH = ui.dp(56);
        addView(headerBar, new LinearLayout.LayoutParams(-1, headerH));
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        cardParams.leftMargin = ui.dp(8);
        cardParams.rightMargin = ui.dp(8);
        addView(bodyCard, cardParams);
        addView(messageBar, new LinearLayout.LayoutParams(-1, -2));
        scrollView.setOnScrollChangeListener(new ScrollListener(this, 0));
        // Starts the first search at once. This works because attached is already true, so
        // current() only depends on the host session.
        loadList(false);
    }

    /**
     * Order matters here. An open search closes first. On the list, back dismisses the whole
     * panel. Otherwise any running lookup is dropped and the view steps back one screen.
     */
    public static final void back(SaleDocumentsView view) {
        if (view.searchSession != null) {
            view.clearSearch();
            view.render();
            return;
        }
        QueryMode m = view.mode;
        if (m == QueryMode.LIST) {
            view.host.dismissPanel(true);
            return;
        }
        // Resets the controller's generation and clears loading and errorMessage, so a reply still
        // pending for the screen being left is not applied, and the next load is not blocked.
        view.saleRepository.resetGeneration();
        view.loading = false;
        view.errorMessage = null;
        QueryMode now = view.mode;
        // Receipt and logistics go back to DETAIL and keep the selected sale. DETAIL goes back to
        // LIST and forgets the selection, so the next openDetail loads it fresh.
        if (now != QueryMode.RECEIPT && now != QueryMode.LOGISTICS) {
            view.mode = QueryMode.LIST;
            view.selectedSaleId = null;
            view.selectedDetail = null;
        } else {
            view.mode = QueryMode.DETAIL;
        }
        view.render();
    }

    public static final void applyQuery(SaleDocumentsView view, DocumentBusinessQuery query) {
        // Nothing happens when the query is unchanged or the view is no longer current. The
        // loading flag is cleared before loadList, because loadList returns early while a load is
        // marked as running.
        if (!query.equals(view.query) && view.current()) {
            view.clearSearch();
            view.saleRepository.resetGeneration();
            view.loading = false;
            view.query = query;
            view.loadList(false);
        }
    }

    /**
     * Uses the message AppUtils.describeError finds for the error code. When there is none, it
     * falls back to a generic "can't read, please retry" text.
     */
    public static final String errorMessageFor(SaleDocumentsView view, String error) {
        AccessState state = AppUtils.describeError(error);
        if (state != null) {
            String message = state.message;
            if (message != null) {
                return message;
            }
        }
        return "暂时无法读取，请重试";
    }

    /** Opens the receipt ({@code receipt == true}) or the logistics track of the selected sale. */
    public static final void requestDetail(SaleDocumentsView view, boolean receipt) {
        // JSONObject.put declares the checked JSONException, so the body is wrapped and any
        // throwable is passed on through rethrow.
        try {
            String saleId = view.selectedSaleId;
            // Needs a selected sale whose detail has loaded, a current view and no load in
            // progress. Otherwise the call does nothing.
            if (saleId != null && view.current() && view.selectedDetail != null && !view.loading) {
                // The mode is set and loading turned on before the request, so the render() below
                // shows the skeleton of the target screen and clears old HTML and tracking data.
                view.mode = receipt ? QueryMode.RECEIPT : QueryMode.LOGISTICS;
                view.loading = true;
                BusinessDocumentDetail match = null;
                view.errorMessage = null;
                view.htmlContent = null;
                view.ticketInfo = null;
                view.render();
                SalesLookupController controller = view.saleRepository;
                if (receipt) {
                    // The last constructor argument picks the kind of reply: 0 for a detail, 1 for
                    // a receipt and 2 for a logistics track, as openDetail and the two branches
                    // here use it.
                    LookupResultHandler receiptHandler = new LookupResultHandler(view, saleId, 1);
                    BusinessDocumentDetail detail = controller.selection;
                    if (detail != null) {
                        // The request is only sent when the controller's cached selection is the
                        // same sale as selectedSaleId. If not, a LOOKUP_RESULTS_CHANGED event is
                        // logged instead.
                        if (detail.id.equals(saleId)) {
                            match = detail;
                        }
                        if (match != null) {
                            JSONObject object = new JSONObject().put("saleId", saleId);
                            controller.requestLookup("receipt", object, false,
                                    new ItemJsonMapper(saleId, match, 2), ResponseParser.constantUnitAlt, receiptHandler);
                            return;
                        }
                    }
                    controller.logger.a("LOOKUP_RESULTS_CHANGED");
                    return;
                }
                // Logistics differs from the receipt path only in the action name, the mapper
                // variant, the parser, and a handler wrapped in CallbackDispatch.
                LookupResultHandler logisticsHandler = new LookupResultHandler(view, saleId, 2);
                BusinessDocumentDetail detail = controller.selection;
                if (detail != null) {
                    if (detail.id.equals(saleId)) {
                        match = detail;
                    }
                    if (match != null) {
                        JSONObject object = new JSONObject().put("saleId", saleId);
                        controller.requestLookup("logistics", object, false,
                                new ItemJsonMapper(saleId, match, 1), ResponseParser.constantUnit,
                                new CallbackDispatch(6, logisticsHandler));
                        return;
                    }
                }
                controller.logger.a("LOOKUP_RESULTS_CHANGED");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Collects every Button in the view tree, depth first. */
    public static final ArrayList collectButtons(View view) {
        // Builds a pre-order list: the view itself if it is a Button, then the buttons of each
        // child in child order. render() relies on this order to tag the first button as back and
        // the last as expand.
        boolean isButton = view instanceof Button;
        Object children = EmptyList.INSTANCE;
        Collection own = (Collection) (isButton ? java.util.Collections.singletonList(view) : children);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks child indexes 0 up to but not including getChildCount(), so an empty group
            // adds nothing.
            IntRange range = AppUtils.until(0, group.getChildCount());
            ArrayList list = new ArrayList<>();
            Iterator iterator = range.iterator();
            while (true) {
                IntRangeIterator rangeIterator = (IntRangeIterator) iterator;
                if (!rangeIterator.hasNext) {
                    break;
                }
                View childAt = group.getChildAt(rangeIterator.nextInt());
                MutableCollections.addAll(collectButtons(childAt), list);
            }
            children = list;
        }
        return CollectionUtils.plus(own, (Iterable) children);
    }

    /**
     * True only if the view is still current and no render() or detach() has happened since the
     * given generation was captured.
     */
    public static final boolean isCurrentGeneration(SaleDocumentsView view, long generation) {
        return view.current() && view.generation == generation;
    }

    public static final TextView createColoredLabel(SaleDocumentsView view, String label, String value, int color) {
        // For label "数量" and value "12" the text is "数量 12". The span starts at label length + 1 =
        // 3, so only "12" gets the color.
        SpannableString string = new SpannableString(StringFormat.concat(label, " ", value));
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        string.setSpan(new ForegroundColorSpan(color), label.length() + 1, string.length(), 33);
        String text = string.toString();
        // The text view is built from the plain string and then given the spanned string, so the
        // value's color applies. Mask 8 keeps the label from being bold.
        TextView textView = createText(view, text, 13.0f, view.uiHelper.secondaryTextColor, 8);
        textView.setText(string);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public static TextView createLabel(SaleDocumentsView view, String label, String value) {
        return createColoredLabel(view, label, value, view.uiHelper.primaryTextColor);
    }

    /**
     * Puts two equal-weight columns with an 8dp gap into a row. Every row except the first gets an
     * 8dp top margin, so stacked rows are spaced evenly.
     */
    public static final void addRow(SaleDocumentsView view, LinearLayout layout, TextView left, TextView right, boolean first) {
        UiFactory ui = view.uiHelper;
        ViewGroup row = ui.row(16);
        row.addView(left, new LinearLayout.LayoutParams(0, -2, 1.0f));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
        params.leftMargin = ui.dp(8);
        row.addView(right, params);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
        if (!first) {
            rowParams.topMargin = ui.dp(8);
        }
        layout.addView(row, rowParams);
    }

    /** Bit 4 of {@code mask} selects the primary text color, bit 8 clears the bold flag. */
    public static TextView createText(SaleDocumentsView view, String text, float size, int color, int mask) {
        // For example, mask 4 gives primary color and bold text, mask 8 gives the passed color and
        // normal weight, and mask 0 gives the passed color in bold.
        int resolvedColor = (mask & 4) != 0 ? view.uiHelper.primaryTextColor : color;
        boolean bold = (mask & 8) == 0;
        return UiFactory.createTextView(view.uiHelper, text, size, resolvedColor, bold, false, 3, 16);
    }

    @Override
    public final void onResult(boolean showSearch, MultiStepCallback stateCallback) {
        // The callback is stored on every call, but the view only redraws when the search flag
        // actually changes.
        this.stateListener = stateCallback;
        if (this.showSearch != showSearch) {
            this.showSearch = showSearch;
            render();
        }
    }

    public final TextDrawableButton createButton(String text, String tag, Action isValid, Action onClick) {
        // The tag gives each control a fixed identifier, and the visible text doubles as its
        // content description.
        TextDrawableButton button = UiFactory.createButton(uiHelper, text, ButtonStyle.PLAIN, false, 13.0f, isValid, onClick, 4);
        button.setTag(tag);
        button.setContentDescription(text);
        return button;
    }

    public final boolean current() {
        // Almost every action checks this first, so nothing runs after detach() or once the host
        // session has ended.
        return attached && host.session.isActive();
    }

    public final void detach() {
        // The attached flag makes a second call do nothing. Bumping generation afterwards makes
        // callbacks captured before detach fail isCurrentGeneration.
        if (!attached) return;
        attached = false;
        generation++;
        dataLoader.clear();
        clearSearch();
        saleRepository.clearState();
        PopupWindow p = popup;
        if (p != null) p.dismiss();
        WebView wv = webView;
        // Loading is stopped before the WebView is destroyed, and the field is nulled so render()
        // and detach() never touch a destroyed instance.
        if (wv != null) wv.stopLoading();
        WebView wv2 = webView;
        if (wv2 != null) wv2.destroy();
        webView = null;
        removeAllViews();
    }

    public final void clearSearch() {
        // The search text is always reset. The search is only restored when a session was open.
        boolean hadSearch = searchSession != null;
        searchSession = null;
        searchText = "";
        if (hadSearch) {
            // The host dispatcher may be absent, and then only the local fields are reset.
            ChannelDispatcher dispatcher = host.getDispatcher();
            if (dispatcher != null) dispatcher.restoreSearch();
        }
    }

    /**
     * Adds the error text and a full-width 40dp retry button below what is already in the content
     * list. The list is not cleared first, so callers run it inside render() after the list was
     * emptied.
     */
    public final void showError(String message, Action onRetry, Action isValid) {
        UiFactory ui = this.uiHelper;
        TextView messageView = createText(this, message, 14.0f, ui.secondaryTextColor, 8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = ui.dp(16);
        params.bottomMargin = ui.dp(12);
        ViewGroup list = contentList;
        list.addView(messageView, params);
        list.addView(createButton("重试", "documents.retry", isValid, onRetry),
                new LinearLayout.LayoutParams(-1, ui.dp(40)));
    }

    /**
     * Does nothing while a load is running. Otherwise it resets the expanded sections to {0},
     * switches to DETAIL with no detail loaded, and renders the skeleton before asking the
     * controller.
     */
    public final void openDetail(String saleId) {
        if (current() && !loading) {
            clearSearch();
            Set selIds = expandedIds;
            selIds.clear();
            selIds.add(0);
            this.mode = QueryMode.DETAIL;
            this.selectedSaleId = saleId;
            this.selectedDetail = null;
            this.loading = true;
            this.errorMessage = null;
            render();
            LookupResultHandler handler = new LookupResultHandler(this, saleId, 0);
            saleRepository.loadDetail(saleId, handler);
        }
    }

    /**
     * With append false it starts a new search and empties the results. With append true it asks
     * for the next page of the same query and keeps the current rows.
     */
    public final void loadList(boolean append) {
        try {
            if (current() && !loading) {
                this.loading = true;
                this.errorMessage = null;
                // Set before render() so the skeleton goes below the existing rows on a "load
                // more" instead of replacing the list.
                this.loadingMore = append;
                if (!append) {
                    this.results = EmptyList.INSTANCE;
                    this.lookupResult = null;
                }
                render();
                DocumentBusinessQuery query = this.query;
                ResultHandler handler = new ResultHandler(this, append, 1);
                SalesLookupController ctrl = this.saleRepository;
                BusinessDocumentPage detail;
                if (append) {
                    detail = ctrl.detail;
                } else {
                    detail = null;
                }
                // Paging needs the same query and a page that reports more results.
                if (append && (!Intrinsics.areEqual(ctrl.lookupResult, query) || detail == null || !detail.more)) {
                    ctrl.logger.a("LOOKUP_RESULTS_CHANGED");
                    return;
                }
                // A new search drops the controller's old page, results, selection and scope and
                // stores this query. A later append compares against that stored query.
                if (!append) {
                    ctrl.resetGeneration();
                    ctrl.lookupResult = query;
                    ctrl.detail = null;
                    ctrl.results = EmptyMap.INSTANCE;
                    ctrl.selection = null;
                    ctrl.scope = null;
                }
                // The results already held are passed to the callback and the parser, so a new
                // page can be combined with them.
                Object initVal = ctrl.results;
                // The request carries the keyword, the range label, the sort key and the
                // oldest-first flag, plus the customer id only when the query is filtered by
                // customer.
                JSONObject co = new JSONObject().put("keyword", query.keyword).put("range", query.range.label)
                        .put("sort", query.sort).put("oldestFirst", query.oldest);
                String custId = query.customerId;
                if (custId != null) co.put("customerId", custId);
                if (detail != null) {
                    BusinessDateWindow cursor = detail.window;
                    // When paging, the previous page's date window is sent as from and to.
                    if (cursor != null) {
                        co.put("from", cursor.from).put("to", cursor.to);
                    }
                }
                String action = append ? "more" : "search";
                // The third argument is true only for a new search, not for "more".
                ctrl.requestLookup(action, co, !append, new ImportCallback(ctrl, detail, initVal, query, 5),
                        new SwitchingLambda(13, ctrl, initVal), handler);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void render() {
        // No redraw happens after detach or once the session ends.
        if (!current()) return;
        ChannelDispatcher t = dataLoader.channel;
        // If the loader's channel is no longer current, its cached state is cleared before
        // redrawing.
        if (t != null && !dataLoader.isCurrent(t)) dataLoader.clear();
        CacheKey key = lastState;
        View child = this.scrollView;
        // Saves the scroll offset of the screen being replaced under its own key before lastState
        // points to the new one.
        if (key != null) {
            Integer scrollY = child.getScrollY();
            this.scrollPositions.put(key, scrollY);
        }
        CacheKey newKey = new CacheKey(this.query, this.mode, this.selectedSaleId);
        this.lastState = newKey;
        // The new generation is captured in renderGeneration and passed to every validity callback
        // built below.
        long renderGeneration = this.generation + 1;
        this.generation = renderGeneration;
        // Any open popup and receipt WebView belong to the old layout and are released before the
        // rebuild.
        PopupWindow p = this.popup;
        if (p != null) p.dismiss();
        this.popup = null;
        WebView wv = this.webView;
        if (wv != null) wv.stopLoading();
        WebView wv2 = this.webView;
        if (wv2 != null) wv2.destroy();
        this.webView = null;
        ViewGroup headerParent = this.headerBar;
        headerParent.removeAllViews();
        ViewGroup filterParent = this.filterRow;
        filterParent.removeAllViews();
        LinearLayout contentParent = this.contentList;
        contentParent.removeAllViews();
        LinearLayout msgParent = this.messageBar;
        msgParent.removeAllViews();
        // 8 is View.GONE. Only the full-bleed detail branch can show the bar again.
        msgParent.setVisibility(8);
        // Ordinals 0 to 3 pick the list, detail, receipt and logistics screens. Any other value
        // stops the render through Errors.fail().
        int modeOrdinal = this.mode.ordinal();
        String title;
        if (modeOrdinal != 0) {
            if (modeOrdinal != 1) {
                if (modeOrdinal == 2) {
                    title = "电子小票";
                } else if (modeOrdinal == 3) {
                    title = "物流轨迹";
                } else {
                    Errors.fail();
                    return;
                }
            } else {
                // The detail view shows no title.
                title = "";
            }
        } else {
            title = "销售单";
        }
        UiFactory uiHelper = this.uiHelper;
        ViewGroup headerRow = uiHelper.row(16);
        boolean darkMode = uiHelper.darkMode;
        int textColor = uiHelper.secondaryTextColor;
        boolean showSearch = this.showSearch;
        FrameLayout header;
        if (this.mode == QueryMode.LIST) {
            header = uiHelper.listHeader(headerRow, 32, showSearch,
                    new ValidityCheckCallback(this, renderGeneration, 6),
                    new ActionDispatcher(0, this, SaleDocumentsView.class, "back", "back()V", 0, 0, 11),
                    new CategoryActionHandler(this, 1), false, false);
        } else {
            header = uiHelper.titleHeader(title, showSearch,
                    new ValidityCheckCallback(this, renderGeneration, 7),
                    new ActionDispatcher(0, this, SaleDocumentsView.class, "back", "back()V", 0, 0, 12),
                    new CategoryActionHandler(this, 2));
        }
        // Uses the pre-order of collectButtons to tag the header's back button and, when there is
        // more than one button, the last one as expand.
        ArrayList btnList = collectButtons(header);
        ((Button) CollectionUtils.first(btnList)).setTag("documents.back");
        if (btnList.size() > 1) ((Button) CollectionUtils.last(btnList)).setTag("documents.expand");
        headerParent.addView(header);
        QueryMode mode2 = this.mode;
        BusinessDocumentDetail detail = this.selectedDetail;
        // A detail is drawn full bleed only when it is loaded and marked with a canonical header.
        boolean fullBleed = mode2 == QueryMode.DETAIL && detail != null && detail.canonicalHeader;
        int color = mode2 == QueryMode.DETAIL ? uiHelper.detailBackgroundColor : uiHelper.backgroundColor;
        setBackgroundColor(color);
        LinearLayout card = bodyCard;
        ViewGroup.LayoutParams bodyLayoutParams = card.getLayoutParams();
        LinearLayout.LayoutParams bodyLp = (LinearLayout.LayoutParams) bodyLayoutParams;
        int cardMargin = uiHelper.dp((this.mode == QueryMode.DETAIL) ? 12 : 8);
        bodyLp.rightMargin = cardMargin;
        bodyLp.leftMargin = cardMargin;
        // Full bleed removes the card's padding on all four sides and gives the content list 12dp
        // of bottom padding instead. Otherwise the card has 12dp on every side.
        int secondPadPx = fullBleed ? uiHelper.dp(12) : 0;
        contentParent.setPadding(0, 0, 0, secondPadPx);
        int thirdPadPx = fullBleed ? 0 : uiHelper.dp(12);
        int fourthPadPx = !fullBleed ? uiHelper.dp(12) : 0;
        int fifthPadPx = fullBleed ? 0 : uiHelper.dp(12);
        card.setPadding(thirdPadPx, thirdPadPx, fourthPadPx, fifthPadPx);
        int bg = fullBleed ? uiHelper.detailBackgroundColor : uiHelper.surfaceColor;
        Drawable bgDrawable = UiFactory.roundedBackground(uiHelper, bg, 16, 0, 0, 12);
        card.setBackground(bgDrawable);
        int modeOrd2 = this.mode.ordinal();
        // The list branch first overrides the card set up above: it uses the theme background,
        // 12dp side margins, 8dp padding and a 12dp corner radius.
        if (modeOrd2 == 0) {
            ValidityCheckCallback isValid = new ValidityCheckCallback(this, renderGeneration, 2);
            int positiveColor = uiHelper.positiveColor;
            int negativeColor = uiHelper.negativeColor;
            int primaryColor = uiHelper.primaryTextColor;
            ThemeColors themeColors = new ThemeColors(darkMode);
            setBackgroundColor(themeColors.background);
            LinearLayout.LayoutParams listLp = (LinearLayout.LayoutParams) card.getLayoutParams();
            listLp.rightMargin = listLp.leftMargin = uiHelper.dp(12);
            card.setPadding(uiHelper.dp(8), uiHelper.dp(8), uiHelper.dp(8), uiHelper.dp(8));
            card.setBackground(UiFactory.roundedBackground(this.uiHelper, themeColors.background, 12, 0, 0, 12));
            CustomerNavigationSelection selected = this.host.selectedCustomer();
            // The customer filter is only described when the host's selected customer is the one
            // the query filters by.
            CustomerNavigationSelection filterCustomer =
                    selected == null || !Intrinsics.areEqual(selected.customerId, this.query.customerId) ? null : selected;
            // While a search session is open the field shows the text being typed. Otherwise it
            // shows the applied keyword, or a hint when that is empty.
            String searchQuery = this.searchSession != null ? this.searchText : this.query.keyword;
            boolean isEmpty = searchQuery.length() == 0;
            String hint = isEmpty ? "输入单号/客户搜索" : searchQuery;
            TextDrawableButton searchField = createButton(hint, "documents.search", isValid,
                    new ActionDispatcher(0, this, SaleDocumentsView.class, "search", "search()V", 0, 0, 13));
            // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL.
            searchField.setGravity(8388627);
            searchField.setBackground(UiFactory.roundedBackground(uiHelper, uiHelper.surfaceColor, 16, 0, 0, 12));
            searchField.setTextSize(15.0f);
            searchField.setTextColor(isEmpty ? uiHelper.hintColor : primaryColor);
            Context ctx2 = searchField.getContext();
            Drawable searchIcon = ctx2.getDrawable(R.drawable.octopus_commerce_search);
            if (searchIcon != null) {
                searchIcon.setBounds(0, 0, uiHelper.dp(16), uiHelper.dp(16));
            }
            searchField.setCompoundDrawables(searchIcon, null, null, null);
            searchField.setCompoundDrawablePadding(uiHelper.dp(8));
            searchField.setPadding(uiHelper.dp(12), 0, uiHelper.dp(12), 0);
            searchField.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            searchField.setSingleLine(true);
            searchField.setEllipsize(TextUtils.TruncateAt.END);
            if (filterCustomer != null) {
                String sn = filterCustomer.pageId;
                searchField.setContentDescription("筛选客户：" + sn + "；输入单号/客户搜索");
            }
            int fieldHeight = uiHelper.dp(32);
            LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(0, fieldHeight, 1.0f);
            headerRow.addView(searchField, fieldParams);
            // The clear button only appears when there is a keyword or a customer filter to clear.
            if (this.query.keyword.length() > 0 || this.query.customerId != null) {
                TextDrawableButton clearBtn = createButton("", "documents.clear", isValid,
                        new PresenterAction(this, 9));
                clearBtn.setContentDescription("清空搜索和客户筛选");
                clearBtn.setPadding(0, 0, 0, 0);
                clearBtn.setCompoundDrawables(uiHelper.clearIcon(), null, null, null);
                int clearW = uiHelper.dp(32), clearH = uiHelper.dp(32);
                LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams(clearW, clearH);
                headerRow.addView(clearBtn, clearParams);
            }
            List presets = ListUtils.listOf(new Pair[]{
                    new Pair(DateRange.ALL, "全部日期"),
                    new Pair(DateRange.TODAY, "今天"),
                    new Pair(DateRange.YESTERDAY, "昨天"),
                    new Pair(DateRange.LAST7, "近7天"),
                    new Pair(DateRange.LAST30, "近30天")});
            Iterator presetIt = presets.iterator();
            wa.d_2 presetPair;
            // Looks up the label of the query's date range. A range missing from these five
            // presets throws NoSuchElementException.
            do {
                if (!presetIt.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                presetPair = (wa.d_2) presetIt.next();
            } while (presetPair.first != this.query.range);
            String presetLabel = (String) presetPair.second;
            TextDrawableButton rangeBtn = createButton(presetLabel, "documents.range", isValid, Outcome.RANGE_ACTION);
            rangeBtn.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            rangeBtn.setTextColor(textColor);
            Context rangeCtx = getContext();
            Drawable chevronSource = rangeCtx.getDrawable(R.drawable.octopus_customer_record_sort);
            Drawable chevron;
            if (chevronSource != null && (chevron = chevronSource.mutate()) != null) {
                chevron.setTint(textColor);
                chevron.setBounds(0, 0, uiHelper.dp(16), uiHelper.dp(16));
            } else {
                chevron = null;
            }
            rangeBtn.setCompoundDrawables(null, null, chevron, null);
            rangeBtn.setCompoundDrawablePadding(0);
            rangeBtn.setSingleLine(true);
            // Range and sort changes are disabled while a search session is open, so the query
            // cannot change underneath an unfinished search.
            rangeBtn.setEnabled(this.searchSession == null);
            rangeBtn.setPadding(0, 0, 0, 0);
            View ghost = rangeBtn;
            ghost.setOnClickListener(new ClickHandler(isValid, ghost, this, presets, 5));
            int rangeW = uiHelper.dp(72), rangeH = uiHelper.dp(32);
            LinearLayout.LayoutParams rangeParams = new LinearLayout.LayoutParams(rangeW, rangeH);
            rangeParams.leftMargin = uiHelper.dp(8);
            headerRow.addView(ghost, rangeParams);
            ViewGroup sortRow = uiHelper.row(16);
            List sorts = ListUtils.listOf(new Pair[]{
                    new Pair("default", "默认"), new Pair("batch", "批次"),
                    new Pair("date", "日期"), new Pair("quantity", "数量")});
            Iterator q = sorts.iterator();
            while (q.hasNext()) {
                wa.d_2 sp = (wa.d_2) q.next();
                String sortKey = (String) sp.first;
                String sortLabel = (String) sp.second;
                TextDrawableButton tabBtn = createButton(sortLabel,
                        Utils.concat("documents.saleSort.", sortKey), isValid,
                        new DelayedAction(13, sortKey, this));
                tabBtn.setEnabled(this.searchSession == null);
                tabBtn.setPadding(0, 0, 0, 0);
                // The active sort tab gets a highlight color that depends on dark mode, and the
                // others use the primary text color.
                int tabColor = this.query.sort.equals(sortKey)
                        ? (darkMode ? -22426 : -3391488)
                        : primaryColor;
                tabBtn.setTextColor(tabColor);
                tabBtn.setSelected(this.query.sort.equals(sortKey));
                int tabH = uiHelper.dp(32);
                LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, tabH, 1.0f);
                sortRow.addView(tabBtn, tabParams);
            }
            BusinessDocumentPage page = this.lookupResult;
            String countText = page != null ? "共 " + page.total + " 单" : "";
            TextView countLabel = createText(this, countText, 13.0f, textColor, 8);
            sortRow.addView(countLabel, new LinearLayout.LayoutParams(-2, -2));
            int spacingPx = uiHelper.dp(32);
            LinearLayout.LayoutParams sortLp2 = new LinearLayout.LayoutParams(-1, spacingPx);
            sortLp2.bottomMargin = uiHelper.dp(8);
            filterParent.addView(sortRow, sortLp2);
            // Only an empty list shows the full placeholder while loading. With existing rows, the
            // skeleton is added under them further down.
            if (this.loading && this.results.isEmpty()) {
                Context context2 = getContext();
                StatePlaceholderView ph = new StatePlaceholderView(context2, null, isValid,
                        Outcome.PLACEHOLDER_ACTION, false, "document-list", true, null, 3248);
                LinearLayout.LayoutParams phParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
                contentParent.addView(ph, phParams);
            } else {
                String listError = this.errorMessage;
                // An error from "load more" is not shown here. It appears below the rows with its
                // own retry.
                if (listError != null && !this.loadingMore) {
                    TextView errLabel = createText(this, listError, 13.0f, textColor, 8);
                    contentParent.addView(errLabel);
                    TextDrawableButton retryBtn = createButton("重试", "documents.retry", isValid,
                            new PresenterAction(this, 6));
                    retryBtn.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    int retryH = uiHelper.dp(28);
                    LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(-1, retryH);
                    contentParent.addView(retryBtn, retryParams);
                } else if (this.results.isEmpty() && !this.loading) {
                    Context context2 = getContext();
                    // Without a keyword the empty state reads "no sale documents". With one it
                    // reads "no search results".
                    PanelState psState = this.query.keyword.length() == 0
                            ? PanelState.ORDERS : PanelState.RESULTS;
                    String emptyMsg = this.query.keyword.length() == 0
                            ? "暂无销售单" : "暂无搜索结果";
                    CommerceStateView emptyView = new CommerceStateView(context2, psState, emptyMsg, null, 24);
                    LinearLayout.LayoutParams evParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
                    contentParent.addView(emptyView, evParams);
                }
            }
            // Rows are drawn even when a message was added above, so existing results stay visible
            // with it.
            Iterator itemIt = this.results.iterator();
            while (itemIt.hasNext()) {
                BusinessDocument doc = (BusinessDocument) itemIt.next();
                LinearLayout rowCard = uiHelper.verticalLayout(0);
                rowCard.setBackground(UiFactory.roundedBackground(uiHelper, uiHelper.surfaceColor, 8, 0, 0, 12));
                rowCard.setPadding(uiHelper.dp(12), uiHelper.dp(8), uiHelper.dp(12), uiHelper.dp(8));
                ViewGroup titleBlock = uiHelper.verticalLayout(0);
                BusinessSaleCard saleCard = doc.card;
                String num = doc.number;
                // Document numbers always show with a leading "#", so "1024" becomes "#1024".
                if (!StringChecks.startsWith(num, "#", false)) num = "#".concat(num);
                String customerLabel = doc.customer;
                if (customerLabel == null) customerLabel = "客户未返回";
                String fullLabel = StringFormat.concat(num, "  ", customerLabel);
                TextView numView = createText(this, fullLabel, 15.0f, 0, 4);
                numView.setSingleLine(true);
                numView.setEllipsize(TextUtils.TruncateAt.END);
                titleBlock.addView(numView);
                String saleCardInfo1 = saleCard != null ? saleCard.shop : null;
                String saleCardInfo2 = saleCard != null ? saleCard.staff : null;
                // Joins shop and staff with " | " and skips nulls. When both are null the subtitle
                // line is left out.
                String subtitle = CollectionUtils.joinToString(
                        CollectionUtils3.filterNotNull(new String[]{saleCardInfo1, saleCardInfo2}), " | ",
                        null, null, null, 62);
                if (subtitle.length() > 0) {
                    TextView subView = createText(this, subtitle, 13.0f, textColor, 8);
                    LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(-1, -2);
                    subParams.topMargin = uiHelper.dp(4);
                    titleBlock.addView(subView, subParams);
                }
                ViewGroup titleRow = uiHelper.row(16);
                titleRow.addView(titleBlock, new LinearLayout.LayoutParams(0, -2, 1.0f));
                if (saleCard != null) {
                    Boolean flag = saleCard.printed;
                    // The printed badge only appears when the card reports a printed value. Null
                    // means no badge rather than "not printed".
                    if (flag != null) {
                        boolean printed = flag;
                        int badgeTextColor = printed ? uiHelper.successColor : textColor;
                        String badgeLabel = printed ? " 已打印 " : " 未打印 ";
                        TextView badgeView = createText(this, badgeLabel, 12.0f, badgeTextColor, 8);
                        badgeView.setBackground(UiFactory.roundedBackground(uiHelper, uiHelper.backgroundColor, 4, 0, 0, 12));
                        badgeView.setGravity(17);
                        int badgeH = uiHelper.dp(20);
                        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(-2, badgeH);
                        badgeParams.leftMargin = uiHelper.dp(8);
                        titleRow.addView(badgeView, badgeParams);
                    }
                }
                rowCard.addView(titleRow);
                View divider = uiHelper.divider();
                int divH = uiHelper.dp(1);
                LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(-1, divH);
                divParams.topMargin = uiHelper.dp(8);
                divParams.bottomMargin = uiHelper.dp(8);
                rowCard.addView(divider, divParams);
                String qtyStr = doc.quantity.value;
                if (qtyStr == null) qtyStr = "—";
                String priceRaw = doc.amount.value;
                addRow(this, rowCard,
                        createColoredLabel(this, "数量", qtyStr,
                                StringChecks.startsWith(qtyStr, "-", false) ? negativeColor : positiveColor),
                        createColoredLabel(this, "金额",
                                priceRaw != null ? priceRaw.concat(" 元") : "—",
                                priceRaw != null && StringChecks.startsWith(priceRaw, "-", false) ? negativeColor : positiveColor),
                        true);
                Pair[] keyPairs = new Pair[]{
                        new Pair("wechat", "微信"),
                        new Pair("alipay", "支付宝"),
                        new Pair("cash", "现金"),
                        new Pair("card", "刷卡"),
                        new Pair("remit", "汇款"),
                        new Pair("agency", "代收"),
                        new Pair("scan", "扫码支付"),
                        new Pair("stored_value", "储值")
                };
                // Maps payment method keys to display names. Methods with unknown keys are
                // dropped, and if none remain the column shows "—".
                Map labelMap = MapUtils.mapOf(keyPairs);
                Object payMethods = saleCard != null ? saleCard.payments : null;
                if (payMethods == null) payMethods = EmptyList.INSTANCE;
                ArrayList payLabels = new ArrayList<>();
                for (BusinessPaymentMethod pm : (Iterable<BusinessPaymentMethod>) payMethods) {
                    String mappedLabel = (String) labelMap.get(pm.method);
                    if (mappedLabel != null) payLabels.add(mappedLabel);
                }
                String payText = CollectionUtils.joinToString(payLabels, "、", null, null, null, 62);
                if (payText.length() == 0) payText = "—";
                TextView payColView = createLabel(this, "支付方式", payText);
                String dateRaw = doc.date;
                addRow(this, rowCard, payColView,
                        createLabel(this, "日期", dateRaw != null ? DateNormalizer.normalizeDate(dateRaw) : "—"), false);
                String parsedTime;
                if (saleCard != null) {
                    parsedTime = saleCard.operatedAt;
                    if (parsedTime != null) {
                        // Split "date time" or "dateTtime" and show the date with hours and minutes.
                        Pattern separator = Pattern.compile("[ T]");
                        StringUtils.requireNonNegativeLimit(0);
                        Matcher matcher = separator.matcher(parsedTime);
                        List splitParts;
                        // With no separator the whole value is treated as a date. Otherwise the
                        // value is split at every space or T.
                        if (!matcher.find()) {
                            splitParts = java.util.Collections.singletonList(parsedTime.toString());
                        } else {
                            ArrayList parts = new ArrayList<>(10);
                            int start = 0;
                            do {
                                parts.add(parsedTime.subSequence(start, matcher.start()).toString());
                                start = matcher.end();
                            } while (matcher.find());
                            parts.add(parsedTime.subSequence(start, parsedTime.length()).toString());
                            splitParts = parts;
                        }
                        if (splitParts.size() == 1) {
                            parsedTime = DateNormalizer.normalizeDate(parsedTime);
                        } else if (splitParts.size() == 2 && ((String) splitParts.get(1)).length() >= 5) {
                            String sDate = DateNormalizer.normalizeDate((String) splitParts.get(0));
                            if (sDate.length() == 8 && sDate.charAt(2) == '-') {
                                parsedTime = StringFormat.concat(sDate, " ", StringUtils.take(5, (String) splitParts.get(1)));
                            }
                        }
                    } else {
                        parsedTime = "—";
                    }
                } else {
                    parsedTime = "—";
                }
                TextView timeColView = createLabel(this, "操作时间", parsedTime);
                String noteRaw;
                if (saleCard == null || (noteRaw = saleCard.remark) == null) {
                    noteRaw = "—";
                }
                addRow(this, rowCard, timeColView, createLabel(this, "备注", noteRaw), false);
                // The row tag carries the document id, and the click listener receives the
                // document itself.
                rowCard.setTag("documents.row.".concat(doc.id));
                rowCard.setClickable(true);
                rowCard.setOnClickListener(new ActionClickListener(isValid, this, doc, 3));
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                // The first item in the content list has no top margin, so a row that follows a
                // placeholder or an error still gets a 12dp gap.
                if (contentParent.getChildCount() > 0) {
                    rowParams.topMargin = uiHelper.dp(12);
                }
                contentParent.addView(rowCard, rowParams);
            }
            // A "load more" in progress shows skeleton bars under the rows already loaded.
            if (this.loading && !this.results.isEmpty()) {
                showSkeleton();
            }
            String errMsg = this.errorMessage;
            if (errMsg != null && this.loadingMore) {
                showError(errMsg, new PresenterAction(this, 7), isValid);
            } else {
                BusinessDocumentPage morePage = this.lookupResult;
                // "Load more" is offered only when the last page reports more, nothing is loading
                // and there is no error.
                if (morePage != null && morePage.more && !this.loading && errMsg == null) {
                    TextDrawableButton moreBtn = createButton("加载更多", "documents.more", isValid,
                            new PresenterAction(this, 8));
                    int moreH = uiHelper.dp(40);
                    LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(-1, moreH);
                    contentParent.addView(moreBtn, moreParams);
                }
            }
        }
        else if (modeOrd2 == 1) {
            // The detail screen shows a skeleton while loading, then either an error with retry or
            // the detail view.
            if (this.loading) {
                showSkeleton();
            } else {
                String errMsg = this.errorMessage;
                if (errMsg != null) {
                    showError(errMsg, new PresenterAction(this, 2),
                            new ValidityCheckCallback(this, renderGeneration, 3));
                } else if (this.selectedDetail != null) {
                    LearningStore footer = new LearningStore(this, fullBleed, renderGeneration);
                    // Full-bleed details show the footer in the message bar instead, where sharing is possible.
                    if (fullBleed) {
                        Context context = getContext();
                        // The message-bar footer is only added when sc.a_2.k(context) returns
                        // true.
                        if (sc.a_2.k(context)) {
                            msgParent.setVisibility(0);
                            msgParent.addView((View) footer.invoke());
                        }
                    }
                    Context context3 = getContext();
                    BusinessDocumentDetail detail3 = this.selectedDetail;
                    PresenterAction onAction = new PresenterAction(this, 3);
                    // A full-bleed detail gets no footer inside the detail view. Where sharing is
                    // possible it is placed in the message bar above.
                    LearningStore footerOrNull = fullBleed ? null : footer;
                    ValidityCheckCallback detailValid = new ValidityCheckCallback(this, renderGeneration, 4);
                    CaseLambda listener = new CaseLambda(0, renderGeneration, this);
                    Set expandedIds = this.expandedIds;
                    // The detail view shares expandedIds, so sections the user expands stay open
                    // across redraws until openDetail resets them.
                    contentParent.addView(new SaleDocumentView(context3, detail3, onAction, footerOrNull,
                            detailValid, expandedIds, listener));
                    // A sale whose back end offers its receipt opens it in RECEIPT mode.
                    if (detail3.ticketAvailable) {
                        contentParent.addView(createButton("查看电子小票", "documents.ticket", detailValid, new PresenterAction(this, 1)),
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, uiHelper.dp(40)));
                    }
                }
            }
        }
        else if (modeOrd2 == 2) {
            if (this.loading) {
                showSkeleton();
            } else {
                String errMsg = this.errorMessage;
                if (errMsg != null) {
                    showError(errMsg, new PresenterAction(this, 1),
                            new ValidityCheckCallback(this, renderGeneration, 1));
                } else {
                    String html = this.htmlContent;
                    if (html != null) {
                        Context context = getContext();
                        // The WebView is kept in the field so the next render() or detach() stops
                        // and destroys it.
                        WebView receiptView = new WebView(context);
                        this.webView = receiptView;
                        WebSettings settings = receiptView.getSettings();
                        // JavaScript, file access, content access, DOM storage and network loads
                        // are all switched off for the receipt view.
                        settings.setJavaScriptEnabled(false);
                        settings.setAllowFileAccess(false);
                        settings.setAllowContentAccess(false);
                        settings.setDomStorageEnabled(false);
                        settings.setBlockNetworkLoads(true);
                        receiptView.setWebViewClient(new BlankWebViewClient(0));
                        StringBuilder htmlBuilder = new StringBuilder();
                        htmlBuilder.append("<!doctype html><html><head>");
                        // The Content-Security-Policy wraps the receipt HTML and allows only
                        // inline styles and data: images, with no base URL change and no form
                        // submission.
                        htmlBuilder.append("<meta http-equiv=\"Content-Security-Policy\" content=\"default-src 'none'; style-src 'unsafe-inline'; img-src data:; base-uri 'none'; form-action 'none'\">");
                        htmlBuilder.append("<meta charset=\"utf-8\">");
                        htmlBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
                        htmlBuilder.append("</head><body>").append(html).append("</body></html>");
                        String wrappedHtml = htmlBuilder.toString();
                        // A null base URL loads the wrapped markup as inline data in UTF-8.
                        receiptView.loadDataWithBaseURL(null, wrappedHtml, "text/html", "UTF-8", null);
                        // The receipt gets a fixed height of 400dp inside the scrolling content
                        // list.
                        int htmlHeight = uiHelper.dp(400);
                        contentParent.addView(receiptView, new LinearLayout.LayoutParams(-1, htmlHeight));
                    }
                }
            }
        }
        else if (modeOrd2 == 3) {
            if (this.loading) {
                showSkeleton();
            } else {
                String errMsg = this.errorMessage;
                if (errMsg != null) {
                    showError(errMsg, new PresenterAction(this, 4),
                            new ValidityCheckCallback(this, renderGeneration, 0));
                } else {
                    Context context = getContext();
                    // The tracking panel gets whatever ticketInfo holds after the logistics load,
                    // which may be null.
                    contentParent.addView(new TrackingPanelView(context, this.ticketInfo));
                }
            }
        }
        // The flag and the posted task use the new key and generation, so the saved scroll offset
        // is restored only after this layout has been drawn.
        this.restoringScroll = true;
        child.post(new CallbackTask(this, newKey, renderGeneration, 1));
    }

    public final void showSkeleton() {
        // Adds three placeholder bars, each 32dp tall with a 12dp top margin, below whatever the
        // content list already holds.
        for (int i = 0; i < 3; i++) {
            UiFactory ui = this.uiHelper;
            LinearLayout bar = ui.skeletonBar(0.65f, 12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dp(32));
            params.topMargin = ui.dp(12);
            contentList.addView(bar, params);
        }
    }

    /** Rethrows checked exceptions (such as JSONException) without declaring them. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T passes the throwable on unchanged. The declared return type lets
        // callers write throw rethrow(t), so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
