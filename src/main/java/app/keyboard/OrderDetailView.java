/*
 * Builds the keyboard's customer detail panel and keeps the state behind it. viewState picks the
 * screen: the tabbed customer view, one order's detail, a product image pager or a tag editor.
 * viewMode picks the tab on the tabbed view. Loads go through SearchService, and each one records
 * the current requestId and orderKey in a SearchResultHandler. The action each load returns is
 * kept in pendingRequests, and the matching state field is set to SuggestionMode.NUMERIC until a
 * result arrives. renderContent fills the layouts it is given from those state fields. It resets
 * everything when the customer id changes, and changes are redrawn through the callback.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevia.bazhuayu.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.camera2.Utils;
import app.collection.ArrayUtils;
import app.collection.CollectionUtils;
import app.collection.EmptyItems;
import app.collection.ListUtils;
import app.compat2.CommonUtils;
import app.core.SettingsCallbackLambda;
import app.customer.ActionContinuation;
import app.customer.AutoSizeTextListener;
import app.customer.ClickHandler;
import app.customer.CommerceStateView;
import app.customer.RecordsTask;
import images.ImageCache;
import app.ime.input.EngineMethodRef;
import app.iteration.IntRangeIterator;
import app.lang.Equality;
import app.lang.Holder;
import app.lang.RowCounter;
import app.layout.LayoutUtils;
import app.paging.PageState;
import app.parse.MatchGroups;
import app.parse.MatcherResult;
import app.parse.NumberParser;
import app.parse.StringChecks;
import app.platform.PluginUtils;
import app.range.IntRanges;
import app.task.ActionDispatcher;
import app.keyboard.DeferredStepAction;
import app.text.StringFormat;
import app.tuple.ErrorInfo;
import app.widget.AutoSizeHelper;

/**
 * Panel controller whose fields are all public and mutable; many action objects (ControllerAction,
 * RenderGoAction, SearchTask and others) receive this instance. Load-state fields use the same
 * four cases throughout rendering: EMOJI and NUMERIC draw skeletons, PLAIN draws a failure message
 * with a retry, and ReadyState draws its value.
 */
public final class OrderDetailView {
    public final Context context;
    public final UiFactory ui;
    public final SearchService repository;
    /**
     * Invoked by updateViews and by cancelIfActive after a change has been applied.
     */
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * Starts true and is only passed on to createTitleBar.
     */
    public boolean visible;
    /**
     * Starts as PresetTask.FALSE_TASK and is replaced by the isActiveTask of each renderContent
     * call.
     */
    public Object pageArg;
    /**
     * Actions returned by SearchService loads; reset calls b() on each one and then empties the
     * list.
     */
    public final ArrayList pendingRequests;
    /**
     * Selected tab. The ordinal switches in setMode and renderContent treat 0 as the analysis tab,
     * 1 and 2 as the two record lists, and 3 as a placeholder, so reordering ViewMode changes what
     * each tab does.
     */
    public ViewMode viewMode;
    /**
     * Current screen: DefaultHolder.INSTANCE for the tabbed view, OrderKey for one order,
     * ImageIndex for the image pager and TagEditDraft for the tag editor; renderContent and
     * cacheKey reach Errors.unreachable for any other value.
     */
    public l0.i_2 viewState;
    /**
     * Load state of the customer analysis, filled by the loadAnalysis request started in setMode.
     */
    public PluginUtils customerState;
    /**
     * Load state of the customer's tags, set to NUMERIC by requestDetail.
     */
    public PluginUtils tagState;
    /**
     * Paging state of the bill list, used whenever viewMode is not SALE_ORDER.
     */
    public PageState billPages;
    public PageState salePages;
    /**
     * Load state of the single order shown under an OrderKey screen, set to NUMERIC by
     * requestTags.
     */
    public PluginUtils billState;
    /**
     * Starts as NullCompletionHandler.INSTANCE and is replaced by the loader passed to each
     * renderContent call; image views built afterwards use it.
     */
    public ImageLoader2 imageLoader;
    /**
     * Groups thousands and keeps at most two decimals, so 1234.5 formats as "1,234.5" and 2 as
     * "2"; formatMoney adds the yuan sign.
     */
    public final DecimalFormat moneyFormat;
    /**
     * Header layout of the last renderContent call.
     */
    public LinearLayout contentLayout;
    /**
     * New-tag input row of the last render, or null; cleared at the start of each renderContent
     * and read by scrollToInput.
     */
    public LinearLayout tagInputRow;
    /**
     * Id of the customer being shown. Each request method returns without loading when this is
     * null, and renderContent resets everything when the incoming customer id differs.
     */
    public String orderKey;
    public ChangeFlagListener bottomSheet;
    /**
     * Dismissed and cleared by reset.
     */
    public PopupWindow tagPopup;
    /**
     * Non-null while the new-tag input row is shown instead of the add-tag button; it also hides
     * the bottom save bar of the tag editor.
     */
    public String newTagName;
    /**
     * While true, tag chips and the bottom save button are disabled and the button reads as
     * saving.
     */
    public boolean saving;
    /**
     * When true, the tag editor shows a save-failure notice under its card.
     */
    public boolean saveFailed;
    /**
     * Generation counter bumped by reset; each request hands the value current at start to its
     * SearchResultHandler.
     */
    public int requestId;
    /**
     * Switches the all-tags selector into delete mode and freezes the selected-tags chips; reset
     * clears it.
     */
    public boolean manageTags;
    /**
     * When true, the tag editor render posts a DispatchTask on the action layout so it runs after
     * layout.
     */
    public boolean scrolled;
    /**
     * Popup closed by dismissPopup, which renderContent and reset both call.
     */
    public PopupWindow popupWindow;
    public ActionDispatcher tagRequest;
    public EngineMethodRef tagPicker;
    // The state ControllerAction kinds 6-8 change (DeferredStepAction posts them): a load in
    // progress, the expanded header and the shown details; updateViews re-renders through the
    // callback like every other change of this view.
    public boolean loading;
    public boolean expanded;
    public boolean detailsVisible;

    public final void updateViews() {
        this.callback.invoke();
    }

    /**
     * Sets the same initial load states that reset restores, so a new customer starts like a fresh
     * instance. visible, pageArg and imageLoader are set here only; reset leaves them unchanged.
     */
    public OrderDetailView(Context context, UiFactory ui, SearchService repository, kotlin.jvm.functions.Function0 callback) {
        super();
        this.context = context;
        this.ui = ui;
        this.repository = repository;
        this.callback = callback;
        this.visible = true;
        this.pageArg = PresetTask.FALSE_TASK;
        this.pendingRequests = new ArrayList<>();
        this.viewMode = ViewMode.ANA;
        this.viewState = DefaultHolder.INSTANCE;
        this.customerState = SuggestionMode.EMOJI;
        this.tagState = SuggestionMode.EMOJI;
        this.billPages = new PageState();
        this.salePages = new PageState();
        this.billState = SuggestionMode.EMOJI;
        this.imageLoader = NullCompletionHandler.INSTANCE;
        this.moneyFormat = new DecimalFormat("#,##0.##");
    }

    /**
     * Despite its name, loads the detail of one record into billState. It calls
     * loadSaleOrderDetail when the sale-order tab is active and loadBillDetail otherwise. Nothing
     * happens without a customer key.
     */
    public static final void requestTags(OrderDetailView detailView, String recordId) {
        SearchService service = detailView.repository;
        String key = detailView.orderKey;
        if (key == null) {
            return;
        }
        final boolean isSale = detailView.viewMode == ViewMode.SALE_ORDER;
        // Marking the detail as loading before the call makes the next render draw skeletons
        // instead of a stale or failed detail.
        detailView.billState = SuggestionMode.NUMERIC;
        // The continuation receives the record id and whether it was a sale order, since the mode
        // may change before the result arrives.
        ActionContinuation onResult = new ActionContinuation(detailView, recordId, isSale, 4);
        String requestKey = detailView.orderKey;
        int requestId = detailView.requestId;
        // The holder is created before the request so the handler can be built first; the returned
        // action is stored in it afterwards.
        kb.p_2 holder = new kb.p_2(false);
        SearchResultHandler task = new SearchResultHandler(holder, detailView, requestId, requestKey, onResult);
        jb.a_2 action;
        if (isSale) {
            action = service.loadSaleOrderDetail(key, recordId, task);
        } else {
            action = service.loadBillDetail(key, recordId, task);
        }
        holder.b = action;
        // Kept so that reset can call b() on it when the customer changes.
        detailView.pendingRequests.add(action);
    }

    /**
     * Runs the action and then the callback only when isActiveTask returns true; when it returns
     * false, neither runs and no redraw is asked for.
     */
    public static final void cancelIfActive(RenderAllowedTask isActiveTask, OrderDetailView detailView, kotlin.jvm.functions.Function0 action) {
        if ((Boolean) isActiveTask.invoke()) {
            action.invoke();
            detailView.callback.invoke();
        }
    }

