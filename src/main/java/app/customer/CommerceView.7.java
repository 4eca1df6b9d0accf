package app.customer;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.PanelState;
import app.keyboard.ResultCallback;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.task.ActionDispatcher;
import app.task.Cancellation;
import app.task.Candidate;
import app.task.CustomerData;
import app.task.MethodAction;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommerceView extends LinearLayout implements ResultCallback {
    public BusinessShopScope summary;
    public boolean searching;
    public boolean pendingRefresh;
    public HorizontalScrollView scrollView;
    public int pageIndex;
    public String filterText;
    public SelectionState selection;
    public boolean emptyState;
    public boolean groupByProduct;
    public ReconciliationProducts dataSource;
    public long requestId;
    public Candidate candidate;
    public boolean dirty;
    public boolean cancelled;
    public boolean productsLoading;
    public String productsError;
    public boolean analysisRequested;
    public Cancellation shareTask;
    public String pendingKey;
    public wa.d_2 statementNotice;
    public Object pendingSearch;
    public final CustomerData store;
    public final UiFactory styler;
    public final boolean canShare;
    public final int accentColor;
    public final int highlightColor;
    public final int secondaryAccentColor;
    public boolean expanded;
    public String errorCode;
    public OrderType tab;
    public OrderType pendingType;
    public String errorMessage;
    public int badgeCount;
    public CustomerBusinessQuery defaultQuery;
    public final LinkedHashMap<OrderType, ExtensionState> tabStates;
    public int columnCount;
    public String resultText;
    public final LinearLayout headerLayout;
    public final LinearLayout footerBar;
    public final LinearLayout listContainer;

    /**
     * Builds the records screen for the current tab: the tab row and toolbar go into headerLayout,
     * the share bar into footerBar, and the rows into a card that is attached through
     * addBottomCard or straight into listContainer. Several states return early, and each one
     * attaches the card differently or not at all.
     */
    public final void renderRecords(PanelValidityTask panelValidityTask) {
        LinearLayout linearLayout = createCardLayout();
        int primaryTextColor = styler.primaryTextColor;
        int secondaryTextColor = styler.secondaryTextColor;
        linearLayout.setPadding(styler.dpToPx(12), 0, styler.dpToPx(12), styler.dpToPx(12));
        LinearLayout tabRow = styler.createHorizontalLayout(16);
        // Clipping is turned off on the row and on each tab frame, so a badge placed past a
        // frame's bounds is still drawn.
        tabRow.setClipChildren(false);
        tabRow.setClipToPadding(false);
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
            TextDrawableButton tabButton = createTextButton(label, "customer.tab.".concat((String) entry.c),
                    panelValidityTask, new ActionDispatcher(7, this, tabType));
            tabButton.setSelected(tab == tabType);
            // A selected tab uses the primary text colour. An unselected tab uses the secondary
            // colour in the dark theme and a fixed colour otherwise.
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
                // Only "break sum" skips the null assignment below. Every plain break leaves the
                // while loop and falls through to it. So a zero total, or any item that is not a
                // Backorder, has no quantity text, or yields a null or negative value, produces no
                // badge at all.
                sum: {
                    if (backorderState != null) {
                        CustomerBusinessPage backorderPage = backorderState.pendingCall;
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
                                String quantityText = backorder.outstanding.quantity;
                                if (quantityText == null) {
                                    break;
                                }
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
                    // The total is rounded to two places, half up, then trailing zeros are
                    // dropped. For example, 12.345 becomes "12.35", 3.50 becomes "3.5", and
                    // 1000.00 becomes "1000", because toPlainString avoids the "1E+3" form that
                    // stripTrailingZeros leaves.
                    BigDecimal rounded = new BigDecimal(totalQuantity.toPlainString()).setScale(2, RoundingMode.HALF_UP);
                    BigDecimal stripped;
                    // A positive total can still round to zero, for example 0.001 becomes 0.00.
                    // Building zero with scale 0 makes it print "0" rather than "0.00".
                    if (rounded.signum() == 0) {
                        stripped = new BigDecimal(BigInteger.ZERO, 0);
                    } else {
                        stripped = rounded.stripTrailingZeros();
                    }
                    String displayText = stripped.toPlainString();
                    if (displayText == null) {
                        displayText = "\u2014";
                    }
                    // The cap compares the unrounded total. So 999.004 shows "999+" even though it
                    // rounds to 999.
                    String badgeText = totalQuantity.compareTo(new BigDecimal(999)) > 0 ? "999+" : displayText;
                    TextView badge = createLabel(10.0F, styler.iconColor, badgeText, true);
                    badge.setTag("customer.backorders.quantity.badge");
                    badge.setSingleLine(true);
                    badge.setMaxWidth(styler.dpToPx(24));
                    // The badge is hidden from accessibility services. Its value is read out
                    // through the tab's content description below instead.
                    badge.setImportantForAccessibility(2);
                    FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(-2, styler.dpToPx(12));
                    badgeParams.topMargin = styler.dpToPx(4);
                    frameLayout.addView(badge, badgeParams);
                    frameLayout.addOnLayoutChangeListener(new BadgePositioner(badge, frameLayout, tabButton, label, this));
                    tabButton.setContentDescription("\u6b20\u8d27\uff0c\u6c47\u603b\u6570\u91cf".concat(displayText));
                }
            }
            View indicator = new View(getContext());
            // Unselected tabs still get a transparent indicator, so every tab frame has the same
            // children and layout.
            indicator.setBackgroundColor(tab == tabType ? highlightColor : 0);
            frameLayout.addView(indicator, new FrameLayout.LayoutParams(styler.dpToPx(24), styler.dpToPx(2), 81));
            tabRow.addView(frameLayout, new LinearLayout.LayoutParams(0, styler.dpToPx(40), 1.0F));
        }
        LinearLayout header = headerLayout;
        header.addView(tabRow);
        addDivider(header, true);
        ExtensionState extensionState = stateForCurrentType();
        CustomerBusinessQuery query = extensionState.owner;
        // When the state is synced, SALES and ORDERING show a notice inside the card and return
        // before any toolbar is built. The other three tabs go on to build their toolbar and show
        // their permission state in listContainer further down.
        if (extensionState.synced && !xa.i_2.Y(new OrderType[]{OrderType.RECONCILIATION, OrderType.PAYMENTS,
                OrderType.BACKORDERS}).contains(tab)) {
            showPermissionNotice(linearLayout, noPermissionMessage(tab), new ScreenAction(this, 20), panelValidityTask,
                    "\u91cd\u65b0\u68c0\u67e5\u6743\u9650");
            addBottomCard(this, linearLayout);
            return;
        }
        LinearLayout toolbar = styler.createHorizontalLayout(16);
        if (tab != OrderType.RECONCILIATION) {
            String searchText;
            // While pendingSearch is set, the field shows resultText instead of the query's
            // keyword.
            if (pendingSearch != null) {
                searchText = resultText;
            } else {
                searchText = query.keyword;
            }
            LinearLayout searchField = styler.createHorizontalLayout(16);
            searchField.setBackground(UiFactory.createDefaultDrawable(styler, accentColor, 8, 0, 0, 12));
            searchField.setTag("customer.records.search.field");
            // An empty search text shows a tab-specific placeholder in the hint colour. The clear
            // button below is added only when there is text.
            TextDrawableButton searchButton = createTextButton(searchText.length() == 0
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
            if (searchText.length() > 0) {
                TextDrawableButton clearButton = createTextButton("", "customer.records.clear", panelValidityTask,
                        new ScreenAction(this, 21));
                clearButton.setContentDescription("\u6e05\u9664\u8bb0\u5f55\u641c\u7d22");
                clearButton.setBackground(null);
                clearButton.setPadding(0, 0, 0, 0);
                clearButton.setGravity(17);
                Drawable clearIcon = clearButton.getContext()
                        .getDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_commerce_search_clear);
                Drawable tintedClearIcon;
                // mutate() gives this drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource.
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
        // PAYMENTS gets no date-range button.
        if (currentTab != OrderType.PAYMENTS) {
            DateWindow window;
            // In product grouping the date window comes from the product data source, otherwise
            // from the current page. Either can be null before its first load.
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
            // On RECONCILIATION the range button fills the toolbar row at 36dp with no left
            // margin. On other tabs it wraps its text at 24dp, 8dp after the search field.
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
                    // If query.shopId matches no listed shop, the button falls back to a fixed
                    // label.
                    BusinessShop currentShop = null;
                    for (int index = 0; index < shopCount; index++) {
                        BusinessShop shop = (BusinessShop) shops.get(index);
                        if (shop.id.equals(query.shopId)) {
                            currentShop = shop;
                            break;
                        }
                    }
                    TextDrawableButton shopButton = createTextButton(
                            currentShop != null ? currentShop.name : "\u5f53\u524d\u95e8\u5e97",
                            "customer.reconciliation.shop", panelValidityTask, StaticActions.SHOP_PICKER);
                    shopButton.setTextSize(13.0F);
                    shopButton.setBackground(UiFactory.createDefaultDrawable(styler, accentColor, 8, 0, 0, 12));
                    shopButton.setOnClickListener(new ShopPickerClickListener(panelValidityTask, this, shopButton,
                            shopScope, extensionState));
                    LinearLayout.LayoutParams shopParams = new LinearLayout.LayoutParams(-2, styler.dpToPx(36));
                    shopParams.leftMargin = styler.dpToPx(8);
                    toolbar.addView(shopButton, shopParams);
                }
            }
            // The filter label follows query.unsettledOnly.
            filterButton = createTextButton(query.unsettledOnly ? "\u672a\u7ed3\u6e05 \u2304" : "\u5168\u90e8\u5355\u636e \u2304",
                    "customer.reconciliation.filter", panelValidityTask, StaticActions.FILTER_MENU);
            filterButton.setTextSize(12.0F);
            filterButton.setOnClickListener(new PopupClickListener(panelValidityTask, filterButton, this,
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
                TextDrawableButton groupButton = createTextButton((String) grouping.b,
                        "customer.reconciliation.".concat(byProduct ? "products" : "bills"), panelValidityTask,
                        new ToggleAction(this, byProduct, 1));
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
            // Product grouping drops the filter button. It is only placed in the bill-grouping
            // title row further down.
            if (groupByProduct) {
                filterButton = null;
            }
        } else {
            LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(-1, styler.dpToPx(34));
            toolbarParams.topMargin = styler.dpToPx(12);
            header.addView(toolbar, toolbarParams);
            // Non-reconciliation tabs never have a filter button, which is why it is null-checked
            // where it is placed.
            filterButton = null;
        }
        ViewGroup container = listContainer;
        // These permission states are put into listContainer and return without calling
        // addBottomCard, so the card built so far is not attached.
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
                stateView.addButton("customer.retry", panelValidityTask, new ScreenAction(this, 17));
                container.addView(stateView, new LinearLayout.LayoutParams(-1, -1));
                return;
            }
        }
        if (extensionState.synced && tab == OrderType.RECONCILIATION) {
            CommerceStateView stateView = new CommerceStateView(getContext(), PanelState.PERMISSION,
                    "\u6682\u65e0\u67e5\u770b\u5bf9\u8d26\u8bb0\u5f55\u7684\u6743\u9650",
                    "\u5f53\u524d\u8d26\u53f7\u65e0\u5f53\u524d\u95e8\u5e97\u7684\u5bf9\u8d26\u67e5\u8be2\u6743\u9650\u3002",
                    16);
            stateView.addButton("customer.retry", panelValidityTask, new ScreenAction(this, 18));
            container.addView(stateView, new LinearLayout.LayoutParams(-1, -1));
            return;
        }
        // The share bar is built before the error checks below, so it stays visible while the list
        // area shows an error or empty state.
        if (tab == OrderType.RECONCILIATION && canShare) {
            // In product grouping the statement is ready once product data is loaded without
            // error. In bill grouping a first page must exist and nothing may be loading. A
            // load-more failure still counts as ready because the loaded rows remain.
            boolean ready = groupByProduct
                    ? dataSource != null && !productsLoading && productsError == null
                    : extensionState.pendingCall != null && !extensionState.loading
                    && (extensionState.errorMessage == null || extensionState.loadMoreFailed);
            LinearLayout shareBar = footerBar;
            shareBar.setVisibility(0);
            shareBar.setPadding(styler.dpToPx(12), styler.dpToPx(12), styler.dpToPx(12), 0);
            wa.d_2 notice = statementNotice;
            if (notice != null && kb.i_2.a(notice.a, statementKey())) {
                TextView noticeView = createText(this, (String) notice.b, 13.0F, styler.secondaryTextColor, 4);
                LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(-1, -2);
                noticeParams.bottomMargin = styler.dpToPx(8);
                shareBar.addView(noticeView, noticeParams);
            }
            // While a share task is running, the button is disabled and its label changes, which
            // prevents a second share from starting.
            boolean enabled = ready && shareTask == null;
            String shareText = shareTask == null ? "\u5206\u4eab\u5bf9\u8d26\u5355" : "\u6b63\u5728\u51c6\u5907\u5361\u7247\u2026";
            ShareEnabledCheck shareCheck = new ShareEnabledCheck(panelValidityTask, enabled, this);
            TextDrawableButton shareButton = createTextButton(shareText, "customer.reconciliation.share", shareCheck,
                    new MethodAction(0, this, CommerceView.class, "shareStatement", "shareStatement()V", 0, 0, 8));
            shareButton.setEnabled(enabled);
            shareButton.setGravity(17);
            shareButton.setPadding(styler.dpToPx(8), 0, styler.dpToPx(8), 0);
            shareButton.setTextSize(15.0F);
            shareButton.setSingleLine(true);
            shareButton.setTextColor(-1);
            shareButton.setTypeface(Typeface.create("sans-serif-medium", 0));
            int shareColor = styler.dark ? highlightColor : -43776;
            // A disabled share button keeps its colour at reduced opacity.
            shareButton.setBackground(UiFactory.createDefaultDrawable(styler,
                    !enabled ? shareColor & 0xffffff | 0x66000000 : shareColor, 16, 0, 0, 12));
            shareBar.addView(shareButton, new LinearLayout.LayoutParams(-1, styler.dpToPx(44)));
        }
        String loadError = extensionState.errorMessage;
        String recordName = "\u9500\u552e\u5355";
        // An error with loadMoreFailed unset replaces the whole list with a full error state. With
        // loadMoreFailed set, the loaded rows stay and an inline error and retry are appended at
        // the end instead.
        if (loadError != null && !extensionState.loadMoreFailed) {
            // These ordinal checks depend on OrderType's declaration order. Reordering the enum
            // changes which record name is picked. Ordinal 1 keeps the default name set above.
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
            boolean networkError = extensionState.networkError;
            PanelState panelState = networkError ? PanelState.NETWORK : PanelState.LOAD_FAILED;
            String title = recordName.concat(networkError ? "\u8fde\u63a5\u5f02\u5e38" : "\u52a0\u8f7d\u5f02\u5e38");
            // Network errors always get a fixed message. Other errors show the server message only
            // when kb.i_2.a matches it against the fixed text, and a generic message otherwise.
            String message = extensionState.networkError
                    ? "\u6682\u65f6\u65e0\u6cd5\u8fde\u63a5\u5ba2\u6237\u670d\u52a1\uff0c\u8bf7\u91cd\u8bd5\u3002"
                    : kb.i_2.a(extensionState.errorMessage,
                    "\u641c\u7d22\u8303\u56f4\u8fc7\u5927\uff0c\u8bf7\u8f93\u5165\u66f4\u7cbe\u786e\u7684\u6761\u4ef6\u3002")
                    ? extensionState.errorMessage
                    : "\u5ba2\u6237\u670d\u52a1\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002";
            CommerceStateView stateView = new CommerceStateView(getContext(), panelState, title, message, 16);
            stateView.addButton("customer.retry", panelValidityTask, new RetryAction(extensionState, this));
            container.addView(stateView, new LinearLayout.LayoutParams(-1, -1));
            return;
        }
        // Product grouping renders through its own method and returns. The share bar above has
        // already been added.
        if (groupByProduct && tab == OrderType.RECONCILIATION) {
            renderProductReconciliation(linearLayout, panelValidityTask);
            addBottomCard(this, linearLayout);
            return;
        }
        if (tab == OrderType.RECONCILIATION) {
            CustomerBusinessPage summaryPage = extensionState.pendingCall;
            if (summaryPage != null) {
                Map summaryValues = summaryPage.summaryValues;
                // A null summary map is replaced by xa.u_2.a.
                m.y_2.o(-1, -2, linearLayout, createSummaryView(summaryValues == null ? xa.u_2.a : summaryValues));
            }
            LinearLayout titleRow = styler.createHorizontalLayout(16);
            m.y_2.m(0, -2, 1.0F, titleRow, createText(this, "\u5355\u636e\u660e\u7ec6", 14.0F, 0, 12));
            if (filterButton != null) {
                titleRow.addView(filterButton, new LinearLayout.LayoutParams(-2, styler.dpToPx(32)));
            }
            linearLayout.addView(titleRow);
        } else {
            if (xa.i_2.Y(new OrderType[]{OrderType.SALES, OrderType.ORDERING, OrderType.PAYMENTS}).contains(tab)
                    && extensionState.pendingCall != null) {
                LinearLayout titleRow = styler.createHorizontalLayout(16);
                // As above, the title depends on ordinal order. Only SALES, ORDERING and PAYMENTS
                // reach this point.
                int ordinal = tab.ordinal();
                String title = ordinal != 3 ? ordinal != 4 ? "\u9500\u552e\u5355" : "\u6536\u6b3e\u5355"
                        : "\u8ba2\u8d27\u5355";
                CustomerBusinessPage titlePage = extensionState.pendingCall;
                // The total count is shown only while no keyword filters the list.
                String count = null;
                if (titlePage != null) {
                    Number total = titlePage.total;
                    if (total != null && query.keyword.length() == 0) {
                        // longValue truncates a fractional total, so 12.7 is shown as "(12)".
                        count = "(" + total.longValue() + ")";
                    }
                }
                m.y_2.m(0, -2, 1.0F, titleRow,
                        createText(this, title.concat(count == null ? "" : count), 13.0F, secondaryTextColor, 4));
                titleRow.addView(createText(this, tab == OrderType.ORDERING ? "\u91d1\u989d / \u4ed8\u6b3e" : "\u91d1\u989d",
                        13.0F, secondaryTextColor, 4));
                linearLayout.addView(titleRow, new LinearLayout.LayoutParams(-1, styler.dpToPx(44)));
            }
        }
        CustomerBusinessPage page = extensionState.pendingCall;
        ArrayList list = new ArrayList<>();
        for (Object item : (Iterable) extensionState.items) {
            if (matchesFilter((KeyedItem) item, query.keyword)) {
                list.add(item);
            }
        }
        // This is true only when there is no keyword and no item has been loaded yet. A keyword
        // with no matches is not treated as empty here.
        boolean unfiltered = query.keyword.length() == 0 && extensionState.items.isEmpty();
        boolean listsOrders = xa.i_2.Y(new OrderType[]{OrderType.SALES, OrderType.ORDERING, OrderType.PAYMENTS})
                .contains(tab);
        // A full-height empty state is shown for order-style tabs once the page has arrived,
        // nothing matches, the tab is idle without error, and either nothing is loaded or there
        // are no further pages. With a keyword and more pages left, the code instead falls through
        // so the list can offer to continue searching.
        if (listsOrders && page != null && list.isEmpty() && (unfiltered || !page.hasMore)
                && !extensionState.loading && extensionState.errorMessage == null) {
            boolean searched = query.keyword.length() > 0;
            // Bottom padding is removed so the weighted empty state can fill down to the card
            // edge.
            linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(),
                    linearLayout.getPaddingRight(), 0);
            PanelState panelState = searched ? PanelState.RESULTS : PanelState.ORDERS;
            String prefix = searched ? "\u672a\u627e\u5230\u76f8\u5173" : "\u6682\u65e0";
            int ordinal = tab.ordinal();
            if (ordinal != 1) {
                if (ordinal != 4) {
                    recordName = "\u8ba2\u8d27\u5355";
                } else {
                    recordName = "\u6536\u6b3e\u8bb0\u5f55";
                }
            }
            linearLayout.addView(new CommerceStateView(getContext(), panelState, prefix.concat(recordName), null, 24),
                    new LinearLayout.LayoutParams(-1, 0, 1.0F));
            // "Load more" is offered here only when nothing has been loaded yet and the server
            // reports more pages.
            if (unfiltered && page.hasMore) {
                TextView moreButton = createTextButton("\u52a0\u8f7d\u66f4\u591a", "customer.records.more",
                        panelValidityTask, new ScreenAction(this, 2));
                moreButton.setTextSize(13.0F);
                moreButton.setTypeface(Typeface.DEFAULT);
                linearLayout.addView(moreButton, new LinearLayout.LayoutParams(-1, styler.dpToPx(40)));
            }
            // The card goes straight into listContainer with weight 1 rather than through
            // addBottomCard, so it fills the remaining height.
            container.addView(linearLayout, new LinearLayout.LayoutParams(-1, 0, 1.0F));
            return;
        }
        // A loading row replaces the list only on the first load. While more pages load, it is
        // appended after the existing rows instead.
        if (extensionState.loading && extensionState.items.isEmpty()) {
            addLoadingRow(linearLayout);
        } else {
            String currentError = extensionState.errorMessage;
            if (currentError != null && !extensionState.loadMoreFailed) {
                addRetryButton(this, linearLayout, currentError, new ScreenAction(this, 19), panelValidityTask, 16);
            } else {
                boolean empty = extensionState.getItems().isEmpty();
                String emptyMessage = "\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u5bf9\u8d26\u5355\u636e\u3002";
                // An empty reconciliation list gets a message that depends on unsettledOnly. Other
                // tabs get a centred text message instead.
                if (empty && !extensionState.getLoading() && extensionState.getErrorMessage() == null
                        && tab == OrderType.RECONCILIATION) {
                    String message = extensionState.getOwner().unsettledOnly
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
                        } else if (extensionState.getOwner().unsettledOnly) {
                            emptyMessage = "\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u672a\u7ed3\u6e05\u5355\u636e\u3002";
                        }
                    } else {
                        emptyMessage = "\u6682\u65e0\u6536\u6b3e\u8bb0\u5f55";
                    }
                    addRetryButton(this, linearLayout, emptyMessage, null, null, 28);
                }
            }
        }
        // When a keyword filters out every loaded item, a no-match message is added. The
        // keyword-aware "load more" button below can still fetch further pages.
        if (extensionState.getOwner().getKeyword().length() > 0 && list.isEmpty() && !extensionState.getLoading()
                && extensionState.getErrorMessage() == null) {
            addRetryButton(this, linearLayout, "\u6ca1\u6709\u627e\u5230\u5339\u914d\u7684\u8bb0\u5f55", null, null, 28);
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            KeyedItem item = (KeyedItem) list.get(index);
            // Rows are separated by a divider above each one, except backorders, which use a 12dp
            // bottom margin, and payments, which use a 1-pixel separator after each row.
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
                // The separator tag includes the item key, so each separator is unique per row.
                separator.setTag("customer.records.separator." + item.getKey());
                separator.setBackgroundColor(styler.dividerColor);
                linearLayout.addView(separator, new LinearLayout.LayoutParams(-1, 1));
            }
        }
        // Sales and ordering lists get a closing 1-pixel divider after the last row. It is skipped
        // when nothing matched.
        if (xa.c0_2.l0(new OrderType[]{OrderType.SALES, OrderType.ORDERING}).contains(tab) && !list.isEmpty()) {
            View trailing = new View(getContext());
            trailing.setTag("customer.records.trailing");
            trailing.setBackgroundColor(styler.dividerColor);
            linearLayout.addView(trailing, new LinearLayout.LayoutParams(-1, 1));
        }
        if (extensionState.getLoading() && !((Collection) extensionState.getItems()).isEmpty()) {
            addLoadingRow(linearLayout);
        }
        // A load-more failure keeps the loaded rows and offers a retry. The retry uses the same
        // ScreenAction code, 2, as "load more".
        if (extensionState.getErrorMessage() != null && extensionState.loadMoreFailed) {
            String message = extensionState.getErrorMessage();
            TextView errorView = createText(this, message, 14.0F, styler.errorTextColor(), 4);
            LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(-1, -2);
            errorParams.topMargin = styler.dpToPx(12);
            linearLayout.addView(errorView, errorParams);
            TextView retryButton = createTextButton("\u91cd\u8bd5\u52a0\u8f7d\u66f4\u591a", "customer.retry",
                    panelValidityTask, new ScreenAction(this, 2));
            retryButton.setTextSize(13.0F);
            retryButton.setTypeface(Typeface.DEFAULT);
            linearLayout.addView(retryButton, new LinearLayout.LayoutParams(-1, styler.dpToPx(40)));
        } else {
            CustomerBusinessPage currentPage = extensionState.pendingCall;
            if (currentPage != null && currentPage.hasMore && !extensionState.getLoading()
                    && extensionState.getErrorMessage() == null) {
                // With a keyword present, the button reads as continuing the search rather than
                // loading more.
                TextView moreButton = createTextButton(extensionState.getOwner().getKeyword().length() != 0
                        ? "\u7ee7\u7eed\u641c\u7d22" : "\u52a0\u8f7d\u66f4\u591a", "customer.records.more",
                        panelValidityTask, new ScreenAction(this, 2));
                moreButton.setTextSize(13.0F);
                moreButton.setTypeface(Typeface.DEFAULT);
                linearLayout.addView(moreButton, new LinearLayout.LayoutParams(-1, styler.dpToPx(40)));
            }
        }
        addBottomCard(this, linearLayout);
    }
}
