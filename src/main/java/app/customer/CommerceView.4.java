package app.customer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import app.bridge.PluginUtils;
import app.channel.ChannelDispatcher;
import app.collect.ArrayUtils;
import app.collect.CollectionUtils;
import app.collect.ListUtils;
import app.flow.ChannelHolder;
import app.ime.input.SessionActiveCheck;
import app.keyboard.CustomerLockView;
import app.keyboard.DateNormalizer;
import app.keyboard.HintType;
import app.keyboard.HintView;
import app.keyboard.IconType;
import app.keyboard.PanelState;
import app.keyboard.ResultCallback;
import app.keyboard.StatePlaceholderView;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.octopus.CustomerNavigationSelection;
import app.task.ActionDispatcher;
import app.task.Cancellation;
import app.task.CustomerData;
import app.task.DelayedAction;
import app.task.PhraseSaveTask;
import app.task.RowHandler;
import app.task.TypedLruMap;
import app.text.StringUtils;
import app.tuple.Pair2;
import com.ralvevia.bazhuayu.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A customer panel that rebuilds all of its child views from the public fields each time rebuild()
 * runs.
 */
public final class CommerceView extends LinearLayout implements ResultCallback {
    public ReconciliationProducts products;
    public boolean isActive;
    public boolean loadedAll;
    public boolean pendingRefresh;
    public HorizontalScrollView horizontalScroll;
    public int pageIndex;
    public Viewport listState;
    public boolean hasPending;
    public BusinessDocumentDetail order;
    public String errorMessage;
    public Payment filter;
    public boolean groupByProduct;
    public BusinessShopScope shopScope;
    public long requestId;
    public RowHandler listener2;
    public BusinessCustomer customer;
    public String customerId2;
    public boolean expanded2;
    public boolean dirty;
    public PopupWindow menuPopup;
    public boolean searching2;
    public boolean loadingMore;
    public boolean cancelled;
    public Cancellation activeRequest;
    public String errorCode;
    public boolean attached;
    public Object pendingSearch;
    public String errorCode2;
    public boolean profileExpanded;
    public final CustomerData store;
    public final UiFactory styler;
    public final boolean canShare;
    public final int accentColor;
    public final int accentColor2;
    public final int secondaryColor;
    public boolean initialized;
    public List customers;
    public String currentQuery;
    public OrderType tab;
    public OrderType pendingType;
    public String statusText;
    public int selectionIndex;
    public final ChannelHolder jobQueue;
    public String resultText;
    public boolean detached;
    public final LinearLayout topBar;
    public final LinearLayout contentRow;
    public final LinearLayout recentRow;
    public final LinearLayout headerLayout;
    public final LinearLayout backRow;
    public final LinearLayout footerBar;
    public final LinearLayout listContainer;
    public final ScrollView contentScroll;
    public final TypedLruMap scrollPositions;

