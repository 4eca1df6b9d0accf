/*
 * Builds the coupon screen as a vertical Android view and rebuilds it wholly from the
 * SspdCouponExtension's state on each rebuild() call. Depending on listKind it shows a searchable
 * list of coupon cards, a rules view for one coupon with shop and product sections, or a sortable
 * recipients table with summed counts. Each rebuild replaces the header bar placed before body,
 * empties body, fills a new ScrollView, and then restores the earlier scroll offset, waiting for
 * layout when the view is not measured yet. onResult updates enabled and onAction and then
 * rebuilds. Button taps are passed to the extension through action objects built here.
 */
package app.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevia.bazhuayu.R;

import dev.octopus.ime.extension.commerce.SspdCouponExtension;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.keyboard.ButtonStyle;
import app.keyboard.DateNormalizer;
import app.keyboard.CursorTextView;
import app.keyboard.HintType;
import app.keyboard.HintView;
import app.keyboard.ImageLoader2;
import app.keyboard.LookupImageView;
import app.keyboard.NullImageLoader;
import app.keyboard.PanelState;
import app.keyboard.ResultCallback;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.octopus.CouponListMode;
import app.octopus.DraftState;
import app.task.ActionDispatcher;
import app.task.CallbackDispatch;
import app.task.Candidate;
import app.task.CustomerData;
import app.task.DelayedAction;
import app.task.DispatchTask;
import app.task.PluginContextWrapper;
import app.task.TrackingPanelView;
import app.util2.CommonUtils;
import app.util3.AppUtils;
import collections.CollectionUtils2;
import collections.ListUtils;
import collections.MapUtils;
import compat.ChannelInitializer;
import app.text.StringFormat;
import functions.Action;
import lang.Checks;
import lang.LambdaBase;
import ranges.NumberProgression;
import ranges.NumberProgressionIterator;
import text.NumberParser;
import text.StringUtils;
import tuples.Pair2;

public final class CouponPanel extends LinearLayout implements ResultCallback {
    /**
     * Every list, flag and error text that rebuild reads comes from this object, and most action
     * objects built here receive it, so the panel itself holds no list data.
     */
    public final SspdCouponExtension extension;
    /**
     * Shared view factory; rebuild reads its colors and dp conversion again on every pass, so a
     * change in its colors shows after the next rebuild.
     */
    public final UiFactory uiBuilder;
    /**
     * The ScrollView made by the latest rebuild. The next rebuild reads its offset, and
     * tryRestoreScroll compares against it so that work queued for an older, discarded view does
     * nothing.
     */
    public ScrollView scrollView;
    /**
     * A scroll offset not yet applied, or null once applied. rebuild prefers it over the live
     * offset, so two rebuilds before layout keep the first target instead of reading 0 from an
     * unmeasured view.
     */
    public Integer pendingScrollY;
    /**
     * Passed to the header bar on each rebuild; starts true and is changed only through onResult.
     */
    public boolean enabled;
    /**
     * The callback last given to onResult; until then it holds ResponseParser.remarkFormatter.
     */
    public kotlin.jvm.internal.Lambda onAction;
    /**
     * What rebuild() rebuilds below the header bar it puts before it (so the search field stays above the query keys, which
     * the keyboard puts after it and which stay through rebuilds).
     */
    public final LinearLayout body;

    public CouponPanel(SspdCouponExtension sspdCouponExtension) {
        // checkHost runs inside the super(...) argument, so a null host stops construction before
        // any LinearLayout state exists; the host also serves as the view's Context.
        super(checkHost(sspdCouponExtension));
        this.extension = sspdCouponExtension;
        this.uiBuilder = new UiFactory(Objects.requireNonNull(getContext()));
        this.enabled = true;
        this.onAction = ResponseParser.remarkFormatter;
        // 1 is LinearLayout.VERTICAL, which stacks the header bar, body and any later children
        // from top to bottom.
        setOrientation(1);
        setBackground(this.uiBuilder.createBackgroundDrawable());
        setTag("sspd.coupons.panel");
        this.body = this.uiBuilder.createVerticalLayout(0);
        // A height of 0 with weight 1 lets body take all the height that is left after the fixed
        // 56dp header bar that rebuild inserts at index 0 and any children placed after body.
        addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
    }

    /**
     * Returns the extension's host to use as the Context. On null it reports through
     * Checks.throwParameterNull, and the following throw null still ends the call with a
     * NullPointerException if that helper returns normally.
     */
    private static PluginContextWrapper checkHost(SspdCouponExtension sspdCouponExtension) {
        PluginContextWrapper context = sspdCouponExtension.host;
        if (context == null) {
            Checks.throwParameterNull("context");
            throw null;
        }
        return context;
    }

    /** Sums a numeric field over all recipients, or "-" while the list is incomplete. */
    public static final String sumCounts(SspdCouponExtension extension, String key) throws JSONException {
        // A total is computed only when the list is known to be complete: no load running, no
        // error text in sessionKey (the field rebuild shows as an error message), at least one
        // page fetched, no next page, and the held count equal to totalCount. In every other state
        // it gives "-", so a partial list never shows a wrong sum.
        boolean loading = extension.loadingMore;
        ArrayList recipients = extension.recipients;
        String result;
        if (!loading && extension.sessionKey == null && extension.pageIndex > 0 && !extension.hasNext
                && recipients.size() == extension.totalCount) {
            // BigInteger avoids overflow and takes integers of any length. Example: received
            // values 3 and 12 give "15"; a complete empty list (totalCount 0, pageIndex 1) gives
            // "0".
            BigInteger total = BigInteger.ZERO;
            int size = recipients.size();
            int index = 0;
            while (index < size) {
                Object item = recipients.get(index);
                index++;
                JSONObject recipient = (JSONObject) item;
                // get(key).toString() accepts both JSON numbers and numeric strings. A missing key
                // throws JSONException, and a value such as "2.5" throws NumberFormatException.
                total = total.add(new BigInteger(recipient.get(key).toString()));
            }
            result = total.toString();
        } else {
            result = "-";
        }
        return result;
    }