    /**
     * Appends repeat loading placeholders of heightDp height with 12dp top and side margins; a
     * repeat of zero or less adds nothing. Lists use three of 104dp while loading and one of 92dp
     * while the next page loads.
     */
    public static final void addSkeletonRows(LinearLayout layout, OrderDetailView detailView, int heightDp, int repeat) {
        for (int i = 0; i < repeat; i++) {
            UiFactory ui = detailView.ui;
            View row = ui.createIndicatorView(16);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(heightDp));
            params.topMargin = ui.dpToPx(12);
            params.leftMargin = ui.dpToPx(12);
            params.rightMargin = ui.dpToPx(12);
            layout.addView(row, params);
        }
    }

    /**
     * Places a card either in contentLayout (callers pass the tab container) or in layout (callers
     * pass the detail layout), and counts the cards already placed through counter. In a record
     * list, the first row gets a 12dp top margin and later rows none, all with 12dp sides and the
     * given bottom margin; other modes get a 16dp top margin only.
     */
    public static final void addRow(OrderDetailView detailView, RowCounter counter, LinearLayout contentLayout, LinearLayout layout, View row, int bottomMargin) {
        UiFactory ui = detailView.ui;
        boolean isOrderRow = detailView.viewMode == ViewMode.BUY || detailView.viewMode == ViewMode.SALE_ORDER;
        // In the analysis tab only the first card sits inside the tab container
        if (detailView.viewMode == ViewMode.ANA && counter.count >= 1) {
            // Later analysis cards go below the tab container with only the caller's bottom
            // margin.
            addWithBottomMargin(layout, detailView, row, bottomMargin);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = ui.dpToPx(isOrderRow ? counter.count == 0 ? 12 : 0 : 16);
            if (isOrderRow) {
                params.leftMargin = ui.dpToPx(12);
                params.rightMargin = ui.dpToPx(12);
                params.bottomMargin = ui.dpToPx(bottomMargin);
            }
            contentLayout.addView(row, params);
        }
        // The count must go up after every placement, because both branches decide the margins
        // from the number of cards placed before.
        counter.count++;
    }

    /**
     * Picks one of five renderings for a size-matrix cell. A null value is an empty text, a value
     * NumberParser rejects shows "未知", a negative value uses iconColor in bold, zero is a plain
     * "0" in the secondary color, and a positive value is bold. For example, "-3.50" is shown as
     * "-3.5".
     */
    public static final TextView createAmountView(OrderDetailView detailView, String value) {
        UiFactory ui = detailView.ui;
        BigDecimal amount;
        if (value != null) {
            amount = NumberParser.parse(value);
        } else {
            amount = null;
        }
        TextView textView;
        if (value == null) {
            textView = UiFactory.createTextView(ui, "", 13.0f, 0, false, false, 0, 60);
        } else if (amount == null) {
            textView = UiFactory.createTextView(ui, "未知", 13.0f, ui.accentColor, false, true, 0, 40);
        } else if (amount.signum() < 0) {
            textView = UiFactory.createTextView(ui, formatDecimal(amount), 15.0f, ui.iconColor, true, false, 0, 48);
        } else if (amount.signum() == 0) {
            textView = UiFactory.createTextView(ui, "0", 15.0f, ui.secondaryTextColor, false, false, 0, 56);
        } else {
            textView = UiFactory.createTextView(ui, formatDecimal(amount), 15.0f, 0, true, false, 0, 52);
        }
        textView.setGravity(17);
        return textView;
    }

    /**
     * Round previous/next button for the image pager. PageOpenAction receives the current
     * ImageIndex, the direction and the product count, so the move is computed from the state
     * current when the pager was drawn.
     */
    public static final TextDrawableButton createPageArrow(OrderDetailView detailView, RenderAllowedTask isActiveTask, RenderGoAction allowedAction, ImageIndex state, int pageCount, boolean previous) {
        UiFactory ui = detailView.ui;
        TextDrawableButton btn = UiFactory.createButton(ui, "", ButtonStyle.PLAIN, false, 0.0f, isActiveTask, new PageOpenAction(allowedAction, detailView, state, previous, pageCount), 12);
        btn.setContentDescription(previous ? "上一张" : "下一张");
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(1);
        bg.setColor(1392508927);
        btn.setBackground(bg);
        btn.setPadding(ui.dpToPx(13), 0, 0, 0);
        // The arrow is set as the left compound drawable; the 13dp left padding shifts it inside
        // the round button.
        btn.setCompoundDrawables(ui.createIconDrawable(previous ? IconType.BACK : IconType.FORWARD, -1, 18, 2.6f), null, null, null);
        return btn;
    }

    // Plain number without trailing zeros; zero is always shown as "0"
    public static String formatDecimal(BigDecimal value) {
        // stripTrailingZeros alone could leave an exponent, which toPlainString writes out: 12.500
        // gives "12.5", a value of 1E+3 gives "1000", and 0.000 takes the zero branch and gives
        // "0".
        return (value.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : value.stripTrailingZeros())
                .toPlainString();
    }

    /**
     * Appends a view at full width with wrapped height and only a bottom margin in dp;
     * renderContent and addRow both use it to stack cards.
     */
    public static final void addWithBottomMargin(LinearLayout layout, OrderDetailView detailView, View view, int bottomMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = detailView.ui.dpToPx(bottomMarginDp);
        layout.addView(view, params);
    }

    /**
     * Fixed 160dp card with a 16dp top margin, used for error, empty-list and not-yet-open
     * messages inside the tab container.
     */
    public static final void addPlaceholderCard(LinearLayout layout, OrderDetailView detailView, View view) {
        UiFactory ui = detailView.ui;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(160));
        params.topMargin = ui.dpToPx(16);
        layout.addView(view, params);
    }

    /**
     * Primary retry button with 24dp side padding; SettingsCallbackLambda kind 16 wraps onClick
     * together with this view.
     */
    public static final TextDrawableButton createRetryButton(OrderDetailView detailView, RenderAllowedTask isActiveTask, String label, jb.a_2 onClick) {
        UiFactory ui = detailView.ui;
        TextDrawableButton btn = UiFactory.createButton(ui, label, ButtonStyle.PRIMARY, false, 0.0f, isActiveTask, new SettingsCallbackLambda(16, onClick, detailView), 12);
        btn.setPadding(ui.dpToPx(24), 0, ui.dpToPx(24), 0);
        return btn;
    }

    /**
     * Adds one titled chip group to a tag card: an optional dashed divider, a header with an
     * optional edit button, then a horizontally scrolling chip row. renderContent calls it three
     * times per card and passes a divider only for the second and third group.
     */
    public static final void addTagSection(LinearLayout layout, OrderDetailView detailView, RenderAllowedTask isActiveTask, RenderGoAction allowedAction, PluginUtils state, String title, List tags,
            int textColor, int bgColor, int borderColor, boolean showManage, boolean addDivider) {
        UiFactory ui = detailView.ui;
        if (addDivider) {
            View divider = detailView.createDivider();
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, ui.dpToPx(1));
            dividerParams.topMargin = ui.dpToPx(8);
            dividerParams.bottomMargin = ui.dpToPx(8);
            layout.addView(divider, dividerParams);
        }
        LinearLayout header = ui.createHorizontalLayout(16);
        LayoutUtils.addWeighted(0, -2, 1.0f, header, UiFactory.createTextView(ui, title, 13.0f, ui.secondaryTextColor, false, false, 0, 56));
        if (showManage) {
            // The edit button carries the tags' ReadyState into DispatchTask kind 28, so editing
            // starts from the tags that were drawn.
            TextDrawableButton editButton = UiFactory.createButton(ui, "编辑", ButtonStyle.LINK, false, 13.0f, isActiveTask, new app.task.DispatchTask(allowedAction, detailView, state, 28), 4);
            editButton.setPadding(ui.dpToPx(12), 0, 0, 0);
            editButton.setTypeface(Typeface.DEFAULT);
            header.addView(editButton, new LinearLayout.LayoutParams(-2, ui.dpToPx(24)));
        }
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, ui.dpToPx(24));
        headerParams.bottomMargin = ui.dpToPx(8);
        layout.addView(header, headerParams);
        ViewGroup chipRow = ui.createHorizontalLayout(16);
        Collection tagCollection = (Collection) tags;
        // A null list and an empty list are told apart: null shows "未返回" (not returned), while an
        // empty list shows "暂无标签" (no tags).
        if (tagCollection != null && !tagCollection.isEmpty()) {
            for (String text : (List<String>) tags) {
                TextView tagView = UiFactory.createTextView(ui, text, 13.0f, textColor, false, false, 0, 56);
                GradientDrawable drawable = UiFactory.createDefaultDrawable(ui, bgColor, 8, 0, 0, 12);
                // The border is half a dp but never under one pixel: at density 1.5 it computes
                // 0.75 and is raised to 1, and at density 3 it is 1.5 and the int cast makes it 1.
                float lineWidth = ui.dpToPxFloat(0.5f);
                if (lineWidth < 1.0f) {
                    lineWidth = 1.0f;
                }
                drawable.setStroke((int) lineWidth, borderColor);
                tagView.setBackground(drawable);
                tagView.setPadding(ui.dpToPx(8), 0, ui.dpToPx(8), 0);
                tagView.setGravity(17);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, ui.dpToPx(20));
                layoutParams.setMarginEnd(ui.dpToPx(8));
                chipRow.addView(tagView, layoutParams);
            }
        } else {
            String emptyText = tags == null ? "未返回" : "暂无标签";
            chipRow.addView(UiFactory.createTextView(ui, emptyText, 13.0f, ui.secondaryTextColor, false, false, 0, 56), new LinearLayout.LayoutParams(-2, ui.dpToPx(20)));
        }
        // The chip row scrolls sideways inside a fixed 20dp strip, so a long tag list does not
        // change the card height.
        HorizontalScrollView scroll = new HorizontalScrollView(layout.getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(chipRow);
        layout.addView(scroll, new LinearLayout.LayoutParams(-1, ui.dpToPx(20)));
    }

    /**
     * Builds one of the two chip groups of the tag editor. allowRemove true lists the draft's
     * selected tags with remove chips; false lists all tags with add chips. In manage mode the
     * all-tags group turns unselected chips into delete buttons and freezes everything else.
     */
    public static final LinearLayout createTagSelector(OrderDetailView detailView, RenderAllowedTask isActiveTask, RenderGoAction allowedAction, TagEditDraft tag, int iconSize, String title, List tags, boolean allowRemove) {
        UiFactory ui = detailView.ui;
        LinearLayout container = ui.createVerticalLayout(0);
        ViewGroup headerRow = ui.createHorizontalLayout(16);
        headerRow.addView(UiFactory.createTextView(ui, title, 13.0f, ui.secondaryTextColor, false, false, 0, 56), new LinearLayout.LayoutParams(0, ui.dpToPx(20), 1.0f));
        // Only the all-tags group gets the manage toggle, and only while the repository reports it
        // is available; the label switches between "完成" and "管理" with manageTags.
        if (!allowRemove && detailView.repository.isAvailable()) {
            TextDrawableButton manageButton = UiFactory.createButton(ui, detailView.manageTags ? "完成" : "管理", ButtonStyle.LINK, false, 13.0f, isActiveTask,
                    new TagManageAction(allowedAction, detailView, 2), 4);
            manageButton.setPadding(0, 0, 0, 0);
            manageButton.setTypeface(Typeface.DEFAULT);
            headerRow.addView(manageButton, new LinearLayout.LayoutParams(-2, ui.dpToPx(20)));
        }
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, ui.dpToPx(20));
        headerParams.bottomMargin = ui.dpToPx(8);
        container.addView(headerRow, headerParams);
        ViewGroup chipRow = ui.createHorizontalLayout(16);
        // For an empty list, the message is added and the loop below simply adds no chips.
        if (tags.isEmpty()) {
            chipRow.addView(UiFactory.createTextView(ui, allowRemove ? "暂无标签" : "暂无可选标签", 13.0f, ui.secondaryTextColor,
                    false, false, 0, 56), new ViewGroup.LayoutParams(-2, ui.dpToPx(32)));
        }
        for (String tagText : (List<String>) tags) {
            FrameLayout chip = new FrameLayout(detailView.context);
            // Every chip button is disabled while a save is running, whatever the mode.
            TextDrawableButton tagButton = ui.createStyledButton(tagText, ButtonStyle.PLAIN, !detailView.saving, 13.0f, isActiveTask, new AccountTask(allowedAction, detailView, allowRemove, tag, tagText));
            tagButton.setTypeface(Typeface.DEFAULT);
            tagButton.setContentDescription((allowRemove ? "移除 " : "添加 ").concat(tagText));
            tagButton.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
            tagButton.setBackground(UiFactory.createDefaultDrawable(ui, ui.strokeColor, 8, 0, 0, 12));
            tagButton.setTextColor(ui.secondaryTextColor);
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(-2, ui.dpToPx(32));
            buttonParams.topMargin = ui.dpToPx(4);
            buttonParams.rightMargin = ui.dpToPx(4);
            // The button has to be the chip's first child and the icon its second, because the
            // manage branch below reads them back with getChildAt(0) and getChildAt(1).
            chip.addView(tagButton, buttonParams);
            ImageView tagIcon = new ImageView(chip.getContext());
            tagIcon.setImageResource(allowRemove ? R.drawable.keyboard_tag_remove : R.drawable.keyboard_tag_add);
            tagIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (allowRemove) {
                // The same tag drawable is used for removing, turned 90 degrees.
                tagIcon.setRotation(90.0f);
            }
            tagIcon.setImportantForAccessibility(2);
            chip.addView(tagIcon, new FrameLayout.LayoutParams(iconSize, iconSize, 8388661));
            if (detailView.manageTags) {
                View childAt = chip.getChildAt(0);
                View button = (Button) childAt;
                View childAt2 = chip.getChildAt(1);
                ImageView icon = (ImageView) childAt2;
                // In manage mode, only all-tags chips not yet in the draft can be deleted; their
                // click listener is replaced by ClickHandler kind 8 with the tag text, and the add
                // icon becomes a clear icon.
                if (!allowRemove && !tag.draft.contains(tagText)) {
                    icon.setImageDrawable(ui.getClearIcon());
                    icon.setRotation(0.0f);
                    icon.setBackground(null);
                    icon.setPadding(0, 0, 0, 0);
                    icon.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize, 8388661));
                    button.setContentDescription("删除标签：".concat(tagText));
                    button.setOnClickListener(new ClickHandler(isActiveTask, button, detailView, tagText, 8));
                } else {
                    // Every other chip in manage mode is disabled, dimmed to 45% and loses its
                    // icon; already-added chips in the all-tags group also get a "已添加" badge in
                    // the top-end corner.
                    button.setEnabled(false);
                    chip.setAlpha(0.45f);
                    icon.setVisibility(8);
                    if (!allowRemove) {
                        TextView addedBadge = UiFactory.createTextView(ui, "已添加", 10.0f, ui.secondaryTextColor, false, false, 0, 56);
                        addedBadge.setGravity(17);
                        addedBadge.setBackground(UiFactory.createDefaultDrawable(ui, ui.highlightColor, 4, 0, 0, 12));
                        chip.addView(addedBadge, new FrameLayout.LayoutParams(ui.dpToPx(36), ui.dpToPx(16), 8388661));
                    }
                }
            }
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, ui.dpToPx(40));
            layoutParams.setMarginEnd(ui.dpToPx(8));
            chipRow.addView(chip, layoutParams);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(container.getContext());
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(chipRow);
        container.addView(scroll, new LinearLayout.LayoutParams(-1, ui.dpToPx(40)));
        return container;
    }

    /**
     * Rounded card on the primary color; clipping to the outline keeps child backgrounds inside
     * the rounded corners.
     */
    public final LinearLayout createCard() {
        UiFactory ui = this.ui;
        LinearLayout container = ui.createVerticalLayout(0);
        container.setBackground(UiFactory.createDefaultDrawable(ui, ui.primaryColor, 18, 0, 0, 12));
        container.setClipToOutline(true);
        return container;
    }

    public final void dismissPopup() {
        PopupWindow window = this.popupWindow;
        if (window != null) {
            // The listener is removed before dismissing, so closing the popup here does not run
            // its dismiss callback.
            window.setOnDismissListener(null);
        }
        PopupWindow window2 = this.popupWindow;
        if (window2 != null) {
            window2.dismiss();
        }
        this.popupWindow = null;
    }

    /**
     * Loads one page of the active record list. next true asks for page pageCount + 1 and keeps
     * the items already shown, so page 3 follows after 2 loaded pages. next false reloads from
     * page 1 and empties the list.
     */
    public final void requestPage(boolean next) {
        String key = this.orderKey;
        if (key == null) {
            return;
        }
        PageState pageState = this.viewMode == ViewMode.SALE_ORDER ? this.salePages : this.billPages;
        final boolean isSale = this.viewMode == ViewMode.SALE_ORDER;
        final int page = next ? 1 + pageState.pageCount : 1;
        if (next) {
            // Loading more marks only moreState, so the loaded items stay on screen with one
            // skeleton row under them.
            pageState.moreState = SuggestionMode.NUMERIC;
        } else {
            pageState.state = SuggestionMode.NUMERIC;
            pageState.items = EmptyItems.INSTANCE;
        }
        // MergeCandidatesAction is given the PageState object, the direction and the page number
        // at request time.
        MergeCandidatesAction onResult = new MergeCandidatesAction(next, pageState, page);
        String requestKey = this.orderKey;
        int requestId = this.requestId;
        kb.p_2 holder = new kb.p_2(false);
        SearchResultHandler task = new SearchResultHandler(holder, this, requestId, requestKey, onResult);
        SearchService service = this.repository;
        jb.a_2 action;
        if (isSale) {
            action = service.loadSaleOrders(key, page, task);
        } else {
            action = service.loadBills(key, page, task);
        }
        holder.b = action;
        this.pendingRequests.add(action);
    }

    /**
     * Despite its name, calls loadTags and puts the result into tagState through StateCallback
     * kind 1; nothing is requested without a customer key.
     */
    public final void requestDetail() {
        String key = this.orderKey;
        if (key == null) {
            return;
        }
        this.tagState = SuggestionMode.NUMERIC;
        StateCallback onResult = new StateCallback(this, 1);
        String requestKey = this.orderKey;
        int requestId = this.requestId;
        kb.p_2 holder = new kb.p_2(false);
        SearchResultHandler task = new SearchResultHandler(holder, this, requestId, requestKey, onResult);
        jb.a_2 action = (jb.a_2) (holder.b = this.repository.loadTags(key, task));
        this.pendingRequests.add(action);
    }

    /**
     * Switches the tab, returns to the tabbed screen and starts a load only when the tab needs
     * one. The record lists reload page 1 unless they are already loading or loaded. The analysis
     * loads only after a failure or before its first load, and it also starts the tag load. The
     * placeholder tab loads nothing.
     */
    public final void setMode(ViewMode mode) {
        this.viewMode = mode;
        this.viewState = DefaultHolder.INSTANCE;
        int ordinal = mode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
                // viewMode has just been set to mode, so this condition tests the new tab's page
                // state: EMOJI (never loaded) and PLAIN (failed) reload, while NUMERIC and
                // ReadyState are kept, which preserves loaded pages when the user switches back.
                if (!((PluginUtils) (this.viewMode == ViewMode.SALE_ORDER ? this.salePages : this.billPages).state).equals(SuggestionMode.NUMERIC)
                        && !((PluginUtils) (this.viewMode == ViewMode.SALE_ORDER ? this.salePages : this.billPages).state instanceof ReadyState)) {
                    requestPage(false);
                    return;
                }
            }
        } else if (Equality.equal(this.customerState, SuggestionMode.PLAIN) || Equality.equal(this.customerState, SuggestionMode.EMOJI)) {
            String key = this.orderKey;
            if (key != null) {
                // Marked as loading before the request, so a second setMode call made while
                // loading does not start another analysis load.
                this.customerState = SuggestionMode.NUMERIC;
                StateCallback onResult = new StateCallback(this, 0);
                int requestId = this.requestId;
                kb.p_2 holder = new kb.p_2(false);
                SearchResultHandler task = new SearchResultHandler(holder, this, requestId, key, onResult);
                jb.a_2 action = (jb.a_2) (holder.b = this.repository.loadAnalysis(key, task));
                this.pendingRequests.add(action);
                // Tags load alongside the analysis, so the two cards can fail and be retried
                // independently.
                requestDetail();
                return;
            }
        }
    }

    /**
     * Square product thumbnail of sizeDp with rounded corners. A product without an image gets a
     * "无图" (no image) label; otherwise a LookupImageView draws it through the given cache and the
     * current imageLoader.
     */
    public final FrameLayout createImageFrame(Product3 product, int sizeDp, int cornerRadiusDp, ImageCache tagCache, RenderAllowedTask isActiveTask) {
        FrameLayout frame = new FrameLayout(this.context);
        UiFactory ui = this.ui;
        frame.setBackground(UiFactory.createDefaultDrawable(ui, ui.surfaceColor, cornerRadiusDp, 0, 0, 12));
        frame.setClipToOutline(true);
        View imageView;
        if (product.image == null) {
            TextView noImage = UiFactory.createTextView(ui, "无图", 11.0f, ui.secondaryTextColor, false, false, 0, 56);
            imageView = noImage;
            noImage.setGravity(17);
        } else {
            imageView = new LookupImageView(Objects.requireNonNull(frame.getContext()), product.image, tagCache, this.imageLoader, ImageView.ScaleType.CENTER_CROP,
                    new BooleanTask(isActiveTask, 1), 32);
        }
        frame.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        frame.setLayoutParams(new LinearLayout.LayoutParams(ui.dpToPx(sizeDp), ui.dpToPx(sizeDp)));
        return frame;
    }

    /**
     * Draws the current screen into the caller's empty layouts. It first closes the popup and
     * remembers the render's task, loader and header, and it resets everything when the customer
     * changes. It then adds the title bar and, on the tabbed screen, a customer header card.
     * Finally it fills detailLayout and, for the tag editor, actionLayout from the matching load
     * state. It returns early once a state's content is placed.
     */
    public final void renderContent(CustomerInfo customer, LinearLayout headerLayout, LinearLayout detailLayout, LinearLayout actionLayout, ImageCache tagCache,
            ImageLoader2 imageLoader, RenderAllowedTask isActiveTask, TextDrawableButton closeButton, jb.a_2 backTask) {
        String customerName = customer.name;
        dismissPopup();
        this.pageArg = isActiveTask;
        this.imageLoader = imageLoader;
        this.contentLayout = headerLayout;
        // Cleared each render so scrollToInput never uses a row from an earlier render; only the
        // tag editor's input branch sets it again.
        this.tagInputRow = null;
        String key = customer.id;
        // A new customer id drops every pending request and cached state, then setMode starts the
        // analysis and tag loads for the new id.
        if (!Equality.equal(this.orderKey, key)) {
            reset();
            this.orderKey = key;
            setMode(ViewMode.ANA);
        }
        l0.i_2 state = this.viewState;
        String title;
        if (Equality.equal(state, DefaultHolder.INSTANCE)) {
            title = "客户详情";
        } else if (state instanceof OrderKey) {
            title = this.viewMode == ViewMode.SALE_ORDER ? "订货单详情" : "单据详情";
        } else if (state instanceof ImageIndex) {
            ImageIndex imageIndex = (ImageIndex) state;
            int index = imageIndex.index;
            OrderSummary order = imageIndex.order;
            // The pager title is product code, position and total; for code "A12" at index 0 of 3
            // products it reads "A12 · 1/3". The index must be inside the products list, both here
            // and in the pager below.
            title = ((Product3) ((List) order.products).get(index)).code + " · " + (index + 1) + "/" + ((List) order.products).size();
        } else {
            if (!(state instanceof TagEditDraft)) {
                app.errors.Errors.unreachable();
                return;
            }
            title = "编辑标签";
        }
        UiFactory ui = this.ui;
        // DispatchTask kind 27 receives the caller's backTask, so the back button can step out of
        // a sub-screen before it leaves the panel.
        headerLayout.addView(ui.createTitleBar(title, this.visible, isActiveTask, new app.task.DispatchTask(this, backTask, isActiveTask, 27), new StateCallback(this, 2)));
        if (Equality.equal(this.viewState, DefaultHolder.INSTANCE)) {
            LinearLayout linearLayout = ui.createHorizontalLayout(16);
            linearLayout.setBackground(UiFactory.createDefaultDrawable(ui, ui.primaryColor, 16, 0, 0, 12));
            linearLayout.setPadding(ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12));
            linearLayout.addView(ui.createAvatarView(17.0f, 40, customerName));
            LinearLayout linearLayout2 = ui.createVerticalLayout(0);
            linearLayout2.setPadding(ui.dpToPx(12), 0, 0, 0);
            linearLayout2.addView(UiFactory.createTextView(ui, customerName == null ? "未命名客户" : customerName, 17.0f, 0, true, false, 0, 52),
                    new LinearLayout.LayoutParams(-1, ui.dpToPx(24)));
            // nonNullList drops a missing shop or seller before joining, so a shop "X" with no
            // seller shows just "X".
            linearLayout2.addView(UiFactory.createTextView(ui, CollectionUtils.join(ArrayUtils.nonNullList(new String[]{customer.shop, customer.seller}), " · ", null, null, null, 62),
                    12.0f, ui.secondaryTextColor, false, false, 0, 56), new LinearLayout.LayoutParams(-1, ui.dpToPx(16)));
            linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, -2, 1.0f));
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, ui.dpToPx(64));
            layoutParams2.leftMargin = ui.dpToPx(12);
            layoutParams2.rightMargin = ui.dpToPx(12);
            layoutParams2.bottomMargin = ui.dpToPx(12);
            headerLayout.addView(linearLayout, layoutParams2);
        }
        detailLayout.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), ui.dpToPx(12));
        l0.i_2 currentState = this.viewState;
        String emptyText = "";
        if (Equality.equal(currentState, DefaultHolder.INSTANCE)) {
            LinearLayout tabLayout = ui.createHorizontalLayout(16);
            tabLayout.setBackground(UiFactory.createDefaultDrawable(ui, ui.primaryColor, 16, 0, 0, 12));
            tabLayout.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
            ArrayList tabs = new ArrayList<>();
            for (ViewMode type : ViewMode.values()) {
                // The sale-order tab is offered only when the customer reports sale orders as
                // available; the others come in ViewMode declaration order.
                if (type != ViewMode.SALE_ORDER || customer.saleOrdersAvailable) {
                    tabs.add(type);
                }
            }
            for (Object obj : tabs) {
                ViewMode tab = (ViewMode) obj;
                FrameLayout wrapper = new FrameLayout(tabLayout.getContext());
                // SettingsCallbackLambda kind 17 carries the tab, so a tap switches to that tab.
                TextDrawableButton btn = ui.createTabButton(tab.label, this.viewMode == tab, isActiveTask, new SettingsCallbackLambda(17, this, tab));
                btn.setBackground(null);
                btn.setPadding(0, 0, 0, 0);
                btn.setSingleLine(true);
                btn.setIncludeFontPadding(false);
                btn.setTextSize(14.0f);
                btn.setTextColor(this.viewMode == tab ? ui.primaryTextColor : ui.secondaryTextColor);
                wrapper.addView(btn, new FrameLayout.LayoutParams(-1, -1));
                // Only the selected tab gets the 16 by 4 dp indicator bar, positioned 4dp above
                // the wrapper's bottom edge.
                if (this.viewMode == tab) {
                    View indicator = new View(wrapper.getContext());
                    indicator.setBackground(UiFactory.createDefaultDrawable(ui, ui.selectedColor, 2, 0, 0, 12));
                    FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ui.dpToPx(16), ui.dpToPx(4), 81);
                    indicatorParams.bottomMargin = ui.dpToPx(4);
                    wrapper.addView(indicator, indicatorParams);
                }
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ui.dpToPx(60), ui.dpToPx(44));
                params.setMarginEnd(ui.dpToPx(16));
                tabLayout.addView(wrapper, params);
            }
            // A zero-width weighted spacer takes the remaining width, so the fixed 60dp tabs stay
            // packed at the start.
            tabLayout.addView(new View(tabLayout.getContext()), new LinearLayout.LayoutParams(0, 1, 1.0f));
            LinearLayout tabContainer = ui.createVerticalLayout(0);
            tabContainer.setBackground(UiFactory.createDefaultDrawable(ui, ui.primaryColor, 16, 0, 0, 12));
            tabContainer.setPadding(0, 0, 0, ui.dpToPx(16));
            tabContainer.addView(tabLayout, new LinearLayout.LayoutParams(-1, ui.dpToPx(44)));
            // The tab strip and the first card share tabContainer; addRow puts later analysis
            // cards directly into detailLayout.
            addWithBottomMargin(detailLayout, this, tabContainer, 16);
            RowCounter rowCount = new RowCounter(0);
            int ordinal = this.viewMode.ordinal();
            if (ordinal == 0) {
                RenderGoAction allowedAction = new RenderGoAction(isActiveTask, this, 3);
                PluginUtils analysisState = this.customerState;
                if (Equality.equal(analysisState, SuggestionMode.EMOJI) || Equality.equal(analysisState, SuggestionMode.NUMERIC)) {
                    // Skeletons cover both the never-loaded and the loading state of the analysis.
                    addSkeletonRows(tabContainer, this, 104, 3);
                    return;
                }
                if (Equality.equal(analysisState, SuggestionMode.PLAIN)) {
                    // The retry button uses ControllerAction kind 2.
                    addPlaceholderCard(tabContainer, this, UiFactory.createTitledRow(ui, "客户分析加载失败", "网络连接不稳定，当前客户未变。",
                            createRetryButton(this, isActiveTask, "重试", new ControllerAction(this, 2)), 0, 16));
                    return;
                }
                if (analysisState instanceof ReadyState) {
                    Analysis stats = (Analysis) ((ReadyState) analysisState).value;
                    LinearLayout statsCard = createCard();
                    statsCard.setPadding(ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12));
                    List overviewList = stats.stats;
                    if (overviewList == null) {
                        statsCard.addView(UiFactory.createTextView(ui, "交易概览未返回，暂时无法确认成交情况。", 14.0f, ui.secondaryTextColor, false, false, 2, 24));
                    } else {
                        // Stats are cut into rows of three, and each row always gets three equal
                        // columns: with 7 stats the rows hold 3, 3 and 1, and the last row is
                        // padded with two blank views so its cell lines up under the first column.
                        ArrayList overviewRows = (ArrayList) CollectionUtils.chunk((Iterable) overviewList, 3);
                        int rowTotal = overviewRows.size();
                        int index = 0;
                        int position = 0;
                        while (position < rowTotal) {
                            Object element = overviewRows.get(position);
                            position++;
                            int nextIndex = index + 1;
                            if (index < 0) {
                                ListUtils.indexOverflow();
                                throw null;
                            }
                            List overviewRow = (List) element;
                            ViewGroup row = ui.createHorizontalLayout(48);
                            Iterator columns = IntRanges.upTo(0, 3).iterator();
                            while (true) {
                                IntRangeIterator columnIterator = (IntRangeIterator) columns;
                                if (!columnIterator.hasMore) {
                                    break;
                                }
                                int colIndex = columnIterator.nextInt();
                                StatEntry cell = (StatEntry) CollectionUtils.getOrNull(colIndex, overviewRow);
                                View cellView;
                                if (cell != null) {
                                    LinearLayout cellLayout = ui.createVerticalLayout(0);
                                    cellView = cellLayout;
                                    cellLayout.addView(UiFactory.createTextView(ui, cell.label, 11.5f, ui.secondaryTextColor, false, false, 0, 56),
                                            new LinearLayout.LayoutParams(-1, ui.dpToPx(16)));
                                    String value = cell.value;
                                    TextView valueView;
                                    if (value == null) {
                                        valueView = UiFactory.createTextView(ui, "未返回", 13.0f, ui.secondaryTextColor, false, false, 0, 56);
                                    } else {
                                        // Dates are normalized before the number pattern is tried,
                                        // so date values still go through the same text path.
                                        String text = DateNormalizer.normalizeDates(value);
                                        // Optional currency sign, number with thousands separators, then a unit
                                        Pattern pattern = Pattern.compile("^([\u00a5\uffe5]?)([+-]?[0-9][0-9,]*(?:\\.[0-9]+)?)([^0-9.,-]*)$");
                                        Matcher matcher = pattern.matcher(text);
                                        MatcherResult match;
                                        if (!matcher.matches()) {
                                            match = null;
                                        } else {
                                            match = new MatcherResult(matcher, text);
                                        }
                                        // A value that matches the pattern and parses is rounded
                                        // to two places half up, with trailing zeros removed and
                                        // the commas left out. "¥1,234.567元" becomes "¥1234.57元",
                                        // and "-0.004" rounds to zero and shows as "0". Text that
                                        // does not match, or whose number NumberParser rejects, is
                                        // shown as normalized.
                                        if (match != null) {
                                            BigDecimal amount = NumberParser.parse(StringChecks.replace((String) ((MatchGroups) match.groups()).get(2),
                                                    ",", ""));
                                            if (amount != null) {
                                                Object prefix = ((MatchGroups) match.groups()).get(1);
                                                BigDecimal rounded = amount.setScale(2, RoundingMode.HALF_UP);
                                                String number = (rounded.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                                        : rounded.stripTrailingZeros()).toPlainString();
                                                Object suffix = ((MatchGroups) match.groups()).get(3);
                                                text = prefix + number + suffix;
                                            }
                                        }
                                        valueView = UiFactory.createTextView(ui, text, 17.0f, 0, false, true, 0, 44);
                                        // From API 26 the text view's own auto-sizing is used;
                                        // older versions fit the text through a layout listener.
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            AutoSizeHelper.enable(valueView);
                                        } else {
                                            valueView.addOnLayoutChangeListener(new AutoSizeTextListener(valueView, 1));
                                        }
                                    }
                                    cellLayout.addView(valueView, new LinearLayout.LayoutParams(-1, ui.dpToPx(21)));
                                } else {
                                    cellView = new View(ui.context);
                                }
                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                                // Only the first two columns get a right gap, so the third column
                                // ends flush with the card padding.
                                if (colIndex < 2) {
                                    params2.rightMargin = ui.dpToPx(8);
                                }
                                row.addView(cellView, params2);
                            }
                            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                            // Every stat row after the first is spaced 10dp from the one above.
                            if (index > 0) {
                                rowParams.topMargin = ui.dpToPx(10);
                            }
                            statsCard.addView(row, rowParams);
                            index = nextIndex;
                        }
                    }
                    addRow(this, rowCount, tabContainer, detailLayout, statsCard, 8);
                    LinearLayout tagCard = createCard();
                    tagCard.setPadding(ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12));
                    TextView titleView = UiFactory.createTextView(ui, "客户标签", 13.0f, 0, true, false, 0, 52);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ui.dpToPx(24));
                    layoutParams.bottomMargin = ui.dpToPx(16);
                    tagCard.addView(titleView, layoutParams);
                    PluginUtils tagsState = this.tagState;
                    // The tag card itself is drawn even while tags load, with a 60% loading bar
                    // under its title.
                    if (Equality.equal(tagsState, SuggestionMode.EMOJI) || Equality.equal(tagsState, SuggestionMode.NUMERIC)) {
                        LinearLayout loadingBar = ui.createRatioRow(0.6f, 14);
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams3.topMargin = ui.dpToPx(6);
                        tagCard.addView(loadingBar, layoutParams3);
                    } else if (Equality.equal(tagsState, SuggestionMode.PLAIN)) {
                        LinearLayout errorLayout = ui.createHorizontalLayout(16);
                        LayoutUtils.addWeighted(0, -2, 1.0f, errorLayout,
                                UiFactory.createTextView(ui, "标签加载失败，其他内容不受影响", 14.0f, ui.secondaryTextColor, false, false, 0, 56));
                        // Retrying a failed tag load uses ControllerAction kind 0 and leaves the
                        // analysis card as it is.
                        View retryButton = UiFactory.createButton(ui, "重试", ButtonStyle.LINK, false, 0.0f, isActiveTask, new ControllerAction(this, 0), 12);
                        retryButton.setPadding(ui.dpToPx(8), 0, 0, 0);
                        errorLayout.addView(retryButton, new LinearLayout.LayoutParams(-2, ui.dpToPx(44)));
                        tagCard.addView(errorLayout);
                    } else if (tagsState instanceof ReadyState) {
                        TagPalette palette = new TagPalette(ui.theme);
                        TagState tag = (TagState) ((ReadyState) tagsState).value;
                        List ownTags = tag.own;
                        // When own tags are not available, null is passed so the section shows
                        // "未返回" instead of "暂无标签".
                        List shownTags = tag.ownAvailable ? ownTags : null;
                        int textColor = ui.selectedColor;
                        int bgColor = ui.tagBackgroundColor;
                        boolean editable = tag.editable;
                        // Only the own-tags section can show the edit button, and only when the
                        // tag state says it is editable; the WeChat and AI sections are read-only.
                        addTagSection(tagCard, this, isActiveTask, allowedAction, tagsState, "云店标签", shownTags, textColor, bgColor, palette.borderColor, editable, false);
                        addTagSection(tagCard, this, isActiveTask, allowedAction, tagsState, "微信标签", tag.wechat, ui.secondaryTextColor, ui.strokeColor, ui.highlightColor, false, true);
                        addTagSection(tagCard, this, isActiveTask, allowedAction, tagsState, "AI建议标签", tag.ai, -8954465, -724740, -1910543,
                                false, true);
                        // A partial result keeps the returned sections visible and adds a retry
                        // through ControllerAction kind 1.
                        if (tag.retryable) {
                            LinearLayout partial = ui.createHorizontalLayout(16);
                            LayoutUtils.addWeighted(0, -2, 1.0f, partial,
                                    UiFactory.createTextView(ui, "部分标签暂不可用，已返回的标签仍可查看", 13.0f, ui.secondaryTextColor, false, false, 2, 24));
                            partial.addView(UiFactory.createButton(ui, "重试", ButtonStyle.LINK, false, 0.0f, isActiveTask, new ControllerAction(this, 1), 12),
                                    new LinearLayout.LayoutParams(-2, ui.dpToPx(44)));
                            tagCard.addView(partial);
                        }
                    }
                    addRow(this, rowCount, tabContainer, detailLayout, tagCard, 8);
                    return;
                }
                // Any other analysis state is treated as impossible.
                app.errors.Errors.unreachable();
                return;
            }
            if (ordinal != 1 && ordinal != 2) {
                if (ordinal == 3) {
                    // The placeholder tab only shows a fixed "欠货暂未开放" card.
                    addPlaceholderCard(tabContainer, this, UiFactory.createTitledRow(ui, "欠货暂未开放", "", null, 0, 20));
                    return;
                }
            } else {
                // Both record lists share this branch; viewMode decides which PageState and which
                // wording are used.
                RenderGoAction allowedAction = new RenderGoAction(isActiveTask, this, 0);
                PageState pageState = this.viewMode == ViewMode.SALE_ORDER ? this.salePages : this.billPages;
                boolean isSale = this.viewMode == ViewMode.SALE_ORDER;
                String recordName = isSale ? "订货单" : "拿货记录";
                PluginUtils listState = (PluginUtils) pageState.state;
                if (listState.equals(SuggestionMode.EMOJI) || listState.equals(SuggestionMode.NUMERIC)) {
                    addSkeletonRows(tabContainer, this, 104, 3);
                    return;
                }
                if (listState.equals(SuggestionMode.PLAIN)) {
                    addPlaceholderCard(tabContainer, this, UiFactory.createTitledRow(ui, recordName.concat("加载失败"), "网络连接不稳定，当前客户未变。",
                            createRetryButton(this, isActiveTask, "重试", new ControllerAction(this, 3)), 0, 16));
                    return;
                }
                final String title2 = isSale ? "销售订货单" : "销售单";
                String rangeLabel = DateNormalizer.normalizeDates((String) pageState.label);
                // An empty loaded list states the date range in its message, for example "暂无订货单"
                // followed by the range.
                if (((List) pageState.items).isEmpty()) {
                    addPlaceholderCard(tabContainer, this, UiFactory.createTitledRow(ui, "暂无".concat(recordName),
                            rangeLabel + " 内，当前登录可见范围没有这位客户的" + title2 + "。", null, 0, 20));
                    return;
                }
                LinearLayout rangeRow = ui.createHorizontalLayout(16);
                rangeRow.setPadding(ui.dpToPx(6), 0, ui.dpToPx(6), 0);
                rangeRow.addView(UiFactory.createTextView(ui, rangeLabel, 12.0f, ui.secondaryTextColor, false, false, 0, 56), new LinearLayout.LayoutParams(0, ui.dpToPx(18), 1.0f));
                // The range line goes in first, so it takes the 12dp top margin for the first row
                // and the order cards follow it.
                addRow(this, rowCount, tabContainer, detailLayout, rangeRow, 8);
                for (OrderSummary order : (Iterable<OrderSummary>) pageState.items) {
                    // Each card gets three actions: RecordsTask kind 11 with the image cache,
                    // DispatchTask kind 29 for the order, and RecordsTask kind 12 with the order.
                    RecordsTask openImage = new RecordsTask(this, tagCache, isActiveTask, 11);
                    app.task.DispatchTask openOrder = new app.task.DispatchTask(allowedAction, this, order, 29);
                    RecordsTask openAction = new RecordsTask(allowedAction, this, order, 12);
                    addRow(this, rowCount, tabContainer, detailLayout, ViewUtils.buildOrderCard(this.context, ui, order, openImage, isActiveTask, openOrder, openAction), 12);
                }
                // While the next page loads, a single 92dp skeleton stands in for the load-more
                // button.
                if (pageState.hasMore && ((PluginUtils) pageState.moreState).equals(SuggestionMode.NUMERIC)) {
                    addSkeletonRows(tabContainer, this, 92, 1);
                    return;
                }
                if (pageState.hasMore) {
                    // The load-more button reads as a retry after a failed next page; in both
                    // cases it calls ControllerAction kind 4.
                    View moreButton = UiFactory.createButton(ui, ((PluginUtils) pageState.moreState).equals(SuggestionMode.PLAIN) ? "加载失败，点此重试" : "加载更多",
                            ButtonStyle.PLAIN, false, 0.0f, isActiveTask, new ControllerAction(this, 4), 12);
                    moreButton.setBackground(UiFactory.createDefaultDrawable(ui, ui.strokeColor, 22, 0, 0, 12));
                    moreButton.setMinimumHeight(ui.dpToPx(44));
                    addRow(this, rowCount, tabContainer, detailLayout, moreButton, 0);
                    return;
                }
            }
        } else if (currentState instanceof OrderKey) {
            PluginUtils detailState = this.billState;
            if (Equality.equal(detailState, SuggestionMode.EMOJI) || Equality.equal(detailState, SuggestionMode.NUMERIC)) {
                // The order detail shows three 104dp skeletons stacked directly in detailLayout,
                // not in a tab container.
                for (int i = 0; i < 3; i++) {
                    View skeleton = ui.createIndicatorView(16);
                    skeleton.setMinimumHeight(ui.dpToPx(104));
                    addWithBottomMargin(detailLayout, this, skeleton, 8);
                }
            } else {
                if (Equality.equal(detailState, SuggestionMode.PLAIN)) {
                    // The failure card fills detailLayout, and its retry passes the current
                    // OrderKey to SettingsCallbackLambda kind 15.
                    LayoutUtils.addSized(-1, -1, detailLayout,
                            UiFactory.createTitledRow(ui, "单据加载失败", "网络连接不稳定，返回后列表和位置都会保留。",
                            createRetryButton(this, isActiveTask, "重试", new SettingsCallbackLambda(15, this, currentState)), 0, 16));
                    return;
                }
                if (detailState instanceof ReadyState) {
                    // RowAdder wraps detailLayout and this view; renderBill hands it every card it
                    // builds.
                    renderBill((OrderDetail) ((ReadyState) detailState).value, customer.name, new RowAdder(detailLayout, this), tagCache, isActiveTask);
                    return;
                }
            }
        } else {
            if (currentState instanceof ImageIndex) {
                // Padding is removed so the pager's dark frame reaches the edges of the detail
                // area.
                detailLayout.setPadding(0, 0, 0, 0);
                ImageIndex imageIndex = (ImageIndex) currentState;
                final RenderGoAction allowedAction3 = new RenderGoAction(isActiveTask, this, 1);
                final int pageCount = ((List) imageIndex.order.products).size();
                FrameLayout frame = new FrameLayout(this.context);
                frame.setBackgroundColor(-16053234);
                frame.setPadding(0, ui.dpToPx(8), 0, ui.dpToPx(8));
                Product3 currentProduct = (Product3) ((List) imageIndex.order.products).get(imageIndex.index);
                Context frameContext = frame.getContext();
                CommerceStateView imageHolder = new CommerceStateView(frameContext, 2);
                View currentImageView;
                if (currentProduct.image == null) {
                    TextView noImage = UiFactory.createTextView(ui, "无图", 14.0f, -5590085, false, false, 0, 56);
                    currentImageView = noImage;
                    noImage.setGravity(17);
                } else {
                    // FIT_CENTER shows the whole product image, where thumbnails crop with
                    // CENTER_CROP.
                    currentImageView = new LookupImageView(Objects.requireNonNull(imageHolder.getContext()), currentProduct.image, tagCache, this.imageLoader,
                            ImageView.ScaleType.FIT_CENTER, new BooleanTask(isActiveTask, 0), 32);
                }
                imageHolder.addView(currentImageView, new FrameLayout.LayoutParams(-1, -1));
                frame.addView(imageHolder, new FrameLayout.LayoutParams(-2, -1, 17));
                // Arrows are added only when the order has more than one product; both sit
                // vertically centered, 8dp from their side.
                if (pageCount > 1) {
                    TextDrawableButton previousButton = createPageArrow(this, isActiveTask, allowedAction3, imageIndex, pageCount, true);
                    FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(ui.dpToPx(44), ui.dpToPx(44), 8388627);
                    layoutParams4.leftMargin = ui.dpToPx(8);
                    frame.addView(previousButton, layoutParams4);
                    TextDrawableButton nextButton = createPageArrow(this, isActiveTask, allowedAction3, imageIndex, pageCount, false);
                    FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(ui.dpToPx(44), ui.dpToPx(44), 8388629);
                    layoutParams5.rightMargin = ui.dpToPx(8);
                    frame.addView(nextButton, layoutParams5);
                }
                detailLayout.addView(frame, new LinearLayout.LayoutParams(-1, -1));
                return;
            }
            if (currentState instanceof TagEditDraft) {
                final TagEditDraft tagDraft = (TagEditDraft) currentState;
                final RenderGoAction allowedAction4 = new RenderGoAction(isActiveTask, this, 2);
                int iconSize = ui.dpToPx(16);
                LinearLayout tagEditCard = createCard();
                tagEditCard.setPadding(ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12));
                // The selected-tags group lists the draft itself, so chip changes made through
                // AccountTask show on the next render.
                tagEditCard.addView(createTagSelector(this, isActiveTask, allowedAction4, tagDraft, iconSize, "已选标签", tagDraft.draft, true),
                        new LinearLayout.LayoutParams(-1, -2));
                View divider = createDivider();
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, ui.dpToPx(1));
                dividerParams.topMargin = ui.dpToPx(8);
                dividerParams.bottomMargin = ui.dpToPx(8);
                tagEditCard.addView(divider, dividerParams);
                SearchService service = this.repository;
                // All tags come from the repository through toDistinct and are copied into a list
                // before being shown.
                tagEditCard.addView(createTagSelector(this, isActiveTask, allowedAction4, tagDraft, iconSize, "所有标签",
                        CollectionUtils.copyToList(CollectionUtils.toDistinct((Iterable) service.getAllTags())), false), new LinearLayout.LayoutParams(-1, -2));
                // New-tag controls appear only when the repository reports it is available. Manage
                // mode shows a hint instead, an active new-tag name shows the input row, and
                // otherwise the add-tag button is shown.
                if (service.isAvailable()) {
                    if (this.manageTags) {
                        TextView infoText = UiFactory.createTextView(ui, "已添加的标签需退出管理后取消选择，再删除。", 13.0f, ui.secondaryTextColor, false, false, 2, 24);
                        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(-1, -2);
                        infoParams.topMargin = ui.dpToPx(8);
                        tagEditCard.addView(infoText, infoParams);
                    } else if (this.newTagName != null) {
                        final LinearLayout row2 = ui.createHorizontalLayout(16);
                        row2.setBackground(UiFactory.createDefaultDrawable(ui, ui.strokeColor, 12, 0, 0, 12));
                        row2.setPadding(ui.dpToPx(12), 0, ui.dpToPx(8), 0);
                        String name = this.newTagName;
                        // The edit text starts from the current newTagName.
                        row2.addView(ui.createEditText(name != null ? name : emptyText, "输入新标签名称", 14.0f, true),
                                new LinearLayout.LayoutParams(0, ui.dpToPx(44), 1.0f));
                        // Cancel uses ControllerAction kind 5; the row's save button uses
                        // SearchTask kind 0 with the draft.
                        TextDrawableButton cancelButton = UiFactory.createButton(ui, "取消", ButtonStyle.PLAIN, false, 13.0f, isActiveTask, new ControllerAction(this, 5), 4);
                        cancelButton.setPadding(0, 0, 0, 0);
                        cancelButton.setSingleLine(true);
                        cancelButton.setTextColor(ui.secondaryTextColor);
                        cancelButton.setTypeface(Typeface.DEFAULT);
                        row2.addView(cancelButton, new LinearLayout.LayoutParams(ui.dpToPx(40), ui.dpToPx(44)));
                        TextDrawableButton saveButton = UiFactory.createButton(ui, "保存", ButtonStyle.PRIMARY, false, 13.0f, isActiveTask, new SearchTask(this, tagDraft, 0), 4);
                        saveButton.setPadding(0, 0, 0, 0);
                        saveButton.setSingleLine(true);
                        saveButton.setBackground(UiFactory.createDefaultDrawable(ui, ui.selectedColor, 8, 0, 0, 12));
                        row2.addView(saveButton, new LinearLayout.LayoutParams(ui.dpToPx(64), ui.dpToPx(32)));
                        // Remembered so scrollToInput can bring this row into view.
                        this.tagInputRow = row2;
                        row2.setContentDescription("新增标签输入框");
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, ui.dpToPx(44));
                        rowParams.topMargin = ui.dpToPx(8);
                        tagEditCard.addView(row2, rowParams);
                    } else {
                        // SearchTask kind 1 with the draft opens the input row.
                        TextDrawableButton newTagButton = UiFactory.createButton(ui, "＋添加标签", ButtonStyle.PLAIN, false, 13.0f, isActiveTask,
                                new SearchTask(this, tagDraft, 1), 4);
                        newTagButton.setBackground(UiFactory.createDefaultDrawable(ui, ui.strokeColor, 12, 0, 0, 12));
                        newTagButton.setTypeface(Typeface.DEFAULT);
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, ui.dpToPx(44));
                        params3.topMargin = ui.dpToPx(8);
                        tagEditCard.addView(newTagButton, params3);
                    }
                }
                addWithBottomMargin(detailLayout, this, tagEditCard, 8);
                if (this.saveFailed) {
                    TextView saveError = UiFactory.createTextView(ui, "未能确认保存结果，请重试；若标签已被他人修改，请返回后重新加载。", 13.0f, ui.iconColor, false, false, 0, 56);
                    saveError.setPadding(ui.dpToPx(6), 0, ui.dpToPx(6), 0);
                    addWithBottomMargin(detailLayout, this, saveError, 0);
                }
                // While the new-tag row is open, the bottom bar gets no button and no padding, so
                // only the row's own save is offered.
                if (this.newTagName != null) {
                    actionLayout.setPadding(0, 0, 0, 0);
                    return;
                }
                actionLayout.setPadding(ui.dpToPx(12), ui.dpToPx(8), ui.dpToPx(12), ui.dpToPx(12));
                boolean isSaving = this.saving;
                // The main save uses SearchTask kind 2 and is disabled and relabeled while saving,
                // so a second tap cannot start another save.
                View saveBtn = ui.createStyledButton(isSaving ? "正在保存…" : "保存", ButtonStyle.PRIMARY, !isSaving, 17.0f, isActiveTask, new SearchTask(this, tagDraft, 2));
                saveBtn.setBackground(UiFactory.createDefaultDrawable(ui, this.saving ? ui.surfaceColor : ui.selectedColor, 12, 0, 0, 12));
                actionLayout.addView(saveBtn, new LinearLayout.LayoutParams(-1, ui.dpToPx(48)));
                // The DispatchTask is posted so it runs after actionLayout has been laid out.
                if (this.scrolled) {
                    actionLayout.post(new app.analysis.DispatchTask(this, isActiveTask, actionLayout, allowedAction4, 2));
                }
            }
        }
    }

    /**
     * Lays out one order: a header card with number, date, a context line and totals, then one
     * card per line item with its size matrix. Every card goes through rows with an 8dp margin.
     * Sale orders show ordered and delivered quantities; bills also show unit prices, the paid
     * amount and the settlement.
     */
    public final void renderBill(OrderDetail detail, String customerName, RowAdder rows, ImageCache tagCache, RenderAllowedTask isActiveTask) {
        Integer margin = 8;
        UiFactory ui = this.ui;
        int textColor = ui.primaryTextColor;
        boolean isSale = this.viewMode == ViewMode.SALE_ORDER;
        ViewGroup card = createCard();
        LinearLayout headerBox = ui.createVerticalLayout(0);
        headerBox.setPadding(ui.dpToPx(14), ui.dpToPx(9), ui.dpToPx(14), ui.dpToPx(9));
        ViewGroup nameRow = ui.createHorizontalLayout(16);
        String billNumber = detail.number;
        List lines = detail.lines;
        TextView codeView = UiFactory.createTextView(ui, billNumber, 12.0f, ui.secondaryTextColor, false, false, 0, 56);
        nameRow.addView(codeView, new LinearLayout.LayoutParams(0, ui.dpToPx(18), 1.0f));
        nameRow.addView(UiFactory.createTextView(ui, DateNormalizer.normalizeDates(detail.date), 12.0f, ui.secondaryTextColor, false, false, 0, 56));
        headerBox.addView(nameRow);
        String detailLine;
        if (isSale) {
            // Sale orders name the customer; bills join store and customer, skipping missing ones.
            // The line is left out when the result is null.
            detailLine = customerName;
        } else {
            detailLine = CollectionUtils.join(ArrayUtils.nonNullList(new String[]{detail.store, detail.customer}), " · ", null, null, null, 62);
        }
        if (detailLine != null) {
            TextView detailText = UiFactory.createTextView(ui, detailLine, 12.0f, ui.secondaryTextColor, false, false, 0, 56);
            headerBox.addView(detailText, new LinearLayout.LayoutParams(-1, ui.dpToPx(18)));
        }
        card.addView(headerBox);
        card.addView(ui.createDividerLine(), new LinearLayout.LayoutParams(-1, 1));
        BigDecimal balance = detail.balance;
        BigDecimal totalQuantity = detail.pieces;
        // Missing totals show "未返回" instead of a zero.
        String quantityText = totalQuantity != null ? Utils.concat(formatDecimal(totalQuantity), " 件") : "未返回";
        ErrorInfo quantityStat = new ErrorInfo("总件数", quantityText, Integer.valueOf(textColor));
        BigDecimal totalAmount = detail.amount;
        String amountText = totalAmount != null ? formatMoney(totalAmount) : "未返回";
        ErrorInfo[] errorInfoArr = new ErrorInfo[2];
        errorInfoArr[0] = quantityStat;
        errorInfoArr[1] = new ErrorInfo("总金额", amountText, Integer.valueOf(textColor));
        List stats = ListUtils.listOf(errorInfoArr);
        if (!isSale) {
            Collection baseStats = (Collection) stats;
            BigDecimal received = detail.paid;
            String receivedText = received != null ? formatMoney(received) : "未返回";
            ErrorInfo receivedStat = new ErrorInfo("实收", receivedText, Integer.valueOf(textColor));
            // The settlement cell follows the balance sign. A negative balance is shown as a debt
            // with the sign removed, so -120 shows "¥120" in iconColor. A positive balance is a
            // credit in balanceColor, zero is "本单已结清" with "¥0", and a null balance shows "未返回" in
            // the secondary color.
            Integer sign;
            if (balance != null) {
                sign = balance.signum();
            } else {
                sign = null;
            }
            ErrorInfo settlementStat;
            if (sign == null || sign.intValue() != -1) {
                if (sign == null || sign.intValue() != 1) {
                    if (sign == null || sign.intValue() != 0) {
                        settlementStat = new ErrorInfo("本单结算", "未返回", Integer.valueOf(ui.secondaryTextColor));
                    } else {
                        settlementStat = new ErrorInfo("本单已结清", "¥0", Integer.valueOf(textColor));
                    }
                } else {
                    settlementStat = new ErrorInfo("本单结余", formatMoney(balance), Integer.valueOf(ui.balanceColor));
                }
            } else {
                settlementStat = new ErrorInfo("本单欠款", formatMoney(balance.negate()), Integer.valueOf(ui.iconColor));
            }
            // Bills get four stats and sale orders two; each stat takes an equal share of the row.
            stats = CollectionUtils.plus(baseStats, (Iterable) ListUtils.listOf(new ErrorInfo[]{receivedStat, settlementStat}));
        }
        LinearLayout statRow = ui.createHorizontalLayout(16);
        statRow.setPadding(ui.dpToPx(6), ui.dpToPx(8), ui.dpToPx(6), ui.dpToPx(8));
        for (ErrorInfo stat : (List<ErrorInfo>) stats) {
            String label = (String) stat.first;
            String value = (String) stat.second;
            int color = ((Number) stat.third).intValue();
            ViewGroup cell = ui.createVerticalLayout(1);
            TextView labelView = UiFactory.createTextView(ui, label, 11.0f, ui.secondaryTextColor, false, false, 0, 56);
            labelView.setGravity(17);
            cell.addView(labelView, new LinearLayout.LayoutParams(-1, ui.dpToPx(15)));
            TextView valueView = UiFactory.createTextView(ui, value, 15.0f, color, true, false, 0, 48);
            valueView.setGravity(17);
            cell.addView(valueView, new LinearLayout.LayoutParams(-1, ui.dpToPx(21)));
            statRow.addView(cell, new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        card.addView(statRow);
        rows.g(card, margin);
        // A note replaces the line items when none are returned; the loop below then adds nothing.
        if (lines.isEmpty()) {
            TextView emptyView = UiFactory.createTextView(ui, "这张单据没有返回货品明细。合计信息以上方为准。", 14.0f, ui.secondaryTextColor, false, false, 3, 24);
            emptyView.setGravity(17);
            emptyView.setBackground(UiFactory.createDefaultDrawable(ui, ui.primaryColor, 18, 0, 0, 12));
            emptyView.setPadding(ui.dpToPx(28), ui.dpToPx(24), ui.dpToPx(28), ui.dpToPx(24));
            emptyView.setLineSpacing(ui.dpToPxFloat(4.0f), 1.0f);
            rows.g(emptyView, margin);
        }
        for (OrderLine2 line : (List<OrderLine2>) lines) {
            Matrix2 matrix = line.category;
            BigDecimal unshipped = line.outstanding;
            Product3 product = line.product;
            BigDecimal lineQuantity = matrix.total();
            Iterable matrixRows = (Iterable) matrix.rows;
            // The total is only trusted when no filled cell fails to parse as a number
            boolean quantityKnown;
            // The labeled block walks every row and cell. Empty rows and null cells are skipped,
            // and the first non-null cell NumberParser rejects sets quantityKnown to false and
            // leaves the block. Cells ["2", null] keep the total known, while ["2", "x"] make the
            // line read "数量未知".
            check: {
                if (!(matrixRows instanceof Collection) || !((Collection) matrixRows).isEmpty()) {
                    rowLoop: for (Row row : (Iterable<Row>) matrixRows) {
                        Iterable cells = (Iterable) row.cells;
                        if (cells instanceof Collection && ((Collection) cells).isEmpty()) {
                            continue;
                        }
                        Iterator cellIterator = cells.iterator();
                        String cellText;
                        do {
                            if (!cellIterator.hasNext()) {
                                continue rowLoop;
                            }
                            cellText = (String) cellIterator.next();
                        } while (cellText == null || NumberParser.parse(cellText) != null);
                        quantityKnown = false;
                        break check;
                    }
                }
                // No rows, or rows whose cells are all null or numeric, keep the total known.
                quantityKnown = true;
            }
            LinearLayout orderCard = createCard();
            LinearLayout lineLayout = ui.createHorizontalLayout(48);
            lineLayout.setPadding(ui.dpToPx(14), ui.dpToPx(10), ui.dpToPx(14), ui.dpToPx(10));
            lineLayout.addView(createImageFrame(line.product, 56, 12, tagCache, isActiveTask));
            LinearLayout textLayout = ui.createVerticalLayout(0);
            textLayout.setPadding(ui.dpToPx(10), 0, 0, 0);
            textLayout.addView(UiFactory.createTextView(ui, product.name, 15.0f, 0, true, false, 0, 52), new LinearLayout.LayoutParams(-1, ui.dpToPx(20)));
            textLayout.addView(UiFactory.createTextView(ui, product.code, 12.0f, ui.secondaryTextColor, false, false, 0, 56), new LinearLayout.LayoutParams(-1, ui.dpToPx(17)));
            LinearLayout itemRow = ui.createHorizontalLayout(16);
            String countText = quantityKnown ? Utils.concat(formatDecimal(lineQuantity), " 件") : "数量未知";
            String countLine;
            if (isSale) {
                countLine = "订货 ".concat(countText);
            } else {
                BigDecimal unitPrice = line.price;
                // Bills read as "price · quantity"; sale orders read as "订货" plus the quantity.
                countLine = StringFormat.concat(unitPrice != null ? formatMoney(unitPrice) : "单价未返回", " · ", countText);
            }
            LayoutUtils.addWeighted(0, -2, 1.0f, itemRow, UiFactory.createTextView(ui, countLine, 13.0f, ui.secondaryTextColor, false, false, 0, 56));
            BigDecimal lineAmount = line.amount;
            itemRow.addView(UiFactory.createTextView(ui, lineAmount != null ? formatMoney(lineAmount) : "", 13.0f, 0, true, false, 0, 52));
            textLayout.addView(itemRow, new LinearLayout.LayoutParams(-1, ui.dpToPx(18)));
            if (isSale) {
                BigDecimal shipped = line.delivered;
                // The delivery line is shown when either figure is present and joins only the
                // present ones, for example "已发 3 件 · 未发 2 件".
                if (shipped != null || unshipped != null) {
                    TextView deliveryText = UiFactory.createTextView(ui,
                            CollectionUtils.join(ArrayUtils.nonNullList(new String[]{shipped != null ? Utils.concatThree("已发 ", formatDecimal(shipped), " 件")
                            : null, unshipped != null ? Utils.concatThree("未发 ", formatDecimal(unshipped), " 件") : null}), " · ", null,
                            null, null, 62), 12.0f, ui.secondaryTextColor, false, false, 0, 56);
                    textLayout.addView(deliveryText, new LinearLayout.LayoutParams(-1, ui.dpToPx(20)));
                }
            }
            lineLayout.addView(textLayout, new LinearLayout.LayoutParams(0, -2, 1.0f));
            orderCard.addView(lineLayout);
            List sizes = matrix.sizes;
            List rows2 = matrix.rows;
            // A single size draws one row per color, labeled "color / size", with that color's
            // first cell aligned to the end.
            if (sizes.size() == 1) {
                for (Row row2 : (List<Row>) rows2) {
                    orderCard.addView(ui.createDividerLine(), new LinearLayout.LayoutParams(-1, 1));
                    LinearLayout blockRow = ui.createHorizontalLayout(16);
                    blockRow.setPadding(ui.dpToPx(14), 0, ui.dpToPx(14), 0);
                    LayoutUtils.addWeighted(0, -2, 1.0f, blockRow, UiFactory.createTextView(ui, row2.color + " / " + sizes.get(0), 13.0f, 0, false, false, 0, 60));
                    TextView singleCellText = createAmountView(this, (String) CollectionUtils.firstOrNull(row2.cells));
                    singleCellText.setGravity(8388629);
                    blockRow.addView(singleCellText);
                    orderCard.addView(blockRow, new LinearLayout.LayoutParams(-1, ui.dpToPx(36)));
                }
            } else {
                orderCard.addView(ui.createDividerLine(), new LinearLayout.LayoutParams(-1, 1));
                // Several sizes draw a two-part grid: matrixGrid is a fixed 84dp color column, and
                // colorCol holds the size headers and quantity rows inside a horizontal scroll.
                // The header (28dp), divider (1px) and row (36dp) heights are the same in both
                // parts, so the columns line up.
                LinearLayout matrixGrid = ui.createVerticalLayout(0);
                matrixGrid.setBackgroundColor(ui.primaryColor);
                ViewGroup colorCol = ui.createVerticalLayout(0);
                TextView colorHead = UiFactory.createTextView(ui, "颜色", 12.0f, ui.secondaryTextColor, false, false, 0, 56);
                colorHead.setPadding(ui.dpToPx(14), 0, ui.dpToPx(4), 0);
                matrixGrid.addView(colorHead, new LinearLayout.LayoutParams(ui.dpToPx(84), ui.dpToPx(28)));
                ViewGroup sizeGrid = ui.createHorizontalLayout(16);
                for (String size : (List<String>) sizes) {
                    TextView sizeHead = UiFactory.createTextView(ui, size, 12.0f, ui.secondaryTextColor, true, false, 0, 48);
                    sizeHead.setGravity(17);
                    sizeGrid.addView(sizeHead, new LinearLayout.LayoutParams(ui.dpToPx(46), ui.dpToPx(28)));
                }
                colorCol.addView(sizeGrid);
                for (Row row3 : (List<Row>) rows2) {
                    matrixGrid.addView(ui.createDividerLine(), new LinearLayout.LayoutParams(ui.dpToPx(84), 1));
                    // The divider spans every size column, for example 230dp for 5 sizes.
                    colorCol.addView(ui.createDividerLine(), new LinearLayout.LayoutParams(ui.dpToPx(46) * sizes.size(), 1));
                    TextView colorText = UiFactory.createTextView(ui, row3.color, 12.5f, 0, false, false, 2, 28);
                    colorText.setPadding(ui.dpToPx(14), 0, ui.dpToPx(4), 0);
                    matrixGrid.addView(colorText, new LinearLayout.LayoutParams(ui.dpToPx(84), ui.dpToPx(36)));
                    ViewGroup quantityRow = ui.createHorizontalLayout(16);
                    Iterator sizeIndices = ListUtils.indices((Collection) sizes).iterator();
                    while (true) {
                        IntRangeIterator indexIterator = (IntRangeIterator) sizeIndices;
                        if (!indexIterator.hasMore) {
                            break;
                        }
                        // A row with fewer cells than sizes gets empty cells for the rest, because
                        // getOrNull returns null there.
                        TextView quantityCell = createAmountView(this, (String) CollectionUtils.getOrNull(indexIterator.nextInt(), row3.cells));
                        quantityRow.addView(quantityCell, new LinearLayout.LayoutParams(ui.dpToPx(46), ui.dpToPx(36)));
                    }
                    colorCol.addView(quantityRow);
                }
                LinearLayout qtyExpander = ui.createHorizontalLayout(48);
                qtyExpander.addView(matrixGrid);
                qtyExpander.addView(ui.createDividerLine(), new LinearLayout.LayoutParams(1, -1));
                Context gridContext = qtyExpander.getContext();
                HorizontalScrollView sizeScroll = new HorizontalScrollView(gridContext);
                sizeScroll.setHorizontalScrollBarEnabled(false);
                sizeScroll.addView(colorCol);
                qtyExpander.addView(sizeScroll, new LinearLayout.LayoutParams(0, -2, 1.0f));
                LayoutUtils.addSized(-1, -2, orderCard, qtyExpander);
            }
            rows.g(orderCard, margin);
        }
    }

    /**
     * Drops everything tied to the current customer and restores the initial load states.
     * renderContent calls it when the customer id changes, before setting the new key.
     */
    public final void reset() {
        PopupWindow popup = this.tagPopup;
        if (popup != null) {
            popup.dismiss();
        }
        this.tagPopup = null;
        this.manageTags = false;
        this.newTagName = null;
        // Bumped before the repository is reset, so handlers built from now on carry a new
        // generation.
        this.requestId++;
        this.repository.reset();
        ArrayList pending = this.pendingRequests;
        // Iterating a copy keeps the loop valid even if an action's b() changes pendingRequests.
        for (jb.a_2 action : (List<jb.a_2>) CollectionUtils.copyToList(pending)) {
            action.b();
        }
        pending.clear();
        this.orderKey = null;
        this.viewMode = ViewMode.ANA;
        this.viewState = DefaultHolder.INSTANCE;
        this.customerState = SuggestionMode.EMOJI;
        this.tagState = SuggestionMode.EMOJI;
        // Fresh PageState objects are created instead of clearing the old ones; handlers from
        // earlier requests still hold the old objects.
        this.billPages = new PageState();
        this.salePages = new PageState();
        this.billState = SuggestionMode.EMOJI;
        this.saving = false;
        this.saveFailed = false;
        this.scrolled = false;
        dismissPopup();
    }

    /**
     * Scrolls just enough to show the new-tag input row with an 8dp margin. It does nothing unless
     * the row exists, a new tag is being entered, the row is attached, and both views have been
     * measured. With a 400px view at scroll 0 and the row's bottom at 420, an 8px margin scrolls
     * to 28; a row top of 50 seen from scroll 100 scrolls up to 42.
     */
    public final void scrollToInput(ScrollView scrollView) {
        View target = this.tagInputRow;
        if (target != null) {
            if (this.newTagName == null || !target.isAttachedToWindow()) {
                target = null;
            }
            if (target != null && target.getWidth() != 0 && scrollView.getHeight() != 0) {
                Rect itemRect = new Rect(0, 0, target.getWidth(), target.getHeight());
                // The row's bounds are converted into the scroll view's content coordinates, so
                // they can be compared with getScrollY directly.
                scrollView.offsetDescendantRectToMyCoords(target, itemRect);
                int margin = this.ui.dpToPx(8);
                int bottom = itemRect.bottom + margin;
                int scrollY = scrollView.getScrollY();
                if (bottom > scrollView.getHeight() + scrollY) {
                    scrollView.scrollTo(0, itemRect.bottom + margin - scrollView.getHeight());
                    return;
                }
                // The top case is checked only when the bottom already fits, and the target is
                // kept at or above 0.
                if (itemRect.top - margin < scrollView.getScrollY()) {
                    int top = itemRect.top - margin;
                    scrollView.scrollTo(0, top < 0 ? 0 : top);
                }
            }
        }
    }

    /**
     * Dashed horizontal rule used between tag groups: at least one pixel thick, in the highlight
     * color, with 4dp dashes and 4dp gaps.
     */
    public final View createDivider() {
        View dashedLine = new View(this.context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(2);
        float lineWidth = this.ui.dpToPxFloat(0.5f);
        drawable.setStroke((int) (lineWidth < 1.0f ? 1.0f : lineWidth), this.ui.highlightColor, this.ui.dpToPxFloat(4.0f), this.ui.dpToPxFloat(4.0f));
        dashedLine.setBackground(drawable);
        dashedLine.setLayerType(1, null);
        return dashedLine;
    }

    /**
     * Builds a key for the current screen from the customer id and a screen suffix: "d:" plus the
     * mode for the tabbed view, "o:" plus mode and order key for one order, "i" for the pager and
     * "t" for the tag editor. The pager and tag editor therefore share one key per customer,
     * whatever image index or draft they show.
     */
    public final String cacheKey() {
        String key = this.orderKey;
        l0.i_2 state = this.viewState;
        String suffix;
        if (Equality.equal(state, DefaultHolder.INSTANCE)) {
            suffix = "d:" + this.viewMode;
        } else if (state instanceof OrderKey) {
            suffix = "o:" + this.viewMode + ":" + ((OrderKey) state).key;
        } else if (state instanceof ImageIndex) {
            suffix = "i";
        } else {
            if (!(state instanceof TagEditDraft)) {
                app.errors.Errors.unreachable();
                return null;
            }
            suffix = "t";
        }
        return StringFormat.concat(key, ":", suffix);
    }

    /**
     * Prefixes the yuan sign to moneyFormat's output, so 1234.5 reads "¥1,234.5" and 2 reads "¥2".
     */
    public final String formatMoney(BigDecimal value) {
        return Utils.concat("¥", this.moneyFormat.format(value));
    }
}
