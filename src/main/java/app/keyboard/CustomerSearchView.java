/*
 * Builds and rebuilds the customer lookup panel: a fixed header, a scrolling content column and a
 * footer, all refilled by bind from one SearchState snapshot. Each bind or reset bumps generation,
 * and the callbacks created during a rebuild are given that number as j. isCurrentRequest compares
 * such a number with the current one, so work tied to an older rebuild can be told apart. bind
 * picks one screen: the search list, suggestions while editing, loading placeholders, an error
 * card, the detail panel, or the info and purchase-record tabs. It files a scroll offset under a
 * per-screen key so that returning to a screen restores its position. onResult stores the host
 * callback and replays the last bind when the enabled flag flips, and submitQuery passes a chosen
 * query to the host's extension.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.task.PluginContextWrapper;
import app.task.ActionDispatcher;
import app.customer.GarmentImageLoader;
import app.customer.LookupKind;
import app.customer.MultiStepCallback;
import app.customer.BridgeTask;
import app.customer.ScrollTask2;
import app.customer.SessionRefresher;
import app.ime.input.EngineMethodRef;
import app.core.SettingsCallbackLambda;
import app.phrases.ui.ActionClickListener;
import app.phrases.ui.LayoutChangeListener;
import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.compat2.CommonUtils;
import app.http.ActionLambda;
import images.ImageCache;
import app.text.StringFormat;
import functions.Action;
import kotlin.jvm.internal.Intrinsics;
import strings.MatchGroups;
import strings.StringChecks;
import strings.StringUtils;
import tuples.ErrorInfo;
import tuples.Pair2;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.ListUtils;

import dev.octopus.ime.extension.commerce.CustomerExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as a ResultCallback: the host reports an enabled flag and a MultiStepCallback through
 * onResult, and the view reuses both when it rebuilds and when it submits a query.
 */
public final class CustomerSearchView extends LinearLayout implements ResultCallback {
    /**
     * Set by onResult and null until then; submitQuery invokes it with TRUE before dispatching the
     * lookup.
     */
    public MultiStepCallback callback;
    /**
     * Sort toggle for the customer list; when true, bind wraps the list in MatchGroups before
     * rendering. bind clears it whenever the query text changes, so each new search starts in the
     * default order.
     */
    public boolean earliestFirst;
    /**
     * Query seen by the previous bind; bind compares the new query with it to decide whether to
     * reset earliestFirst.
     */
    public String keyword;
    /**
     * Rebuild counter incremented by bind and reset. A value captured as j while views are built
     * stops matching once a later rebuild runs: views made when it was 5 are stale after the next
     * bind sets it to 6.
     */
    public long generation;
    /**
     * Offset to apply for the current stateKey; the ScrollTask2 posted at the end of bind is given
     * it.
     */
    public int savedScroll;
    /**
     * While true, the stored savedScroll stands for the current screen's offset when that screen
     * is filed away; while false, the live getScrollY() is used. bind sets it after loading or
     * capturing an offset.
     */
    public boolean scrollRestored;
    /**
     * Arguments of the last bind as a triple of state, action and image loader; onResult replays
     * them when enabled changes, and reset clears them.
     */
    public ErrorInfo pendingBind;
    public final SessionRefresher host;
    /**
     * Passed to the title bar and to the detail panel's visible field; a change that arrives
     * through onResult triggers a rebuild.
     */
    public boolean enabled = true;
    /**
     * Image cache shared by the thumbnails and the detail panel; it is emptied before each rebuild
     * and on reset.
     */
    public final ImageCache imagePool = new ImageCache(29);
    /**
     * Key of the screen currently shown, used to file scroll offsets in scrollPositions; empty
     * after construction and after reset.
     */
    public String stateKey = "";
    public final UiFactory styler;
    public final LinearLayout headerLayout;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final LinearLayout footerLayout;
    /**
     * Detail panel for a selected customer; when both the panel and a selected customer exist,
     * bind hands the whole layout of header, content and footer to it.
     */
    public final OrderDetailView searchPanel;
    // Scroll offsets remembered per view state key
    public final HashMap scrollPositions = new HashMap();