    /**
     * Adds a rounded card with a bold title and one secondary-colored line per entry, each 12dp
     * below the previous one, and gives the card a 12dp bottom margin in parent. An empty list
     * yields a card with only the title; every item must be a String or the cast fails.
     */
    public static final void addRuleSection(CouponPanel panel, LinearLayout parent, String title, List lines) {
        UiFactory ui = panel.uiBuilder;
        LinearLayout section = ui.createVerticalLayout(0);
        section.setBackground(UiFactory.createDefaultDrawable(ui, ui.primaryColor, 16, 0, 0, 12));
        section.setPadding(ui.dpToPx(16), ui.dpToPx(16), ui.dpToPx(16), ui.dpToPx(16));
        section.addView(UiFactory.createTextView(panel.uiBuilder, title, 16.0F, 0, false, true, 0, 44));
        for (String line : (List<String>) lines) {
            TextView lineView = UiFactory.createTextView(ui, line, 14.0F, ui.secondaryTextColor, false, false, 8, 24);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = ui.dpToPx(12);
            section.addView(lineView, params);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = ui.dpToPx(12);
        parent.addView(section, params);
    }

    /**
     * Applies a pending scroll position once the view has been laid out.
     * Returns false when the layout is not ready yet.
     */
    public static final boolean tryRestoreScroll(CouponPanel panel, ScrollView view, int y) {
        // Returns true whenever nothing is left to wait for: the view is no longer the panel's
        // scroll view, no offset is pending, or a later call replaced the pending offset with
        // another value. Only a matching pending offset on an unmeasured view returns false.
        if (panel.scrollView == view) {
            Integer pending = panel.pendingScrollY;
            if (pending != null && pending.intValue() == y) {
                // Before the view has a width and a measured child, it has no scroll range, so
                // scrolling then would not hold. Example: pending 240 with a child of height 0
                // returns false and keeps 240; after layout the call scrolls to 240 and clears
                // pending.
                if (view.getWidth() != 0 && view.getChildCount() != 0 && view.getChildAt(0).getHeight() != 0) {
                    view.scrollTo(0, y);
                    panel.pendingScrollY = null;
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onResult(boolean enabled, MultiStepCallback callback) {
        // Both fields are stored before rebuild because rebuild reads enabled when it builds the
        // header bar.
        this.enabled = enabled;
        this.onAction = callback;
        rebuild();
    }

    /**
     * The enabled state comes from isCandidateEligible at build time and is not updated
     * afterwards; a later rebuild makes a new button with the new value. Padding is zeroed so the
     * text fits the fixed 44dp header cells and card footers.
     */
    public final TextDrawableButton createTextButton(String text, String tag, float textSize, Action onClick) {
        ButtonStyle style = ButtonStyle.PLAIN;
        boolean eligible = isCandidateEligible();
        ResultSupplier buttonState = new ResultSupplier(this, 0);
        TextDrawableButton button = uiBuilder.createStyledButton(text, style, eligible, textSize, buttonState, onClick);
        button.setTag(tag);
        button.setPadding(0, 0, 0, 0);
        button.setTypeface(Typeface.DEFAULT);
        button.setTextColor(uiBuilder.secondaryTextColor);
        return button;
    }

    public final TextDrawableButton createDisclosureButton(String text, String tag, Action onClick) {
        // Reuses createTextButton at 11sp, so the disclosure button has the same eligibility
        // snapshot, tag and color rules.
        TextDrawableButton button = createTextButton(text, tag, 11.0F, onClick);
        Drawable drawable = button.getContext().getDrawable(R.drawable.octopus_commerce_coupon_disclosure);
        Drawable icon;
        // mutate() gives this button its own drawable state, so the tint does not change other
        // users of the same resource. If the resource is missing, the button has no icon.
        if (drawable != null && (icon = drawable.mutate()) != null) {
            UiFactory ui = this.uiBuilder;
            icon.setTint(ui.secondaryTextColor);
            // setCompoundDrawables draws with the drawable's existing bounds, so the 12dp square
            // bounds must be set first or the icon would have no size.
            icon.setBounds(0, 0, ui.dpToPx(12), ui.dpToPx(12));
        } else {
            icon = null;
        }
        // Puts the icon only in the right slot, after the text, with no gap.
        button.setCompoundDrawables(null, null, icon, null);
        button.setCompoundDrawablePadding(0);
        return button;
    }

    /**
     * Returns true only when all of these hold: the session is active, nothing is loading, a query
     * exists, a session object exists, and it reports the query eligible. A null session yields a
     * null Boolean, which does not equal TRUE, so the result is false.
     */
    public final boolean isCandidateEligible() {
        SspdCouponExtension extension = this.extension;
        if (extension.isSessionActive() && !extension.loadingMore) {
            Candidate query = extension.query;
            boolean eligible;
            if (query != null) {
                CustomerData session = extension.session;
                eligible = Checks.areEqual(session != null ? Boolean.valueOf(session.isEligible(query)) : null,
                        Boolean.TRUE);
            } else {
                eligible = false;
            }
            if (eligible) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a 160dp-high failure block whose body is message, with a retry button. The retry action
     * is wrapped in a DelayedAction with the extension, and CouponStateAction(extension, 0) is
     * passed as the button state. The rules and recipients views use this; the coupon list shows
     * its error as plain text instead.
     */
    public final void addErrorView(LinearLayout layout, String message, Action retryAction) {
        ButtonStyle style = ButtonStyle.PLAIN;
        SspdCouponExtension extension = this.extension;
        CouponStateAction retryState = new CouponStateAction(extension, 0);
        DelayedAction retry = new DelayedAction(extension, retryAction);
        UiFactory ui = this.uiBuilder;
        layout.addView(UiFactory.createMessageView(ui, "\u52a0\u8f7d\u5931\u8d25", message,
                UiFactory.createButton(ui, "\u91cd\u8bd5", style, false, 0.0F, retryState, retry, 12), 0, 16),
                new LinearLayout.LayoutParams(-1, this.uiBuilder.dpToPx(160)));
    }

    /**
     * Rebuilds the whole panel on every call with no incremental updates, so it must run again
     * after any extension state change. Checked JSON errors from required fields leave the method
     * unchecked through the catch at its end.
     */
    public final void rebuild() {
        try {
            // Chooses the offset to restore: a pending offset first, then the live scrollY of the
            // current view, then 0. Example: if an earlier rebuild queued 300 and layout has not
            // run, 300 is kept even though the unmeasured view would report 0.
            Integer pending = pendingScrollY;
            int scrollY;
            if (pending == null) {
                View currentScroll = this.scrollView;
                if (currentScroll != null) {
                    pending = currentScroll.getScrollY();
                } else {
                    pending = null;
                }
                if (pending == null) {
                    scrollY = 0;
                } else {
                    scrollY = pending;
                }
            } else {
                scrollY = pending;
            }
            // Emptying body drops the old ScrollView. removeViews(0, indexOfChild(body)) removes
            // everything before body, which is the previous header bar, and leaves the children
            // after body. Example: with children [headerBar, body, keys] the index is 1, so only
            // headerBar goes; on the first build the index is 0 and nothing is removed.
            body.removeAllViews();
            removeViews(0, indexOfChild(body));
            SspdCouponExtension extension = this.extension;
            ArrayList recipients = extension.recipients;
            ArrayList entries = extension.entries;
            CouponListMode mode = extension.listKind;
            UiFactory ui = this.uiBuilder;
            // Set only by the rules view as the product-title suffix. In the coupon-list branch it
            // stays empty, where it serves as the fallback for the empty-state keyword check.
            String extraText = "";
            View header;
            // A null listKind means the top-level coupon list, whose header is a search field; any
            // other kind gets a centered title group and a back button.
            if (mode == null) {
                CustomerData session = extension.session;
                DraftState draft;
                String draftText;
                // A missing session or draft leaves the field empty and not in editing mode.
                if (session != null && (draft = session.state) != null) {
                    draftText = draft.display;
                } else {
                    draftText = null;
                }
                if (draftText == null) {
                    draftText = "";
                }
                CustomerData session2 = extension.session;
                DraftState draft2;
                boolean editing;
                if (session2 != null && (draft2 = session2.state) != null && draft2.editing) {
                    editing = true;
                } else {
                    editing = false;
                }
                CursorTextView searchField = ui.createEditText(draftText,
                        "\u8f93\u5165\u4f18\u60e0\u5238\u540d\u79f0\u641c\u7d22", 15.0F, editing);
                searchField.setTag("sspd.coupons.search");
                searchField.setBackground(UiFactory.createDefaultDrawable(ui, ui.primaryColor, 16, 0, 0, 12));
                searchField.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
                Drawable drawable = searchField.getContext().getDrawable(R.drawable.octopus_commerce_search);
                Drawable searchIcon;
                // The search icon is mutated before tinting with hintColor and sized to 16dp, for
                // the same shared-state and bounds reasons as the disclosure icon.
                if (drawable != null && (searchIcon = drawable.mutate()) != null) {
                    searchIcon.setTint(ui.hintColor);
                    searchIcon.setBounds(0, 0, ui.dpToPx(16), ui.dpToPx(16));
                } else {
                    searchIcon = null;
                }
                searchField.setCompoundDrawables(searchIcon, null, null, null);
                searchField.setCompoundDrawablePadding(ui.dpToPx(8));
                // Taps on the field go through DelegatingClickListener, which receives the
                // extension and this field.
                searchField.setOnClickListener(new DelegatingClickListener(0, extension, searchField));
                header = searchField;
            } else {
                // 17 is Gravity.CENTER, so the title and the optional summary line sit centered in
                // the header.
                LinearLayout titleGroup = ui.createVerticalLayout(17);
                String title;
                // The rules view uses a fixed title. The recipients view uses the current coupon's
                // "title", or an empty string when no coupon is held.
                if (extension.listKind == CouponListMode.RULES) {
                    title = "\u9002\u7528\u8303\u56f4";
                } else {
                    JSONObject coupon = extension.currentCoupon;
                    if (coupon != null) {
                        title = coupon.optString("title");
                    } else {
                        title = null;
                    }
                    if (title == null) {
                        title = "";
                    }
                }
                TextView titleView = UiFactory.createTextView(this.uiBuilder, title, 15.0F, 0, false, true, 0, 44);
                titleView.setGravity(17);
                titleGroup.addView(titleView);
                // Only the recipients view adds a second line with the two sums, and each sum
                // stays "-" until sumCounts sees a complete list. Example: a complete list with
                // received total 15 and used total 4 shows 15 and 4.
                if (extension.listKind == CouponListMode.RECIPIENTS) {
                    String summary = "\u9886\u53d6" + sumCounts(extension, "received") + "\u5f20 \u00b7 \u4f7f\u7528"
                            + sumCounts(extension, "used") + "\u5f20";
                    int summaryColor = ui.secondaryTextColor;
                    TextView summaryView = UiFactory.createTextView(this.uiBuilder, summary, 13.0F, summaryColor,
                            false, false, 0, 56);
                    summaryView.setGravity(17);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.topMargin = ui.dpToPx(4);
                    titleGroup.addView(summaryView, params);
                }
                header = titleGroup;
            }
            CouponListMode currentMode = extension.listKind;
            CouponListMode recipientsMode = CouponListMode.RECIPIENTS;
            // The recipients header gets the taller value 40 instead of 32 because it holds the
            // two-line title group.
            int headerHeight = currentMode == recipientsMode ? 40 : 32;
            boolean enabled = this.enabled;
            CouponStateAction backState = new CouponStateAction(extension, 1);
            // Names the extension's back() by name and descriptor. backState is passed alongside
            // it as the back button's state.
            ActionDispatcher backAction = new ActionDispatcher(0, extension, SspdCouponExtension.class, "back",
                    "back()V", 0, 0, 14);
            CallbackDispatch closeAction = new CallbackDispatch(7, this);
            // The back button shows only in the rules and recipients views; the top-level list has
            // nowhere to go back to.
            boolean showBack = extension.listKind != null;
            FrameLayout headerBar = this.uiBuilder.createHeaderBar(header, headerHeight, enabled, backState,
                    backAction, closeAction, false, showBack);
            int headerBarHeight = ui.dpToPx(56);
            int textColor = ui.primaryTextColor;
            // Inserting at index 0 keeps the 56dp header bar above body. This is the view that the
            // next rebuild's removeViews call removes.
            addView(headerBar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerBarHeight));
            int horizontalPadding = ui.dpToPx(8);
            LinearLayout content = ui.createVerticalLayout(0);
            // Only the rules and recipients views get 12dp top padding; the list starts directly
            // under the search field. All views get 8dp sides and 12dp bottom padding.
            content.setPadding(horizontalPadding, ui.dpToPx(extension.listKind == null ? 0 : 12), horizontalPadding,
                    ui.dpToPx(12));
            Context context = getContext();
            ScrollView scrollView = new ScrollView(context);
            // fillViewport is on unless the recipients view has rows or an error. Together with
            // the table's 0-height, weight-1 params in the empty case, this lets the empty state
            // fill the screen; otherwise the table wraps its rows and scrolls.
            scrollView.setFillViewport(extension.listKind != recipientsMode
                    || recipients.isEmpty() && extension.sessionKey == null);
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.addView(content);
            // Assigned before restoreScroll so that tryRestoreScroll sees this new view as the
            // current one.
            this.scrollView = scrollView;
            body.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
            CouponListMode listMode = extension.listKind;
            if (listMode != null) {
                switch (listMode) {
                    case RULES:
                        // In the rules view, a load in progress shows an 80dp loading view, an
                        // error shows the retry block, and otherwise the payload is drawn; a null
                        // payload adds nothing.
                        if (extension.loadingMore) {
                            View loadingView = ui.createLoadingView(16);
                            int loadingHeight = ui.dpToPx(80);
                            content.addView(loadingView, new LinearLayout.LayoutParams(-1, loadingHeight));
                        } else {
                            String error = extension.sessionKey;
                            if (error != null) {
                                addErrorView(content, error, new CouponStateAction(extension, 8));
                            } else {
                                JSONObject rules = extension.pendingPayload;
                                if (rules != null) {
                                    // getJSONArray throws when "shops" or, later, "products" is
                                    // missing; rebuild's catch rethrows that unchecked.
                                    JSONArray shops = rules.getJSONArray("shops");
                                    boolean allShops = rules.optBoolean("allShops");
                                    // Three title forms: all shops, a count placed between two
                                    // fixed pieces by StringFormat.format, or the plain label when
                                    // the array is empty.
                                    String shopTitle = allShops
                                            ? "\u53ef\u7528\u5e97\u94fa\uff08\u5168\u90e8\uff09"
                                            : shops.length() > 0
                                            ? StringFormat.format(shops.length(), "\u53ef\u7528\u5e97\u94fa\uff08",
                                            "\uff09")
                                            : "\u53ef\u7528\u5e97\u94fa";
                                    String shopLine;
                                    List shopList;
                                    // The shop lines are one fixed line for all shops, every name
                                    // in the "shops" array in order, or one fallback line for an
                                    // empty array.
                                    if (allShops) {
                                        shopLine = "\u6240\u6709\u95e8\u5e97\u5747\u53ef\u4f7f\u7528";
                                        shopList = CommonUtils.singletonList(shopLine);
                                    } else if (shops.length() != 0) {
                                        NumberProgression shopRange = AppUtils.createIntRange(0, shops.length());
                                        int capacity = CollectionUtils2.sizeOrDefault(shopRange, 10);
                                        ArrayList shopNames = new ArrayList<>(capacity);
                                        // Walks the index progression from createIntRange by
                                        // reading the iterator's hasMore field, adding each entry
                                        // with getString, which throws for a missing or non-string
                                        // value.
                                        Iterator iterator = shopRange.iterator();
                                        while (true) {
                                            NumberProgressionIterator rangeIterator =
                                                    (NumberProgressionIterator) iterator;
                                            if (!rangeIterator.hasMore) {
                                                break;
                                            }
                                            shopNames.add(shops.getString(rangeIterator.nextInt()));
                                        }
                                        shopList = shopNames;
                                    } else {
                                        shopLine = "\u6682\u672a\u63d0\u4f9b\u53ef\u7528\u5e97\u94fa\u4fe1\u606f";
                                        shopList = CommonUtils.singletonList(shopLine);
                                    }
                                    addRuleSection(this, content, shopTitle, shopList);
                                    JSONArray products = rules.getJSONArray("products");
                                    // The alternate product label is used only when productRange
                                    // is 3 and includesProducts is explicitly false; a missing
                                    // flag defaults to true.
                                    String productLabel = rules.optInt("productRange") == 3
                                            && !rules.optBoolean("includesProducts", true)
                                            ? "\u4e0d\u53ef\u7528\u8d27\u54c1" : "\u53ef\u7528\u8d27\u54c1";
                                    // Chooses extraText: range 1 and range 2 each add a fixed
                                    // suffix, range 3 with products adds a count, and any other
                                    // case leaves it empty. Example: range 3 with 5 products
                                    // formats 5 between the two fixed pieces.
                                    int productRange = rules.optInt("productRange");
                                    if (productRange != 1) {
                                        if (productRange != 2) {
                                            if (productRange == 3 && products.length() > 0) {
                                                extraText = StringFormat.format(products.length(), "\uff08",
                                                        "\uff09");
                                            }
                                        } else {
                                            extraText = "\uff08\u975e\u7279\u4ef7\uff09";
                                        }
                                    } else {
                                        extraText = "\uff08\u5168\u90e8\uff09";
                                    }
                                    String productTitle = productLabel.concat(extraText);
                                    // A thumbnail grid is drawn only for range 3 with a non-empty
                                    // product list; every other case becomes a text section
                                    // through addRuleSection.
                                    if (rules.optInt("productRange") == 3 && products.length() > 0) {
                                        LinearLayout productSection = ui.createVerticalLayout(0);
                                        productSection.setBackground(
                                                UiFactory.createDefaultDrawable(ui, ui.primaryColor, 16, 0, 0, 12));
                                        productSection.setPadding(ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12),
                                                ui.dpToPx(12));
                                        productSection.setTag("sspd.coupons.ruleProducts");
                                        productSection.addView(UiFactory.createTextView(this.uiBuilder, productTitle,
                                                16.0F, 0, false, true, 0, 44));
                                        // shown caps the grid at pageSize. Example: 10 products
                                        // with pageSize 6 gives shown 6 and rows starting at 0 and
                                        // 4. The second row fills cells 4 and 5 and leaves two
                                        // empty cells, and the load-more button appears because 6
                                        // is less than 10.
                                        int shown = Math.min(products.length(), extension.pageSize);
                                        NumberProgression rowStarts = AppUtils.withStep(
                                                AppUtils.createIntRange(0, shown), 4);
                                        int rowStart = rowStarts.first;
                                        int lastRowStart = rowStarts.last;
                                        int step = rowStarts.step;
                                        // The guard skips the loop for an empty progression.
                                        // Otherwise the loop ends after handling lastRowStart,
                                        // moving by step each time.
                                        if (step > 0 && rowStart <= lastRowStart
                                                || step < 0 && lastRowStart <= rowStart) {
                                            while (true) {
                                                LinearLayout productRow = ui.createHorizontalLayout(48);
                                                int rowEnd = rowStart + 4;
                                                // Each row always gets four cells of weight 1, even
                                                // past shown, so a partial last row keeps its
                                                // columns aligned with the full rows; only columns
                                                // below shown get content.
                                                for (int column = rowStart; column < rowEnd; column++) {
                                                    LinearLayout cell = ui.createVerticalLayout(0);
                                                    LinearLayout.LayoutParams cellParams =
                                                            new LinearLayout.LayoutParams(0, -2, 1.0F);
                                                    // Every cell after the first in a row gets a 4dp
                                                    // left gap.
                                                    if (column > rowStart) {
                                                        cellParams.leftMargin = ui.dpToPx(4);
                                                    }
                                                    productRow.addView(cell, cellParams);
                                                    if (column < shown) {
                                                        JSONObject product = products.getJSONObject(column);
                                                        String thumbnail = product.optString("thumbnail");
                                                        // A blank thumbnail or the literal text "null",
                                                        // which optString returns for a JSON null, counts as
                                                        // no image.
                                                        if (StringUtils.isBlank(thumbnail)
                                                                || thumbnail.equals("null")) {
                                                            thumbnail = null;
                                                        }
                                                        ContentLabel imageSource = new ContentLabel(thumbnail, 2);
                                                        CustomerData session = extension.session;
                                                        Candidate query = extension.query;
                                                        Context cellContext = getContext();
                                                        // Images load through GarmentImageLoader with the
                                                        // current query and session when a session exists;
                                                        // otherwise NullImageLoader is used.
                                                        ImageLoader2 imageLoader = session != null
                                                                ? new GarmentImageLoader(query, session)
                                                                : NullImageLoader.INSTANCE;
                                                        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                                                        BridgeTask imageAction =
                                                                new BridgeTask(extension, rules, session, query, 0);
                                                        LookupImageView imageView = new LookupImageView(cellContext,
                                                                imageSource, null, imageLoader, scaleType, imageAction,
                                                                36);
                                                        imageView.setPlaceholder(
                                                                R.drawable.octopus_commerce_sspd_goods_placeholder);
                                                        Context frameContext = getContext();
                                                        CommerceStateView imageFrame =
                                                                new CommerceStateView(frameContext, 0);
                                                        imageFrame.setBackground(UiFactory.createDefaultDrawable(ui,
                                                                ui.strokeColor, 4, 0, 0, 12));
                                                        // Clipping to the outline makes the image follow the
                                                        // frame's rounded background.
                                                        imageFrame.setClipToOutline(true);
                                                        imageFrame.addView(imageView,
                                                                new FrameLayout.LayoutParams(-1, -1));
                                                        cell.addView(imageFrame, new LinearLayout.LayoutParams(-1, -2));
                                                        LinearLayout labels = ui.createVerticalLayout(0);
                                                        labels.setPadding(ui.dpToPx(4), ui.dpToPx(4), ui.dpToPx(4),
                                                                ui.dpToPx(4));
                                                        // "name" is required and throws if missing. An empty
                                                        // or "null" code falls back to a placeholder
                                                        // character.
                                                        String name = product.getString("name");
                                                        String code = product.optString("code");
                                                        if (code.length() <= 0 || code.equals("null")) {
                                                            code = null;
                                                        }
                                                        if (code == null) {
                                                            code = "\u2014";
                                                        }
                                                        Pair2[] lines = new Pair2[2];
                                                        Integer nameColor = textColor;
                                                        lines[0] = new Pair2(name, nameColor);
                                                        Integer codeColor = ui.secondaryTextColor;
                                                        lines[1] = new Pair2(code, codeColor);
                                                        // The name line and the code line are each drawn
                                                        // single-line, ellipsized at the end and 18dp tall,
                                                        // in the color paired with them.
                                                        for (Pair2 line : (List<Pair2>) ListUtils.asList(lines)) {
                                                            String lineText = (String) line.first;
                                                            int lineColor = ((Number) line.second).intValue();
                                                            TextView lineView = UiFactory.createTextView(this.uiBuilder,
                                                                    lineText, 13.0F, lineColor, false, false, 1, 24);
                                                            lineView.setSingleLine(true);
                                                            lineView.setEllipsize(TextUtils.TruncateAt.END);
                                                            int lineHeight = ui.dpToPx(18);
                                                            labels.addView(lineView,
                                                                    new LinearLayout.LayoutParams(-1, lineHeight));
                                                        }
                                                        LinearLayout.LayoutParams labelParams =
                                                                new LinearLayout.LayoutParams(-1, -2);
                                                        labelParams.topMargin = ui.dpToPx(4);
                                                        cell.addView(labels, labelParams);
                                                        // The content description joins name and code so
                                                        // that accessibility reads the cell as one item, and
                                                        // 1 (IMPORTANT_FOR_ACCESSIBILITY_YES) makes sure the
                                                        // cell is announced.
                                                        cell.setContentDescription(name + "\uff0c" + code);
                                                        cell.setTag("sspd.coupons.ruleProduct."
                                                                + product.optString("id"));
                                                        cell.setImportantForAccessibility(1);
                                                    }
                                                }
                                                LinearLayout.LayoutParams rowParams =
                                                        new LinearLayout.LayoutParams(-1, -2);
                                                rowParams.topMargin = ui.dpToPx(12);
                                                productSection.addView(productRow, rowParams);
                                                if (rowStart == lastRowStart) {
                                                    break;
                                                }
                                                rowStart += step;
                                            }
                                        }
                                        // The load-more button appears only when pageSize hid some
                                        // products. CaseAction with the rules payload is its
                                        // state, and DelayedAction(17, extension, this) is its
                                        // click action.
                                        if (shown < products.length()) {
                                            ButtonStyle style = ButtonStyle.PLAIN;
                                            CaseAction moreState = new CaseAction(extension, rules, 2);
                                            DelayedAction loadMore = new DelayedAction(17, extension, this);
                                            TextDrawableButton moreButton = UiFactory.createButton(this.uiBuilder,
                                                    "\u52a0\u8f7d\u66f4\u591a", style, false, 0.0F, moreState,
                                                    loadMore, 12);
                                            int moreHeight = ui.dpToPx(32);
                                            LinearLayout.LayoutParams moreParams =
                                                    new LinearLayout.LayoutParams(-1, moreHeight);
                                            moreParams.topMargin = ui.dpToPx(12);
                                            productSection.addView(moreButton, moreParams);
                                        }
                                        LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(-1, -2);
                                        sectionParams.bottomMargin = ui.dpToPx(12);
                                        content.addView(productSection, sectionParams);
                                    } else {
                                        // The text fallback for products is chosen by range: 1 and
                                        // 2 each give one fixed line, 3 gives names or an
                                        // empty-list line, and any other value gives a generic
                                        // line.
                                        int range = rules.optInt("productRange");
                                        String productLine;
                                        List productList;
                                        if (range != 1) {
                                            if (range != 2) {
                                                if (range != 3) {
                                                    productLine = "\u6682\u672a\u63d0\u4f9b\u53ef\u7528\u8d27\u54c1\u4fe1\u606f";
                                                    productList = CommonUtils.singletonList(productLine);
                                                } else if (products.length() != 0) {
                                                    NumberProgression productIndexes =
                                                            AppUtils.createIntRange(0, products.length());
                                                    int capacity = CollectionUtils2.sizeOrDefault(productIndexes, 10);
                                                    ArrayList productNames = new ArrayList<>(capacity);
                                                    Iterator iterator = productIndexes.iterator();
                                                    while (true) {
                                                        NumberProgressionIterator rangeIterator =
                                                                (NumberProgressionIterator) iterator;
                                                        if (!rangeIterator.hasMore) {
                                                            break;
                                                        }
                                                        productNames.add(products.getJSONObject(rangeIterator.nextInt())
                                                                .getString("name"));
                                                    }
                                                    productList = productNames;
                                                } else {
                                                    productLine = "\u6682\u672a\u63d0\u4f9b\u8d27\u54c1\u660e\u7ec6";
                                                    productList = CommonUtils.singletonList(productLine);
                                                }
                                            } else {
                                                productLine = "\u9664\u7279\u4ef7\u8d27\u54c1\u5916\uff0c\u5168\u90e8\u8d27\u54c1\u5747\u53ef\u4f7f\u7528";
                                                productList = CommonUtils.singletonList(productLine);
                                            }
                                        } else {
                                            productLine = "\u5168\u90e8\u8d27\u54c1\u5747\u53ef\u4f7f\u7528";
                                            productList = CommonUtils.singletonList(productLine);
                                        }
                                        addRuleSection(this, content, productTitle, productList);
                                    }
                                }
                            }
                        }
                        break;
                    case RECIPIENTS:
                        LinearLayout table = ui.createVerticalLayout(0);
                        table.setBackground(UiFactory.createDefaultDrawable(ui, ui.primaryColor, 16, 0, 0, 12));
                        table.setTag("sspd.coupons.recipients.table");
                        // Uses the same condition as fillViewport. An empty table with no error
                        // gets height 0 and weight 1 so it stretches to the viewport; otherwise it
                        // wraps its rows.
                        boolean emptyTable = recipients.isEmpty() && extension.sessionKey == null;
                        int tableHeight = emptyTable ? 0 : -2;
                        float tableWeight = emptyTable ? 1.0F : 0.0F;
                        content.addView(table, new LinearLayout.LayoutParams(-1, tableHeight, tableWeight));
                        LinearLayout headerRow = ui.createHorizontalLayout(16);
                        headerRow.setPadding(ui.dpToPx(12), 0, ui.dpToPx(8), 0);
                        TextView customerLabel = UiFactory.createTextView(ui, "\u5ba2\u6237", 12.0F,
                                ui.secondaryTextColor, false, false, 0, 56);
                        int headerRowHeight = ui.dpToPx(44);
                        headerRow.addView(customerLabel, new LinearLayout.LayoutParams(0, headerRowHeight, 1.0F));
                        // Three sort columns. The column whose key equals extension.sortKey gets a
                        // suffix chosen by sortAscending. Each button is tagged sort.<key> and
                        // dispatches a DispatchTask with that key.
                        for (Pair2 column : (List<Pair2>) ListUtils.asList(new Pair2[]{
                                new Pair2("\u9886\u53d6", "couponNum"),
                                new Pair2("\u5df2\u4f7f\u7528", "usedQuantity"),
                                new Pair2("\u5269\u4f59", "validQuantity")})) {
                            String label = (String) column.first;
                            String sortKey = (String) column.second;
                            TextView sortButton = createTextButton(
                                    Utils.concat(label, Checks.areEqual(extension.sortKey, sortKey)
                                            ? extension.sortAscending ? " \u25b4" : " \u25be" : ""),
                                    Utils.concatPair("sspd.coupons.recipients.sort.", sortKey), 13.0F,
                                    new DispatchTask(extension, sortKey, this, 7));
                            sortButton.setTextColor(textColor);
                            int sortWidth = ui.dpToPx(64);
                            int sortHeight = ui.dpToPx(44);
                            LinearLayout.LayoutParams sortParams = new LinearLayout.LayoutParams(sortWidth, sortHeight);
                            sortParams.leftMargin = ui.dpToPx(4);
                            headerRow.addView(sortButton, sortParams);
                        }
                        int headerHeightPx = ui.dpToPx(44);
                        table.addView(headerRow, new LinearLayout.LayoutParams(-1, headerHeightPx));
                        // On a first load with no rows, a full-height hint replaces the whole
                        // table body. Otherwise the error, empty state, rows and footer are added
                        // in that order.
                        if (extension.loadingMore && recipients.isEmpty()) {
                            Context hintContext = getContext();
                            HintType hintType = HintType.CUSTOMERS;
                            table.addView(new HintView(hintContext, hintType, true),
                                    new LinearLayout.LayoutParams(-1, 0, 1.0F));
                        } else {
                            String error = extension.sessionKey;
                            // The error block comes before any rows already loaded, which still
                            // render below it.
                            if (error != null) {
                                addErrorView(table, error, new CouponStateAction(extension, 7));
                            }
                            // The empty state appears only when there is no error, so the two
                            // never show together.
                            if (recipients.isEmpty() && extension.sessionKey == null) {
                                Context emptyContext = getContext();
                                PanelState panelState = PanelState.CUSTOMERS;
                                table.addView(new CommerceStateView(emptyContext, panelState,
                                                "\u6682\u65e0\u5ba2\u6237\u9886\u53d6", null, 24),
                                        new LinearLayout.LayoutParams(-1, 0, 1.0F));
                            }
                            int size = recipients.size();
                            int index = 0;
                            while (index < size) {
                                Object item = recipients.get(index);
                                index++;
                                JSONObject recipient = (JSONObject) item;
                                Context dividerContext = getContext();
                                View divider = new View(dividerContext);
                                // A 1px divider comes before every row, including the first, which
                                // separates that row from the header row.
                                divider.setBackgroundColor(530160025);
                                table.addView(divider, new LinearLayout.LayoutParams(-1, 1));
                                LinearLayout row = ui.createHorizontalLayout(16);
                                // "id" and "name" are required, and getString throws if either is
                                // missing. An empty name is replaced by a fixed label.
                                row.setTag("sspd.coupons.recipient." + recipient.getString("id"));
                                row.setMinimumHeight(ui.dpToPx(58));
                                row.setPadding(ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(8), ui.dpToPx(12));
                                LinearLayout info = ui.createVerticalLayout(0);
                                String name = recipient.getString("name");
                                if (name.length() == 0) {
                                    name = "\u672a\u547d\u540d\u5ba2\u6237";
                                }
                                info.addView(UiFactory.createTextView(this.uiBuilder, name, 14.0F, 0, false, false, 0,
                                        60));
                                String mobile = recipient.optString("mobile");
                                // isNull is checked because optString returns the text "null" for
                                // a JSON null. A missing, null or whitespace-only mobile shows
                                // "-".
                                if (recipient.isNull("mobile")) {
                                    mobile = null;
                                }
                                String mobileText;
                                if (mobile != null) {
                                    mobileText = StringUtils.trim(mobile).toString();
                                    if (mobileText.length() <= 0) {
                                        mobileText = null;
                                    }
                                    if (mobileText == null) {
                                        mobileText = "-";
                                    }
                                } else {
                                    mobileText = "-";
                                }
                                int mobileColor = ui.secondaryTextColor;
                                TextView mobileView = UiFactory.createTextView(this.uiBuilder, mobileText, 11.0F,
                                        mobileColor, false, false, 0, 56);
                                LinearLayout.LayoutParams mobileParams = new LinearLayout.LayoutParams(-1, -2);
                                mobileParams.topMargin = ui.dpToPx(4);
                                info.addView(mobileView, mobileParams);
                                row.addView(info, new LinearLayout.LayoutParams(0, -2, 1.0F));
                                for (String key : (List<String>) ListUtils.asList(
                                        new String[]{"received", "used", "remaining"})) {
                                    // Every value is shown as text. "remaining" gets selectedColor
                                    // only when it is a positive integer, and a non-integer
                                    // remaining value such as "3.0" throws NumberFormatException.
                                    String value = recipient.get(key).toString();
                                    int valueColor = Checks.areEqual(key, "remaining")
                                            && new BigInteger(value).signum() > 0 ? ui.selectedColor : textColor;
                                    TextView valueView = UiFactory.createTextView(this.uiBuilder, value, 14.0F,
                                            valueColor, false, false, 0, 56);
                                    valueView.setGravity(17);
                                    valueView.setSingleLine(true);
                                    // The extra styling is applied only on API 26 and later, so
                                    // older devices use the plain text view.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        ChannelInitializer.applyApi26Style(valueView);
                                    }
                                    int valueWidth = ui.dpToPx(64);
                                    LinearLayout.LayoutParams valueParams =
                                            new LinearLayout.LayoutParams(valueWidth, -1);
                                    valueParams.leftMargin = ui.dpToPx(4);
                                    row.addView(valueView, valueParams);
                                }
                                // Appends the finished row to table through
                                // PluginUtils.addChildLayout with the -1 and -2 size values.
                                PluginUtils.addChildLayout(-1, -2, table, row);
                            }
                            // Footer: a load in progress adds an 84dp hint. Otherwise a load-more
                            // button appears only when another page exists and there is no error.
                            if (extension.loadingMore) {
                                Context hintContext = getContext();
                                HintType hintType = HintType.CUSTOMERS;
                                HintView hintView = new HintView(hintContext, hintType, false);
                                int hintHeight = ui.dpToPx(84);
                                table.addView(hintView, new LinearLayout.LayoutParams(-1, hintHeight));
                            } else if (extension.hasNext && extension.sessionKey == null) {
                                TextView moreButton = createTextButton("\u52a0\u8f7d\u66f4\u591a",
                                        "sspd.coupons.recipients.more", 14.0F, new CouponStateAction(extension, 6));
                                // Style 0 is Typeface.NORMAL; the "sans-serif-medium" family gives
                                // the button a medium weight.
                                moreButton.setTypeface(Typeface.create("sans-serif-medium", 0));
                                int moreHeight = ui.dpToPx(44);
                                table.addView(moreButton, new LinearLayout.LayoutParams(-1, moreHeight));
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // The full-height hint appears only while the first page loads; later pages use
                // the smaller hint after the cards.
                if (extension.loadingMore && entries.isEmpty()) {
                    Context hintContext = getContext();
                    HintType hintType = HintType.COUPONS;
                    content.addView(new HintView(hintContext, hintType, true),
                            new LinearLayout.LayoutParams(-1, 0, 1.0F));
                }
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    Object item = entries.get(index);
                    index++;
                    JSONObject coupon = (JSONObject) item;
                    // "id" is required and throws if missing. It goes into the card, limit,
                    // recipients, share and rules tags, so each tag is unique per coupon.
                    String id = coupon.getString("id");
                    LinearLayout card = ui.createVerticalLayout(0);
                    card.setTag("sspd.coupons.card." + id);
                    card.setBackground(new CouponTicketDrawable(Objects.requireNonNull(card.getContext())));
                    card.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
                    LinearLayout body = ui.createHorizontalLayout(16);
                    body.setGravity(16);
                    body.setMinimumHeight(ui.dpToPx(80));
                    body.setPadding(0, ui.dpToPx(12), 0, ui.dpToPx(12));
                    LinearLayout valueGroup = ui.createVerticalLayout(17);
                    // Value text by execType: 5 adds a two-character prefix before execNum, 1 adds
                    // a one-character suffix, and any other type shows execNum alone. Without
                    // execDto a fixed label is shown.
                    JSONObject exec = coupon.optJSONObject("execDto");
                    String valueText;
                    if (exec != null) {
                        int execType = exec.optInt("execType");
                        String prefix = execType == 5 ? "\u00a5 " : "";
                        valueText = StringFormat.concat(prefix, exec.optString("execNum"),
                                execType == 1 ? "\u6298" : "");
                    } else {
                        valueText = "\u4f18\u60e0\u5238";
                    }
                    SpannableString valueSpan = new SpannableString(valueText);
                    if (exec != null) {
                        if (exec.optInt("execType") == 5) {
                            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Example: execType 1 with
                            // "8.5" gives 4 characters and shrinks index 3 to 4; execType 5
                            // shrinks indexes 0 to 2, exactly the prefix.
                            valueSpan.setSpan(new RelativeSizeSpan(0.5F), 0, 2, 33);
                        }
                        if (exec.optInt("execType") == 1) {
                            valueSpan.setSpan(new RelativeSizeSpan(0.5F), valueText.length() - 1, valueText.length(),
                                    33);
                        }
                    }
                    // Amounts use 32sp; the fallback label uses 20sp so it fits the 96dp column.
                    float valueSize = exec == null ? 20.0F : 32.0F;
                    TextView valueView = UiFactory.createTextView(ui, valueSpan, valueSize, ui.selectedColor, false,
                            false, 0, 56);
                    valueView.setGravity(17);
                    valueView.setSingleLine(true);
                    int valueHeight = ui.dpToPx(40);
                    valueGroup.addView(valueView, new LinearLayout.LayoutParams(-1, valueHeight));
                    String threshold = coupon.optString("groupValueLimit");
                    // The threshold is kept only when it parses as a positive decimal: "100" is
                    // kept, while "0", "-5", "" or "abc" are dropped.
                    BigDecimal thresholdValue = NumberParser.parseDecimalOrNull(threshold);
                    if (thresholdValue == null || thresholdValue.signum() != 1) {
                        threshold = null;
                    }
                    String conditionText;
                    // Condition text priority: the threshold line, then subTitle when there is no
                    // execDto, then a fixed label for coupons that have a value but no threshold.
                    if (threshold != null) {
                        conditionText = Utils.concatThree("\u6ee1 ", threshold, " \u53ef\u7528");
                    } else if (exec == null) {
                        conditionText = coupon.optString("subTitle");
                    } else {
                        conditionText = "\u65e0\u95e8\u69db";
                    }
                    int conditionColor = ui.secondaryTextColor;
                    TextView conditionView = UiFactory.createTextView(this.uiBuilder, conditionText, 12.0F,
                            conditionColor, false, false, 0, 56);
                    conditionView.setGravity(17);
                    valueGroup.addView(conditionView);
                    int valueGroupWidth = ui.dpToPx(96);
                    body.addView(valueGroup, new LinearLayout.LayoutParams(valueGroupWidth, -2));
                    LinearLayout details = ui.createVerticalLayout(0);
                    String title = coupon.getString("title");
                    details.addView(UiFactory.createTextView(this.uiBuilder, title, 16.0F, 0, false, true,
                            Integer.MAX_VALUE, 12));
                    String period = coupon.optString("receiveEffectPeriod");
                    // Maps unit codes 0 to 3 to labels. A missing receiveEffectPeriodUnit becomes
                    // -1, which is not in the map, so unit is null.
                    Pair2[] units = new Pair2[4];
                    Integer year = 0;
                    units[0] = new Pair2(year, "\u5e74");
                    Integer month = 1;
                    units[1] = new Pair2(month, "\u4e2a\u6708");
                    Integer day = 2;
                    units[2] = new Pair2(day, "\u5929");
                    Integer hour = 3;
                    units[3] = new Pair2(hour, "\u5c0f\u65f6");
                    String unit = (String) MapUtils.toMap(units).get(coupon.optInt("receiveEffectPeriodUnit", -1));
                    String validity;
                    // Relative validity needs a non-empty period, a known unit and an
                    // effectPeriodType that is not 0; a missing type reads as -1 and passes.
                    // Otherwise expiresDate is normalized, and with neither there is no validity
                    // line. Example: period "7" with unit 2 builds a sentence with 7 and the third
                    // label.
                    if (period.length() > 0 && unit != null && coupon.optInt("effectPeriodType", -1) != 0) {
                        validity = "\u9886\u53d6\u540e" + period + unit + "\u5185\u6709\u6548";
                    } else {
                        String expires = coupon.optString("expiresDate");
                        if (expires.length() <= 0) {
                            expires = null;
                        }
                        if (expires != null) {
                            validity = "\u6709\u6548\u671f\u81f3".concat(DateNormalizer.normalizeDate(expires));
                        } else {
                            validity = null;
                        }
                    }
                    if (validity != null) {
                        TextView validityView = UiFactory.createTextView(ui, validity, 11.0F, ui.secondaryTextColor,
                                false, false, Integer.MAX_VALUE, 24);
                        LinearLayout.LayoutParams validityParams = new LinearLayout.LayoutParams(-1, -2);
                        validityParams.topMargin = ui.dpToPx(4);
                        details.addView(validityView, validityParams);
                    }
                    Context footerContext = getContext();
                    // 16 is Gravity.CENTER_VERTICAL, which lines up the limit text and the
                    // inventory button.
                    TrackingPanelView footer = new TrackingPanelView(this, footerContext, 3);
                    footer.setGravity(16);
                    int limit = coupon.optInt("getLimit");
                    // The per-person limit appears only when getLimit is positive; a missing value
                    // reads as 0 and hides it.
                    if (limit > 0) {
                        String limitText = StringFormat.format(limit, "\u6bcf\u4eba\u9650\u9886", "\u5f20 \u00b7");
                        int limitColor = ui.secondaryTextColor;
                        TextView limitView = UiFactory.createTextView(this.uiBuilder, limitText, 11.0F, limitColor,
                                false, false, 0, 56);
                        limitView.setSingleLine(true);
                        limitView.setTag("sspd.coupons.limit." + id);
                        footer.addView(limitView, new LinearLayout.LayoutParams(-2, -2));
                    }
                    // A missing inventory shows a placeholder character. The button is tagged
                    // recipients.<id> and carries CaseAction with this coupon and 1; the rules
                    // button below carries the same coupon with 0.
                    String inventoryText = Utils.concatThree("\u5269\u4f59", coupon.optString("inventory", "\u2014"),
                            "\u5f20");
                    String recipientsTag = Utils.concatPair("sspd.coupons.recipients.", id);
                    SspdCouponExtension couponExtension = this.extension;
                    TextDrawableButton inventoryButton = createDisclosureButton(inventoryText, recipientsTag,
                            new CaseAction(couponExtension, coupon, 1));
                    inventoryButton.setMinimumHeight(ui.dpToPx(32));
                    inventoryButton.setSingleLine(true);
                    footer.addView(inventoryButton, new LinearLayout.LayoutParams(-2, -2));
                    LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(-1, -2);
                    footerParams.topMargin = ui.dpToPx(4);
                    details.addView(footer, footerParams);
                    LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                    detailsParams.leftMargin = ui.dpToPx(12);
                    body.addView(details, detailsParams);
                    ButtonStyle style = ButtonStyle.PRIMARY;
                    // The share button's enabled state is fixed at build time from eligibility,
                    // and its action receives the coupon id.
                    boolean eligible = isCandidateEligible();
                    ResultSupplier buttonState = new ResultSupplier(this, 1);
                    DelayedAction shareAction = new DelayedAction(15, couponExtension, id);
                    View shareButton = this.uiBuilder.createStyledButton("\u53d1\u5238", style, eligible, 15.0F,
                            buttonState, shareAction);
                    shareButton.setTag("sspd.coupons.share." + id);
                    int shareWidth = ui.dpToPx(76);
                    int shareHeight = ui.dpToPx(32);
                    LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(shareWidth, shareHeight);
                    shareParams.leftMargin = ui.dpToPx(12);
                    body.addView(shareButton, shareParams);
                    card.addView(body, new LinearLayout.LayoutParams(-1, -2));
                    Context separatorContext = getContext();
                    View separator = new View(separatorContext);
                    // The separator is half a dp rounded with rint, at least one pixel. Example:
                    // density 1.0 gives rint(0.5) = 0 (half to even), raised to 1; density 2.0
                    // gives 1; density 3.0 gives rint(1.5) = 2.
                    int separatorHeight =
                            (int) (float) Math.rint(getContext().getResources().getDisplayMetrics().density * 0.5F);
                    if (separatorHeight < 1) {
                        separatorHeight = 1;
                    }
                    card.addView(separator, new LinearLayout.LayoutParams(-1, separatorHeight));
                    LinearLayout scopeRow = ui.createHorizontalLayout(16);
                    scopeRow.setGravity(16);
                    // Shop scope: all shops when allShops is set, a "specified shops" form when
                    // shopCount is positive, otherwise the same detail label the rules button
                    // uses.
                    String shopScope = coupon.optBoolean("allShops") ? "\u6240\u6709\u95e8\u5e97"
                            : coupon.optInt("shopCount") > 0 ? "\u6307\u5b9a\u95e8\u5e97" : "\u8be6\u60c5";
                    // Product scope by spuRange: 1 and 2 use fixed texts. 3 formats productCount
                    // with include or exclude wording from spuInclude, which defaults to include,
                    // or uses a generic label when productCount is missing (-1). Any other value
                    // gets a fallback text.
                    int productCount = coupon.optInt("productCount", -1);
                    int spuRange = coupon.optInt("spuRange");
                    String productScope = spuRange != 1
                            ? spuRange != 2
                            ? spuRange != 3 ? "\u8d27\u54c1\u8303\u56f4\u6682\u4e0d\u53ef\u7528"
                            : productCount < 0 ? "\u90e8\u5206\u8d27\u54c1"
                            : StringFormat.format(productCount,
                            coupon.optBoolean("spuInclude", true) ? "\u90e8\u5206\u8d27\u54c1\uff08"
                                    : "\u90e8\u5206\u8d27\u54c1\uff08\u6392\u9664", "\uff09")
                            : "\u90e8\u5206\u8d27\u54c1\uff08\u975e\u7279\u4ef7\uff09" : "\u5168\u90e8\u8d27\u54c1";
                    String shopText = "\u9002\u7528\u95e8\u5e97\uff1a".concat(shopScope);
                    int shopColor = ui.secondaryTextColor;
                    scopeRow.addView(UiFactory.createTextView(this.uiBuilder, shopText, 11.0F, shopColor, false,
                            false, 0, 56), new LinearLayout.LayoutParams(-2, -2));
                    String productText = "\u9002\u7528\u8d27\u54c1\uff1a".concat(productScope);
                    int productColor = ui.secondaryTextColor;
                    TextView productView = UiFactory.createTextView(this.uiBuilder, productText, 11.0F, productColor,
                            false, false, 0, 56);
                    LinearLayout.LayoutParams productParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                    productParams.leftMargin = ui.dpToPx(8);
                    scopeRow.addView(productView, productParams);
                    TextDrawableButton rulesButton = createDisclosureButton("\u8be6\u60c5",
                            "sspd.coupons.rules." + id, new CaseAction(couponExtension, coupon, 0));
                    int rulesHeight = ui.dpToPx(36);
                    scopeRow.addView(rulesButton, new LinearLayout.LayoutParams(-2, rulesHeight));
                    int scopeHeight = ui.dpToPx(36);
                    card.addView(scopeRow, new LinearLayout.LayoutParams(-1, scopeHeight));
                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
                    cardParams.bottomMargin = ui.dpToPx(12);
                    content.addView(card, cardParams);
                }
                // The append hint appears only when more cards are loading below cards that
                // already exist.
                if (extension.loadingMore && extension.appending && !entries.isEmpty()) {
                    Context hintContext = getContext();
                    HintType hintType = HintType.COUPONS;
                    HintView hintView = new HintView(hintContext, hintType, false);
                    int hintHeight = ui.dpToPx(112);
                    content.addView(hintView, new LinearLayout.LayoutParams(-1, hintHeight));
                }
                // extraText is always empty in this branch. A null or empty draft keyword
                // therefore gives the "nothing to share" message, and any keyword gives the "no
                // match" message.
                if (!extension.loadingMore && entries.isEmpty() && extension.sessionKey == null) {
                    Context emptyContext = getContext();
                    CustomerData session = extension.session;
                    DraftState draft;
                    String keyword;
                    if (session != null && (draft = session.state) != null) {
                        keyword = draft.query;
                    } else {
                        keyword = null;
                    }
                    String emptyMessage = (keyword != null ? keyword : extraText).length() == 0
                            ? "\u6682\u65e0\u53ef\u5206\u4eab\u4f18\u60e0\u5238"
                            : "\u672a\u627e\u5230\u76f8\u5173\u4f18\u60e0\u5238";
                    PanelState panelState = PanelState.COUPONS;
                    content.addView(new CommerceStateView(emptyContext, panelState, emptyMessage, null, 24),
                            new LinearLayout.LayoutParams(-1, 0, 1.0F));
                }
                // Here the load-more button depends on hasMorePages, while the recipients view
                // uses hasNext.
                if (!extension.loadingMore && extension.hasMorePages) {
                    ButtonStyle style = ButtonStyle.PLAIN;
                    CouponStateAction moreState = new CouponStateAction(extension, 2);
                    CouponStateAction loadMore = new CouponStateAction(extension, 3);
                    TextDrawableButton moreButton = UiFactory.createButton(this.uiBuilder, "\u52a0\u8f7d\u66f4\u591a",
                            style, false, 0.0F, moreState, loadMore, 12);
                    int moreHeight = ui.dpToPx(44);
                    content.addView(moreButton, new LinearLayout.LayoutParams(-1, moreHeight));
                }
                String error = extension.sessionKey;
                // The coupon list shows the error as plain text. A refresh button is added only
                // when there is no query.
                if (error != null) {
                    content.addView(UiFactory.createTextView(ui, error, 14.0F, ui.secondaryTextColor, false, false, 3,
                            24), new LinearLayout.LayoutParams(-1, -2));
                    if (extension.query == null) {
                        ButtonStyle style = ButtonStyle.PLAIN;
                        CouponStateAction refreshState = new CouponStateAction(extension, 4);
                        CouponStateAction refresh = new CouponStateAction(extension, 5);
                        TextDrawableButton refreshButton = UiFactory.createButton(this.uiBuilder, "\u5237\u65b0",
                                style, false, 0.0F, refreshState, refresh, 12);
                        int refreshHeight = ui.dpToPx(44);
                        content.addView(refreshButton, new LinearLayout.LayoutParams(-1, refreshHeight));
                    }
                }
            }
            // Runs last, after the new ScrollView is stored and filled, so its measurement can
            // succeed once layout runs.
            restoreScroll(scrollY);
        } catch (Throwable thrown) {
            // Every Throwable, including a checked JSONException, is rethrown as the same object.
            // The throw keyword keeps the compiler's flow analysis satisfied.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Records y as pending before trying, so a rebuild that happens before layout reuses it. If
     * the view is not ready, a ScrollRestoreListener holding the view, panel and y is registered
     * for layout changes.
     */
    public final void restoreScroll(int y) {
        ScrollView view = this.scrollView;
        if (view != null) {
            pendingScrollY = y;
            if (!tryRestoreScroll(this, view, y)) {
                view.addOnLayoutChangeListener(new ScrollRestoreListener(view, this, y, 0));
            }
        }
    }

    /** Rethrows checked exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original exception is thrown unchanged;
        // the method never returns normally.
        throw (T) thrown;
    }
}
