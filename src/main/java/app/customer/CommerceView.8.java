package app.customer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.keyboard.ActionCallback;
import app.keyboard.ButtonStyle;
import app.keyboard.LookupImageView;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.task.Candidate;
import app.task.Cancellation;
import app.task.CustomerData;
import app.task.ImageTapAction;
import app.task.InlineRow;
import builders.TextBuilders;
import chars.CharKinds;
import collections.ArrayItems;
import collections.IterableText;
import collections.ListChecks;
import collections.NoItems;
import collections.RingDeque;
import errors.Failures;
import functions.Action;
import input.InputField;
import joins.Joining;
import lang.Equality;
import lang.LambdaBase;
import lang.ValueHolder;
import popups.PopupPlacement;
import strings.TextChecks;
import strings.TextPrefixes;
import tuples.ValuePair;
import views.ViewAdding;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

/**
 * Customer commerce panel, built directly from code. The public fields are its view state, and the
 * methods below read and mutate them to rebuild the layout.
 */
public final class CommerceView extends LinearLayout implements ActionCallback {
    public ListSection listSection;
    public HeaderSection headerSection;
    public boolean collapsed;
    public boolean refreshPending;
    public HorizontalScrollView tabScroll;
    public String customerId;
    public boolean conversionPending;
    public String errorMessage;
    public SpecificationState specificationState;
    public boolean detailMode;
    public FooterSection footerSection;
    public long requestId;
    public Candidate candidate;
    public BusinessCustomer customer;
    public String searchText;
    public boolean showingAllCandidates;
    public boolean pinned;
    public boolean dirty;
    public boolean analysisPending;
    public PopupWindow menuPopup;
    public boolean searching;
    public boolean searchFailed;
    public boolean searchTruncated;
    public Cancellation activeRequest;
    public String currentQuery;
    public boolean editing;
    public String searchError;
    public boolean profileExpanded;
    public final CustomerData data;
    public final UiFactory styler;
    public final int chipColor;
    public final int highlightColor;
    public final int alertColor;
    public boolean attached;
    public List candidates;
    public String inputText;
    public CustomerQueryMode tab;
    public String filterText;
    public int selectedIndex;
    public final LinkedHashMap tabStates;
    public final Set expandedIds;
    public int badgeCount;
    public final CustomerSearchClient searchClient;

