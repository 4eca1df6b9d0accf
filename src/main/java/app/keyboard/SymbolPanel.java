/*
 * Builds a symbol picker: a category column and a result list on top, a hidden three-row letter
 * keyboard for search, and a bottom bar with back, search, lock and delete keys. FetchRunnable
 * fetches results in batches on a single background thread, and each fetch carries the generation
 * current when it started. startSearch and onDetachedFromWindow both bump that counter, so older
 * fetches can be recognised. Each button comes from ActionButtonFactory with a KeyPressHandler
 * that forwards presses to CharAppendAction or to KeyAction with a numeric code. Search mode and
 * lock are separate flags, each reflected in its button's icon, text and description.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.customer.ScrollListener;
import app.camera2.Utils;
import app.state.DispatchTask;
import app.task.NamedThreadFactory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import icons.IconDrawable;

/**
 * 符号面板：左侧分类栏、右侧符号列表，支持字母搜索与锁定。
 */
public final class SymbolPanel extends LinearLayout {

    // ── 后台搜索线程池 ─────────────────────────────────────────────────────────
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor(new NamedThreadFactory(4));

    // ── Handler（绑定主线程） ──────────────────────────────────────────────────
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ── 注入的外部依赖 ─────────────────────────────────────────────────────────
    public final int normalColor;
    public final int accentColor;
    public final int selectedColor;
    public final TextView hintView;
    public final Button searchButton;
    public final Button lockButton;
    /**
     * Creates every key and bar button through d(text, size, handler); the result is cast to
     * Button.
     */
    public final ActionButtonFactory buttonFactory;
    /**
     * Invoked by isReadyToShow, which casts its result to Boolean, so it must return a non-null
     * Boolean.
     */
    public final LayoutButtonTask readyCheck;
    public final EditorCommand dataSource;
    public final ItemLoadAction eventSink;
    public final ToolbarVisibilityAction actionSink;
    public final DeferredAction theme;

    // ── 常量计算结果 ───────────────────────────────────────────────────────────
    public final int spacing;
    /**
     * 80 dp, used for both the category column and the back button so the two line up.
     */
    public final int columnWidth;
    public final int highlightColor;

    // ── 不可变子视图 ───────────────────────────────────────────────────────────
    public final ScrollView categoryScroll;
    public final LinearLayout categoryContainer;
    public final ScrollView symbolListScroll;
    public final LinearLayout symbolListContainer;
    public final LinearLayout keyboardContainer;
    /**
     * Keyed by category name: refreshKeyColors marks the entry matching currentCategory as
     * selected.
     */
    public final LinkedHashMap<String, Button> letterButtons;

    // ── 状态变量 ───────────────────────────────────────────────────────────────
    public int generation;       // 递增以丢弃过期结果
    /**
     * Set true by runSearch and cleared by startSearch and on detach.
     */
    public boolean loading;
    public boolean detached;
    public String currentCategory; // 仅非搜索模式
    public String pendingQuery;
    public String searchQuery;
    public boolean searchMode;
    public boolean locked;  // 独立于搜索模式
    /**
     * Reset to 0 by startSearch, as is selectedPosition to null.
     */
    public int resultCount;
    public Integer selectedPosition;

    // ── 键盘布局定义 ───────────────────────────────────────────────────────────
    public final jb.q_2 symbolTable;

    // ══════════════════════════════════════════════════════════════════════════
    // 构造函数
    // ══════════════════════════════════════════════════════════════════════════

