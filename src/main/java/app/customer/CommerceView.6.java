package app.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.bridge.PluginUtils;
import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import app.collections.ListUtils;
import app.compat.ApiTypefaces;
import app.core.Pair;
import app.keyboard.DateNormalizer;
import app.keyboard.PanelState;
import app.keyboard.ResultCallback;
import app.keyboard.UiFactory;
import app.lang.StringFormat;
import app.task.ActionDispatcher;
import app.task.Cancellation;
import app.task.CustomerData;
import app.task.TrackingPanelView;
import app.text.Texts;
import app.util2.CommonUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// Customer detail view; this file builds the payment detail card and the reconciliation product list.
public final class CommerceView extends LinearLayout implements ResultCallback {
    public boolean attached;
    public final CustomerData store;
    public String customerId;
    public BusinessCustomer customer;
    public String currentQuery;
    public OrderType tab;
    public OrderType pendingType;
    public boolean compact;
    public BusinessShipment shipment;
    public boolean trackingEnabled;
    public CachedItem order;
    public boolean emptyState;
    public String errorCode;
    public String errorMessage;
    public String pendingKey;
    public String errorCode2;
    public boolean cancelled;
    public long requestId;
    public String customerId2;
    public ReconciliationProducts products;
    public Cancellation activeRequest;
    public MultiStepCallback listener;
    public String filterText;
    public MediaSourceRegistry selection;
    public int columnCount;
    public boolean compact2;
    public boolean expanded2;
    public Payment filter;
    public HorizontalScrollView scrollView;
    public final int accentColor;
    public final int density;
    public final boolean canShare;
    public final LinkedHashMap tabStates;
    public final LinearLayout footerBar;
    public final UiFactory styler;
    public final Set openedKeys;
    public final int accentColor2;