    /**
     * Stacks header, scroll view and footer vertically. The scroll view gets height 0 with weight
     * 1, so it takes whatever height the header and footer leave. The content column sits inside
     * the scroll view, and fillViewport stretches short content to the visible height, which the
     * full-width items added later depend on.
     */
    public CustomerSearchView(PluginContextWrapper plugin, SessionRefresher host, GarmentImageLoader imageLoader, SearchService theme) {
        super(plugin);
        this.host = host;
        this.styler = new UiFactory(plugin);
        LinearLayout header = new LinearLayout(plugin);
        // 1 is LinearLayout.VERTICAL; it has the same meaning for every column built here.
        header.setOrientation(1);
        this.headerLayout = header;
        LinearLayout content = new LinearLayout(plugin);
        content.setOrientation(1);
        this.contentLayout = content;
        ScrollView scroll = new ScrollView(plugin);
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.addView(this.contentLayout);
        this.scrollView = scroll;
        LinearLayout footer = new LinearLayout(plugin);
        footer.setOrientation(1);
        this.footerLayout = footer;
        this.searchPanel = new OrderDetailView(plugin, this.styler, theme, new ShownCheckAction(this, 1));
        setOrientation(1);
        setBackground(this.styler.createBackgroundDrawable());
        // Clips children to the outline of the background drawable, so child views follow the
        // panel's shape.
        setClipToOutline(true);
        // Default 12 dp bottom padding; bind sets it to 0 on the plain list screen and back to 12
        // dp on the others.
        setPadding(0, 0, 0, this.styler.dpToPx(12));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT throughout this class.
        addView(this.headerLayout, new LinearLayout.LayoutParams(-1, -2));
        addView(this.scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        addView(this.footerLayout, new LinearLayout.LayoutParams(-1, -2));
        this.scrollView.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
    }

    /**
     * Creates a size-15 styled button that receives a RenderAllowedTask holding generation j,
     * action and this view, plus onClick as its click action. Error cards, the clear button, the
     * search-term button and the load-more buttons are built through here.
     */
    public static TextDrawableButton createActionButton(CustomerSearchView view, long j, Action action, String text, ButtonStyle style, Action onClick) {
        return view.styler.createStyledButton(text, style, true, 15.0f, new RenderAllowedTask(6, j, action, view), onClick);
    }

    /**
     * Appends a view to the content column at full width, with a bottom margin of i dp converted
     * to pixels by the styler. For example, i = 4 gives the tight spacing used between suggestion
     * cards.
     */
    public static final void addItemWithMargin(CustomerSearchView customerSearchView, View view, int i) {
        LinearLayout linearLayout = customerSearchView.contentLayout;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = customerSearchView.styler.dpToPx(i);
        linearLayout.addView(view, params);
    }

    /**
     * Default spacing of 6 dp between content items.
     */
    public static void addItem(CustomerSearchView customerSearchView, View view) {
        addItemWithMargin(customerSearchView, view, 6);
    }

    /**
     * True only when j is the current generation, the view is on screen and action returns true.
     * Because of the && chain, action is not invoked at all for a stale generation or a hidden
     * view. Its result is unboxed from a Boolean, so action must return a non-null Boolean.
     */
    public static final boolean isCurrentRequest(long j, CustomerSearchView customerSearchView, kotlin.jvm.functions.Function0 action) {
        return j == customerSearchView.generation && customerSearchView.isShown() && (Boolean) action.invoke();
    }

    /**
     * Builds one tappable customer row. z selects the compact style used while editing: padding 6
     * instead of 8 dp, height 58 instead of 68 dp, a smaller avatar and text, and no last-purchase
     * line or forward arrow. padding is already in pixels and applies on both sides.
     */
    public static final LinearLayout createCustomerCard(CustomerSearchView customerSearchView, int padding, long j, Action action, CustomerInfo customerInfo, boolean z) {
        UiFactory uiFactory = customerSearchView.styler;
        LinearLayout createHorizontalLayout = uiFactory.createHorizontalLayout(16);
        createHorizontalLayout.setBackground(UiFactory.createDefaultDrawable(uiFactory, uiFactory.primaryColor, 0, 0, 0, 14));
        createHorizontalLayout.setPadding(padding, uiFactory.dpToPx(z ? 6 : 8), padding, uiFactory.dpToPx(z ? 6 : 8));
        createHorizontalLayout.setMinimumHeight(uiFactory.dpToPx(z ? 58 : 68));
        createHorizontalLayout.addView(uiFactory.createAvatarView(z ? 16.0f : 17.0f, z ? 38 : 42, customerInfo.name));
        LinearLayout createVerticalLayout = uiFactory.createVerticalLayout(0);
        createVerticalLayout.setPadding(uiFactory.dpToPx(10), 0, 0, 0);
        UiFactory uiFactory2 = customerSearchView.styler;
        String str = customerInfo.name;
        // A null name shows the unnamed-customer placeholder instead of an empty title.
        createVerticalLayout.addView(UiFactory.createTextView(uiFactory2, str == null ? "未命名客户" : str, z ? 15.0f : 16.0f, 0, true, false, 0, 52),
                new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(z ? 20 : 22)));
        UiFactory uiFactory3 = customerSearchView.styler;
        String str2 = customerInfo.code;
        String formatPhone = customerInfo.mobile;
        String closeButton = null;
        if (formatPhone != null) {
            // Mask the middle digits of an 11-digit mobile number
            if (Utils.matchesRegex("[0-9]{11}", formatPhone)) {
                // Keeps the first three digits, then four asterisks, then whatever
                // StringUtils.suffix returns. Numbers that are not exactly eleven digits are shown
                // unchanged.
                formatPhone = StringFormat.format(StringUtils.prefix(3, formatPhone), "****", StringUtils.suffix(formatPhone));
            }
        } else {
            formatPhone = null;
        }
        String str5 = customerInfo.region;
        // The secondary line joins code, masked mobile and region with " · ", using address when
        // region is null. An empty result is replaced by the not-filled placeholder on the next
        // line.
        String join = CollectionUtils.join(ArrayUtils.toArrayList(new String[]{str2, formatPhone, str5 == null ? customerInfo.address : str5}), " · ", null, null, null, 62);
        createVerticalLayout.addView(UiFactory.createTextView(uiFactory3, join.length() == 0 ? "档案信息未填写" : join, 12.0f, uiFactory.secondaryTextColor, false, false, 0, 56),
                new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(z ? 17 : 18)));
        // Full cards add a last-purchase line: the normalized date when one is known, a no-record
        // note when noPurchase is set, and nothing otherwise.
        if (!z) {
            String str6 = customerInfo.lastPurchase;
            if (str6 != null) {
                closeButton = "最近拿货 ".concat(DateNormalizer.normalizeDate(str6));
            } else if (customerInfo.noPurchase) {
                closeButton = "暂无拿货记录";
            }
            if (closeButton != null) {
                createVerticalLayout.addView(UiFactory.createTextView(uiFactory, closeButton, 12.0f, uiFactory.secondaryTextColor, false, false, 0, 56),
                        new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(18)));
            }
        }
        createHorizontalLayout.addView(createVerticalLayout, new LinearLayout.LayoutParams(0, -2, 1.0f));
        if (!z) {
            View view = new View(createHorizontalLayout.getContext());
            int color = uiFactory.secondaryTextColor;
            view.setBackground(uiFactory.createIconDrawable(IconType.FORWARD, color, 16, 2.4f));
            createHorizontalLayout.addView(view, new LinearLayout.LayoutParams(uiFactory.dpToPx(16), uiFactory.dpToPx(16)));
        }
        createHorizontalLayout.setContentDescription("客户档案");
        createHorizontalLayout.setClickable(true);
        // The listener receives this row, the customer, generation j and action. The last argument
        // is 1 here and 0 for the grouped list rows built in bind.
        createHorizontalLayout.setOnClickListener(new SelectClickListener(createHorizontalLayout, customerSearchView, customerInfo, j, action, 1));
        return createHorizontalLayout;
    }

    public static final int dp(CustomerSearchView customerSearchView, int i) {
        return customerSearchView.styler.dpToPx(i);
    }

    /**
     * Builds an error row with one action button. When identity confirmation is required, the
     * button calls the host's onConfirmIdentity and the state's message is shown. Otherwise a
     * retry button runs retry. i is passed straight through to createTitledRow.
     */
    public static final LinearLayout createAccessCard(CustomerSearchView customerSearchView, long j, Action action, AccessState accessState, Action retry, String str, int i) {
        boolean identityRequired = accessState.identityRequired;
        UiFactory uiFactory = customerSearchView.styler;
        if (identityRequired) {
            String str4 = accessState.message;
            TextDrawableButton l2 = createActionButton(customerSearchView, j, action, "打开海星确认登录", ButtonStyle.PRIMARY,
                    new ActionDispatcher(0, customerSearchView.host, SessionRefresher.class, "onConfirmIdentity", "onConfirmIdentity()V", 0, 0, 28));
            l2.setPadding(uiFactory.dpToPx(24), 0, uiFactory.dpToPx(24), 0);
            return UiFactory.createTitledRow(uiFactory, "未确认海星登录身份", str4, l2, i, 16);
        }
        // Network failures show the caller's message instead of the state's own text
        String str2 = accessState != AccessState.NETWORK_ERROR && accessState != AccessState.TIMEOUT ? accessState.message : str;
        TextDrawableButton l = createActionButton(customerSearchView, j, action, "重试", ButtonStyle.PRIMARY, retry);
        l.setPadding(uiFactory.dpToPx(28), 0, uiFactory.dpToPx(28), 0);
        return UiFactory.createTitledRow(uiFactory, "查询失败", str2, l, i, 16);
    }

    /**
     * Adds a view that matches the content column in both directions. Because the scroll view has
     * fillViewport, empty-state and error blocks can fill the visible area this way.
     */
    public static final void addFullWidthItem(CustomerSearchView customerSearchView, View view) {
        customerSearchView.contentLayout.addView(view, new LinearLayout.LayoutParams(-1, -1));
    }

    @Override // app.keyboard.ResultCallback
    public final void onResult(boolean z, MultiStepCallback multiStepCallback) {
        this.callback = multiStepCallback;
        if (this.enabled != z) {
            this.enabled = z;
            ErrorInfo errorInfo = this.pendingBind;
            if (errorInfo != null) {
                bind((SearchState) errorInfo.first, (Action) errorInfo.second, (ImageLoader2) errorInfo.third);
            }
        }
    }

    /**
     * Returns the view to its starting state. Bumping generation first makes anything tied to the
     * previous rebuild stale. Then cached images, all three sections, the screen key, the saved
     * offsets and the pending bind arguments are dropped, and the detail panel is reset. Until
     * bind runs again, onResult cannot rebuild, because pendingBind is null.
     */
    public final void reset() {
        this.generation++;
        this.imagePool.clear();
        this.headerLayout.removeAllViews();
        this.contentLayout.removeAllViews();
        this.footerLayout.removeAllViews();
        this.stateKey = "";
        this.savedScroll = 0;
        this.scrollRestored = false;
        OrderDetailView orderDetailView = this.searchPanel;
        if (orderDetailView != null) {
            orderDetailView.reset();
        }
        this.scrollPositions.clear();
        this.pendingBind = null;
    }

    /**
     * Builds the card for one order record. The header holds the date, the sale or return kind,
     * the number, shop, net amount and total pieces. A divider follows, then one row per order
     * line with a 44 dp thumbnail, code and name, colour and size, and the quantity. Every
     * thumbnail shares loader and imagePool and gets its own ActionLambda wrapping renderTask.
     */
    public final LinearLayout createReturnCard(OrderRecord ret, RenderAllowedTask renderTask, ImageLoader2 loader) {
        UiFactory uiFactory = this.styler;
        LinearLayout createVerticalLayout = uiFactory.createVerticalLayout(0);
        createVerticalLayout.setBackground(UiFactory.createDefaultDrawable(uiFactory, uiFactory.primaryColor, 0, 0, 0, 14));
        createVerticalLayout.setClipToOutline(true);
        LinearLayout createHorizontalLayout = uiFactory.createHorizontalLayout(16);
        createHorizontalLayout.setPadding(uiFactory.dpToPx(12), uiFactory.dpToPx(8), uiFactory.dpToPx(12), uiFactory.dpToPx(8));
        LinearLayout createVerticalLayout2 = uiFactory.createVerticalLayout(0);
        String str = ret.date;
        String quantity = ret.quantity;
        String title = StringFormat.format(str != null ? DateNormalizer.normalizeDate(str) : "日期未返回", " · ",
                Intrinsics.areEqual(ret.kind, "RETURN") ? "退货" : "销售");
        TextView createTextView = UiFactory.createTextView(this.styler, title, 14.0f, 0, true, false, 0, 52);
        createVerticalLayout2.addView(createTextView, new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(20)));
        String number = ret.number;
        String numberText = number == null ? "单号未返回" : number;
        String shop = ret.shop;
        // A missing number or shop gets its own placeholder; the amount is appended after the ¥
        // sign as given.
        String detail = numberText + " · " + (shop == null ? "门店未返回" : shop) + " · 净销售 ¥" + ret.amount;
        TextView createTextView2 = UiFactory.createTextView(this.styler, detail, 11.5f, uiFactory.secondaryTextColor, false, false, 0, 56);
        createVerticalLayout2.addView(createTextView2, new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(16)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
        params.rightMargin = uiFactory.dpToPx(8);
        createHorizontalLayout.addView(createVerticalLayout2, params);
        String quantityText = Utils.concatThree("共 ", quantity, " 件");
        // Quantities are strings, and a leading '-' marks a negative total, which is drawn in
        // iconColor instead of primaryTextColor.
        int quantityColor = StringChecks.startsWith(quantity, "-", false) ? uiFactory.iconColor : uiFactory.primaryTextColor;
        createHorizontalLayout.addView(UiFactory.createTextView(this.styler, quantityText, 14.0f, quantityColor, true, false, 0, 48), new LinearLayout.LayoutParams(-2, -2));
        createVerticalLayout.addView(createHorizontalLayout, new LinearLayout.LayoutParams(-1, -2));
        createVerticalLayout.addView(uiFactory.createDividerLine(), new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(1)));
        for (OrderLine3 line : (List<OrderLine3>) ret.lines) {
            LinearLayout createHorizontalLayout2 = uiFactory.createHorizontalLayout(16);
            createHorizontalLayout2.setPadding(uiFactory.dpToPx(12), uiFactory.dpToPx(6), uiFactory.dpToPx(12), uiFactory.dpToPx(6));
            String size = line.size;
            View thumbnail;
            // A line without an image gets a centred no-image text tile (gravity 17 is CENTER)
            // instead of a LookupImageView. Either one fills the same rounded 44 dp frame.
            if (line.image == null) {
                TextView createTextView4 = UiFactory.createTextView(uiFactory, "无图", 11.0f, uiFactory.secondaryTextColor, false, false, 0, 56);
                createTextView4.setGravity(17);
                createTextView4.setBackgroundColor(uiFactory.surfaceColor);
                thumbnail = createTextView4;
            } else {
                Context context = createHorizontalLayout2.getContext();
                ImageItem imageItem = line.image;
                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                ActionLambda actionLambda = new ActionLambda(16, renderTask);
                thumbnail = new LookupImageView(context, imageItem, this.imagePool, loader, scaleType, actionLambda, 32);
            }
            FrameLayout frameLayout = new FrameLayout(createHorizontalLayout2.getContext());
            frameLayout.setBackground(UiFactory.createDefaultDrawable(uiFactory, uiFactory.surfaceColor, 8, 0, 0, 12));
            frameLayout.setClipToOutline(true);
            frameLayout.addView(thumbnail, new FrameLayout.LayoutParams(-1, -1));
            createHorizontalLayout2.addView(frameLayout, new LinearLayout.LayoutParams(uiFactory.dpToPx(44), uiFactory.dpToPx(44)));
            LinearLayout createVerticalLayout3 = uiFactory.createVerticalLayout(0);
            createVerticalLayout3.setPadding(uiFactory.dpToPx(10), 0, uiFactory.dpToPx(8), 0);
            String str5 = line.code;
            if (str5 == null) {
                str5 = "款号未返回";
            }
            // The code keeps the bold style of the text view. The name, appended after a space, is
            // switched to normal style, 13 dp size and secondary colour by spans that start where
            // the code ends. A missing name still leaves the trailing space.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str5);
            int length = spannableStringBuilder.length();
            String name = line.name;
            if (name == null) {
                name = "";
            }
            spannableStringBuilder.append(" ".concat(name));
            spannableStringBuilder.setSpan(new StyleSpan(0), length, spannableStringBuilder.length(), 0);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(uiFactory.dpToPx(13)), length, spannableStringBuilder.length(), 0);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(uiFactory.secondaryTextColor), length, spannableStringBuilder.length(), 0);
            TextView createTextView5 = UiFactory.createTextView(this.styler, spannableStringBuilder, 14.0f, 0, true, false, 0, 52);
            createVerticalLayout3.addView(createTextView5, new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(19)));
            String str6 = line.color;
            String spec;
            // The whole spec becomes one placeholder only when both colour and size are missing.
            // If only one is present, the other gets its own placeholder: colour "Red" with no
            // size shows "Red / " followed by the unnamed-size text.
            if (str6 == null && size == null) {
                spec = "规格未返回";
            } else {
                spec = StringFormat.format(str6 != null ? str6 : "未命名颜色", " / ", size != null ? size : "未命名尺码");
            }
            TextView createTextView6 = UiFactory.createTextView(uiFactory, spec, 12.5f, uiFactory.secondaryTextColor, false, false, 0, 56);
            createVerticalLayout3.addView(createTextView6, new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(18)));
            createHorizontalLayout2.addView(createVerticalLayout3, new LinearLayout.LayoutParams(0, -2, 1.0f));
            String str8 = line.quantity;
            // A null quantity shows the unknown text in accentColor and not bold. A negative value
            // such as "-2" is kept as it is and drawn in iconColor. Any other value gets a ×
            // prefix, so "3" becomes "×3".
            String lineQuantity = str8 == null ? "未知" : StringChecks.startsWith(str8, "-", false) ? str8 : "×".concat(str8);
            int i3 = str8 == null ? uiFactory.accentColor : StringChecks.startsWith(str8, "-", false) ? uiFactory.iconColor : uiFactory.primaryTextColor;
            createHorizontalLayout2.addView(UiFactory.createTextView(this.styler, lineQuantity, 15.0f, i3, str8 != null, false, 0, 48), new LinearLayout.LayoutParams(-2, -2));
            PluginUtils.addChildLayout(-1, -2, createVerticalLayout, createHorizontalLayout2);
        }
        return createVerticalLayout;
    }

    /**
     * Rebuilds the whole view from one SearchState. The steps run in this order: settle the sort
     * flag, bump the generation and store the arguments, apply the list-mode styling, file the old
     * screen's scroll offset, then clear and refill the sections. The detail-panel path and the
     * main path both end by posting a ScrollTask2 with the new generation and the offset chosen
     * for the new screen.
     */
    public final void bind(SearchState bindSearch, Action presentCustomerQuery, ImageLoader2 imageLoader) {
        CustomerInfo customerInfo = bindSearch.selected;
        List list = bindSearch.customers;
        List list2 = bindSearch.orders;
        boolean z = bindSearch.loading;
        boolean z2 = bindSearch.searched;
        boolean z3 = bindSearch.ordersTab;
        boolean z4 = bindSearch.editing;
        String query = bindSearch.query;
        // A changed query resets the sort to its default. Intrinsics.areEqual handles null, so a
        // first bind with a non-null query also counts as a change.
        if (!Intrinsics.areEqual(this.keyword, query)) {
            this.keyword = query;
            this.earliestFirst = false;
        }
        // displayed feeds the compact cards, the grouped list and the plain cards. The chip row in
        // the editing panel makes the same choice again from bindSearch.customers.
        List displayed;
        if (this.earliestFirst) {
            displayed = new MatchGroups(list);
        } else {
            displayed = list;
        }
        // New generation for everything created in this pass; callbacks created in earlier passes
        // keep their older value.
        long j = ++this.generation;
        this.pendingBind = new ErrorInfo(bindSearch, presentCustomerQuery, imageLoader);
        UiFactory uiFactory = this.styler;
        int dp = uiFactory.dpToPx(8);
        // z6 marks the plain list screen: no customer selected and not editing. On that screen the
        // scroll view gets a rounded background and 12 dp side margins, and both this view's
        // bottom padding and the content's side padding become 0.
        boolean z6 = customerInfo == null && !z4;
        setPadding(0, 0, 0, z6 ? 0 : uiFactory.dpToPx(12));
        GradientDrawable createDefaultDrawable = z6 ? UiFactory.createDefaultDrawable(uiFactory, uiFactory.primaryColor, 16, 0, 0, 12) : null;
        ScrollView scrollView = this.scrollView;
        scrollView.setBackground(createDefaultDrawable);
        scrollView.setClipToOutline(z6);
        // The scroll view's layout params are changed in place and then set back, so the new
        // margins take effect.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        int sideMargin = z6 ? uiFactory.dpToPx(12) : 0;
        layoutParams2.leftMargin = sideMargin;
        layoutParams2.rightMargin = sideMargin;
        scrollView.setLayoutParams(layoutParams2);
        OrderDetailView orderDetailView = this.searchPanel;
        boolean z7 = orderDetailView != null;
        // view is the detail panel only when a customer is selected. With no customer selected,
        // the panel is reset on every bind.
        OrderDetailView view = orderDetailView != null && customerInfo != null ? orderDetailView : null;
        if (customerInfo == null && orderDetailView != null) {
            orderDetailView.reset();
        }
        // The state key decides which saved scroll offset belongs to this screen
        String str;
        // Examples: customer id 42 on the orders tab, not editing, gives "42:true:false"; with no
        // customer selected, the id part prints as "null".
        if (view != null) {
            str = "x:".concat(view.cacheKey());
        } else {
            str = (customerInfo != null ? customerInfo.id : null) + ":" + z3 + ":" + z4;
        }
        HashMap scrollPositions = this.scrollPositions;
        // On a screen change, the old key's offset is filed: savedScroll while scrollRestored is
        // set, otherwise the live position. Then the new key's offset is loaded, defaulting to 0
        // on a first visit. On the same screen with scrollRestored false, the live position is
        // taken as the offset to restore.
        if (!str.equals(this.stateKey)) {
            scrollPositions.put(this.stateKey, this.scrollRestored ? this.savedScroll : scrollView.getScrollY());
            this.stateKey = str;
            Integer saved = (Integer) scrollPositions.get(str);
            this.savedScroll = saved == null ? 0 : saved.intValue();
            this.scrollRestored = true;
        } else if (!this.scrollRestored) {
            this.savedScroll = scrollView.getScrollY();
        }
        int dpToPx = z6 ? 0 : uiFactory.dpToPx(12);
        // Images and all three sections are cleared only after the offset has been read, and are
        // rebuilt below.
        this.imagePool.clear();
        LinearLayout headerLayout = this.headerLayout;
        headerLayout.removeAllViews();
        LinearLayout contentLayout = this.contentLayout;
        contentLayout.removeAllViews();
        LinearLayout footerLayout = this.footerLayout;
        footerLayout.removeAllViews();
        // 12 dp side padding on every screen except the plain list, which uses the scroll view's
        // margins instead.
        contentLayout.setPadding(dpToPx, 0, dpToPx, 0);
        SessionRefresher sessionRefresher = this.host;
        // Detail panel path: the host's tag-input hooks, the enabled flag and a flag listener are
        // handed to the panel, and a small keyboard button is prepared for it. The panel then
        // fills header, content and footer itself, and this method returns early.
        if (view != null && customerInfo != null) {
            // Host methods are passed as method references, which the panel keeps as tagPicker and
            // tagRequest.
            EngineMethodRef beginTagInput = new EngineMethodRef(2, sessionRefresher, SessionRefresher.class, "onBeginTagInput",
                    "onBeginTagInput(Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;)Z", 0, 0, 9);
            ActionDispatcher endTagInput = new ActionDispatcher(0, sessionRefresher, SessionRefresher.class, "onEndTagInput", "onEndTagInput()V", 0, 0, 26);
            view.tagPicker = beginTagInput;
            view.tagRequest = endTagInput;
            boolean panelEnabled = this.enabled;
            ChangeFlagListener changeFlagListener = new ChangeFlagListener(this, 1);
            view.visible = panelEnabled;
            view.bottomSheet = changeFlagListener;
            RenderAllowedTask renderAllowedTask = new RenderAllowedTask(4, j, presentCustomerQuery, this);
            ClearSuggestionsTask keyboardAction = new ClearSuggestionsTask(0, j, presentCustomerQuery, this);
            // Icon-over-text button that returns to the normal keyboard; its action is a
            // ClearSuggestionsTask holding this generation.
            TextDrawableButton keyboardButton = UiFactory.createButtonDefault(uiFactory, "键盘", ButtonStyle.PLAIN, false, 11.0f, PresetTask.TRUE_TASK, keyboardAction, 4);
            int keyboardColor = uiFactory.secondaryTextColor;
            keyboardButton.setTextColor(keyboardColor);
            keyboardButton.setPadding(0, uiFactory.dpToPx(2), 0, 0);
            keyboardButton.setGravity(17);
            keyboardButton.setCompoundDrawablePadding(uiFactory.dpToPx(1));
            keyboardButton.setContentDescription("返回普通键盘");
            keyboardButton.setCompoundDrawables(null, uiFactory.createIconDrawable(IconType.KEYBOARD, keyboardColor, 20, 2.4f), null, null);
            ClearSuggestionsTask backAction = new ClearSuggestionsTask(1, j, presentCustomerQuery, this);
            view.renderContent(customerInfo, headerLayout, contentLayout, footerLayout, this.imagePool, imageLoader, renderAllowedTask, keyboardButton, backAction);
            // renderContent may change what cacheKey returns, so the key is computed again
            // afterwards. If it changed, the saved offset for the new key is loaded, or 0 if none
            // exists.
            String concat32 = "x:".concat(view.cacheKey());
            if (!concat32.equals(this.stateKey)) {
                this.stateKey = concat32;
                Integer saved = (Integer) scrollPositions.get(concat32);
                this.savedScroll = saved == null ? 0 : saved.intValue();
                this.scrollRestored = true;
            }
            int panelScroll = this.savedScroll;
            this.scrollRestored = true;
            scrollView.post(new ScrollTask2(j, this, panelScroll, 2));
            return;
        }
        // Header for the list and customer screens: a title bar whose title depends on whether a
        // customer is selected, then a 52 dp row. That row holds either the search field or the
        // customer's avatar, name and subtitle.
        String str3 = customerInfo == null ? "客户" : "客户详情";
        boolean z8 = this.enabled;
        RenderAllowedTask titleTask = new RenderAllowedTask(5, j, presentCustomerQuery, this);
        app.keyboard.ActionLambda titleBarAction = new app.keyboard.ActionLambda(bindSearch, this, customerInfo, 0);
        ChangeFlagListener changeFlagListener = new ChangeFlagListener(this, 0);
        headerLayout.addView(this.styler.createTitleBar(str3, z8, titleTask, titleBarAction, changeFlagListener));
        LinearLayout createHorizontalLayout = uiFactory.createHorizontalLayout(48);
        createHorizontalLayout.setPadding(uiFactory.dpToPx(12), 0, uiFactory.dpToPx(12), 0);
        IconType searchIcon = IconType.SEARCH;
        if (customerInfo == null) {
            boolean z9 = query.length() > 0;
            FrameLayout frameLayout = new FrameLayout(getContext());
            // Tapping the field is handled by an ActionClickListener carrying this generation and
            // action. The 40 dp right padding leaves room for the clear button laid over it.
            CursorTextView createEditText = uiFactory.createEditText(query, z7 ? "姓名、首字母或手机号" : "客户名称首字母或手机尾号", 15.0f, z4);
            createEditText.setPadding(uiFactory.dpToPx(10), 0, uiFactory.dpToPx(40), 0);
            createEditText.setCompoundDrawablePadding(uiFactory.dpToPx(6));
            createEditText.setCompoundDrawables(uiFactory.createIconDrawable(searchIcon, uiFactory.hintColor, 16, 2.4f), null, null, null);
            createEditText.setBackground(UiFactory.createDefaultDrawable(uiFactory, uiFactory.primaryColor, 16, 0, 0, 12));
            createEditText.setContentDescription("客户查询");
            createEditText.setOnClickListener(new ActionClickListener(createEditText, this, j, presentCustomerQuery, 1));
            frameLayout.addView(createEditText, new FrameLayout.LayoutParams(-1, -1));
            // The clear button is added only when the query is non-empty, and it calls the host's
            // onClear.
            if (z9) {
                TextDrawableButton l = createActionButton(this, j, presentCustomerQuery, "", ButtonStyle.PLAIN,
                        new ActionDispatcher(0, sessionRefresher, SessionRefresher.class, "onClear", "onClear()V", 0, 0, 18));
                l.setContentDescription("清空");
                l.setPadding(uiFactory.dpToPx(10), 0, 0, 0);
                l.setCompoundDrawables(uiFactory.getClearIcon(), null, null, null);
                // 8388613 is Gravity.END, so the 40 dp clear button sits at the end of the field.
                frameLayout.addView(l, new FrameLayout.LayoutParams(uiFactory.dpToPx(40), uiFactory.dpToPx(40), 8388613));
            }
            createHorizontalLayout.addView(frameLayout, new LinearLayout.LayoutParams(0, uiFactory.dpToPx(40), 1.0f));
        } else {
            createHorizontalLayout.addView(uiFactory.createAvatarView(17.0f, 40, customerInfo.name));
            LinearLayout createVerticalLayout = uiFactory.createVerticalLayout(0);
            createVerticalLayout.setPadding(uiFactory.dpToPx(8), 0, 0, 0);
            String str4 = customerInfo.name;
            if (str4 == null) {
                str4 = "未命名客户";
            }
            createVerticalLayout.addView(UiFactory.createTextView(this.styler, str4, 17.0f, 0, true, false, 0, 52), new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(22)));
            // The subtitle prefers type and region; if they join to an empty string, code and shop
            // are used instead.
            String join = CollectionUtils.join(ArrayUtils.toArrayList(new String[]{customerInfo.type, customerInfo.region}), " · ", null, null, null, 62);
            if (join.length() == 0) {
                join = CollectionUtils.join(ArrayUtils.toArrayList(new String[]{customerInfo.code, customerInfo.shop}), " · ", null, null, null, 62);
            }
            TextView createTextView = UiFactory.createTextView(this.styler, join, 12.0f, uiFactory.secondaryTextColor, false, false, 0, 56);
            createVerticalLayout.addView(createTextView, new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(16)));
            createHorizontalLayout.addView(createVerticalLayout, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        headerLayout.addView(createHorizontalLayout, new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(52)));
        if (customerInfo == null) {
            // z10 means a finished search with no error that found at least one customer. On the
            // plain list screen the sort bar shows for such results and also while loading, and
            // the sort button receives !loading.
            boolean z10 = !z4 && !z && bindSearch.error == null && z2 && !list.isEmpty();
            if (z6 && (z10 || z)) {
                LinearLayout createHorizontalLayout2 = UiFactory.createHorizontalRowDefault(uiFactory);
                createHorizontalLayout2.setPadding(dp, 0, dp, 0);
                // The label and the up or down arrow reflect the current order. The click is a
                // BridgeTask holding the same state, action and loader. The right side shows
                // either the query in progress or the total count.
                String str5 = this.earliestFirst ? "最早拿货优先" : "最近拿货优先";
                ButtonStyle buttonStyle = ButtonStyle.PLAIN;
                BridgeTask otpErrorDecoder = new BridgeTask(this, bindSearch, presentCustomerQuery, imageLoader, 7);
                RenderAllowedTask sortTask = new RenderAllowedTask(6, j, presentCustomerQuery, this);
                TextDrawableButton l2 = this.styler.createStyledButton(str5, buttonStyle, !z, 13.0f, sortTask, otpErrorDecoder);
                l2.setPadding(0, 0, 0, 0);
                l2.setGravity(8388627);
                l2.setCompoundDrawables(null, null, UiFactory.createIcon(uiFactory, this.earliestFirst ? IconType.UP : IconType.DOWN, uiFactory.getSecondaryTextColor(), 16), null);
                l2.setCompoundDrawablePadding(dp(this, 4));
                createHorizontalLayout2.addView(l2, new LinearLayout.LayoutParams(-2, dp(this, 40)));
                createHorizontalLayout2.addView(new View(createHorizontalLayout2.getContext()), new LinearLayout.LayoutParams(0, 1, 1.0f));
                if (bindSearch.isLoading()) {
                    createHorizontalLayout2.addView(UiFactory.createTextView(this.styler, Utils.concatThree("正在查询「", bindSearch.getQuery(), "」"), 12.0f,
                            uiFactory.getSecondaryTextColor(), false, false, 0, 56), new LinearLayout.LayoutParams(-2, dp(this, 40)));
                } else {
                    createHorizontalLayout2.addView(UiFactory.createTextView(this.styler, "共 " + bindSearch.total + " 位", 12.0f,
                            uiFactory.getSecondaryTextColor(), false, false, 0, 56), new LinearLayout.LayoutParams(-2, dp(this, 40)));
                }
                contentLayout.addView(createHorizontalLayout2, new LinearLayout.LayoutParams(-1, dp(this, 40)));
            }
            // For the no-selection screens, the first matching case wins: error; editing with the
            // panel; editing without it; loading with 3 placeholders (with panel) or 5 skeleton
            // rows (without); never searched; searched with no result; grouped list with the
            // panel; plain cards otherwise.
            if (bindSearch.getError() != null && !bindSearch.isLoading()) {
                // Error card: retry is host action 19, the network message says the query text is
                // kept, and the spacing value is 0 while editing and 40 otherwise.
                addFullWidthItem(this, createAccessCard(this, j, presentCustomerQuery, bindSearch.getError(), new ActionDispatcher(19, sessionRefresher),
                        "网络连接不稳定，未能获取客户。搜索词已保留。", bindSearch.isEditing() ? 0 : 40));
            } else if (bindSearch.isEditing() && z7) {
                // Suggestion area while editing with the panel. An empty query shows a note that
                // the query is used only for the lookup and is not written into the chat input.
                // Matches become a horizontally scrolling row of chips with a show-all button. A
                // finished search with no match shows a hint.
                LinearLayout createVerticalLayout2 = uiFactory.createVerticalLayout(80);
                createVerticalLayout2.setPadding(0, 0, 0, dp(this, 4));
                if (bindSearch.getQuery().length() == 0) {
                    TextView createTextView2 = UiFactory.createTextView(uiFactory, "查询内容只用于查客户，不会写入聊天输入框", 13.0f, uiFactory.getSecondaryTextColor(), false, false, 0, 56);
                    createTextView2.setGravity(17);
                    createVerticalLayout2.addView(createTextView2, new LinearLayout.LayoutParams(-1, dp(this, 44)));
                } else if (!bindSearch.getCustomers().isEmpty()) {
                    RenderAllowedTask renderAllowedTask = new RenderAllowedTask(0, j, presentCustomerQuery, this);
                    UiFactory uiFactory4 = this.styler;
                    LinearLayout createHorizontalLayout3 = uiFactory4.createHorizontalLayout(16);
                    createHorizontalLayout3.setPadding(uiFactory4.dpToPx(2), 0, uiFactory4.dpToPx(2), 0);
                    List list3 = this.earliestFirst ? new MatchGroups(bindSearch.customers) : bindSearch.customers;
                    for (CustomerInfo customerInfo3 : (List<CustomerInfo>) list3) {
                        String str7 = customerInfo3.name;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str7 == null ? "未命名客户" : str7);
                        spannableStringBuilder.setSpan(new TypefaceSpan("sans-serif-medium"), 0, spannableStringBuilder.length(), 0);
                        String str8 = customerInfo3.mobile;
                        if (str8 != null) {
                            // A chip adds the mobile tail in smaller secondary text after two
                            // spaces; a customer without a mobile shows only the name.
                            String suffix = StringUtils.suffix(str8);
                            int length = spannableStringBuilder.length();
                            spannableStringBuilder.append("  尾号".concat(suffix));
                            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(uiFactory4.dpToPx(12)), length, spannableStringBuilder.length(), 0);
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(uiFactory4.secondaryTextColor), length, spannableStringBuilder.length(), 0);
                        }
                        ButtonStyle buttonStyle2 = ButtonStyle.PLAIN;
                        SettingsCallbackLambda selectCallback = new SettingsCallbackLambda(20, this, customerInfo3);
                        View l3 = UiFactory.createButtonDefault(this.styler, spannableStringBuilder, buttonStyle2, false, 0.0f, renderAllowedTask, selectCallback, 12);
                        l3.setBackground(UiFactory.createDefaultDrawable(uiFactory4, uiFactory4.primaryColor, 22, 0, 0, 12));
                        l3.setPadding(uiFactory4.dpToPx(14), 0, uiFactory4.dpToPx(14), 0);
                        l3.setContentDescription("客户档案");
                        LinearLayout.LayoutParams plugin2 = new LinearLayout.LayoutParams(-2, uiFactory4.dpToPx(44));
                        plugin2.rightMargin = uiFactory4.dpToPx(6);
                        createHorizontalLayout3.addView(l3, plugin2);
                    }
                    LinearLayout createHorizontalLayout4 = uiFactory4.createHorizontalLayout(16);
                    HorizontalScrollView horizontalScrollView = new HorizontalScrollView(createHorizontalLayout4.getContext());
                    horizontalScrollView.setHorizontalScrollBarEnabled(false);
                    horizontalScrollView.addView(createHorizontalLayout3);
                    createHorizontalLayout4.addView(horizontalScrollView, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    // The show-all label is built by Utils.appendLong from total and the show-all
                    // prefix; its click is a ShownCheckAction on this view.
                    String allText = Utils.appendLong(bindSearch.total, "全部 ");
                    ButtonStyle buttonStyle3 = ButtonStyle.PLAIN;
                    ShownCheckAction showAllAction = new ShownCheckAction(this, 0);
                    TextDrawableButton l4 = UiFactory.createButtonDefault(this.styler, allText, buttonStyle3, false, 13.0f, renderAllowedTask, showAllAction, 4);
                    l4.setBackground(UiFactory.createDefaultDrawable(uiFactory4, uiFactory4.pressedColor, 22, 0, 0, 12));
                    l4.setTextColor(uiFactory4.activeColor);
                    l4.setTypeface(Typeface.create("sans-serif-medium", 0));
                    LinearLayout.LayoutParams plugin3 = new LinearLayout.LayoutParams(-2, uiFactory4.dpToPx(44));
                    plugin3.leftMargin = uiFactory4.dpToPx(2);
                    createHorizontalLayout4.addView(l4, plugin3);
                    PluginUtils.addChildLayout(-1, -2, createVerticalLayout2, createHorizontalLayout4);
                } else if (z2 && !bindSearch.isLoading()) {
                    TextView createTextView3 = UiFactory.createTextView(uiFactory, "暂无匹配，可继续输入或点搜索", 13.0f, uiFactory.getSecondaryTextColor(), false, false, 0, 56);
                    createTextView3.setGravity(17);
                    createVerticalLayout2.addView(createTextView3, new LinearLayout.LayoutParams(-1, dp(this, 44)));
                }
                addFullWidthItem(this, createVerticalLayout2);
            } else if (bindSearch.isEditing()) {
                if (bindSearch.getQuery().length() == 0) {
                    TextView createTextView4 = UiFactory.createTextView(uiFactory, "查询内容只用于查客户，不会写入聊天输入框", 13.0f, uiFactory.getSecondaryTextColor(), false, false, 2, 24);
                    createTextView4.setGravity(17);
                    createTextView4.setPadding(dp(this, 16), 0, dp(this, 16), 0);
                    addFullWidthItem(this, createTextView4);
                } else if (!bindSearch.getCustomers().isEmpty()) {
                    // Editing without the panel: a count line, then compact customer cards in
                    // displayed order, spaced 4 dp apart.
                    String str9 = "匹配 " + bindSearch.total + " 位 · 点搜索查看全部";
                    TextView createTextView5 = UiFactory.createTextView(this.styler, str9, 12.0f, uiFactory.getSecondaryTextColor(), false, false, 0, 56);
                    createTextView5.setPadding(dp(this, 4), 0, dp(this, 4), 0);
                    addItemWithMargin(this, createTextView5, 4);
                    for (CustomerInfo match : (List<CustomerInfo>) displayed) {
                        addItemWithMargin(this, createCustomerCard(this, dp, j, presentCustomerQuery, match, true), 4);
                    }
                } else if (z2 && !bindSearch.isLoading()) {
                    TextView createTextView6 = UiFactory.createTextView(uiFactory, "暂无匹配，可继续输入或点搜索", 13.0f, uiFactory.getSecondaryTextColor(), false, false, 0, 56);
                    createTextView6.setGravity(17);
                    addFullWidthItem(this, createTextView6);
                }
            } else if (bindSearch.isLoading() && z7) {
                // Loading placeholders: three 64 dp indicators when the panel exists. Otherwise
                // there are five skeleton rows shaped like customer cards, each with a 42 dp
                // indicator and two ratio rows at 0.45 and 0.75.
                for (int i7 = 0; i7 < 3; i7++) {
                    View createIndicatorView = uiFactory.createIndicatorView(16);
                    createIndicatorView.setMinimumHeight(dp(this, 64));
                    addItemWithMargin(this, createIndicatorView, 8);
                }
            } else if (bindSearch.isLoading()) {
                for (int i8 = 0; i8 < 5; i8++) {
                    LinearLayout createHorizontalLayout5 = UiFactory.createHorizontalRowDefault(uiFactory);
                    createHorizontalLayout5.setBackground(UiFactory.createDefaultDrawable(uiFactory, uiFactory.getPrimaryColor(), 0, 0, 0, 14));
                    createHorizontalLayout5.setPadding(dp(this, 10), 0, dp(this, 10), 0);
                    createHorizontalLayout5.addView(uiFactory.createIndicatorView(24), new LinearLayout.LayoutParams(dp(this, 42), dp(this, 42)));
                    LinearLayout createColumn = UiFactory.createColumn(uiFactory);
                    createColumn.setPadding(dp(this, 10), 0, 0, 0);
                    LinearLayout createRatioRow = uiFactory.createRatioRow(0.45f, 12);
                    LinearLayout.LayoutParams plugin4 = new LinearLayout.LayoutParams(-1, -2);
                    plugin4.bottomMargin = dp(this, 7);
                    createColumn.addView(createRatioRow, plugin4);
                    createColumn.addView(uiFactory.createRatioRow(0.75f, 9), new LinearLayout.LayoutParams(-1, -2));
                    createHorizontalLayout5.addView(createColumn, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    createHorizontalLayout5.setMinimumHeight(dp(this, 68));
                    addItem(this, createHorizontalLayout5);
                }
            } else if (!z2) {
                // Before the first search: a search icon, a title and a hint to type name initials
                // or a phone number.
                LinearLayout createVerticalLayout3 = uiFactory.createVerticalLayout(17);
                View view3 = new View(createVerticalLayout3.getContext());
                view3.setBackground(uiFactory.createIconDrawable(searchIcon, -6710887, 32, 1.7f));
                LinearLayout.LayoutParams plugin5 = new LinearLayout.LayoutParams(dp(this, 32), dp(this, 32));
                plugin5.bottomMargin = dp(this, 12);
                createVerticalLayout3.addView(view3, plugin5);
                createVerticalLayout3.addView(UiFactory.createTextView(uiFactory, "搜索客户", 12.0f, uiFactory.getSecondaryTextColor(), false, false, 0, 56),
                        new LinearLayout.LayoutParams(-2, -2));
                TextView createTextView8 = UiFactory.createTextView(uiFactory, "输入名称首字母或手机号", 12.0f, uiFactory.hintColor, false, false, 0, 56);
                LinearLayout.LayoutParams plugin6 = new LinearLayout.LayoutParams(-2, -2);
                plugin6.topMargin = dp(this, 8);
                createVerticalLayout3.addView(createTextView8, plugin6);
                addFullWidthItem(this, createVerticalLayout3);
            } else if (bindSearch.getCustomers().isEmpty()) {
                // Searched with no match: the title quotes the query, and the search-term button
                // runs host action 20. It is PRIMARY when the panel exists and OUTLINE otherwise.
                String concat3 = Utils.concatThree("没有找到「", bindSearch.getQuery(), "」");
                TextDrawableButton l5 = createActionButton(this, j, presentCustomerQuery, "修改搜索词", z7 ? ButtonStyle.PRIMARY : ButtonStyle.OUTLINE,
                        new ActionDispatcher(20, sessionRefresher));
                l5.setPadding(dp(this, 20), 0, dp(this, 20), 0);
                addFullWidthItem(this, UiFactory.createTitledRow(this.styler, concat3, "当前登录可见范围内没有匹配客户。可核对首字母或手机尾号。", l5, 0, 24));
            } else if (z7) {
                LinearLayout createVerticalLayout4 = UiFactory.createColumn(uiFactory);
                createVerticalLayout4.setBackground(UiFactory.createDefaultDrawable(uiFactory, uiFactory.getPrimaryColor(), 18, 0, 0, 12));
                createVerticalLayout4.setClipToOutline(true);
                // Grouped list: one rounded card holds all customers, with a 1 px divider before
                // every row but the first. The negative-index check only guards against the
                // counter wrapping.
                int i9 = 0;
                for (Object next : displayed) {
                    int i10 = i9 + 1;
                    if (i9 < 0) {
                        ListUtils.throwCountOverflow();
                        throw null;
                    }
                    CustomerInfo customerInfo4 = (CustomerInfo) next;
                    if (i9 > 0) {
                        createVerticalLayout4.addView(uiFactory.createDividerLine(), new LinearLayout.LayoutParams(-1, 1));
                    }
                    LinearLayout createHorizontalRowDefault = UiFactory.createHorizontalRowDefault(uiFactory);
                    createHorizontalRowDefault.setPadding(dp, dp(this, 8), dp, dp(this, 8));
                    createHorizontalRowDefault.setMinimumHeight(dp(this, 64));
                    createHorizontalRowDefault.addView(uiFactory.createAvatarView(17.0f, 44, customerInfo4.name));
                    LinearLayout createColumn2 = UiFactory.createColumn(uiFactory);
                    createColumn2.setPadding(dp(this, 12), 0, dp(this, 8), 0);
                    String str10 = customerInfo4.name;
                    if (str10 == null) {
                        str10 = "未命名客户";
                    }
                    createColumn2.addView(UiFactory.createTextView(this.styler, str10, 17.0f, 0, true, false, 0, 52), new LinearLayout.LayoutParams(-1, dp(this, 22)));
                    // The subtitle falls back from region to address to a placeholder.
                    String str11 = customerInfo4.region;
                    if (str11 == null) {
                        str11 = customerInfo4.address;
                        if (str11 == null) {
                            str11 = "地区未填写";
                        }
                    }
                    TextView createTextView10 = UiFactory.createTextView(this.styler, str11, 12.0f, uiFactory.getSecondaryTextColor(), false, false, 0, 56);
                    createColumn2.addView(createTextView10, new LinearLayout.LayoutParams(-1, dp(this, 17)));
                    createHorizontalRowDefault.addView(createColumn2, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    View view4 = new View(createHorizontalRowDefault.getContext());
                    view4.setBackground(uiFactory.createIconDrawable(IconType.FORWARD, uiFactory.getSecondaryTextColor(), 14, 3.0f));
                    createHorizontalRowDefault.addView(view4, new LinearLayout.LayoutParams(dp(this, 14), dp(this, 14)));
                    createHorizontalRowDefault.setContentDescription("客户档案");
                    createHorizontalRowDefault.setClickable(true);
                    createHorizontalRowDefault.setOnClickListener(new SelectClickListener(createHorizontalRowDefault, this, customerInfo4, j, presentCustomerQuery, 0));
                    createVerticalLayout4.addView(createHorizontalRowDefault, new LinearLayout.LayoutParams(-1, -2));
                    i9 = i10;
                }
                addItemWithMargin(this, createVerticalLayout4, 8);
                // "Load more" appears only when the state reports more results; the grouped list
                // and the plain card list use host actions 21 and 22.
                if (bindSearch.more) {
                    addItemWithMargin(this, createActionButton(this, j, presentCustomerQuery, "加载更多客户", ButtonStyle.OUTLINE, new ActionDispatcher(21, sessionRefresher)), 8);
                }
            } else {
                for (CustomerInfo customer : (List<CustomerInfo>) displayed) {
                    addItem(this, createCustomerCard(this, dp, j, presentCustomerQuery, customer, false));
                }
                if (bindSearch.more) {
                    addItemWithMargin(this, createActionButton(this, j, presentCustomerQuery, "加载更多客户", ButtonStyle.OUTLINE, new ActionDispatcher(22, sessionRefresher)), 8);
                }
            }
        } else {
            // Selected customer handled without the panel: two tabs, basic info and purchase
            // records, with z3 choosing the active one. Each tab has its own RenderAllowedTask and
            // host action.
            Button[] tabs = {
                    uiFactory.createTabButton("基本信息", !z3, new RenderAllowedTask(1, j, presentCustomerQuery, this), new ActionDispatcher(23, sessionRefresher)),
                    uiFactory.createTabButton("拿货记录", z3, new RenderAllowedTask(2, j, presentCustomerQuery, this), new ActionDispatcher(24, sessionRefresher))};
            LinearLayout createHorizontalLayout6 = uiFactory.createHorizontalLayout(16);
            // The tab strip is underlined by a 1 dp bar in dividerColor.
            createHorizontalLayout6.setBackground(new BottomBarDrawable(uiFactory.dividerColor, uiFactory.dpToPx(1)));
            for (Button tab : tabs) {
                createHorizontalLayout6.addView(tab, new LinearLayout.LayoutParams(0, uiFactory.dpToPx(44), 1.0f));
            }
            headerLayout.addView(createHorizontalLayout6, new LinearLayout.LayoutParams(-1, dp(this, 44)));
            contentLayout.setPadding(dp(this, 8), dp(this, 8), dp(this, 8), dp(this, 8));
            if (!z3) {
                // Last-purchase value: the customer's own field when present. Otherwise it is a
                // no-record note when noPurchase is set, the latest order date when orders were
                // searched, or a not-yet-queried note.
                String str16 = customerInfo.lastPurchase;
                if (str16 == null) {
                    if (customerInfo.noPurchase) {
                        str16 = "暂无记录";
                    } else if (bindSearch.ordersSearched) {
                        String latest = null;
                        // The latest date is found by plain string comparison, with null dates
                        // counting as empty, and its first ten characters are kept. This relies on
                        // the dates sorting correctly as text. An empty order list gives the
                        // no-record-in-range note.
                        for (OrderRecord orderRecord : (List<OrderRecord>) list2) {
                            String str17 = orderRecord.date;
                            if (str17 == null) {
                                str17 = "";
                            }
                            if (latest == null || latest.compareTo(str17) < 0) {
                                latest = str17;
                            }
                        }
                        str16 = latest != null ? StringUtils.prefix(10, latest) : "所选日期内暂无记录";
                    } else {
                        str16 = "尚未查询";
                    }
                }
                Pair2 codePair = CommonUtils.pair("客户编号", customerInfo.code);
                Pair2 contactPair = CommonUtils.pair("联系人", customerInfo.contact);
                String mobile = customerInfo.mobile;
                if (mobile != null) {
                    if (Utils.matchesRegex("[0-9]{11}", mobile)) {
                        mobile = StringFormat.format(StringUtils.prefix(3, mobile), "****", StringUtils.suffix(mobile));
                    }
                } else {
                    mobile = null;
                }
                Pair2 mobilePair = CommonUtils.pair("手机", mobile);
                Pair2 typePair = CommonUtils.pair("客户类型", customerInfo.type);
                Pair2 regionPair = CommonUtils.pair("所在地区", customerInfo.region);
                Pair2 addressPair = CommonUtils.pair("收货地址", customerInfo.address);
                String shop = customerInfo.shop;
                // Info rows come in a fixed order, and the shop pair is built only when shop is
                // non-null. The last-purchase value goes through normalizeDate even when it is one
                // of the notes above.
                ArrayList listOf = ArrayUtils.toArrayList(new Pair2[]{codePair, contactPair, mobilePair, typePair, regionPair, addressPair,
                        shop != null ? CommonUtils.pair("所属门店", shop) : null,
                        CommonUtils.pair("归属导购", customerInfo.seller), CommonUtils.pair("最近拿货", DateNormalizer.normalizeDate(str16))});
                LinearLayout createColumn3 = UiFactory.createColumn(uiFactory);
                createColumn3.setBackground(UiFactory.createDefaultDrawable(uiFactory, uiFactory.getPrimaryColor(), 0, 0, 0, 14));
                createColumn3.setClipToOutline(true);
                int size = listOf.size();
                int i13 = 0;
                int position = 0;
                while (position < size) {
                    Object next2 = listOf.get(position);
                    position++;
                    int i14 = i13 + 1;
                    if (i13 < 0) {
                        ListUtils.throwCountOverflow();
                        throw null;
                    }
                    Pair2 pair2 = (Pair2) next2;
                    String str18 = (String) pair2.first;
                    String str19 = (String) pair2.second;
                    // A divider goes before every row except the first. Labels are 72 dp wide, and
                    // a null value shows the not-filled text in secondary colour.
                    if (i13 > 0) {
                        createColumn3.addView(uiFactory.createDividerLine(), new LinearLayout.LayoutParams(-1, dp(this, 1)));
                    }
                    LinearLayout createHorizontalLayout7 = uiFactory.createHorizontalLayout(48);
                    createHorizontalLayout7.setPadding(dp(this, 12), dp(this, 9), dp(this, 12), dp(this, 9));
                    TextView createTextView11 = UiFactory.createTextView(uiFactory, str18, 13.0f, uiFactory.getSecondaryTextColor(), false, false, 0, 56);
                    LinearLayout.LayoutParams plugin7 = new LinearLayout.LayoutParams(dp(this, 72), dp(this, 20));
                    plugin7.rightMargin = dp(this, 8);
                    createHorizontalLayout7.addView(createTextView11, plugin7);
                    String valueText = str19 == null ? "未填写" : str19;
                    UiFactory valueFactory = this.styler;
                    TextView createTextView12 = UiFactory.createTextView(valueFactory, valueText, 14.0f,
                            str19 == null ? valueFactory.getSecondaryTextColor() : valueFactory.getPrimaryTextColor(), false, str19 != null, 3, 8);
                    createTextView12.setMinHeight(dp(this, 20));
                    createHorizontalLayout7.addView(createTextView12, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    PluginUtils.addChildLayout(-1, -2, createColumn3, createHorizontalLayout7);
                    i13 = i14;
                }
                addItem(this, createColumn3);
                // On the info tab an error is shown as plain text under the rows, not as an error
                // card.
                if (bindSearch.getError() != null) {
                    TextView createTextView13 = UiFactory.createTextView(this.styler, bindSearch.getError().message, 13.0f, uiFactory.getSecondaryTextColor(), false, false, 2, 24);
                    createTextView13.setPadding(dp(this, 4), 0, dp(this, 4), 0);
                    addItem(this, createTextView13);
                }
            } else {
                // Unlike the info tab, the records tab has no top padding on the content.
                contentLayout.setPadding(dp(this, 8), 0, dp(this, 8), dp(this, 8));
                if (!bindSearch.isLoading()) {
                    if (bindSearch.getError() != null) {
                        AccessState error = bindSearch.getError();
                        ActionDispatcher actionDispatcher = new ActionDispatcher(25, sessionRefresher);
                        LinearLayout accessCard = createAccessCard(this, j, presentCustomerQuery, error, actionDispatcher,
                                "网络连接不稳定，客户基本信息不受影响。", 0);
                        // Relies on createTitledRow putting its title TextView at child index 0.
                        // The title is replaced with a purchase-records failure text, while the
                        // caller's network message and the retry (host action 25) stay.
                        View childAt3 = accessCard.getChildAt(0);
                        ((TextView) childAt3).setText("拿货记录查询失败");
                        addFullWidthItem(this, accessCard);
                    } else if (bindSearch.ordersSearched && list2.isEmpty()) {
                        addFullWidthItem(this, UiFactory.createTitledRow(this.styler, "没有拿货记录", "当前登录可见范围内没有查到这位客户的拿货记录。", null, 0, 20));
                    } else {
                        LinearLayout createVerticalLayout5 = uiFactory.createVerticalLayout(16);
                        createVerticalLayout5.setPadding(dp(this, 4), dp(this, 6), dp(this, 4), dp(this, 6));
                        // The summary uses orderTotal. A date-range line is added only when
                        // startDate is non-empty, with both ends normalized.
                        String summary = "当前登录可见的 " + bindSearch.orderTotal + " 笔记录，最近的在前";
                        createVerticalLayout5.addView(UiFactory.createTextView(this.styler, summary, 12.0f, uiFactory.getSecondaryTextColor(), false, false, 0, 56));
                        if (bindSearch.startDate.length() > 0) {
                            String str20 = DateNormalizer.normalizeDate(bindSearch.startDate) + " 至 " + DateNormalizer.normalizeDate(bindSearch.endDate) + " · 当前账套财年";
                            TextView createTextView16 = UiFactory.createTextView(this.styler, str20, 11.5f, uiFactory.getSecondaryTextColor(), false, false, 0, 56);
                            LinearLayout.LayoutParams plugin8 = new LinearLayout.LayoutParams(-2, -2);
                            plugin8.topMargin = dp(this, 2);
                            createVerticalLayout5.addView(createTextView16, plugin8);
                        }
                        addItemWithMargin(this, createVerticalLayout5, 0);
                        // Each record card gets a new RenderAllowedTask with this generation;
                        // "load more" (host action 27) follows only when orderMore is set.
                        for (OrderRecord orderRecord : (List<OrderRecord>) list2) {
                            addItem(this, createReturnCard(orderRecord, new RenderAllowedTask(3, j, presentCustomerQuery, this), imageLoader));
                        }
                        if (bindSearch.orderMore) {
                            addItemWithMargin(this, createActionButton(this, j, presentCustomerQuery, "加载更多拿货记录", ButtonStyle.OUTLINE,
                                    new ActionDispatcher(27, sessionRefresher)), 8);
                        }
                    }
                } else {
                    TextView createTextView14 = UiFactory.createTextView(uiFactory, "正在查询拿货记录…", 14.0f, uiFactory.getSecondaryTextColor(), false, false, 0, 56);
                    createTextView14.setGravity(17);
                    addFullWidthItem(this, createTextView14);
                }
            }
        }
        // Posting defers the scroll to a later turn of the UI thread, after this rebuild.
        // ScrollTask2 is given j, so the task is tied to this generation.
        int restoreScroll = this.savedScroll;
        this.scrollRestored = true;
        scrollView.post(new ScrollTask2(j, this, restoreScroll, 2));
    }

    /**
     * Invokes the callback from onResult with TRUE, if one is set, then asks the host's extension
     * to run a SELECT lookup for str, leaving the other parameters at their defaults.
     */
    public final void submitQuery(String str) {
        MultiStepCallback multiStepCallback = this.callback;
        if (multiStepCallback != null) {
            multiStepCallback.invoke(Boolean.TRUE);
        }
        SessionRefresher sessionRefresher = this.host;
        CustomerExtension.dispatchWithDefaults(sessionRefresher.extension, LookupKind.SELECT, null, str, 2);
    }
}