    public SymbolPanel(
            Context context,
            int height,
            int textColor,
            int hintColor,
            int accentColor,
            int pressedColor,
            ActionButtonFactory buttonFactory,
            LayoutButtonTask readyCheck,
            EditorCommand dataSource,
            ItemLoadAction eventSink,
            ToolbarVisibilityAction actionSink,
            DeferredAction theme,
            int panelColor,
            int highlightColor,
            int selectedColor
    ) {
        super(context);

        // 保存注入依赖
        this.normalColor       = textColor;
        this.accentColor       = accentColor;
        this.selectedColor     = selectedColor;
        this.buttonFactory     = buttonFactory;
        this.readyCheck        = readyCheck;
        this.dataSource        = dataSource;
        this.eventSink         = eventSink;
        this.actionSink        = actionSink;
        this.theme             = theme;
        // Always the shared SymbolCatalogLoader instance rather than an injected value.
        this.symbolTable       = SymbolCatalogLoader.INSTANCE;
        this.highlightColor    = highlightColor;

        this.spacing           = dpToPx(4);
        this.columnWidth       = dpToPx(80);

        // ── 创建不可变子视图 ──────────────────────────────────────────────────
        symbolListContainer = createColumn();
        categoryContainer   = createColumn();

        symbolListScroll = createScrollView(symbolListContainer, "符号列表");
        categoryScroll   = createScrollView(categoryContainer, "符号分类栏");

        // 提示文字（空态/错误，覆盖在列表区域）
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(hintColor);
        hintView.setTextSize(14f);
        hintView.setPadding(dpToPx(8), 0, dpToPx(8), 0);

        // ── 上半区：分类栏 | 列表占位（使用 FrameLayout 叠放） ──────────────
        LinearLayout topRow = new LinearLayout(context);
        topRow.setBaselineAligned(false);

        // FrameLayout 用于叠放 symbolListScroll 和 hintView
        FrameLayout listStack = new FrameLayout(context);
        listStack.addView(symbolListScroll,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the scroll view, so the hint is drawn on top of the list whenever it is
        // visible.
        listStack.addView(hintView,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // ── 下区键盘 ──────────────────────────────────────────────────────────
        keyboardContainer = createColumn();
        letterButtons     = new LinkedHashMap<>();

        // 默认显示"常用"
        currentCategory = "common";
        // Starts empty, which refreshSearchButton shows as the search icon instead of text.
        searchQuery  = "";

        // ── 根容器 ────────────────────────────────────────────────────────────
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(pressedColor);

        // 应用圆角背景
        ViewUtils.setRoundedBackground(categoryScroll, panelColor);
        ViewUtils.setRoundedBackground(listStack, panelColor);

        categoryContainer.setPadding(spacing, spacing, spacing, spacing);
        symbolListContainer.setPadding(spacing, spacing, spacing, spacing);

        // 上半区：分类栏
        LinearLayout.LayoutParams categoryParams =
                new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        categoryParams.rightMargin = spacing;
        topRow.addView(categoryScroll, categoryParams);
        topRow.addView(listStack,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // Weight 1 with zero height makes the top row fill whatever the keyboard and bottom bar
        // leave of the fixed panel height.
        addView(topRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // 下半区：键盘
        String[] letterRows = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
        // Each letter key appends its character through CharAppendAction; the third row also gets
        // a delete key with KeyAction code 4.
        for (int index = 0; index < letterRows.length; index++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setBaselineAligned(false);
            String letters = letterRows[index];
            for (int charPos = 0; charPos < letters.length(); charPos++) {
                char letter = letters.charAt(charPos);
                Button key = createKeyButton(
                        String.valueOf(letter), 18f, "搜索字母 " + letter,
                        new CharAppendAction(this, letter));
                addKey(row, key);
            }
            // 第三行加删除按钮
            if (index == 2) {
                Button del = createKeyButton("", 16f, "删除搜索字母",
                        new KeyAction(this, 4));
                setButtonIcon(del, new IconDrawable(IconType.DELETE, normalColor, dpToPx(20), 1.7f));
                addKey(row, del);
            }
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
            // Only rows after the first get a top margin, so gaps appear between rows and not
            // above the first.
            if (index > 0) rowParams.topMargin = spacing;
            keyboardContainer.addView(row, rowParams);
        }

        // ── 键盘高度：矮面板用较小的行高 ──────────────────────────────────────
        int rowHeight = dpToPx(height < dpToPx(230) ? 28 : 36);

        // The keyboard height is three rows plus two gaps. The pixel height is compared with 230
        // dp in pixels, so shorter panels get 28 dp rows. At density 2.75 with 36 dp rows (99 px)
        // and 11 px spacing, that is 22 + 297 = 319 px.
        LinearLayout.LayoutParams keyboardParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, spacing * 2 + rowHeight * 3);
        keyboardParams.topMargin = spacing;
        addView(keyboardContainer, keyboardParams);

        // 底栏
        LinearLayout bottomRow = new LinearLayout(context);
        bottomRow.setBaselineAligned(false);

        Button backBtn = createKeyButton("返回", 14f, "关闭符号面板",
                new KeyAction(this, 0));
        bottomRow.addView(backBtn, new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        // Search, lock and delete share the rest of the bar equally through addKey's weight 1.
        searchButton = createKeyButton("", 14f, "搜索符号", new KeyAction(this, 1));
        addKey(bottomRow, searchButton);

        lockButton = createKeyButton("", 14f, "锁定符号面板", new KeyAction(this, 2));
        addKey(bottomRow, lockButton);

        Button deleteBtn = createKeyButton("", 14f, "符号面板删除", new KeyAction(this, 3));
        setButtonIcon(deleteBtn, new IconDrawable(IconType.DELETE, normalColor, dpToPx(20), 1.7f));
        addKey(bottomRow, deleteBtn);

        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));
        bottomParams.topMargin = spacing;
        addView(bottomRow, bottomParams);

        // 键盘容器默认隐藏
        keyboardContainer.setVisibility(GONE);

        // ── 注册列表滚动监听 ──────────────────────────────────────────────────
        symbolListScroll.setOnScrollChangeListener(new ScrollListener(this, 3));

        // 初始化按钮状态
        refreshSearchButton();
        // The refresh calls run last because they need searchButton and lockButton assigned.
        refreshLockButton();
    }

    /** 切换搜索模式：清空搜索词，显示字母键盘或分类栏，并重新搜索。 */
    public static final void toggleSearchMode(SymbolPanel panel) {
        boolean wasSearchMode = panel.searchMode;
        panel.searchMode = !wasSearchMode;
        // Clearing the query before startSearch means entering search mode shows the usage hint
        // instead of fetching.
        panel.searchQuery = "";
        // The keyboard shows only in search mode and the category column only outside it, so
        // exactly one of them is visible.
        panel.keyboardContainer.setVisibility(!wasSearchMode ? VISIBLE : GONE);
        panel.categoryScroll.setVisibility(!panel.searchMode ? VISIBLE : GONE);
        panel.refreshSearchButton();
        panel.startSearch();
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 工具方法
    // ══════════════════════════════════════════════════════════════════════════

    /** 为按钮设置居中前景图标（清除默认 drawable） */
    public static void setButtonIcon(Button button, Drawable icon) {
        // Compound drawables are cleared so only the foreground shows; a null icon leaves just the
        // text.
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        button.setForeground(icon);
        button.setForegroundGravity(Gravity.CENTER);
    }

    public final void addKey(LinearLayout parent, Button key) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        // The first child gets no left margin, so gaps appear only between keys.
        if (parent.getChildCount() > 0) params.leftMargin = spacing;
        parent.addView(key, params);
    }

    public final LinearLayout createColumn() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBaselineAligned(false);
        return layout;
    }

    public final int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 80 dp at
        // density 3 gives 240.5, which becomes 240.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final Button createKeyButton(String text, float textSize, String desc,
                                   jb.l_2 pressAction) {
        // 按钮引用先建好，点击处理器通过它拿到随后创建的按钮本身。
        kb.p_2 buttonRef = new kb.p_2(false);
        KeyPressHandler handler = new KeyPressHandler(this, buttonRef, pressAction);
        Button button = (Button) (buttonRef.b = buttonFactory.d(text, textSize, handler));
        button.setContentDescription(desc);
        return button;
    }

