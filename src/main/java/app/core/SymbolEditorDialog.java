/*
 * A bottom-anchored dialog for editing a draft list of symbols. It validates the list it receives
 * and shows each entry as a row with a reorder handle and a delete button inside a scroll view.
 * Below the list are action rows for reset, add, input, save and cancel. Edits change the symbols
 * list in place and then call refreshList, which rebuilds every row and recomputes the save button
 * and status text. Secondary panels from showPanelDialog are stacked in openDialogs, so
 * canInteract and dismiss can work on them. onCreate must run before refreshList or addSymbol,
 * because it creates contentLayout and statusView.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.customer.ActionAdapter;
import app.customer.ActionClickListener;
import app.customer.ScrollTask2;
import app.customer.SettingsActionHandler;
import app.keyboard.settings.NineKeySymbolsValidator;
import app.util2.CommonUtils;
import app.util3.AppUtils;

import collections.CollectionUtils;
import collections.CollectionUtils3;
import collections.EmptyList;
import collections.ListUtils;
import functions.Action;
import functions.Consumer;
import internal.ObjectRef;
import ranges.IntRange;
import ranges.IntRangeIterator;
import result.Failure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class SymbolEditorDialog extends Dialog {
    public final SettingsActionHandler callback;
    public final ThemePalette style;
    /**
     * Draft being edited. It is a copy of the caller's validated list, so edits do not reach the
     * caller until saved.
     */
    public final ArrayList symbols;
    /**
     * Panels in the order they were shown; the last showing entry counts as the topmost.
     */
    public final ArrayList openDialogs;
    public final LinearLayout listLayout;
    public final ScrollView scrollView;
    public LinearLayout contentLayout;
    public TextView statusView;
    /**
     * Incremented on every refreshList and passed, with the saved scroll offset, to the posted
     * ScrollTask2.
     */
    public long revision;
    /**
     * While true, canInteract refuses every view and refreshList disables the save button.
     */
    public boolean busy;

    public SymbolEditorDialog(Context context, List symbols, SettingsActionHandler callback) {
        super(context);
        this.callback = callback;
        style = new ThemePalette(context, null, false, false, false, 30);
        // The constructor copies the validator's result, so edits never alias the list that was
        // passed in.
        this.symbols = new ArrayList((Collection) NineKeySymbolsValidator.validate(symbols, true));
        openDialogs = new ArrayList();
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(listLayout);
        scroll.setScrollbarFadingEnabled(false);
        scrollView = scroll;
    }

    /**
     * Builds one 56dp-high row: the label takes all remaining width through weight 1, and the
     * button is fixed at 96x48dp.
     */
    public static final void addActionRow(LinearLayout root, SymbolEditorDialog root2, String label, String buttonText, boolean primary, Action action) {
        LinearLayout row = new LinearLayout(root2.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(root2.createTextView(label, 15.0f), new LinearLayout.LayoutParams(0, -2, 1.0f));
        row.addView(root2.createButton(buttonText, primary, new ActionAdapter(action)), new LinearLayout.LayoutParams(root2.dp(96), root2.dp(48)));
        root.addView(row, new LinearLayout.LayoutParams(-1, root2.dp(56)));
    }

    /**
     * Depth-first walk that returns buttons in child order. A view that is neither a Button nor a
     * ViewGroup, including null, yields an empty list. For example, a layout holding [TextView,
     * row[Button A, Button B], Button C] gives [A, B, C].
     */
    public static List collectButtons(View view) {
        if (view instanceof Button) {
            return CommonUtils.singletonList(view);
        }
        if (!(view instanceof ViewGroup)) {
            return EmptyList.INSTANCE;
        }
        ViewGroup group = (ViewGroup) view;
        IntRange range = AppUtils.createIntRange(0, group.getChildCount());
        ArrayList destination = new ArrayList();
        Iterator iterator = range.iterator();
        while (true) {
            IntRangeIterator rangeIterator = (IntRangeIterator) iterator;
            if (!rangeIterator.hasNext) {
                return destination;
            }
            CollectionUtils3.addAll(collectButtons(group.getChildAt(rangeIterator.nextInt())), destination);
        }
    }

    public static List findButtons(SymbolEditorDialog root) {
        return collectButtons(root.contentLayout);
    }

    /**
     * Acts only while the panel in dialog.b is showing and the field passes canInteract. On a
     * rejected symbol it shows the error on the field and keeps the panel open. On success it
     * clears the field, hides the keyboard and closes the panel.
     */
    public static final void submitInput(kb.p_2 dialog, SymbolEditorDialog root, EditText input) {
        if (((Dialog) dialog.b).isShowing() && root.canInteract(input)) {
            if (!root.addSymbol(input.getText().toString())) {
                input.setError("请输入1–4个不重复且不含空格的字符");
                return;
            }
            input.getText().clear();
            Object service = root.getContext().getSystemService("input_method");
            ((InputMethodManager) service).hideSoftInputFromWindow(input.getWindowToken(), 0);
            ((Dialog) dialog.b).dismiss();
        }
    }

    /**
     * Validates a new list with the candidate appended rather than symbols itself, so a rejected
     * symbol leaves the draft untouched.
     */
    public final boolean addSymbol(String symbol) {
        Object error;
        ArrayList updated = CollectionUtils.plus(symbols, symbol);
        try {
            error = NineKeySymbolsValidator.validate(updated, false);
        } catch (Throwable e) {
            // A thrown exception is turned into a Failure value instead of propagating out of the
            // dialog.
            error = new Failure(e);
        }
        if (error instanceof wa.e_2) {
            statusView.setText("未添加：最多30项，每项1–4个字符，不含空格且不能重复。");
            return false;
        }
        symbols.add(symbol);
        refreshList();
        // This is set after refreshList because refreshList overwrites the status text; reversing
        // the order would hide this message.
        statusView.setText("已加入草稿，保存后生效。");
        return true;
    }

    /**
     * Shows a rounded card holding the given layout under a title. The window background is made
     * transparent so only the rounded shape is visible.
     */
    public final Dialog showPanelDialog(LinearLayout linearLayout, String title) {
        Dialog dialog = new Dialog(getContext());
        LinearLayout root = new LinearLayout(dialog.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.surface);
        background.setCornerRadius((float) dp(24));
        root.setBackground(background);
        root.addView(createTextView(title, 18.0f));
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(-1, -2);
        layout.topMargin = dp(12);
        root.addView(linearLayout, layout);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The dialog is registered with a dismiss listener and pushed onto openDialogs before
        // show, so canInteract already treats it as the topmost panel.
        dialog.setOnDismissListener(new DialogDismissListener(this, dialog));
        openDialogs.add(dialog);
        dialog.show();
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // Width is applied after show as the screen width minus 32dp, leaving a 16dp margin on
            // each side. For example, 1080px at density 3 gives 1080 - 96 = 984px.
            window2.setLayout(dialog.getContext().getResources().getDisplayMetrics().widthPixels - dp(32), -2);
        }
        return dialog;
    }

    public final boolean canInteract(View view) {
        // Only views inside the topmost showing panel accept input.
        Dialog dialog = null;
        // Scans from the newest panel back to the oldest. If no panel is showing, decor stays null
        // and the root-view test passes for views in the main dialog.
        ListIterator iterator = openDialogs.listIterator(openDialogs.size());
        while (iterator.hasPrevious()) {
            Dialog candidate = (Dialog) iterator.previous();
            if (candidate.isShowing()) {
                dialog = candidate;
                break;
            }
        }
        Window window = dialog != null ? dialog.getWindow() : null;
        View decor = window != null ? window.getDecorView() : null;
        return isShowing() && !this.busy && view.isEnabled() && view.isAttachedToWindow() && view.isShown() && (decor == null || view.getRootView() == decor);
    }

    @Override
    public final void dismiss() {
        // Closes panels newest first before clearing the stack. It hides the keyboard using this
        // dialog's window token, which is null when there is no window.
        List snapshot = CollectionUtils.reversedList(openDialogs);
        for (Object obj : snapshot) {
            ((Dialog) obj).dismiss();
        }
        openDialogs.clear();
        Object service = getContext().getSystemService("input_method");
        InputMethodManager imm = (InputMethodManager) service;
        Window window = getWindow();
        View view = window != null ? window.getDecorView() : null;
        imm.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 0);
        super.dismiss();
    }

    /**
     * Rounds half up. For example, 15dp at density 1.75 gives 26.25 + 0.5 = 26.75, truncated to
     * 26px.
     */
    public final int dp(int value) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) ((value * density) + 0.5f);
    }

    /**
     * The content description equals the text; refreshList relies on this to find the save button
     * by its label. Primary buttons use the accent colours, and the others use the border and
     * primary text colours.
     */
    public final Button createButton(String text, boolean primary, jb.l_2 onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setContentDescription(text);
        button.setTextSize(15.0f);
        button.setAllCaps(false);
        // Platform minimum sizes are cleared first, then height is forced back to 48dp, so width
        // follows the text and padding.
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(dp(48));
        button.setMinimumHeight(dp(48));
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setStateListAnimator(null);
        button.setTextColor(primary ? style.onAccent : style.primaryText);
        GradientDrawable background = new GradientDrawable();
        background.setColor(primary ? style.accent : style.border);
        background.setCornerRadius((float) dp(12));
        button.setBackground(background);
        button.setOnClickListener(new ActionClickListener(this, button, onClick));
        return button;
    }

    public final TextView createTextView(String text, float f) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(f);
        textView.setTextColor(style.primaryText);
        return textView;
    }

    public final void moveSymbol(int from, int to) {
        // Out-of-range indices or from == to do nothing.
        if (from < 0 || from >= symbols.size() || to < 0 || to >= symbols.size() || from == to) {
            return;
        }
        // Removes, then inserts at the target in the shortened list. For example, [a,b,c] with 0→2
        // becomes [b,c] and then [b,c,a].
        symbols.add(to, symbols.remove(from));
        refreshList();
        scrollView.announceForAccessibility("已移到第" + (to + 1) + "项");
    }

    public final void refreshList() {
        revision++;
        ScrollView scrollView2 = scrollView;
        // The offset is read before the views are removed, because clearing the list collapses the
        // scroll content.
        int scrollY = scrollView2.getScrollY();
        listLayout.removeAllViews();
        if (symbols.isEmpty()) {
            listLayout.addView(createTextView("尚无符号，可以添加或恢复默认。", 15.0f), new LinearLayout.LayoutParams(-1, dp(56)));
        }
        int index = 0;
        for (Object item : symbols) {
            int displayIndex = index + 1;
            // index only goes negative after int overflow; in that case the helper throws.
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            String symbol = (String) item;
            LinearLayout gap2 = new LinearLayout(getContext());
            gap2.setGravity(Gravity.CENTER_VERTICAL);
            gap2.addView(createTextView(displayIndex + ".", 15.0f), new LinearLayout.LayoutParams(dp(32), -2));
            TextView symbolView = createTextView(symbol, 18.0f);
            symbolView.setContentDescription("第" + displayIndex + "项符号：" + symbol);
            gap2.addView(symbolView, new LinearLayout.LayoutParams(0, -2, 1.0f));
            // Click, long-press and accessibility handlers all capture this row's 0-based index.
            // Those indices stay valid only until the next rebuild, which is why every mutation
            // calls refreshList.
            Button handle = createButton("≡", false, new SymbolItemActions(this, index, 1));
            handle.setContentDescription("调整第" + displayIndex + "项符号顺序");
            handle.setOnLongClickListener(new DetailRequest(this, handle, index, 0));
            handle.setAccessibilityDelegate(new SymbolMoveAccessibilityDelegate(index, this));
            LinearLayout.LayoutParams handleLayout = new LinearLayout.LayoutParams(dp(48), dp(48));
            handleLayout.setMarginEnd(dp(8));
            gap2.addView(handle, handleLayout);
            Button deleteButton = createButton("删除", false, new SymbolItemActions(this, index, 0));
            deleteButton.setContentDescription("删除第" + displayIndex + "项符号");
            gap2.addView(deleteButton, new LinearLayout.LayoutParams(dp(64), dp(48)));
            listLayout.addView(gap2, new LinearLayout.LayoutParams(-1, dp(56)));
            index = displayIndex;
        }
        Object found = null;
        Iterator iterator = findButtons(this).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object obj = iterator.next();
            Button button = (Button) obj;
            // The save button is found among all buttons in contentLayout by its content
            // description. Renaming that label would leave the button permanently enabled.
            if (Objects.equals(button.getContentDescription(), "保存")) {
                found = obj;
                break;
            }
        }
        Button saveButton = (Button) found;
        if (saveButton != null) {
            saveButton.setEnabled(!this.symbols.isEmpty() && !this.busy);
        }
        statusView.setText(symbols.isEmpty() ? "至少保留一个符号，或恢复默认。" : "最多30项，每项1–4个字符，不含空格且不能重复。");
        long currentRevision = revision;
        // Posting defers the scroll task until after the rebuilt rows are laid out.
        scrollView2.post(new ScrollTask2(scrollY, currentRevision, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.surface);
        background.setCornerRadius((float) dp(24));
        root.setBackground(background);
        // contentLayout and statusView are assigned here. refreshList reads both, so it must run
        // only after this point.
        contentLayout = root;
        TextView title = createTextView("九键左侧符号", 20.0f);
        title.setTypeface(null, Typeface.BOLD);
        root.addView(title);
        TextView hint = createTextView("拖动调整顺序；符号栏超过一屏时可上下滑动。", 13.0f);
        LinearLayout.LayoutParams hintLayout = new LinearLayout.LayoutParams(-1, -2);
        hintLayout.topMargin = dp(8);
        root.addView(hint, hintLayout);
        TextView heading = createTextView("当前顺序", 14.0f);
        LinearLayout.LayoutParams headingLayout = new LinearLayout.LayoutParams(-1, -2);
        headingLayout.topMargin = dp(16);
        root.addView(heading, headingLayout);
        LinearLayout.LayoutParams scrollLayout = new LinearLayout.LayoutParams(-1, dp(224));
        scrollLayout.topMargin = dp(8);
        root.addView(scrollView, scrollLayout);
        TextView status = createTextView("最多30项，每项1–4个字符，不含空格且不能重复。", 12.0f);
        // A value of 1 is the polite live region, so status changes are announced without
        // interrupting speech.
        status.setAccessibilityLiveRegion(1);
        statusView = status;
        LinearLayout.LayoutParams statusLayout = new LinearLayout.LayoutParams(-1, -2);
        statusLayout.topMargin = dp(8);
        statusLayout.bottomMargin = dp(8);
        root.addView(status, statusLayout);
        addActionRow(root, this, "恢复默认符号", "恢复默认", false, new SymbolDialogActions(2, this));
        addActionRow(root, this, "添加符号", "添加", false, new SymbolDialogActions(3, this));
        addActionRow(root, this, "输入符号", "输入", false, new SymbolDialogActions(4, this));
        addActionRow(root, this, "保存符号栏", "保存", true, new SymbolDialogActions(0, this));
        addActionRow(root, this, "放弃本次调整", "取消", false, new SymbolDialogActions(1, this));
        scrollView.setOnDragListener(new ActionButton(0, this));
        setContentView(root);
        // The first build runs after statusView exists and the content view is attached.
        refreshList();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public final void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // Width is set to match the parent after super.show; the height wraps the content.
            window.setLayout(-1, -2);
        }
    }
}
