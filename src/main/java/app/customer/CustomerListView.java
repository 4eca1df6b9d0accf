/*
 * Builds and rebuilds the customer panel of the keyboard extension from the state held in
 * SspdCustomerExtension. In list mode it shows a search or lock header, a strip of recent contacts
 * and the customer list, with favorites first. In detail mode it shows a title, a favorite toggle
 * and a CustomerDetailView. Each render() throws away the previous header and body content and
 * builds them again inside a new DragScrollView. Scroll offsets are kept per state key so that
 * returning to a page can restore its position. maybeLoadMore asks for the next page when the
 * current pane is scrolled near its bottom.
 */
package app.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvevia.bazhuayu.R;

import app.bridge.PluginUtils;
import app.channel.ChannelDispatcher;
import app.collections.CollectionUtils;
import app.collections.EmptyListHolder;
import app.collections.EmptySetHolder;
import app.collections.ListUtils;
import app.text.StringFormat;
import app.functions.Action;
import app.keyboard.ButtonStyle;
import app.keyboard.CursorTextView;
import app.keyboard.CustomerLockView;
import app.keyboard.HintType;
import app.keyboard.HintView;
import app.keyboard.IconType;
import app.keyboard.PanelState;
import app.keyboard.ResultCallback;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.octopus.CustomerNavigationSelection;
import app.octopus.DraftState;
import app.regex.RegexUtils;
import app.runtime.BoolHolder;
import app.runtime.LambdaBase;
import app.runtime.ObjectHolder;
import app.runtime.PropertyChecks;
import app.runtime.ScrollPosition;
import app.task.ActionDispatcher;
import app.task.CallbackDispatch;
import app.task.CustomerData;
import app.task.DelayedAction;
import app.task.DispatchTask;
import app.task.PluginContextWrapper;
import app.text.StringChecks;
import app.text.StringUtils;
import app.tuples.Pair2;
import dev.octopus.ime.extension.commerce.SspdCustomerExtension;
import dev.octopus.ime.resources.CustomerJsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public final class CustomerListView extends LinearLayout implements ResultCallback {
    /**
     * Shared factory for sizes, colors and standard widgets; every dpToPx conversion below goes
     * through it.
     */
    public final UiFactory viewFactory;
    public final SspdCustomerExtension extension;
    /**
     * Builds the panel backgrounds, avatars and tag chips used by list cells; it is created from
     * viewFactory, so it shares the same look.
     */
    public final CustomerCellFactory itemStyle;
    /**
     * Starts true and is replaced only by onResult; render() passes it to the header bar to decide
     * whether the back control is shown.
     */
    public boolean showBackButton;
    /**
     * The scroll pane of the latest render; each render replaces it, and maybeLoadMore ignores any
     * pane that is no longer this one.
     */
    public DragScrollView scrollView;
    /**
     * Holds ResponseParser.unitMarker until onResult stores the caller's callback.
     */
    public kotlin.jvm.internal.Lambda callback;
    /**
     * Incremented at the start of every render(); the new value is handed to the posted ScrollTask
     * and to CustomerLoadAction2 as that pass's stamp.
     */
    public long renderCount;
    /**
     * Maps a state key ("list", "<id>:pending" or "<id>:<pageCount>") to the vertical scroll
     * offset last saved for it.
     */
    public final HashMap scrollPositions;
    /**
     * Key of the view currently shown; render() saves the old offset under it before recomputing
     * it for the new state.
     */
    public String stateKey;
    /**
     * Set by each render() when it shows a first-page loading state; while true, the next render()
     * does not save the scroll offset.
     */
    public boolean loadingFirstPage;
    /**
     * Set at the end of render(); render() stores the outgoing scroll offset only while this is
     * still false.
     */
    public boolean rendered;
    public PopupWindow popupWindow;
    /**
     * What render() rebuilds below the header it puts before it (so the search row stays above the query keys, which the
     * keyboard puts after it and which stay through re-renders).
     */
    public final LinearLayout body;

    /**
     * Returns the extension's context for the super constructor, and fails with an
     * uninitialized-property error when it is still null, because no view can be built without it.
     */
    private static PluginContextWrapper contextOf(SspdCustomerExtension extension) {
        PluginContextWrapper context = extension.context;
        if (context == null) {
            PropertyChecks.throwUninitialized("context");
            throw null;
        }
        return context;
    }

    /**
     * The view is a vertical LinearLayout whose body fills the height the header leaves. All real
     * content appears only after the first render() or onResult call.
     */
    public CustomerListView(SspdCustomerExtension extension) {
        super(contextOf(extension));
        this.extension = extension;
        // getContext() is valid here because super() has already received the context from
        // contextOf.
        this.viewFactory = new UiFactory(Objects.requireNonNull(getContext()));
        this.itemStyle = new CustomerCellFactory(this.viewFactory);
        this.showBackButton = true;
        // Placeholder callback until onResult supplies the real one.
        this.callback = ResponseParser.unitMarker;
        this.scrollPositions = new HashMap();
        // "list" is the key used by the plain customer list, so the first saved offset lands
        // there.
        this.stateKey = "list";
        // Orientation 1 is LinearLayout.VERTICAL, so the header inserted at index 0 stacks above
        // body.
        setOrientation(1);
        setBackground(this.viewFactory.createPanelBackground());
        this.body = this.viewFactory.createVerticalLayout(0);
        // Height 0 with weight 1 makes body take all space left after the 56dp header.
        addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Builds a link-style button that is enabled only while no request is pending. Taps run the
     * given action through a CustomerAction bound to this extension.
     */
    public static TextDrawableButton createLinkText(CustomerListView view, String text, Action action) {
        SspdCustomerExtension extension = view.extension;
        return UiFactory.createButton(view.viewFactory, text, ButtonStyle.LINK, !extension.requestPending, 0.0f, new CustomerAction(extension, 0), action, 8);
    }

    /**
     * Any value that matches [0-9]{11} is split into the first three characters, characters 3 to
     * 6, and the part StringChecks.takeTail returns, joined by single spaces. Any other value,
     * such as a ten-digit number or one with a leading "+", is returned unchanged.
     */
    public static String formatPhone(String phone) {
        return RegexUtils.matches("[0-9]{11}", phone) ? StringChecks.take(3, phone) + " " + phone.substring(3, 7) + " " + StringChecks.takeTail(phone) : phone;
    }

    /**
     * Sends a "more" request only for the list: the extension must be ready, this must be the
     * current pane, no customer may be open, nothing may be pending, more pages must exist, and no
     * failed page or list error may be waiting. The pane must also be within 64dp of its bottom.
     * For example, with content 2000px, viewport 800px and scrollY 1100, 100px remain; at density
     * 2 the limit is 128px, so the request goes out.
     */
    public static final void maybeLoadMore(SspdCustomerExtension extension, CustomerListView view, DragScrollView scroll, JSONObject object, LinearLayout layout, kb.l_2 holder) {
        if (extension.isReady() && view.scrollView == scroll && object == null && !extension.requestPending && extension.hasMore && extension.moreToken == null && extension.sourceId == null && layout.getHeight() - scroll.getHeight() - scroll.getScrollY() <= view.viewFactory.dpToPx(64)) {
            // The shared holder flag is cleared before the request is sent.
            holder.a = false;
            SspdCustomerExtension.sendRequest(extension, "more", new JSONObject());
        }
    }

    /**
     * Stores the back-button flag and callback first, so the render() that follows builds the
     * header with them.
     */
    @Override
    public final void onResult(boolean showBackButton, MultiStepCallback callback) {
        this.showBackButton = showBackButton;
        this.callback = callback;
        render();
    }

    /**
     * Builds the 24dp row above the list. Its label reads "按名称（已加载）" when the extension is dirty,
     * matching the sorted order render() then uses, and "默认排序" otherwise.
     */
    public final LinearLayout createSortBar() {
        UiFactory factory = viewFactory;
        LinearLayout layout = factory.createRow(16);
        int textColor = factory.secondaryTextColor;
        SspdCustomerExtension extension = this.extension;
        String label = extension.dirty ? "按名称（已加载）" : "默认排序";
        ButtonStyle style = ButtonStyle.PLAIN;
        CustomerAction clickAction = new CustomerAction(extension, 1);
        Outcome outcome = Outcome.SORT_BUTTON;
        TextDrawableButton button = UiFactory.createButton(viewFactory, label, style, false, 13.0f, clickAction, outcome, 4);
        button.setTag("sspd.customer.sort");
        button.setTextColor(textColor);
        button.setPadding(0, 0, 0, 0);
        button.setTypeface(Typeface.DEFAULT);
        // mutate() gives this button its own drawable state, so the tint below does not change
        // other users of the same resource.
        Drawable drawable = button.getContext().getDrawable(R.drawable.octopus_figma_customer_list_disclosure);
        Drawable drawable1;
        if (drawable != null && (drawable1 = drawable.mutate()) != null) {
            drawable1.setTint(textColor);
            // setCompoundDrawables draws only drawables with bounds, so the icon is sized to 16dp
            // here; when the resource cannot be loaded, no icon is shown.
            drawable1.setBounds(0, 0, factory.dpToPx(16), factory.dpToPx(16));
        } else {
            drawable1 = null;
        }
        button.setCompoundDrawables(null, null, drawable1, null);
        // Replaces the click handling createButton set up with an ActionClickListener tied to this
        // view, the button and the extension.
        button.setOnClickListener(new ActionClickListener(this, button, extension, 6));
        layout.addView(button, new LinearLayout.LayoutParams(-2, factory.dpToPx(24)));
        return layout;
    }

    /**
     * Rebuilds the whole panel from the current extension state. The steps are: save the old
     * scroll offset, work out the new state key, clear the old header and body, build the header,
     * then build list or detail content inside a new scroll pane. Last, it wires the scroll
     * listeners and posts the restore of the saved offset. Any JSON lookup failure leaves the
     * method through sneakyThrow.
     */
    public final void render() {
        try {
            ArrayList items = extension.items;
            // list may later be replaced by a sorted copy, while items stays the extension's own
            // list for the empty checks.
            List list = items;
            long renderId = renderCount + 1;
            renderCount = renderId;
            // The offset is read from the old pane before its views are removed; afterwards it
            // would be gone.
            View scroll = scrollView;
            int scrollY = scroll != null ? scroll.getScrollY() : 0;
            boolean loading = loadingFirstPage;
            HashMap positions = scrollPositions;
            // Skipped after a loading state, so the offset of a spinner screen never overwrites
            // the saved position of the real page.
            if (!loading && !rendered) {
                Integer boxed = scrollY;
                positions.put(stateKey, boxed);
            }
            JSONObject customerData = extension.customerData;
            String key;
            // Each loaded detail page gets its own key, for example customer "c42" on page 3 gives
            // "c42:3". A customer that is requested but not yet loaded gives "c42:pending", and
            // anything else gives "list".
            if (customerData != null) {
                key = customerData.getString("customerId") + ":" + extension.pageCount;
            } else {
                String pendingId = extension.customerId;
                if (pendingId != null) {
                    key = pendingId.concat(":pending");
                } else {
                    key = "list";
                }
            }
            stateKey = key;
            Number savedNumber = (Integer) positions.get(key);
            // A key seen for the first time restores to the top, offset 0.
            int savedScroll = (savedNumber == null ? Integer.valueOf(0) : savedNumber).intValue();
            // A first page is loading when a request is pending and either the list is empty with
            // no customer open, or the detail is on page 1 without its detail data.
            loadingFirstPage = extension.requestPending && (customerData == null && items.isEmpty() || extension.pageCount == 1 && extension.detailData == null);
            body.removeAllViews();
            // Removes every child before body, which is the previous header, and keeps body and
            // anything after it.
            removeViews(0, indexOfChild(body));
            JSONObject customer = extension.customerData;
            int inDetail;
            // Detail mode starts as soon as a customer id is known, even while its data is still
            // loading.
            if (customer == null && extension.customerId == null) {
                inDetail = 0;
            } else {
                inDetail = 1;
            }
            TextView title = UiFactory.createTextView(viewFactory, "客户", 17.0f, 0, false, true, 0, 44);
            // Gravity 17 is CENTER.
            title.setGravity(17);
            UiFactory factory = viewFactory;
            title.setTranslationX(-(float) factory.dpToPx(20));
            CustomerData hostData = extension.hostView;
            ChannelDispatcher engine;
            DraftState draft;
            String query;
            // The search text comes from the host's draft display text, and becomes "" when there
            // is no host, engine or draft.
            if (hostData != null && (engine = hostData.createEngineContext()) != null && (draft = ((CustomerData) engine.target).state) != null) {
                query = draft.display;
            } else {
                query = null;
            }
            String emptyString = "";
            if (query == null) {
                query = "";
            }
            CustomerData hostData1 = extension.hostView;
            ChannelDispatcher engine1;
            DraftState draft1;
            boolean editing;
            // The field shows as being edited only when the host draft reports editing.
            if (hostData1 != null && (engine1 = hostData1.createEngineContext()) != null && (draft1 = ((CustomerData) engine1.target).state) != null && draft1.editing) {
                editing = true;
            } else {
                editing = false;
            }
            CursorTextView searchBox = factory.createSearchField(query, "输入名称/手机号搜索", 15.0f, editing);
            searchBox.setBackground(UiFactory.createDefaultDrawable(factory, factory.fieldColor, 16, 0, 0, 12));
            searchBox.setPadding(factory.dpToPx(12), 0, factory.dpToPx(12), 0);
            IconType search = IconType.SEARCH;
            int iconTint = factory.hintColor;
            searchBox.setCompoundDrawables(factory.createIconDrawable(search, iconTint, 16, 2.4f), null, null, null);
            searchBox.setCompoundDrawablePadding(factory.dpToPx(8));
            // Search-box taps go to a DelegatingClickListener bound to the extension and the
            // field.
            searchBox.setOnClickListener(new DelegatingClickListener(1, extension, searchBox));
            ViewGroup root = new FrameLayout(getContext());
            Set emptySet = EmptySetHolder.EMPTY;
            // The detail header holds the centered title, plus a favorite toggle once the customer
            // data is loaded; a pending customer gets the title only.
            if (inDetail != 0) {
                root.addView(title, new FrameLayout.LayoutParams(-1, -1));
                if (customer != null) {
                    String customerId = customer.getString("customerId");
                    CustomerData hostData2 = extension.hostView;
                    Set favorites;
                    if (hostData2 != null) {
                        favorites = hostData2.getFavoriteIds();
                    } else {
                        favorites = null;
                    }
                    // With no host, the favorites set is empty, so the customer shows as not
                    // favorite.
                    boolean favorite = (favorites == null ? emptySet : favorites).contains(customerId);
                    ButtonStyle style = ButtonStyle.PLAIN;
                    CustomerAction action = new CustomerAction(extension, 7);
                    DispatchTask dispatch = new DispatchTask(extension, customerId, this, 8);
                    TextDrawableButton favButton = UiFactory.createButton(viewFactory, "", style, false, 0.0f, action, dispatch, 12);
                    favButton.setTag("sspd.customer.favorite");
                    // The accessibility text names the action a tap performs: remove from
                    // favorites when selected, add otherwise.
                    favButton.setContentDescription(favorite ? "取消收藏客户" : "收藏客户");
                    favButton.setBackground(UiFactory.createDefaultDrawable(factory, factory.fieldColor, 16, 0, 0, 12));
                    favButton.setPadding(0, 0, 0, 0);
                    Drawable drawable = favButton.getContext().getDrawable(favorite ? R.drawable.octopus_customer_favorite_selected : R.drawable.octopus_customer_favorite);
                    Drawable drawable1;
                    if (drawable != null && (drawable1 = drawable.mutate()) != null) {
                        // Only the outline icon is tinted; the selected icon keeps its own colors.
                        if (!favorite) {
                            drawable1.setTint(factory.secondaryTextColor);
                        }
                        drawable1.setBounds(0, 0, factory.dpToPx(20), factory.dpToPx(20));
                    } else {
                        drawable1 = null;
                    }
                    favButton.setCompoundDrawables(drawable1, null, null, null);
                    // 8388629 is END | CENTER_VERTICAL, so the 32dp toggle sits at the trailing
                    // edge over the title.
                    root.addView(favButton, new FrameLayout.LayoutParams(factory.dpToPx(32), factory.dpToPx(32), 8388629));
                }
            } else {
                CustomerData hostData3 = extension.hostView;
                CustomerNavigationSelection selection;
                if (hostData3 != null) {
                    selection = hostData3.getSelection();
                } else {
                    selection = null;
                }
                // With no navigation selection the search box fills the header; otherwise it
                // shares a rounded row with a CustomerLockView for the selected page.
                if (selection == null) {
                    root.addView(searchBox, new FrameLayout.LayoutParams(-1, -1));
                } else {
                    LinearLayout lockRow = factory.createRow(16);
                    lockRow.setBackground(UiFactory.createDefaultDrawable(factory, factory.fieldColor, 16, 0, 0, 12));
                    lockRow.setPadding(factory.dpToPx(4), 0, factory.dpToPx(12), 0);
                    CustomerData hostData4 = extension.hostView;
                    View lockView = new CustomerLockView(Objects.requireNonNull(lockRow.getContext()), selection.pageId, new DispatchTask(extension, hostData4, selection, 9), new DelayedAction(19, extension, selection), new CustomerAction(extension, 8), new CustomerAction(extension, 9));
                    lockView.setTag("sspd.customer.lock");
                    lockRow.addView(lockView, new LinearLayout.LayoutParams(-2, factory.dpToPx(24)));
                    // Inside the lock row the search box drops its own background, icon and
                    // padding, because the row already draws the field background.
                    searchBox.setBackground(null);
                    searchBox.setCompoundDrawables(null, null, null, null);
                    searchBox.setPadding(factory.dpToPx(8), 0, 0, 0);
                    lockRow.addView(searchBox, new LinearLayout.LayoutParams(0, -1, 1.0f));
                    root.addView(lockRow, new FrameLayout.LayoutParams(-1, -1));
                }
            }
            boolean showBack = showBackButton;
            CustomerAction backAction = new CustomerAction(extension, 10);
            ActionDispatcher backDispatch = new ActionDispatcher(0, extension, SspdCustomerExtension.class, "back", "back()V", 0, 0, 16);
            CallbackDispatch callbackDispatch = new CallbackDispatch(9, this);
            // The header bar wraps root with a back control wired to the extension's back() and to
            // this view's callback.
            View contentView = viewFactory.createHeaderBar(root, 32, showBack, backAction, backDispatch, callbackDispatch, false, false);
            // The back control's description says where it leads: to the customer list from detail
            // mode, to the keyboard from list mode.
            contentView.findViewWithTag("plugin.back").setContentDescription(inDetail != 0 ? "返回客户列表" : "返回键盘");
            UiFactory ui;
            // Index 0 puts the 56dp header above body; the next render removes it through
            // removeViews.
            addView(contentView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ui = factory).dpToPx(56)));
            LinearLayout layout = ui.createVerticalLayout(0);
            // The top padding drops to 0 in detail mode. The bottom padding drops to 0 for a
            // pending detail without a list error, so its hint can fill the pane.
            layout.setPadding(ui.dpToPx(12), ui.dpToPx(inDetail != 0 ? 0 : 8), ui.dpToPx(12), ui.dpToPx(extension.customerId != null && extension.sourceId == null ? 0 : 12));
            CustomerCellFactory cellFactory = itemStyle;
            // The recent-contacts strip appears only in list mode, with a blank search query and
            // no list error.
            if (inDetail == 0) {
                CustomerData hostData5 = extension.hostView;
                ChannelDispatcher engine3;
                DraftState draft3;
                String displayName;
                if (hostData5 != null && (engine3 = hostData5.createEngineContext()) != null && (draft3 = ((CustomerData) engine3.target).state) != null) {
                    displayName = draft3.query;
                } else {
                    displayName = null;
                }
                if (StringChecks.isBlank(displayName != null ? displayName : emptyString) && extension.sourceId == null) {
                    CustomerData hostData6 = extension.hostView;
                    List recentList;
                    if (hostData6 != null) {
                        recentList = hostData6.getRecentList();
                    } else {
                        recentList = null;
                    }
                    List emptyList = EmptyListHolder.EMPTY;
                    // A missing or empty recent list adds nothing, not even the "最近联系" caption.
                    if (!((Collection) (recentList == null ? emptyList : recentList)).isEmpty()) {
                        ViewGroup container = ui.createVerticalLayout(0);
                        container.addView(UiFactory.createTextView(ui, "最近联系", 13.0f, ui.secondaryTextColor, false, false, 0, 56));
                        LinearLayout row = ui.createRow(16);
                        CustomerData hostData7 = extension.hostView;
                        List recentList2;
                        if (hostData7 != null) {
                            recentList2 = hostData7.getRecentList();
                        } else {
                            recentList2 = null;
                        }
                        Iterator it = ((Iterable) (recentList2 != null ? recentList2 : emptyList)).iterator();
                        while (it.hasNext()) {
                            CustomerNavigationSelection selection2 = (CustomerNavigationSelection) it.next();
                            LinearLayout cell = ui.createRow(16);
                            cell.setTag("sspd.customer.recent." + selection2.customerId);
                            cell.setBackground(cellFactory.createPanelBackground());
                            cell.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
                            String tagText = selection2.tag;
                            String tagLabel;
                            // A blank tag is treated like a missing one; a missing tag shows "-"
                            // in the hint color, and any other tag goes through formatPhone.
                            if (tagText != null) {
                                if (StringChecks.isBlank(tagText)) {
                                    tagText = null;
                                }
                                if (tagText != null) {
                                    tagLabel = formatPhone(tagText);
                                } else {
                                    tagLabel = null;
                                }
                            } else {
                                tagLabel = null;
                            }
                            ViewGroup column = ui.createVerticalLayout(0);
                            String pageName = selection2.pageId;
                            column.addView(UiFactory.createTextView(viewFactory, pageName, 15.0f, 0, false, true, 0, 44));
                            String tagShown = tagLabel == null ? "-" : tagLabel;
                            UiFactory factory4 = viewFactory;
                            TextView tagView = UiFactory.createTextView(factory4, tagShown, 11.0f, tagLabel == null ? factory4.hintColor : factory4.secondaryTextColor, false, false, 0, 56);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.topMargin = ui.dpToPx(4);
                            column.addView(tagView, params);
                            cell.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0f));
                            View arrow = new View(cell.getContext());
                            Drawable background = arrow.getContext().getDrawable(R.drawable.octopus_figma_customer_list_disclosure);
                            arrow.setBackground(background);
                            // The same disclosure drawable as the sort bar, turned a quarter turn
                            // inside each recent chip.
                            arrow.setRotation(-90.0f);
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ui.dpToPx(16), ui.dpToPx(16));
                            params1.leftMargin = ui.dpToPx(8);
                            cell.addView(arrow, params1);
                            // Tapping a chip hands its selection to the extension through an
                            // ActionClickListener.
                            cell.setOnClickListener(new ActionClickListener(extension, cell, selection2, 4));
                            // Each chip is 120×64dp with a 4dp gap; the row scrolls horizontally
                            // inside a ScaledChipScrollView.
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ui.dpToPx(120), ui.dpToPx(64));
                            params2.rightMargin = ui.dpToPx(4);
                            row.addView(cell, params2);
                        }
                        android.content.Context context = getContext();
                        ScaledChipScrollView scroll2 = new ScaledChipScrollView(row, this, context);
                        scroll2.setHorizontalScrollBarEnabled(false);
                        scroll2.addView(row);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(64));
                        params.topMargin = ui.dpToPx(8);
                        container.addView(scroll2, params);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, -2);
                        params1.bottomMargin = ui.dpToPx(12);
                        layout.addView(container, params1);
                    }
                }
            }
            // These holders start empty because the objects they will point to do not exist yet.
            // scrollEndRef later gets the detail view, and scrollEndRef1 the load action built at
            // the end.
            kb.p_2 scrollEndRef = new kb.p_2(false);
            kb.l_2 holder = new kb.l_2();
            kb.m_2 scrollPosition = new kb.m_2();
            kb.p_2 scrollEndRef1 = new kb.p_2(false);
            Context context = getContext();
            // The pane is built with the shared holders, so its drag handling sees the same state
            // as the scroll listener.
            DragScrollView scrollPane = new DragScrollView(holder, scrollPosition, this, scrollEndRef1, context);
            // Fill-viewport lets the weight-1 hints and empty states below stretch to the visible
            // height.
            scrollPane.setFillViewport(true);
            scrollPane.setVerticalScrollBarEnabled(false);
            scrollPane.addView(layout);
            // Storing the new pane here is what makes any older pane fail the identity check in
            // maybeLoadMore.
            scrollView = scrollPane;
            int margin = ui.dpToPx(5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, 1.0f);
            params.leftMargin = margin;
            params.rightMargin = margin;
            body.addView(scrollPane, params);
            // In list mode, a list error shows its message with a "重试" link above whatever content
            // follows.
            if (extension.customerId == null && customer == null) {
                String sourceId = extension.sourceId;
                if (sourceId != null) {
                    String errorText = SspdCustomerExtension.errorMessage(extension, sourceId);
                    TextDrawableButton retryButton = createLinkText(this, "重试", new CustomerAction(extension, 3));
                    layout.addView(UiFactory.createTitledRow(viewFactory, errorText, "", retryButton, 0, 8));
                }
            }
            // Only one list-mode state is shown, checked in order: pending detail hint, failed
            // detail retry, first-page loading, empty list, then the list itself.
            if (customer == null) {
                String pendingId2 = extension.customerId;
                if (pendingId2 != null && extension.sourceId == null) {
                    View pendingView = new HintView(Objects.requireNonNull(getContext()), HintType.INFORMATION, true);
                    pendingView.setTag("sspd.customer.pendingDetail");
                    layout.addView(pendingView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                } else if (pendingId2 != null) {
                    LinearLayout errorLayout = ui.createVerticalLayout(0);
                    errorLayout.setBackground(cellFactory.createPanelBackground());
                    errorLayout.setPadding(ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12));
                    errorLayout.addView(createLinkText(this, "客户加载失败，点击重试", new CustomerAction(extension, 4)));
                    PluginUtils.addChildLayout(-1, -2, layout, errorLayout);
                } else if (extension.requestPending && items.isEmpty()) {
                    LinearLayout sortBar = createSortBar();
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, ui.dpToPx(24));
                    params1.bottomMargin = ui.dpToPx(4);
                    layout.addView(sortBar, params1);
                    layout.addView(new HintView(Objects.requireNonNull(getContext()), HintType.CUSTOMERS, true), new LinearLayout.LayoutParams(-1, 0, 1.0f));
                } else if (items.isEmpty() && extension.sourceId == null) {
                    layout.addView(new CommerceStateView(Objects.requireNonNull(getContext()), PanelState.CUSTOMERS, "暂无客户", null, 24), new LinearLayout.LayoutParams(-1, 0, 1.0f));
                } else {
                    LinearLayout sortBar = createSortBar();
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, ui.dpToPx(24));
                    params1.bottomMargin = ui.dpToPx(4);
                    layout.addView(sortBar, params1);
                    LinearLayout listLayout = ui.createVerticalLayout(0);
                    listLayout.setBackground(cellFactory.createPanelBackground());
                    listLayout.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
                    // In the dirty state the list is shown sorted by SortComparator(0), which
                    // matches the sort label in createSortBar.
                    if (extension.dirty) {
                        list = CollectionUtils.sortedWith(list, new SortComparator(0));
                    }
                    CustomerData hostData8 = extension.hostView;
                    Set favorites2;
                    if (hostData8 != null) {
                        favorites2 = hostData8.getFavoriteIds();
                    } else {
                        favorites2 = null;
                    }
                    if (favorites2 == null) {
                        favorites2 = emptySet;
                    }
                    Iterable iterable = (Iterable) list;
                    // Favorites are moved to the front and the order inside each group is kept.
                    // For example, [A, B, C] with C a favorite becomes [C, A, B].
                    ArrayList favoriteItems = new ArrayList();
                    for (Object o : iterable) {
                        if (favorites2.contains(((JSONObject) o).optString("customerId"))) {
                            favoriteItems.add(o);
                        }
                    }
                    ArrayList otherItems = new ArrayList();
                    for (Object o : iterable) {
                        Object o1;
                        Object o2 = o1 = o;
                        if (!favorites2.contains(((JSONObject) o1).optString("customerId"))) {
                            otherItems.add(o2);
                        }
                    }
                    ArrayList sortedItems = CollectionUtils.concatLists(favoriteItems, otherItems);
                    int size = sortedItems.size();
                    int index = 0;
                    int next = 0;
                    while (next < size) {
                        Object o = sortedItems.get(next);
                        next++;
                        int nextIndex = index + 1;
                        // Guards against the row counter wrapping past Integer.MAX_VALUE.
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        JSONObject object = (JSONObject) o;
                        // Dividers go only between rows. The 52dp indent equals the 44dp avatar
                        // plus the 8dp margin before the text, so dividers line up with the text.
                        if (index > 0) {
                            View divider = new View(getContext());
                            divider.setBackgroundColor(ui.dividerColor);
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, 1);
                            params2.leftMargin = ui.dpToPx(52);
                            listLayout.addView(divider, params2);
                        }
                        LinearLayout itemRow = ui.createRow(16);
                        itemRow.setTag("sspd.customer.row");
                        itemRow.setGravity(48);
                        itemRow.setPadding(0, ui.dpToPx(12), 0, ui.dpToPx(12));
                        String nameText = CustomerJsonUtils.getString("name", object);
                        // Rows without a name show "客户".
                        if (nameText == null) {
                            nameText = "客户";
                        }
                        // getJSONObject fails on a customer without a profile object; the
                        // JSONException leaves render() through sneakyThrow.
                        JSONObject profile = object.getJSONObject("profile");
                        CustomerData hostData9 = extension.hostView;
                        Set favorites3;
                        if (hostData9 != null) {
                            favorites3 = hostData9.getFavoriteIds();
                        } else {
                            favorites3 = null;
                        }
                        if (favorites3 == null) {
                            favorites3 = emptySet;
                        }
                        // The avatar takes the name and a favorite mark looked up again from the
                        // host's current set.
                        itemRow.addView(cellFactory.createAvatar(nameText, favorites3.contains(object.getString("customerId"))), new LinearLayout.LayoutParams(ui.dpToPx(44), ui.dpToPx(44)));
                        ViewGroup textGroup = ui.createVerticalLayout(0);
                        ArrayList chips = new ArrayList();
                        profile.getClass();
                        // The primary metric chip carries its own boolean flag into createTag; the
                        // secondary text chip always passes false.
                        Pair2 primary = CustomerJsonUtils.getPrimaryMetric(profile);
                        if (primary != null) {
                            chips.add(cellFactory.createTag((String) primary.first, ((Boolean) primary.second).booleanValue()));
                        }
                        String secondaryText = CustomerJsonUtils.getSecondaryText(profile);
                        if (secondaryText != null) {
                            chips.add(cellFactory.createTag(secondaryText, false));
                        }
                        // A missing field defaults to -1, so only a positive count adds a chip,
                        // for example 15 gives "15天未消费".
                        int unConsumeDays = profile.optInt("unConsumeDays", -1);
                        if (unConsumeDays > 0) {
                            chips.add(cellFactory.createTag(String.valueOf(unConsumeDays).concat("天未消费"), false));
                        }
                        TextView nameView = UiFactory.createTextView(viewFactory, nameText, 15.0f, 0, false, true, 0, 44);
                        android.content.Context chipContext = nameView.getContext();
                        // The 22dp top line holds the name together with the chips in a
                        // StockLookupView.
                        textGroup.addView(new StockLookupView(nameView, chips, cellFactory, chipContext), new LinearLayout.LayoutParams(-1, ui.dpToPx(22)));
                        String mobile = CustomerJsonUtils.getString("mobile", object);
                        String formattedMobile;
                        if (mobile != null) {
                            formattedMobile = formatPhone(mobile);
                        } else {
                            formattedMobile = null;
                        }
                        // A customer without a mobile shows "-" in the hint color instead of a
                        // formatted number.
                        String mobileShown = formattedMobile == null ? "-" : formattedMobile;
                        UiFactory factory3 = viewFactory;
                        TextView mobileView = UiFactory.createTextView(factory3, mobileShown, 13.0f, formattedMobile == null ? factory3.hintColor : factory3.secondaryTextColor, false, false, 0, 56);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, ui.dpToPx(18));
                        params2.topMargin = ui.dpToPx(4);
                        textGroup.addView(mobileView, params2);
                        ViewGroup statGroup = ui.createRow(16);
                        // Each stat renders as label, space, value. Its value is normalized and
                        // any em dash becomes "-", so missing values compare equal to "-" below.
                        for (Pair2 stat : (List<Pair2>) ListUtils.listOf(new Pair2[]{new Pair2("积分", "score"), new Pair2("余额", "balance"), new Pair2("优惠券", "coupNum")})) {
                            String statLabel = (String) stat.first;
                            String statKey = (String) stat.second;
                            statKey.getClass();
                            String statValue = StringUtils.replace(CustomerJsonUtils.normalize(CustomerJsonUtils.getValue(statKey, profile)), "\u2014", "-");
                            SpannableString statText = new SpannableString(StringFormat.join(statLabel, " ", statValue));
                            // The color span starts after the label and its space, so for "积分 120"
                            // it covers characters 3 to the end. Flag 33 is
                            // SPAN_EXCLUSIVE_EXCLUSIVE, and "-" values get the hint color instead
                            // of the accent.
                            statText.setSpan(new ForegroundColorSpan(statValue.equals("-") ? ui.hintColor : ui.accentColor), statLabel.length() + 1, statText.length(), 33);
                            TextView statView = UiFactory.createTextView(ui, statText, 13.0f, ui.secondaryTextColor, false, false, 0, 56);
                            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, ui.dpToPx(18));
                            params3.rightMargin = ui.dpToPx(12);
                            statGroup.addView(statView, params3);
                        }
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, ui.dpToPx(18));
                        params3.topMargin = ui.dpToPx(4);
                        textGroup.addView(statGroup, params3);
                        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        params4.leftMargin = ui.dpToPx(8);
                        itemRow.addView(textGroup, params4);
                        FrameLayout arrowFrame = new FrameLayout(itemRow.getContext());
                        View arrowView = new View(arrowFrame.getContext());
                        Drawable drawable2 = arrowView.getContext().getDrawable(R.drawable.octopus_figma_customer_list_disclosure);
                        Drawable drawable;
                        if (drawable2 != null && (drawable = drawable2.mutate()) != null) {
                            drawable.setTint(ui.secondaryTextColor);
                        } else {
                            drawable = null;
                        }
                        arrowView.setBackground(drawable);
                        arrowView.setRotation(-90.0f);
                        arrowFrame.addView(arrowView, new FrameLayout.LayoutParams(ui.dpToPx(16), ui.dpToPx(16), 17));
                        // The 16×66dp frame centers the 16dp arrow vertically against the row's
                        // text block.
                        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ui.dpToPx(16), ui.dpToPx(66));
                        params5.leftMargin = ui.dpToPx(8);
                        itemRow.addView(arrowFrame, params5);
                        // Rows are disabled while any request runs, so a second open cannot start
                        // on top of it.
                        itemRow.setEnabled(!extension.requestPending);
                        itemRow.setContentDescription("查看客户资料");
                        // A row tap passes this customer's JSON to the extension through an
                        // ActionClickListener.
                        itemRow.setOnClickListener(new ActionClickListener(extension, itemRow, object, 5));
                        listLayout.addView(itemRow, new LinearLayout.LayoutParams(-1, -2));
                        index = nextIndex;
                    }
                    PluginUtils.addChildLayout(-1, -2, layout, listLayout);
                    // With rows already shown, a pending request adds an 84dp loading hint below
                    // them for the next page.
                    if (extension.requestPending) {
                        layout.addView(new HintView(Objects.requireNonNull(getContext()), HintType.CUSTOMERS, false), new LinearLayout.LayoutParams(-1, ui.dpToPx(84)));
                    }
                    // A failed page load offers "重试加载"; otherwise, idle with more pages available,
                    // the pull-up prompt is shown instead.
                    if (extension.moreToken != null) {
                        layout.addView(createLinkText(this, "重试加载", new CustomerAction(extension, 5)), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ui.dpToPx(40)));
                    } else if (extension.hasMore && !extension.requestPending) {
                        TextView moreView = UiFactory.createTextView(ui, "上拉加载更多", 12.0f, ui.secondaryTextColor, false, false, 0, 56);
                        moreView.setGravity(17);
                        layout.addView(moreView, new LinearLayout.LayoutParams(-1, ui.dpToPx(28)));
                    }
                }
            } else {
                // In detail mode, all current extension state, the favorite flag and the action
                // hooks go to one CustomerDetailView.
                android.content.Context context1 = getContext();
                context1.getClass();
                JSONObject detail = extension.detailData;
                int pageCount = extension.pageCount;
                boolean requestPending = extension.requestPending;
                String analysisToken = extension.analysisToken;
                // An analysis error token becomes its message text; without a token the detail
                // view receives null.
                String analysisText = analysisToken != null ? SspdCustomerExtension.errorMessage(extension, analysisToken) : null;
                int itemCount = extension.itemCount;
                boolean enabled = extension.enabled;
                CustomerData hostData10 = extension.hostView;
                Set favorites4;
                if (hostData10 != null) {
                    favorites4 = hostData10.getFavoriteIds();
                } else {
                    favorites4 = null;
                }
                boolean favorite = (favorites4 == null ? emptySet : favorites4).contains(customer.getString("customerId"));
                CustomerAction actionL3 = new CustomerAction(extension, 6);
                SspdCustomerLambda lambda1 = new SspdCustomerLambda(extension, this, 1);
                SspdCustomerLambda lambda2 = new SspdCustomerLambda(extension, this, 2);
                DelayedAction delayed = new DelayedAction(18, extension, this);
                ActionDispatcher readDispatch = new ActionDispatcher(0, extension, SspdCustomerExtension.class, "readPortrait", "readPortrait()V", 0, 0, 15);
                CustomerDetailView detailView = new CustomerDetailView(context1, customer, detail, pageCount, requestPending, analysisText, itemCount, enabled, favorite, actionL3, lambda1, lambda2, delayed, readDispatch);
                // The detail view is published through scrollEndRef, so the scroll listener can
                // reach it.
                scrollEndRef.b = detailView;
                layout.addView(detailView, new LinearLayout.LayoutParams(-1, -2));
            }
            LinearLayout unusedLayout;
            kb.l_2 holder1;
            // The load action gets this pass's renderId together with the pane, the customer and
            // the shared holder. It is stored in the holder the pane was built with.
            scrollEndRef1.b = new CustomerLoadAction2(renderId, this, extension, scrollPane, customer, unusedLayout = layout, holder1 = holder);
            DragScrollView scrollPane1;
            CustomerScrollListener scrollListener = new CustomerScrollListener(scrollEndRef, holder1, this, title, customer, extension, scrollPane1 = scrollPane, unusedLayout);
            scrollPane1.setOnScrollChangeListener(scrollListener);
            // Marks that a render has finished; the scroll-saving check at the top of render()
            // reads it.
            rendered = true;
            DragScrollView scrollPane3;
            (scrollPane3 = scrollPane1).post(new ScrollTask(extension, this, scrollPane3, renderId, savedScroll));
        } catch (Throwable thrown) {
            // Any failure, checked JSONException included, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast means the throw is never checked here, so callers can write "throw
        // sneakyThrow(e)" even though the method never returns normally.
        throw (T) thrown;
    }
}