    /** 面板是否已附加、可见且外部条件允许。 */
    public final boolean isReadyToShow() {
        // Short-circuits, so readyCheck is invoked only when the panel is attached and shown.
        return isAttachedToWindow()
                && isShown()
                && (Boolean) readyCheck.invoke();
    }

    // ══════════════════════════════════════════════════════════════════════════
    // 搜索
    // ══════════════════════════════════════════════════════════════════════════

    /**
     * 递增代数并重置加载状态，然后触发新一轮搜索/拉取。
     */
    public final void startSearch() {
        // 丢弃所有进行中的过期回调。
        generation++;
        loading          = false;
        selectedPosition = null;
        resultCount      = 0;
        // Old results are removed and the list scrolled to the top before any new batch can
        // arrive.
        symbolListContainer.removeAllViews();
        symbolListScroll.scrollTo(0, 0);

        if (searchMode && searchQuery.length() == 0) {
            // 搜索模式下还没输入：显示使用提示。
            setHint("输入英文或拼音搜索符号，如 arrow、jiantou");
            return;
        }
        // An empty hint hides the hint view, since setHint shows it only for non-empty text.
        setHint("");
        runSearch(0);
    }

    /**
     * 在后台线程按当前分类或搜索词拉取从 offset 开始的一批结果。
     */
    public final void runSearch(int offset) {
        loading = true;
        // Captured now so the fetch can later be matched against generation; a startSearch or
        // detach in between makes it outdated.
        int requestGeneration = generation;
        final boolean inSearchMode = searchMode;
        // Search mode always uses category "all" with the query; browse mode uses the current
        // category with an empty query.
        final String category     = inSearchMode ? "all"  : currentCategory;
        final String query        = inSearchMode ? searchQuery : "";

        // The single-thread executor runs fetches one at a time, in submission order.
        executor.execute(new FetchRunnable(
                this, category, query, offset, requestGeneration));
    }