    /**
     * Tears down every child container and recreates it from current state. It does nothing while
     * isReady() is false, and it saves and restores the vertical scroll per list state.
     */
    public final void rebuild() {
        if (!this.isReady()) {
            return;
        }
        ChannelHolder jobs = this.jobQueue;
        ChannelDispatcher job = (ChannelDispatcher) jobs.value;
        // A held dispatcher that is no longer current is discarded before new work is queued.
        if (job != null && !jobs.isCurrent(job)) {
            jobs.clear();
        }
        Cancellation request = this.activeRequest;
        // Likewise, an outstanding request that is no longer current is cleared.
        if (request != null && !this.isCurrentRequest(request)) {
            this.clearPendingTask();
        }
        // Remember where the previous list was scrolled before it is torn down.
        if (!hasPending && listState != null) {
            scrollPositions.put(listState, contentScroll.getScrollY());
        }
        // The popup belongs to views that are about to be removed, so it is dismissed and dropped.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        menuPopup = null;

        // Keep the horizontal offset in pageIndex before the reference is dropped. The scroll view
        // is rebuilt and the old one must not be read again.
        if (this.horizontalScroll != null) {
            this.pageIndex = this.horizontalScroll.getScrollX();
        }
        this.horizontalScroll = null;

        // The key is built before any views are removed and is read again at the end, so the saved
        // offset is looked up for the new state, not the old one.
        Viewport state = listState = buildCardState();
        // Callbacks created below carry this token so stale ones can be ignored.
        long token = ++requestId;

        this.topBar.removeAllViews();
        this.contentRow.removeAllViews();
        this.recentRow.removeAllViews();
        this.headerLayout.removeAllViews();
        this.listContainer.removeAllViews();
        this.footerBar.removeAllViews();
        // Hidden by default on every rebuild. The footer shows again only if something later in
        // the pass turns it back on.
        footerBar.setVisibility(View.GONE);
        footerBar.setPadding(styler.dp(12), styler.dp(8), styler.dp(12), styler.dp(12));

        boolean detailMode = this.customer != null && this.errorMessage == null;

        this.setBackgroundColor(styler.backgroundColor);

        // This is the same condition as showStateInline in the list branch. The extra 12dp bottom
        // padding therefore applies exactly when the "no matching customer" state view fills the
        // list.
        boolean customerSearchEmpty = this.customer == null && !StringUtils.isBlank(this.currentQuery)
                && this.customers.isEmpty() && !this.searching2 && this.errorCode2 == null;

        // The cast assumes backRow's parent is a LinearLayout. Any other parent makes this throw.
        ViewGroup.LayoutParams backLp = backRow.getLayoutParams();
        LinearLayout.LayoutParams backMargin = (LinearLayout.LayoutParams) backLp;
        // A payment view with no filter in the ORDERING tab gets 8dp side margins; everything else
        // gets 12dp.
        boolean paymentMode = this.errorMessage != null && this.filter == null && this.tab == OrderType.ORDERING;
        backMargin.rightMargin = backMargin.leftMargin = styler.dp(paymentMode ? 8 : 12);
        backMargin.bottomMargin = 0;
        backMargin.topMargin = 0;
        // The 12dp bottom padding applies only in customer detail outside the data tab and the
        // records view.
        backRow.setPadding(0, 0, 0, styler.dp(this.customer != null && this.tab != OrderType.ANALYSIS && this.errorMessage == null ? 12 : 0));

        listContainer.setPadding(0, 0, 0, styler.dp(customerSearchEmpty ? 12 : 0));

        // The order matters: a payment filter wins over every other case. The next case needs the
        // records view with a canonical header, not grouped by product and not in ORDERING.
        GradientDrawable backBg;
        if (this.filter != null) {
            // Payment detail owns its slot — backRow is transparent
            backBg = null;
        } else if (this.errorMessage != null && !this.groupByProduct && this.order != null
                && this.order.canonicalHeader && this.order.tab != OrderType.ORDERING) {
            backBg = UiFactory.createDefaultDrawable(styler, styler.backgroundColor, 16, 0, 0, 12);
        } else if (this.customer != null && this.tab == OrderType.ANALYSIS && this.errorMessage == null) {
            backBg = null;
        } else {
            backBg = UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12);
        }
        backRow.setBackground(backBg);
        // Clipping follows the background outline, and only in customer detail outside the data
        // tab.
        backRow.setClipToOutline(detailMode && this.tab != OrderType.ANALYSIS);