    /**
     * Adds the specification section for goodsId, built from the cached SpecificationState. It
     * shows a loading skeleton, an error with a reload action, an empty notice, or one line per
     * row. The reconciliation layout differs from the stock layout.
     */
    public final void addSpecificationSection(LinearLayout layout, String goodsId, boolean reconciliation,
            FallbackAction fallbackAction) {
        SpecificationState state = specificationState;
        if (state != null) {
            // the cached state only applies to the same goods, tab and customer
            if (Equality.areEqual((String) state.goodsId, goodsId) && (CustomerQueryMode) state.tab == tab) {
                String stateCustomerId = (String) state.customerId;
                BusinessCustomer customer = this.customer;
                if (!stateCustomerId.equals(customer != null ? customer.id : null)) {
                    state = null;
                }
            } else {
                state = null;
            }
            // When no cached state matches, nothing is added to the layout.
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
                section.addView(createText(this, "\u989c\u8272\u5c3a\u7801", 14.0F, titleColor, 4));
                if (state.loading) {
                    addSkeleton(section);
                } else {
                    String errorText = (String) state.errorText;
                    if (errorText != null) {
                        addMessage(this, section, errorText,
                                new ReloadSpecificationAction(this, goodsId, reconciliation, 1), fallbackAction, 16);
                    } else {
                        // An empty row list adds the message. With a null detail, only the title
                        // is shown.
                        SpecificationDetail emptyCheck = (SpecificationDetail) state.detail;
                        if (emptyCheck != null && emptyCheck.rows.isEmpty()) {
                            addMessage(this, section, "\u8be5\u6b3e\u6682\u65e0\u989c\u8272\u5c3a\u7801\u660e\u7ec6\u3002", null,
                                    null, 28);
                        }
                        SpecificationDetail detail = (SpecificationDetail) state.detail;
                        if (detail != null) {
                            ArrayList rows = detail.rows;
                            int size = rows.size();
                            int index = 0;
                            int position = 0;
                            while (position < size) {
                                Object item = rows.get(position);
                                position++;
                                int nextIndex = index + 1;
                                // index only goes negative by wrapping past Integer.MAX_VALUE,
                                // which this guard refuses.
                                if (index < 0) {
                                    ListChecks.throwIndexOverflow();
                                    throw null;
                                }
                                SpecificationRow row = (SpecificationRow) item;
                                // Every row, the first included, is preceded by a divider.
                                addDivider(section, false);
                                LinkedHashMap quantities = row.quantities;
                                String size1 = row.size;
                                String color = row.color;
                                if (reconciliation) {
                                    LinearLayout rowLayout = ui.createHorizontalLayout(16);
                                    // Rows are tagged by position. For example, the first row is
                                    // "customer.reconciliation.specification.0".
                                    rowLayout.setTag("customer.reconciliation.specification." + index);
                                    ViewAdding.addWeighted(0, -2, 1.0F, rowLayout,
                                            createText(this, color + " / " + size1, 14.0F, 0, 12));
                                    NumberValue returnQuantity = (NumberValue) quantities.get("returnQuantity");
                                    String returnQuantityRaw;
                                    NumberValue returnAmount;
                                    String returnAmountRaw;
                                    int noReturns;
                                    // returns are hidden when both quantity and amount are zero
                                    if (returnQuantity != null && (returnQuantityRaw = returnQuantity.raw) != null
                                            && new BigDecimal(returnQuantityRaw).signum() == 0
                                            && (returnAmount = (NumberValue) quantities.get("returnAmount")) != null
                                            && (returnAmountRaw = returnAmount.raw) != null
                                            && new BigDecimal(returnAmountRaw).signum() == 0) {
                                        noReturns = 1;
                                    } else {
                                        noReturns = 0;
                                    }
                                    ArrayList values = toValuePairs(quantities);
                                    ArrayList shown = new ArrayList<>();
                                    int valueCount = values.size();
                                    int valueIndex = 0;
                                    while (valueIndex < valueCount) {
                                        Object value = values.get(valueIndex);
                                        valueIndex++;
                                        ValuePair pair = (ValuePair) value;
                                        if (noReturns == 0 || !Equality.areEqual(pair.first, "\u9000\u8d27")) {
                                            shown.add(value);
                                        }
                                    }
                                    TextView view = createText(this,
                                            IterableText.joinToText(shown, "\n", null, null, ValuePairFormatter.instance, 30),
                                            12.0F, summaryColor, 4);
                                    // 8388613 is Gravity.END, so quantity lines align to the
                                    // trailing edge. At most two lines are shown.
                                    view.setGravity(8388613);
                                    view.setMaxLines(2);
                                    rowLayout.addView(view, new LinearLayout.LayoutParams(-2, -2));
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                    params.topMargin = ui.dpToPx(8);
                                    section.addView(rowLayout, params);
                                } else {
                                    ViewGroup rowGroup = ui.createHorizontalLayout(16);
                                    ViewGroup textColumn = ui.createVerticalLayout(0);
                                    textColumn.addView(createText(this, Joining.concat(color, " / ", size1), 14.0F, 0, 12));
                                    NumberValue inventory = (NumberValue) quantities.get("inventory");
                                    // An em dash stands in for any quantity absent from the map.
                                    String outstandingText = "\u2014";
                                    String inventoryText = inventory != null ? inventory.display() : "\u2014";
                                    NumberValue available = (NumberValue) quantities.get("available");
                                    String availableText = available != null ? available.display() : "\u2014";
                                    NumberValue incoming = (NumberValue) quantities.get("incoming");
                                    String incomingText = incoming != null ? incoming.display() : "\u2014";
                                    TextView view = createText(this,
                                            TextBuilders.start("\u5e93\u5b58 ", inventoryText, " \u00b7 \u53ef\u7528 ", availableText,
                                            " \u00b7 \u5f85\u5165\u5e93 ").append(incomingText).toString(), 12.0F, summaryColor, 4);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                    params.topMargin = ui.dpToPx(4);
                                    textColumn.addView(view, params);
                                    rowGroup.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));
                                    NumberValue outstanding = (NumberValue) quantities.get("outstanding");
                                    if (outstanding != null) {
                                        outstandingText = outstanding.display();
                                    }
                                    rowGroup.addView(createText(this, "\u6b20".concat(outstandingText), 15.0F, alertColor, 4));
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
     * Starts a customer search. A remote search sends text as the customer hint, while a local one
     * goes through searchClient.lookup. Both report to the same callback.
     */
    public final void startSearch(String text, boolean remote) {
        try {
            // A new search starts only while attached with an active session, and only if no
            // search is running or the last one failed.
            if (isReady() && (!searching || searchFailed)) {
                if (!remote) {
                    Candidate candidate = this.candidate;
                    // A local lookup needs a candidate that CustomerData still accepts. Without
                    // one, nothing changes, not even searchText.
                    if (candidate == null || !data.isCandidateValid(candidate)) {
                        return;
                    }
                }
                this.searchText = text;
                // The searching state is set and rebuilt before any request is issued, so the UI
                // shows progress even if the lookup answers at once.
                searching = true;
                int i = 0;
                searchFailed = false;
                searchTruncated = false;
                searchError = null;
                rebuild();
                SearchResultCallback callback = new SearchResultCallback(this, text, remote, 0);
                CustomerSearchClient client = searchClient;
                if (remote) {
                    // the hint must be non-blank, at most 128 chars and free of control characters
                    if (!TextChecks.isBlank(text) && text.length() <= 128) {
                        for (; i < text.length(); i++) {
                            if (Character.isISOControl(text.charAt(i))) {
                                Failures.fail("Failed requirement.");
                                return;
                            }
                        }
                        // Earlier remote searches are cancelled first, so only this hint's task
                        // remains queued.
                        client.cancelAll();
                        ValueHolder holder = new ValueHolder();
                        ArrayList tasks = new ArrayList<>();
                        JSONObject params = new JSONObject().put("keyword", "").put("customerHint", text);
                        tasks.add(client.enqueue(null, "search", params, new QueryDescriber(text, 0),
                                new SearchErrorHandler(7, client, text),
                                new SearchResponseHandler(holder, tasks, client, text, callback), null, false, true));
                        return;
                    }
                    Failures.fail("Failed requirement.");
                    return;
                }
                client.lookup(text, callback);
            }
        } catch (Throwable thrown) {
            // Any Throwable from the body, checked ones included, is rethrown as is rather than
            // wrapped, so callers see the original exception type.
            throw rethrowUnchecked(thrown);
        }
    }

    public final void showMenu(View anchor, List options, Action onSelected) {
        PopupWindow menuPopup = this.menuPopup;
        // Only one menu is open at a time. The previous popup is dismissed before the new one
        // replaces it in menuPopup.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        UiFactory ui = styler;
        // The fill and the stroke each pick one of two colors, depending on dark mode.
        GradientDrawable drawable = UiFactory.roundedDrawable(ui, ui.darkMode ? -13421770 : -460548, 32, 0, 0, 12);
        drawable.setStroke(1, ui.darkMode ? -11184807 : -2302752);
        LinearLayout content = ui.createVerticalLayout(0);
        content.setPadding(0, ui.dpToPx(10), 0, ui.dpToPx(10));
        // The popup is 252dp wide and not focusable. Input method mode 2 (INPUT_METHOD_NOT_NEEDED)
        // keeps it from claiming the soft keyboard. Outside touches dismiss it, which relies on
        // the background drawable set next.
        PopupWindow window = new PopupWindow(content, ui.dpToPx(252), -2, false);
        window.setInputMethodMode(2);
        window.setBackgroundDrawable(drawable);
        window.setElevation(ui.dpToPx(8));
        window.setOutsideTouchable(true);
        this.menuPopup = window;
        for (MenuOption option : (List<MenuOption>) options) {
            LinearLayout row = ui.createHorizontalLayout(16);
            String id = option.id;
            String label = option.label;
            boolean selected = option.selected;
            row.setTag("customer.menu.".concat(id));
            row.setContentDescription(label);
            row.setSelected(selected);
            row.setClickable(true);
            row.setFocusable(true);
            row.setPadding(ui.dpToPx(16), 0, ui.dpToPx(16), 0);
            // The check column is always 20dp wide and stays empty when unselected, so all labels
            // line up.
            String mark = selected ? "\u2713" : "";
            TextView checkView = UiFactory.createLabel(styler, mark, 17.0F, 0, false, false, 0, 60);
            checkView.setGravity(17);
            row.addView(checkView, new LinearLayout.LayoutParams(ui.dpToPx(20), -1));
            TextView labelView = UiFactory.createLabel(styler, label, 17.0F, 0, false, false, 0, 60);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
            params.setMarginStart(ui.dpToPx(8));
            row.addView(labelView, params);
            row.setOnClickListener(new MenuOptionClickListener(onSelected, this, window, option));
            content.addView(row, new LinearLayout.LayoutParams(-1, ui.dpToPx(42)));
        }
        PopupPlacement.show(window, anchor, this);
    }

    public final void addSkeleton(LinearLayout layout) {
        // Three placeholder bars 12dp high, with the middle one wider (0.64 of the width versus
        // 0.5).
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
     * The caption height is fixed by heightDp, so long text is cut rather than growing the row.
     */
    public final void addCaption(LinearLayout layout, String text, int heightDp) {
        UiFactory ui = styler;
        TextView view = createText(this, text, 12.0F, ui.secondaryTextColor, 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(heightDp));
        params.topMargin = ui.dpToPx(12);
        layout.addView(view, params);
    }

    public final boolean isRequestCurrent(Cancellation request) {
        if (isReady() && activeRequest == request) {
            BusinessCustomer customer = this.customer;
            // A result applies only if nothing has changed since the request started: same
            // customer (both may be null), the reconciliation tab, an equal query, the same detail
            // mode, no error and the profile collapsed. Any mismatch means the result is stale.
            if (Equality.areEqual(customer != null ? customer.id : null, (String) request.customerId)
                    && tab == CustomerQueryMode.RECONCILIATION
                    && stateForCurrentType().query.equals((CustomerBusinessQuery) request.query)
                    && detailMode == request.detailMode && errorMessage == null && !profileExpanded) {
                return true;
            }
        }
        return false;
    }

    public final void addSkeletonBlock(LinearLayout layout, int heightDp) {
        UiFactory ui = styler;
        LinearLayout block = ui.createVerticalLayout(0);
        addSkeleton(block);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(heightDp));
        params.topMargin = ui.dpToPx(12);
        layout.addView(block, params);
    }

    public final View createGoodsImage(String imageUrl, Action onClick) {
        Candidate candidate = this.candidate;
        // A null URL gives the bundled placeholder. Clip-to-outline uses the rounded background's
        // shape, so the image corners are rounded.
        if (imageUrl == null) {
            Context context = getContext();
            ImageView view = new ImageView(context);
            view.setImageResource(com.ralvevia.bazhuayu.R.drawable.octopus_commerce_goods_placeholder);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setClipToOutline(true);
            view.setBackground(UiFactory.roundedDrawable(styler, chipColor, 4, 0, 0, 12));
            return view;
        }
        ImageSource source = new ImageSource(imageUrl, 0);
        Context context = getContext();
        CustomerData customerData = data;
        ImageLoader loader = new ImageLoader(candidate, customerData);
        ImageTapAction tapAction = new ImageTapAction(onClick, candidate, this);
        return new LookupImageView(context, source, null, loader, null, tapAction, 52);
    }

    /**
     * Applies a new list filter to the current tab, then redraws or reloads. It does nothing
     * without a customer, with an error, or on the ANALYSIS tab.
     */
    public final void applyFilter(String text, boolean keepInput) {
        if (isReady() && customer != null && errorMessage == null && tab != CustomerQueryMode.ANALYSIS) {
            if (!keepInput) {
                dismissInput();
            }
            // Pending work is cancelled before the new state is stored, so its loading flags are
            // already cleared when loadTab runs below.
            cancelPendingRequests();
            // The input is trimmed first. Outside BACKORDERS, one leading ASCII or full-width
            // number sign is then dropped, along with any whitespace after it. Example: "  # A12 "
            // gives "A12". In BACKORDERS, "# A12" stays "# A12".
            String filter = TextChecks.trim(text).toString();
            if (tab != CustomerQueryMode.BACKORDERS) {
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
            TabState current = stateForCurrentType();
            // Only the filter in the query changes. Result, items, cursor and completeness carry
            // over, so already loaded rows stay visible while deciding whether to fetch.
            TabState updated = new TabState(CustomerBusinessQuery.copy(current.query, null, filter, null, null, null, false, 61));
            updated.result = current.result;
            List items = current.items;
            updated.items = items;
            updated.cursor = current.cursor;
            updated.complete = current.complete;
            tabStates.put(tab, updated);
            // The cached specification belonged to the old filter and is dropped.
            specificationState = null;
            // Order matters. A complete tab is only redrawn. A tab with no result is loaded fresh.
            // A partial result is reloaded only if needsReload says so.
            if (updated.complete) {
                rebuild();
                return;
            }
            if (updated.result == null) {
                loadTab(false);
                return;
            }
            if (needsReload(updated)) {
                loadTab(true);
                return;
            }
            rebuild();
        }
    }

    public final TextDrawableButton createPlainButton(String label, String tag, Action onClick, Action onLongClick) {
        ButtonStyle style = ButtonStyle.PLAIN;
        TextDrawableButton button = UiFactory.createButton(styler, label, style, false, 15.0F, onClick, onLongClick, 4);
        button.setTag(tag);
        button.setContentDescription(label);
        return button;
    }

    /**
     * Drops all queued and running search tasks and clears every loading and pending flag on this
     * view.
     */
    public final void cancelPendingRequests() {
        CustomerSearchClient client = searchClient;
        CustomerData clientData = client.data;
        // The generation is bumped before any task is touched, so a new round has begun before the
        // queue is emptied.
        client.generation += 1L;
        RingDeque pending = client.pendingTasks;
        Iterator iterator = pending.iterator();
        while (iterator.hasNext()) {
            ((SearchTask) iterator.next()).cancelled = true;
        }
        pending.clear();
        SearchTask current = client.currentTask;
        client.currentTask = null;
        if (current != null) {
            current.cancelled = true;
        }
        // The cancellation is reported only when a task was actually running and the session is
        // still active. An idle client cancels silently.
        if (current != null && clientData.session.isActive()) {
            clientData.onSearchCancelled();
        }
        refreshPending = false;
        Iterator states = tabStates.values().iterator();
        while (states.hasNext()) {
            ((TabState) states.next()).loading = false;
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
        // calls isRequestCurrent therefore sees no active request, and onRequestCancelled fires
        // once per request.
        this.activeRequest = null;
        LambdaBase onCancel = (LambdaBase) request.onCancel;
        if (onCancel != null) {
            ((Action) onCancel).run();
        }
        data.onRequestCancelled();
    }

    public final LinearLayout createCard() {
        UiFactory ui = styler;
        LinearLayout card = ui.createVerticalLayout(0);
        card.setPadding(ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12), ui.dpToPx(12));
        card.setBackground(UiFactory.roundedDrawable(ui, ui.surfaceColor, 16, 0, 0, 12));
        return card;
    }

    /**
     * Clears the candidate search, and the input too when asked. It only applies while no customer
     * is selected. Candidates become NoItems.instance, never null.
     */
    public final void resetSearch(boolean clearInput) {
        if (isReady() && customer == null) {
            CustomerData customerData = data;
            if (clearInput) {
                dismissInput();
                inputText = "";
                InputField field = customerData.getInputField();
                if (field != null) {
                    field.clear();
                }
            }
            customerData.resetSearchState();
            searchClient.cancelAll();
            candidate = null;
            searching = false;
            searchFailed = false;
            searchTruncated = false;
            candidates = NoItems.instance;
            showingAllCandidates = false;
            refreshLayout(false);
        }
    }

    /**
     * Every entry point checks this first: the view must be attached and the session active.
     */
    public final boolean isReady() {
        return attached && data.session.isActive();
    }

    public final ImageView createDisclosureIcon(int color) {
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(tintedDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_figma_customer_list_disclosure, color));
        view.setRotation(-90.0F);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Mode 2 (IMPORTANT_FOR_ACCESSIBILITY_NO) hides the icon from accessibility services.
        view.setImportantForAccessibility(2);
        return view;
    }

    public final LinearLayout createCustomerHeader(BusinessCustomer customer, TextView nameView) {
        UiFactory ui = styler;
        int zeroMargin = 0;
        LinearLayout header = ui.createVerticalLayout(0);
        int textColor = ui.secondaryTextColor;
        int inDebt = 1;
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        Context context = getContext();
        ViewGroup titleRow = new TitleRow(this, nameView, context);
        titleRow.addView(nameView, new LinearLayout.LayoutParams(-2, -1));
        String label = customer.label;
        Number days = customer.daysSincePickup;
        String pickupText;
        if (days != null) {
            long dayCount = days.longValue();
            // Zero days gets its own text. Any other count is prefixed to the suffix, e.g. 3 gives
            // "3" followed by the suffix.
            pickupText = dayCount == 0L ? "\u5f53\u65e5\u62ff\u8d27" : dayCount + "\u5929\u672a\u62ff\u8d27";
        } else {
            pickupText = null;
        }
        // nonNull drops a missing label or pickup text, so no empty badge is drawn.
        ArrayList badges = ArrayItems.nonNull(new String[]{label, pickupText});
        int size = badges.size();
        int index = 0;
        while (index < size) {
            Object badge = badges.get(index);
            index++;
            TextView badgeView = createText(this, (String) badge, 11.0F, textColor, 4);
            badgeView.setPadding(ui.dpToPx(4), 0, ui.dpToPx(4), 0);
            badgeView.setBackground(UiFactory.roundedDrawable(styler, chipColor, 4, 0, 0, 12));
            badgeView.setMaxLines(1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, ui.dpToPx(20));
            params.leftMargin = ui.dpToPx(4);
            titleRow.addView(badgeView, params);
        }
        header.addView(titleRow, new LinearLayout.LayoutParams(-1, ui.dpToPx(22)));
        String contact = customer.contact;
        String subtitle = formatContact(contact == null ? "" : contact);
        String balanceRaw = customer.balance.raw;
        // Without a balance, the subtitle is the only detail line, and it is added only if
        // non-empty.
        if (balanceRaw == null) {
            if (subtitle.length() > 0) {
                TextView subtitleView = createText(this, subtitle, 13.0F, textColor, 4);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, ui.dpToPx(18));
                params.topMargin = ui.dpToPx(4);
                header.addView(subtitleView, params);
            }
            return header;
        }
        // Zero counts as a balance, not a debt. Only a negative value switches the label and the
        // color.
        BigDecimal balance = new BigDecimal(balanceRaw);
        if (balance.signum() >= 0) {
            inDebt = 0;
        }
        TextView subtitleView = createText(this, subtitle, 13.0F, textColor, 4);
        // The subtitle view is always added but set to GONE (8) when empty. Without a subtitle,
        // the dot is omitted and the kind label gets no start margin.
        subtitleView.setVisibility(subtitle.length() == 0 ? 8 : 0);
        Context rowContext = getContext();
        ViewGroup detailRow = new InlineRow(subtitleView, rowContext);
        detailRow.addView(subtitleView, new LinearLayout.LayoutParams(-2, -1));
        if (subtitle.length() > 0) {
            TextView dotView = createText(this, "\u00b7", 13.0F, textColor, 4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
            params.leftMargin = ui.dpToPx(4);
            detailRow.addView(dotView, params);
        }
        View kindView = createText(this, inDebt != 0 ? "\u6b20\u6b3e" : "\u4f59\u989d", 13.0F, textColor, 4);
        kindView.setTag("customer.balance.kind");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        params.leftMargin = subtitle.length() > 0 ? ui.dpToPx(4) : zeroMargin;
        detailRow.addView(kindView, params);
        // Locale.US fixes the separators whatever the device locale is. With HALF_UP, -1234.565 is
        // shown as the absolute value "1,234.57", and 1200 as "1,200".
        DecimalFormat format = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        View valueView = createText(this, TextBuilders.concat("\u00a5", format.format(balance.abs())), 13.0F,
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
        // The unchecked cast is erased at run time, so the same object is thrown with no wrapping.
        // The declared return type only lets callers write "throw rethrowUnchecked(...)" and keeps
        // the compiler's flow analysis satisfied.
        throw (T) thrown;
    }
}