    public final ScrollView createScrollView(LinearLayout content, String description) {
        ScrollView view = new ScrollView(getContext());
        view.setContentDescription(description);
        view.setVerticalScrollBarEnabled(false);
        // fillViewport stretches short content to the full height; the scroll bar is hidden.
        view.setFillViewport(true);
        view.setClipToPadding(true);
        view.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    // ══════════════════════════════════════════════════════════════════════════
    // UI 刷新辅助方法
    // ══════════════════════════════════════════════════════════════════════════

    public final void setHint(String text) {
        hintView.setText(text);
        // Empty text hides the hint so it stops covering the list.
        hintView.setVisibility(text.length() == 0 ? GONE : VISIBLE);
    }

    public final void refreshKeyColors() {
        for (Map.Entry<String, Button> entry : letterButtons.entrySet()) {
                    String key = entry.getKey();
            Button button = entry.getValue();
            // Keys picked by kb.i_2.a against currentCategory get selectedColor; the rest get
            // normalColor.
            boolean selected = kb.i_2.a(key, currentCategory);
            button.setSelected(selected);
            button.setTextColor(selected ? selectedColor : normalColor);
        }
    }

    public final void refreshLockButton() {
        boolean locked = this.locked;
        lockButton.setSelected(locked);
        // 锁定时显示锁定图标，不锁定时显示解锁图标。
        lockButton.setContentDescription(locked ? "取消锁定符号面板" : "锁定符号面板");
        // A new icon is built on every call, and the accent color marks the locked state.
        setButtonIcon(lockButton, new IconDrawable(locked ? "lock" : "unlock", locked ? accentColor : normalColor, dpToPx(20)));
    }

    public final void refreshSearchButton() {
        String query = this.searchQuery;
        // The button shows the typed query as its text, and the search icon appears only when the
        // query is empty: query "ar" shows "ar" with no icon.
        searchButton.setText(query);
        IconDrawable icon = query.length() == 0
                ? new IconDrawable(IconType.SEARCH, normalColor, dpToPx(20), 1.7f)
                : null;
        setButtonIcon(searchButton, icon);
        searchButton.setContentDescription(query.length() == 0 ? "搜索符号" : Utils.concat("搜索符号：", this.searchQuery));
        // Selection follows search mode, not whether a query has been typed.
        searchButton.setSelected(searchMode);
    }

    // ══════════════════════════════════════════════════════════════════════════
    // View 生命周期
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 投递到消息队列，稍后再处理。
        post(new DispatchTask(7, this));
    }

    @Override
    public final void onDetachedFromWindow() {
        // 递增代数使所有待处理回调失效。
        generation++;
        loading  = false;
        detached = false;
        super.onDetachedFromWindow();
    }
}