        // Back button — leaves the keyboard, the record list or the customer list
        PanelValidityTask backAction = new PanelValidityTask(this, token, 6);
        TextDrawableButton backBtn = createTextButton("返回",
                "customer.back", backAction,
                new ActionDispatcher(0, this, CommerceView.class, "back", "back()V", 0, 0, 3));
        String backDesc = this.customer == null ? "返回键盘"
                : (this.errorMessage != null ? "返回记录列表" : "返回客户列表");
        backBtn.setContentDescription(backDesc);
        backBtn.setText("");
        backBtn.setPadding(0, 0, 0, 0);
        backBtn.setCompoundDrawables(styler.createIconDrawable(
                IconType.BACK, styler.primaryTextColor, 20, 2.4f), null, null, null);
        // Outside the records view the app's own arrow on a primaryColor pill replaces the plain icon
        if (this.errorMessage == null) {
            backBtn.setBackground(
                    UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
            // From and to are both 90 degrees, so the drawable is always shown rotated 90 degrees
            // whatever its level. The bounds must be set by hand because setCompoundDrawables uses
            // the drawable's existing bounds.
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

        if (this.customerId2 != null) {
            TextView titleTv = newTextView(this, "详情", 15f, 0, 8);
            titleTv.setGravity(Gravity.CENTER);
            topBar.addView(titleTv, new LayoutParams(0, -1, 1f));
        } else if (this.customer == null) {
            // The pending search result text comes first. Otherwise the placeholder shows for an
            // empty query, and the query itself for anything typed. currentQuery must be non-null
            // because its length is read.
            String searchLabel = this.pendingSearch != null
                    ? this.resultText
                    : (this.currentQuery.length() == 0 ? "输入名称/手机号搜索" : this.currentQuery);
            TextDrawableButton searchBtn = createTextButton(searchLabel,
                    "customer.search", new PanelValidityTask(this, token, 8),
                    new ScreenAction(this, 3));
            View searchChild = searchBtn;
            searchChild.setBackground(
                    UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
            searchBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            searchBtn.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            searchBtn.setSingleLine(true);
            searchBtn.setEllipsize(TextUtils.TruncateAt.END);
            // mutate() gives this drawable its own state, so the tint below does not carry over to
            // other users of the same resource.
            Drawable searchIcon = getContext().getDrawable(R.drawable.octopus_commerce_search);
            if (searchIcon != null) {
                searchIcon = searchIcon.mutate();
            }
            if (searchIcon != null) {
                searchIcon.setTint(styler.hintColor);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // before the call.
                searchIcon.setBounds(0, 0, styler.dp(16), styler.dp(16));
            }
            searchBtn.setCompoundDrawables(searchIcon, null, null, null);
            searchBtn.setCompoundDrawablePadding(styler.dp(8));
            searchBtn.setTextColor(this.currentQuery.length() == 0 && this.pendingSearch == null
                    ? styler.hintColor : styler.primaryTextColor);

            CustomerNavigationSelection sel = store.getLastSelection();
            // The clear button appears only for a typed query with no locked customer and no
            // pending search. The container then paints the pill, so the button's own background
            // is removed.
            if (sel == null && this.pendingSearch == null && this.currentQuery.length() > 0) {
                // Typed query without a lock: show a clear button
                LinearLayout container = styler.createHorizontalLayout(Gravity.CENTER_VERTICAL);
                container.setBackground(UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
                container.setPadding(0, 0, styler.dp(8), 0);
                searchChild.setBackground(null);
                container.addView(searchChild, new LayoutParams(0, -1, 1f));
                TextDrawableButton clearBtn = createTextButton("",
                        "customer.search.clear", new SessionActiveCheck(this, token, 5),
                        new ScreenAction(this, 4));
                clearBtn.setContentDescription("清除客户搜索");
                clearBtn.setBackground(null);
                clearBtn.setPadding(0, 0, 0, 0);
                clearBtn.setCompoundDrawables(styler.getClearIcon(), null, null, null);
                container.addView(clearBtn, new LayoutParams(styler.dp(32), styler.dp(32)));
                // The button now sits inside container. Reassigning searchChild makes the wrapper,
                // not the already-parented button, the view added to topBar below; adding the
                // button a second time would throw.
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
                // The lock badge takes the leading spot, so the search icon is removed. With
                // nothing typed the text is blanked so the placeholder does not sit beside the
                // badge.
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
        } else if (this.errorMessage != null) {
            // Records view: centered title, no action buttons
            String filterTitle = this.groupByProduct ? "物流轨迹" : "";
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
                // Evaluated as (tab == ANALYSIS) == isData. The data cell is active only in the
                // ANALYSIS tab, and the detail cell is active in every other tab.
                boolean active = this.tab == OrderType.ANALYSIS == isData;
                FrameLayout cell = new FrameLayout(getContext());
                TextDrawableButton btn = createTextButton(title,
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
            // customer is non-null in this branch, since the earlier branches handled the null
            // case.
            boolean isFav = store.getFavoriteIds().contains(bc.id);
            TextDrawableButton favBtn = createTextButton("",
                    "customer.favorite", new PanelValidityTask(this, token, 7),
                    new DelayedAction(4, this, bc));
            favBtn.setContentDescription(isFav ? "取消收藏" : "收藏客户");
            favBtn.setSelected(isFav);
            favBtn.setBackground(UiFactory.createDefaultDrawable(styler, styler.primaryColor, 16, 0, 0, 12));
            favBtn.setPadding(styler.dp(6), styler.dp(6), styler.dp(6), styler.dp(6));
            Drawable favIcon;
            // The selected icon keeps its own colors; only the unselected one is tinted.
            if (isFav) {
                favIcon = iconDrawable(R.drawable.octopus_customer_favorite_selected, 20);
            } else {
                favIcon = iconDrawable(R.drawable.octopus_customer_favorite, 20);
                favIcon.setTint(styler.subtleTextColor);
            }
            // Bounds are needed here as well, because setCompoundDrawables does not measure the
            // drawable.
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
            loadingView.setTag("customer.detail.loading");
            listContainer.addView(loadingView, new LayoutParams(-1, 0, 1f));
        } else if (this.customer == null) {
            PanelValidityTask listAction = new PanelValidityTask(this, token, 0);

            // Recent contacts show only with no query, no pending search, attached unset and at
            // least one recent item.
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
            TextDrawableButton sortBtn = createTextButton(this.dirty ? "按名称（已加载）" : "默认排序",
                    "customer.sort", listAction, SortAction.INSTANCE);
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

            sortBtn.setOnClickListener(new ActionClickListener(listAction, sortBtn, this, 1));

            boolean showStateInline = this.customers.isEmpty() && !this.searching2 && this.errorCode2 == null && !StringUtils.isBlank(this.currentQuery);
            LayoutParams sortLp = new LayoutParams(-2, styler.dp(24));
            sortLp.topMargin = styler.dp(showRecent ? 12 : 0);
            sortLp.bottomMargin = styler.dp(4);
            recentRow.addView(sortBtn, sortLp);

            // The order sets precedence: empty search result first, then the retryable load error,
            // then the placeholder for loading, error or empty, and the customer list last.
            if (showStateInline) {
                listContainer.addView(new CommerceStateView(getContext(),
                        PanelState.RESULTS, "未找到相关客户", "试试其他关键词",
                        16), new LayoutParams(-1, 0, 1f));
            } else if (this.errorCode2 != null && !this.cancelled && !this.attached && CollectionUtils.contains(ArrayUtils.asList(new String[]{"LOOKUP_UNAVAILABLE", "LOOKUP_INVALID_RESPONSE", "LOOKUP_REQUEST_INVALID"}), this.errorCode)) {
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
                LinearLayout customerCard = this.createCardLayout();
                customerCard.setPadding(styler.dp(12), 0, styler.dp(12), styler.dp(12));

                List sortedCustomers = this.customers;
                // The name sort is applied to the loaded customers on every rebuild. With dirty
                // unset, rows keep the order of the customers list.
                if (this.dirty) {
                    Iterable iterable = sortedCustomers;
                    SortKeySelector nameKey = new SortKeySelector(this, 1);
                    sortedCustomers = CollectionUtils.sorted(iterable, new SortComparator2(0, nameKey));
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
                        // The 16dp badge starts 29dp across and 30dp down a 44dp avatar, so it
                        // reaches 45dp and 46dp and overhangs by 1dp and 2dp. That overhang only
                        // shows because avatarWrap does not clip its children.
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

                    // String.concat throws on a null argument, so every listed customer needs a
                    // non-null id.
                    row.setTag("customer.row.".concat(customer.id));
                    row.setClickable(true);
                    row.setOnClickListener(new ClickHandler(listAction, this.listener2, this, customer, 1));

                    PluginUtils.addChildLayout(-1, -2, customerCard, row);
                }

                // With cancelled set, the error is shown as text under the rows instead of
                // replacing the list.
                if (this.errorCode2 != null && this.cancelled) {
                    TextView errorTv = newTextView(this, this.errorCode2, 13f, styler.subtleTextColor, 4);
                    LayoutParams errorLp = new LayoutParams(-1, -2);
                    errorLp.topMargin = styler.dp(8);
                    customerCard.addView(errorTv, errorLp);
                }

                if (this.expanded2) {
                    String moreLabel = this.searching2 ? "正在加载…" : (this.cancelled ? "重试加载更多" : "加载更多");
                    TextDrawableButton moreBtn = createTextButton(moreLabel,
                            "customer.more", listAction, new ScreenAction(this, 9));
                    moreBtn.setTextSize(13f);
                    moreBtn.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                    // While searching2 is set the button is disabled, so a tap cannot start
                    // another load.
                    moreBtn.setEnabled(!this.searching2);
                    customerCard.addView(moreBtn, new LayoutParams(-1, styler.dp(40)));
                }
                addBottomCard(this, customerCard);
            }
        } else {
            if (this.errorMessage == null) {
                PanelValidityTask detailAction = new PanelValidityTask(this, token, 1);

                BusinessCustomer displayCustomer = this.customer;
                if (displayCustomer != null) {
                    String customerName = displayCustomer.name;
                    LinearLayout card = createCardLayout();
                    card.setPadding(styler.dp(12), styler.dp(8), styler.dp(12), styler.dp(8));

                    // Header row: avatar, name and expand chevron
                    LinearLayout headerRow = styler.createHorizontalLayout(Gravity.CENTER_VERTICAL);
                    String firstChar = StringUtils.leadingText(1, customerName);
                    TextView avatar = createLabel(17f, styler.borderColor, firstChar, true);
                    avatar.setGravity(Gravity.CENTER);
                    avatar.setBackground(UiFactory.createDefaultDrawable(styler, styler.avatarBackgroundColor, 12, 0, 0, 12));
                    headerRow.addView(avatar, new LayoutParams(styler.dp(44), styler.dp(44)));
                    TextDrawableButton nameBtn = createTextButton(customerName, "customer.profile",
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
                    // The chevron points the other way when the profile is expanded. The row's
                    // content description carries the same state for accessibility.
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
                        // Dates are normalized only when present; a null value drops the row
                        // below.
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
                            // Null or empty values are skipped, so the rows list can end up empty.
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
                        // Rounds the widest label up to a 4dp grid. For example, 114px at density
                        // 3 is 38dp, 38 / 4 = 9.5 rounds up to 10, giving a 40dp column. With no
                        // rows the width is 0, but then only the placeholder text is shown.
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
                            // The gap goes only between rows, never above the first one.
                            if (rowIdx > 0) {
                                rowLp.topMargin = fieldInset;
                            }
                            detailPanel.addView(rowLay, rowLp);
                            rowIdx++;
                        }
                        // When every field is empty, a single "no other information" line replaces
                        // the rows.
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

            // The records view comes first, then the data tab, and everything else renders the
            // record list. Each gets its own action built with this pass's token.
            if (this.errorMessage != null) {
                renderPayment(new PanelValidityTask(this, token, 2));
            } else if (this.tab == OrderType.ANALYSIS) {
                renderAnalysis(new PanelValidityTask(this, token, 3));
            } else {
                renderRecords(new PanelValidityTask(this, token, 4));
            }
        }

        this.hasPending = true;
        Integer savedScroll = (Integer) this.scrollPositions.get(state);
        int targetScroll = savedScroll != null ? savedScroll : 0;
        // Posted rather than applied now, so the scroll runs after the new children are laid out.
        // A ScrollView clamps scrollY to its content height, and before layout that height does
        // not yet include the new rows. A state with no saved entry starts at the top.
        this.contentScroll.post(new ScrollTask(token, this, targetScroll, 0));
    }

}