    /**
     * Shows one card through addBottomCard. With a payment it lists the document fields; otherwise
     * the first match wins: compact placeholders, then a retry button, then the tracking panel,
     * then the sale document. With none of these the card stays empty.
     */
    public final void renderPayment(PanelValidityTask validity) {
        Payment payment = filter;
        UiFactory styler = this.styler;
        if (payment != null) {
            LinearLayout createCardLayout = createCardLayout();
            createCardLayout.setTag("customer.payment.document");
            // A null received value marks the amount as missing. The headline then shows "-" in
            // the hint colour and the 实收 row reads 未返回.
            String str = payment.received.value;
            TextView newTextView = newTextView(this, str != null ? "¥".concat(payment.received.formatted()) : "-", 24.0f, 0, 12);
            newTextView.setTag("customer.payment.amount");
            // API 28 and up takes the typeface from ApiTypefaces; older releases fall back to the
            // sans-serif-medium family with normal style.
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
            // Missing values still get a row so the field order stays fixed, reading 未返回 rather
            // than being dropped.
            addPaymentField(this, createCardLayout, "单据金额", amount.value != null ? amount.formatted().concat(" 元") : "未返回");
            addPaymentField(this, createCardLayout, "实收", str != null ? payment.received.formatted().concat(" 元") : "未返回");
            Iterator it = payment.methods.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                BusinessPaymentMethod businessPaymentMethod = (BusinessPaymentMethod) obj;
                // A method whose label comes back null gets no row at all, even when it carries an
                // amount.
                String payTypeLabel = payTypeLabel(businessPaymentMethod.method);
                if (payTypeLabel != null) {
                    Amount amount2 = businessPaymentMethod.amount;
                    addPaymentField(this, createCardLayout, payTypeLabel, amount2.value != null ? amount2.formatted().concat(" 元") : "未返回");
                }
            }
            addBottomCard(this, createCardLayout);
            return;
        }
        LinearLayout createCardLayout2 = createCardLayout();
        if (compact) {
            addPlaceholderRows(createCardLayout2);
        } else {
            String str5 = customerId;
            if (str5 != null) {
                // Whenever customerId is set, the retry button takes priority over tracking and
                // the order document.
                addRetryButton(this, createCardLayout2, str5, new ScreenAction(this, 14), validity, 16);
            } else if (trackingEnabled) {
                Context context = getContext();
                createCardLayout2.addView(new TrackingPanelView(context, shipment));
            } else if (order != null) {
                CachedItem cachedItem = order;
                // When set, the extra actions move out of the card into the footer bar.
                boolean z = cachedItem.hasFooterActions && cachedItem.orderType != OrderType.ORDERING;
                if (z) {
                    createCardLayout2.setPadding(0, 0, 0, 0);
                    createCardLayout2.setBackground(UiFactory.createDefaultDrawable(styler, styler.backgroundColor, 12, 0, 0, 12));
                }
                // The same job feeds either the footer or the document view, never both. With z
                // set the document view gets null, so the actions appear only when canShare lets
                // the footer show them.
                BackgroundJob backgroundJob = new BackgroundJob(this, validity, z, 0);
                if (z && canShare) {
                    LinearLayout linearLayout = footerBar;
                    linearLayout.setVisibility(0);
                    linearLayout.addView((View) backgroundJob.invoke());
                }
                Context context2 = getContext();
                CachedItem cachedItem2 = order;
                CachedItem cachedItem3 = order;
                // ORDERING documents get no logistics action. Other types get a callback that
                // calls openLogistics.
                ActionDispatcher openLogistics = cachedItem3.orderType == OrderType.ORDERING ? null
                        : new ActionDispatcher(0, this, CommerceView.class, "openLogistics", "openLogistics()V", 0, 0, 6);
                createCardLayout2.addView(new SaleDocumentView(context2, cachedItem2, openLogistics, z ? null : backgroundJob, validity, openedKeys, new SwitchingLambda(3, this, validity)));
            }
        }
        addBottomCard(this, createCardLayout2);
    }

    /**
     * Steps run in a fixed order: placeholders when emptyState is set, a retry that calls
     * readProducts when pendingKey is set, the summary card when totals exist, the product rows or
     * an empty message, and finally the "more" button.
     */
    public final void renderProducts(LinearLayout body, PanelValidityTask validity) {
        String str;
        if (emptyState) {
            addPlaceholderRows(body);
            return;
        }
        String str2 = pendingKey;
        UiFactory uiFactory = styler;
        if (str2 != null) {
            addRetryButton(this, body, str2, new ActionDispatcher(0, this, CommerceView.class, "readProducts", "readProducts()V", 0, 0, 7), validity, 16);
            return;
        }
        ReconciliationProducts reconciliationProducts = products;
        if (reconciliationProducts != null) {
            Map map = reconciliationProducts.totals;
            if (map != null) {
                LinearLayout createCardLayout = createCardLayout();
                createCardLayout.setBackground(UiFactory.createDefaultDrawable(styler, accentColor, 12, 0, 0, 12));
                createCardLayout.setTag("customer.reconciliation.products.summary");
                createCardLayout.addView(newTextView(this, "货品汇总", 14.0f, 0, 12));
                // Summary rows follow this fixed order. A key that is absent, or whose value is
                // null, is skipped, so the card may hold only its title.
                for (Pair pair : (List<Pair>) ListUtils.listOf(new Pair[]{new Pair("销售", "saleQuantity"), new Pair("退货", "returnQuantity"), new Pair("未发", "outstandingQuantity")})) {
                    String str3 = (String) pair.first;
                    Amount amount = (Amount) map.get((String) pair.second);
                    if (amount != null) {
                        if (amount.value == null) {
                            amount = null;
                        }
                        if (amount != null) {
                            ViewGroup row = uiFactory.createHorizontalLayout(16);
                            row.addView(newTextView(this, str3, 13.0f, uiFactory.secondaryTextColor, 4));
                            DividerView divider = new DividerView(this, getContext());
                            // The weight of 1 lets the divider fill the space between the label
                            // and the quantity.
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
        ReconciliationProducts reconciliationProducts2 = products;
        Collection list = reconciliationProducts2 != null ? reconciliationProducts2.items : null;
        // The empty message also appears under a summary card. Returning here means no "more"
        // button shows for an empty list.
        if (list == null || list.isEmpty()) {
            body.addView(new CommerceStateView(Objects.requireNonNull(getContext()), PanelState.ORDERS, "该日期范围暂无货品对账记录", null, 24), new LinearLayout.LayoutParams(-1, -2));
            return;
        }
        ReconciliationProducts reconciliationProducts3 = products;
        if (reconciliationProducts3 != null) {
            // Only the first columnCount products are listed; the rest sit behind the "more" button.
            Iterator it2 = ((Iterable) CollectionUtils.take(reconciliationProducts3.items, columnCount)).iterator();
            while (it2.hasNext()) {
                ReconciliationProduct reconciliationProduct = (ReconciliationProduct) it2.next();
                addDivider(body, false);
                LinearLayout createHorizontalLayout = uiFactory.createHorizontalLayout(16);
                createHorizontalLayout.setPadding(0, uiFactory.dpToPx(8), 0, uiFactory.dpToPx(8));
                createHorizontalLayout.setClickable(true);
                String str4 = reconciliationProduct.productId;
                createHorizontalLayout.setTag("customer.reconciliation.style.".concat(str4));
                View createProductImage = createProductImage((String) CollectionUtils.firstOrNull((List) reconciliationProduct.photos), validity);
                createProductImage.setTag("customer.reconciliation.thumbnail.".concat(str4));
                createHorizontalLayout.addView(createProductImage, new LinearLayout.LayoutParams(uiFactory.dpToPx(44), uiFactory.dpToPx(44)));
                ViewGroup createVerticalLayout = uiFactory.createVerticalLayout(0);
                // Null parts are dropped and the rest are joined by two spaces. For example, code
                // "A1" with a null name gives "A1", and code "A1" with name "Shirt" gives "A1
                // Shirt". If nothing is left, the generic 货品 title is used.
                String title = CollectionUtils.joinToString(ArrayUtils.filterNotNull(new String[]{reconciliationProduct.code, reconciliationProduct.productName}), "  ", null, null, null, 62);
                if (title.length() == 0) {
                    title = "货品";
                }
                createVerticalLayout.addView(newTextView(this, title, 14.0f, 0, 8));
                List<Pair> buildSummaryItems = buildSummaryItems(reconciliationProduct.values);
                for (Pair pair2 : buildSummaryItems) {
                    Object obj = pair2.first;
                    Object obj2 = pair2.second;
                    TextView newTextView2 = newTextView(this, Texts.concat((String) obj, " ", (String) obj2), 12.0f, uiFactory.secondaryTextColor, 4);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams2.topMargin = uiFactory.dpToPx(4);
                    createVerticalLayout.addView(newTextView2, layoutParams2);
                }
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                layoutParams3.leftMargin = uiFactory.dpToPx(8);
                layoutParams3.rightMargin = uiFactory.dpToPx(8);
                createHorizontalLayout.addView(createVerticalLayout, layoutParams3);
                // The row reads "collapse" only when its specs are the ones currently expanded.
                MediaSourceRegistry mediaSourceRegistry = selection;
                // All three must match: the product id, the current tab, and the loader against
                // the shown customer's id. A null customer never matches, so the row reads 展开.
                if (mediaSourceRegistry != null && StringFormat.areEqual((String) mediaSourceRegistry.mediaSources, str4) && ((OrderType) mediaSourceRegistry.dataSource) == tab) {
                    String loader = (String) mediaSourceRegistry.loader;
                    BusinessCustomer businessCustomer = customer;
                    str = loader.equals(businessCustomer != null ? businessCustomer.id : null) ? "收起" : "展开";
                } else {
                    str = "展开";
                }
                createHorizontalLayout.addView(newTextView(this, str, 12.0f, uiFactory.secondaryTextColor, 4), new LinearLayout.LayoutParams(-2, -2));
                // Screen readers hear the title followed by each summary pair, joined by "，". For
                // example, "A1  Shirt" with the pair (销售, 3) gives "A1  Shirt，销售 3".
                Collection list2 = (Collection) CommonUtils.singletonList(title);
                ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(buildSummaryItems, 10));
                for (Pair pair3 : buildSummaryItems) {
                    Object obj3 = pair3.first;
                    Object obj4 = pair3.second;
                    arrayList.add(obj3 + " " + obj4);
                }
                createHorizontalLayout.setContentDescription(CollectionUtils.joinToString(CollectionUtils.plus(list2, arrayList), "，", null, null, null, 62));
                createHorizontalLayout.setOnClickListener(new ActionClickListener(validity, this, reconciliationProduct));
                PluginUtils.addChildLayout(-1, -2, body, createHorizontalLayout);
                // Specs go in right after their own row, so each product's detail stays grouped
                // under it.
                addReconciliationSpecs(body, str4, true, validity);
            }
        }
        ReconciliationProducts reconciliationProducts4 = products;
        // The button shows only when the items outnumber columnCount. For example, with
        // columnCount 5 and 7 items, 5 rows are listed and then the button.
        if ((reconciliationProducts4 != null ? reconciliationProducts4.items.size() : 0) > columnCount) {
            body.addView(createTextButton("显示更多货品", "customer.reconciliation.products.more", validity, new ScreenAction(this, 16)), new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(40)));
        }
    }
}
