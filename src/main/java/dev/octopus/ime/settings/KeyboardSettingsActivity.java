/*
 * Builds and drives the keyboard settings screen. loadState gathers the stored keyboard settings,
 * IME status, plugin settings entries declared in the app's manifest metadata, the learning flag
 * and the nine-key options into one SettingsState. rebuildContent redraws the whole page from that
 * state and the activity's flags. refreshSettings runs on resume, and on regained focus when
 * pendingRefresh is set; it raises loading, shows a placeholder on a first or failed load, and
 * starts background work whose continuation receives the previous state. onThemeSelected and
 * openNineSymbolsDialog mark the screen busy before their async work, and a nine-key symbol draft
 * survives recreation through the saved instance state.
 */
package dev.octopus.ime.settings;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.compat.CompatUtils;
import app.http.ActionLambda;
import app.core.CheckCircleButton;
import app.core.KeyboardDrawable;
import app.core.ManualThemeAction;
import app.core.OctopusToggleAction;
import app.core.SettingsActionLambda;
import app.core.SettingsActivity;
import app.core.SettingsCallbackLambda;
import app.core.SettingsEntry;
import app.core.SettingsResultHandler;
import app.core.SettingsState;
import app.core.SlideDistanceOptionsAction;
import app.core.SymbolEditorDialog;
import app.core.ThemePalette;
import app.core.ThemeSwitchListener;
import app.core.ThumbDrawable;
import app.core.TrackDrawable;
import app.customer.ActionClickListener;
import app.customer.ActionContinuation;
import app.keyboard.ShimmerDrawable;
import app.keyboard.settings.ConfigValueSupplier;
import app.keyboard.settings.FeatureFlagStore;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.KeyboardSettingsPatch;
import app.keyboard.settings.NineKeyFlickSettings;
import app.keyboard.settings.PublishedChoices;
import app.keyboard.settings.SettingsStore;
import app.status.ImeStatus;
import scroll.ScrollRestoreTask;
import app.text.TextViewHelper;
import app.util2.CommonUtils;

import dev.octopus.ime.localphrases.store.PluginPhraseSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import learning.LearningSettings;
import learning.LearningStorage;

import pb.p_2;

import wa.h_2;

import xa.k_2;
import xa.l_2;

/**
 * Settings page hosted on SettingsActivity; most public fields are flags that rebuildContent reads
 * to decide which cards, rows and enabled states to draw.
 */
public final class KeyboardSettingsActivity extends SettingsActivity {
    public static final int DEFAULT_MODE;
    public SymbolEditorDialog nineSymbolsDialog;
    /**
     * Symbols copied from an open nine-key symbol dialog in onSaveInstanceState and read back in
     * onCreate; null when nothing was saved.
     */
    public ArrayList nineSymbolsDraft;
    // 记录待打开九键符号编辑器的请求。
    public boolean nineSymbolsMode;
    /**
     * Last loaded state; stays null until a load succeeds, and while it is null the chips and the
     * theme switch are disabled and the settings cards are skipped.
     */
    public SettingsState settingsState;
    /**
     * True while refreshSettings has background work running; refreshSettings, onThemeSelected and
     * openNineSymbolsDialog all refuse to start while it is set.
     */
    public boolean loading;
    public boolean loadFailed;
    // 为 true 时，窗口重新获得焦点会刷新设置。
    public boolean pendingRefresh;
    /**
     * When true, the input resources row reads 准备中 and the prepare button is not offered.
     */
    public boolean resourcesPreparing;
    // 正在保存的布局。
    public String layoutValue;
    /**
     * Reset to null at the start of every rebuild, so it only refers to a field built in the
     * current page.
     */
    public EditText inputField;
    /**
     * True only between the start and end of rebuildContent.
     */
    public boolean rebuilding;
    public boolean advancedExpanded;
    /**
     * Set once in the constructor and returned by isTablet.
     */
    public final boolean tablet;
    /**
     * Written by loadState from the published half of the cached settings; its layout and theme
     * flags decide whether the stored layout and theme are shown as selected. volatile makes a
     * write on one thread visible to the thread that rebuilds.
     */
    public volatile PublishedChoices themeSettings;
    public String footerText;
    /**
     * A non-empty value adds a 布局未保存 card carrying this text to the page.
     */
    public String pendingLayoutWarning;
    /**
     * Its value decides whether the 词库更新 row appears in the common section.
     */
    public final h_2 phraseUpdateAvailable;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Starts with both published-choice flags false, so no stored layout or theme counts as
     * published until loadState replaces themeSettings.
     */
    public KeyboardSettingsActivity() {
        tablet = true;
        themeSettings = new PublishedChoices(false, false);
        footerText = "设置保存后，下次显示输入法时应用。";
        pendingLayoutWarning = "";
        SettingsActionLambda checkUpdate = new SettingsActionLambda(this, 0);
        phraseUpdateAvailable = new h_2(checkUpdate);
    }

    /**
     * Runs every step inside one try; any failure from the store, the package manager or the
     * learning read that is not caught locally propagates unchanged through sneakyThrow. Plugin
     * entries and the learning flag fail softly: a broken entry is dropped and a failed learning
     * read becomes null.
     */
    public static final SettingsState loadState(KeyboardSettingsActivity activity) {
        try {
            SettingsStore store = new SettingsStore(activity);
            // The loaded value's a field is cast to KeyboardSettings and its b field to
            // PublishedChoices, so the published choices are refreshed on every load.
            wa.d_2 published = (wa.d_2) store.loadCached(new ConfigValueSupplier(store, 7));
            KeyboardSettings settings = (KeyboardSettings) published.a;
            activity.themeSettings = (PublishedChoices) published.b;
            ImeStatus status = CommonUtils.getImeStatus(activity);
            BaseBundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 128).metaData;
            List entries;
            // An app without metadata yields an empty entry list, so no plugin rows are drawn.
            if (metaData == null) {
                entries = EmptyList.INSTANCE;
            } else {
                ArrayList keys = new ArrayList<>();
                // Only metadata keys that pass the p_2.e0 check against the
                // dev.octopus.ime.settings. string become candidate entries.
                for (String key : metaData.keySet()) {
                    if (p_2.e0(key, "dev.octopus.ime.settings.", false)) {
                        keys.add(key);
                    }
                }
                // 最多读取 32 个插件设置入口。
                Iterable limitedKeys = (Iterable) k_2.A0((Iterable) k_2.y0(keys), 32);
                ArrayList list = new ArrayList<>();
                entries = list;
                // Each entry is validated on its own; any exception inside the inner try,
                // including a missing class, a failed cast or a rejected check, turns into a
                // Failure that becomes null and is skipped, so one bad entry never stops the
                // others.
                for (String key : (Iterable<String>) limitedKeys) {
                    Object result;
                    try {
                        // The metadata value is the entry's class name; a key that has no string
                        // value throws and the entry is dropped.
                        String className = metaData.getString(key);
                        if (className == null) {
                            throw new IllegalStateException("SETTINGS_ENTRY");
                        }
                        // The class is loaded through the activity's class loader with
                        // initialization and built with its no-argument constructor; a class that
                        // is not a PluginPhraseSettings fails the next cast.
                        Object instance = Class.forName(className, true, activity.getClassLoader())
                                .getDeclaredConstructor().newInstance();
                        PluginPhraseSettings pluginSettings = (PluginPhraseSettings) instance;
                        // Title must pass the pb.h_2.p0 check and be at most 32 characters, and
                        // the description at most 128 characters; for example a 40-character title
                        // throws and that entry is dropped.
                        if (pb.h_2.p0(pluginSettings.getTitle()) || pluginSettings.getTitle().length() > 32
                                || pluginSettings.getDescription().length() > 128) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // The intent returned by open must name a component in this same package;
                        // an implicit intent has no component, compares null against the package
                        // name and is rejected.
                        Intent intent = pluginSettings.open(activity);
                        ComponentName component = intent.getComponent();
                        if (!Intrinsics.areEqual(component != null ? component.getPackageName() : null,
                                activity.getPackageName())) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        PackageManager packageManager = activity.getPackageManager();
                        ComponentName target = intent.getComponent();
                        if (target == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        // 只接受本应用内已启用且未导出的 Activity。
                        ActivityInfo activityInfo = packageManager.getActivityInfo(target, 0);
                        if (activityInfo.applicationInfo.uid != activity.getApplicationInfo().uid
                                || !activityInfo.enabled || activityInfo.exported
                                || !activityInfo.applicationInfo.enabled) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        String title = pluginSettings.getTitle();
                        String description = pluginSettings.getDescription();
                        Object summary;
                        // A failing summary does not drop the entry; it keeps its title and intent
                        // and shows 读取失败 as its summary.
                        try {
                            summary = pluginSettings.summary(activity);
                        } catch (Throwable e) {
                            summary = new Result.Failure(e);
                        }
                        if (summary instanceof Result.Failure) {
                            summary = "读取失败";
                        }
                        result = new SettingsEntry(title, description, (String) summary, intent);
                    } catch (Throwable e) {
                        result = new Result.Failure(e);
                    }
                    if (result instanceof Result.Failure) {
                        result = null;
                    }
                    SettingsEntry entry = (SettingsEntry) result;
                    if (entry != null) {
                        list.add(entry);
                    }
                }
            }
            Object learningResult;
            try {
                // Learning settings are read from octopus/config under the no-backup files
                // directory.
                LearningStorage storage = new LearningStorage(new File(activity.getNoBackupFilesDir(), "octopus/config"), 0);
                learningResult = ((LearningSettings) storage.read(new ActionLambda(11, storage))).enabled;
            } catch (Throwable e) {
                learningResult = new Result.Failure(e);
            }
            // A successful read gives true or false, a failure gives null, and rebuildContent
            // shows null as 待读取.
            Boolean learning = (Boolean) (!(learningResult instanceof Result.Failure) ? learningResult : null);
            SettingsStore flickStore = new SettingsStore(activity);
            NineKeyFlickSettings nineFlick = (NineKeyFlickSettings) flickStore.loadCached(new ConfigValueSupplier(flickStore, 5));
            SettingsStore previewStore = new SettingsStore(activity);
            boolean keyPreviewEnabled = (Boolean) previewStore.loadCached(new ConfigValueSupplier(previewStore, 4));
            // The continuation setting is read from a FeatureFlagStore built with argument 1,
            // separate from the SettingsStore values above.
            boolean continuationEnabled = new FeatureFlagStore(activity, 1).isEnabled();
            return new SettingsState(settings, status, entries, learning, nineFlick, keyPreviewEnabled, continuationEnabled);
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw statement only satisfies the compiler,
            // and the caller sees the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static helper for the common section; firstCard is shared across calls so that only cards
     * after the first get a gap above them.
     */
    public static final void addClickableRow(Ref.BooleanRef firstCard, KeyboardSettingsActivity activity, String title, Function0 action) {
        // For example, with the continuation row already drawn the flag is true, so each plugin
        // row gets 8 dp of spacing first.
        if (firstCard.element) {
            addSpacing$default(activity, null, 8, 1);
        }
        LinearLayout row = newCard$default(activity, 0, 1);
        row.setBackground(activity.createBackground(activity.getColors().surface, 12, null));
        addRow$default(activity, row, title, null, null, new SettingsCallbackLambda(activity, action), 28);
        // Marks that a card now exists, so the next call adds spacing.
        firstCard.element = true;
    }

    /**
     * Used both for the layout chips, where keyboardPreview chooses the nine-key drawing, and for
     * the light and dark theme chips, where previewDark picks the dark palette for the preview.
     */
    public final CheckCircleButton createLayoutChip(String label, boolean keyboardPreview, boolean previewDark, boolean selected, jb.a_2 action) {
        CheckCircleButton chip = new CheckCircleButton(this, selected);
        chip.setText(label);
        chip.setContentDescription(label);
        chip.setTextSize(13.0F);
        chip.setTextColor(getColors().primaryText);
        chip.setButtonDrawable(null);
        // The selected chip uses the medium weight of the sans-serif family and the others use the
        // regular one.
        chip.setTypeface(Typeface.create((selected ? "sans-serif-medium" : "sans-serif"), Typeface.NORMAL));
        chip.setGravity(81);
        chip.setPadding(dp(8), dp(4), dp(8), dp(8));
        chip.setMinHeight(dp(136));
        chip.setBackground(null);
        chip.setChecked(selected);
        // Chips are clickable only when a state is loaded and no load, failed load or busy
        // operation is in effect.
        chip.setEnabled(settingsState != null && !loading && !busy && !loadFailed);
        // The preview palette is built independently of the screen's own colors, so a dark preview
        // can appear on a light page.
        ThemePalette preview = new ThemePalette(this, previewDark, false, false, false, 28);
        getColors();
        float density = chip.getResources().getDisplayMetrics().density;
        Drawable drawable = new KeyboardDrawable(preview, keyboardPreview, density);
        // Bounds must be set explicitly because setCompoundDrawables uses them as given; the
        // 160×96 dp preview sits above the label.
        drawable.setBounds(0, 0, dp(160), dp(96));
        chip.setCompoundDrawables(null, drawable, null, null);
        chip.setCompoundDrawablePadding(dp(8));
        // Registered in actionViews alongside the other interactive views of the page.
        actionViews.add(chip);
        chip.setOnClickListener(new ActionClickListener(this, chip, action));
        return chip;
    }

    /**
     * Card used for every grouped section: 16 dp padding on all sides and the surface color with a
     * 12 dp corner value.
     */
    public final LinearLayout createCard() {
        LinearLayout card = newCard$default(this, 0, 1);
        int padding = dp(16);
        card.setPadding(padding, padding, padding, padding);
        card.setBackground(createBackground(getColors().surface, 12, null));
        return card;
    }

    /**
     * Each header is preceded by 16 dp of spacing and followed by an 8 dp bottom margin before the
     * section content.
     */
    public final void addSectionHeader(String text) {
        addSpacing$default(this, null, 16, 1);
        ViewGroup body = getBody();
        TextView label = makeText$default(this, text, 14.0F, getColors().secondaryText, 8);
        label.setIncludeFontPadding(false);
        label.setLineSpacing(0.0F, 1.0F);
        // The line-break adjustment is only applied on Android P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            TextViewHelper.fixLineBreaks(label);
        label.setPadding(dp(4), 0, dp(4), 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = dp(8);
        body.addView(label, params);
    }

    /**
     * Called before starting async work so a half-typed value and the soft keyboard do not linger
     * while the page is busy and rebuilt.
     */
    public final void clearInputAndHideKeyboard() {
        EditText field = inputField;
        if (field != null) {
            field.getText().clear();
            field.clearFocus();
        }
        // Hiding uses the decor view's window token, so it works whether or not inputField exists.
        Object systemService = getSystemService(Context.INPUT_METHOD_SERVICE);
        ((InputMethodManager) systemService).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Does nothing while loading, busy or inactive, so repeated resume and focus events do not
     * start overlapping loads.
     */
    public final void refreshSettings() {
        if (!loading && !busy && isActive()) {
            SettingsState previous = settingsState;
            boolean previousFailure = loadFailed;
            loading = true;
            loadFailed = false;
            // Only a first load or a retry after failure redraws right away, showing the shimmer
            // placeholder; a refresh with existing data keeps the old page until the continuation
            // runs.
            if (previous == null || previousFailure) {
                rebuildContent();
            }
            // The continuation receives the state and failure flag captured before loading was
            // raised.
            runAsync(new SettingsActionLambda(this, 1), new ActionContinuation(this, previous, previousFailure, 2));
        }
    }

    /**
     * Rebuilds the whole page from current fields; callers set busy, loading or layoutValue first
     * so the new views reflect them.
     */
    public final void rebuildContent() {
        int scrollYValue = getScroll().getScrollY();
        rebuilding = true;
        setHeader$default(this, "输入法设置", "返回宿主 App", null, 20);
        inputField = null;
        addSectionHeader("输入法设置");
        // The shimmer only replaces the status card when nothing was loaded yet; on onCreate
        // loading is still false, so the first rebuild shows no placeholder and the one started
        // from onResume does.
        if (loading && this.settingsState == null) {
            ViewGroup body = getBody();
            View view = new View(this);
            view.setBackground(new ShimmerDrawable(getColors().chipBackground, getColors().isDark, dp(12)));
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            body.addView(view, new LinearLayout.LayoutParams(-1, dp(96)));
        } else if (loadFailed) {
            addCard$default(this, "无法读取输入法状态", "不影响已有设置。可以重试，或稍后再打开本页。", false, "重试",
                    new SettingsActionLambda(this, 10), 8);
        } else {
            SettingsState settings = this.settingsState;
            if (settings != null) {
                // activated picks both the summary text and the button: 试一试 when active, 去开启
                // otherwise, with OctopusToggleAction given the same flag.
                boolean activated = settings.status.activated;
                ViewGroup stableLayout = createCard();
                LinearLayout row = new LinearLayout(this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setMinimumHeight(dp(64));
                LinearLayout textColumn = new LinearLayout(this);
                textColumn.setOrientation(LinearLayout.VERTICAL);
                TextView title = makeText$default(this, "八爪鱼输入法", 15.0F, getColors().primaryText, 8);
                title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                title.setIncludeFontPadding(false);
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= Build.VERSION_CODES.P) {
                    TextViewHelper.fixLineBreaks(title);
                    title.setLineHeight(dp(18));
                }
                textColumn.addView(title);
                TextView summary = makeText$default(this, (activated ? "已开启，可通过系统输入法切换按钮切换到八爪鱼输入法" : "在系统设置中启用后，可通过输入法切换按钮切换到八爪鱼。"), 14.0F, 0, 12);
                summary.setIncludeFontPadding(false);
                summary.setLineSpacing(0.0F, 1.0F);
                if (sdk >= Build.VERSION_CODES.P) {
                    TextViewHelper.fixLineBreaks(summary);
                    summary.setLineHeight(dp(17));
                }
                LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(-1, -2);
                summaryParams.topMargin = dp(12);
                textColumn.addView(summary, summaryParams);
                row.addView(textColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));
                String label = (activated ? "试一试" : "去开启");
                OctopusToggleAction action = new OctopusToggleAction(this, activated);
                Button button = makeButton$default(this, label, true, false, action, 12);
                button.setTextSize(14.0F);
                button.setMinHeight(0);
                button.setMinimumHeight(0);
                button.setPadding(dp(16), 0, dp(16), 0);
                button.setBackground(createBackground(getColors().accent, 8, null));
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(dp(76), dp(44));
                buttonParams.setMarginStart(dp(16));
                row.addView(button, buttonParams);
                stableLayout.addView(row);
            }
        }
        // The warning card appears only while pendingLayoutWarning is non-empty.
        if (pendingLayoutWarning.length() > 0) {
            addSpacing$default(this, null, 0, 3);
            addCard$default(this, "布局未保存", pendingLayoutWarning, false, null, null, 56);
        }
        addSectionHeader("输入法布局");
        // 保存中的布局优先，否则显示已发布的布局。
        String selectedLayout = this.layoutValue;
        // For example, with layoutValue null, a stored layout of nine and themeSettings.layout
        // false, selectedLayout ends up null and neither chip is checked.
        if (selectedLayout == null) {
            SettingsState layoutState = this.settingsState;
            if (layoutState != null && layoutState.settings != null) {
                selectedLayout = layoutState.settings.layout;
                // A stored layout is shown only when the published choices mark the layout as
                // published.
                if (selectedLayout == null || !themeSettings.layout) {
                    selectedLayout = null;
                }
            }
        }
        ViewGroup layoutRow = new LinearLayout(this);
        int layoutIndex = 0;
        // Two fixed options, qwerty and nine; the chip for nine draws the nine-key preview and
        // each chip's action carries its own layout value.
        for (Object item : l_2.R(new Pair[]{new Pair("qwerty", "全键盘"), new Pair("nine", "九宫格")})) {
            Pair pair = (Pair) item;
            String layout = (String) pair.getFirst();
            CheckCircleButton chip = createLayoutChip((String) pair.getSecond(), Intrinsics.areEqual(layout, "nine"),
                    false, Intrinsics.areEqual(selectedLayout, layout), new ManualThemeAction(this, layout, 0));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
            // Only the second chip gets a 12 dp start margin, so the gap sits between the chips
            // and not at the edge.
            if (layoutIndex > 0) params.setMarginStart(dp(12));
            layoutRow.addView(chip, params);
            layoutIndex++;
        }
        createCard().addView(layoutRow);
        // While a layout is being saved a 正在保存布局… note follows the chips.
        if (this.layoutValue != null) {
            addSpacing$default(this, null, 6, 1);
            addSectionTitle(this, "正在保存布局…");
        }
        addSectionHeader("输入法外观");
        ViewGroup appearanceCard = createCard();
        String theme = null;
        SettingsState themeState = this.settingsState;
        if (themeState != null && themeState.settings != null) {
            theme = themeState.settings.theme;
            // A stored theme that is not published is treated like no theme and falls back to
            // system below.
            if (theme != null && !themeSettings.theme) {
                theme = null;
            }
        }
        // For example, a stored theme of dark with themeSettings.theme true leaves the switch off
        // and selects the dark chip; with the flag false the switch shows on and no light and dark
        // chips are drawn.
        if (theme == null) theme = "system";
        Switch followSystem = new Switch(this);
        followSystem.setText("跟随系统");
        followSystem.setTextSize(15.0F);
        followSystem.setTextColor(getColors().primaryText);
        followSystem.setPadding(0, 0, 0, 0);
        followSystem.setThumbTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{getColors().accent, -1}
        ));
        followSystem.setTrackTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{getColors().accent, getColors().border}
        ));
        int trackColor = getColors().accent;
        boolean themeDark = getColors().isDark;
        float density = followSystem.getResources().getDisplayMetrics().density;
        followSystem.setShowText(false);
        followSystem.setSplitTrack(false);
        followSystem.setSwitchMinWidth(CompatUtils.dpToPx(density, 64));
        // The tint lists set above are cleared here, and the custom track and thumb drawables take
        // over how the switch is drawn.
        followSystem.setThumbTintList(null);
        followSystem.setTrackTintList(null);
        followSystem.setTrackDrawable(new TrackDrawable(trackColor, themeDark, density));
        followSystem.setThumbDrawable(new ThumbDrawable(density, followSystem));
        // The switch is checked only when the theme is system.
        followSystem.setChecked(theme.equals("system"));
        followSystem.setContentDescription("跟随系统外观");
        // Unlike the chips, the switch does not look at loadFailed; it needs a loaded state and no
        // load or busy operation.
        followSystem.setEnabled(this.settingsState != null && !loading && !busy);
        followSystem.setOnCheckedChangeListener(new ThemeSwitchListener(this));
        actionViews.add(followSystem);
        appearanceCard.addView(followSystem, new LinearLayout.LayoutParams(-1, dp(44)));
        // Manual light and dark chips appear only once a state exists and the theme is not system.
        if (this.settingsState != null && !theme.equals("system")) {
            LinearLayout segmentRow = new LinearLayout(this);
            segmentRow.setPadding(0, dp(12), 0, 0);
            int themeIndex = 0;
            for (Object item : l_2.R(new Pair[]{new Pair("light", "浅色"), new Pair("dark", "暗黑")})) {
                Pair pair = (Pair) item;
                String option = (String) pair.getFirst();
                CheckCircleButton chip = createLayoutChip((String) pair.getSecond(), false,
                        Intrinsics.areEqual(option, "dark"), theme.equals(option),
                        new ManualThemeAction(this, option, 1));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
                if (themeIndex > 0) params.setMarginStart(dp(12));
                segmentRow.addView(chip, params);
                themeIndex++;
            }
            appearanceCard.addView(segmentRow);
        }
        addSectionHeader("常用");
        // Shared flag for addClickableRow; it starts false, so the first card in this section has
        // no extra spacing.
        Ref.BooleanRef firstCard = new Ref.BooleanRef();
        SettingsState slotSettings = this.settingsState;
        if (slotSettings != null) {
            LinearLayout row = newCard$default(this, 0, 1);
            row.setBackground(createBackground(getColors().surface, 12, null));
            addRow$default(this, row, "上屏联想", null, slotSettings.continuationEnabled ? "开启" : "关闭",
                    new SettingsCallbackLambda(1, this, slotSettings), 20);
            // Setting the flag after the continuation row makes every plugin row below it get
            // spacing.
            firstCard.element = true;
        }
        SettingsState entrySettings = this.settingsState;
        if (entrySettings != null) {
            for (SettingsEntry entry : (List<SettingsEntry>) entrySettings.entries) {
                ComponentName component = entry.intent.getComponent();
                String cls;
                String title;
                // When the entry's target class passes the p_2.Z check against
                // PhraseManagementActivity, the row uses the fixed title 话术 instead of the
                // plugin's own title.
                if (component != null && (cls = component.getClassName()) != null
                        && p_2.Z(cls, "PhraseManagementActivity", false)) {
                    title = "话术";
                } else {
                    title = entry.title;
                }
                addClickableRow(firstCard, this, title, new SettingsCallbackLambda(2, this, entry));
            }
        }
        // The update row is added only when phraseUpdateAvailable yields true.
        if ((Boolean) phraseUpdateAvailable.getValue()) {
            addClickableRow(firstCard, this, "词库更新", new SettingsActionLambda(this, 13));
        }
        addSpacing$default(this, null, 16, 1);
        addSectionTitle(this, footerText);
        // A lookup failure is kept as a Failure and mapped to null, so the version line is
        // silently omitted.
        Object packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Throwable e) {
            packageInfo = new Result.Failure(e);
        }
        PackageInfo info = (PackageInfo) (packageInfo instanceof Result.Failure ? null : packageInfo);
        if (info != null) {
            String versionName = info.versionName;
            if (versionName != null) {
                // An empty version name is treated as missing, so no version line is drawn.
                if (versionName.length() <= 0) {
                    versionName = null;
                }
                if (versionName != null) {
                    // getLongVersionCode is used on P and later, the older int field before that;
                    // for example versionName 1.2 and code 34 render as 当前版本 1.2（34）.
                    long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
                    ViewGroup body = getBody();
                    TextView version = makeText$default(this, "当前版本 " + versionName + "（" + versionCode + "）", 12.0F,
                            getColors().secondaryText, 8);
                    // The tag lets this view be found by tag later.
                    version.setTag("host.settings.version");
                    version.setGravity(17);
                    LinearLayout.LayoutParams versionParams = new LinearLayout.LayoutParams(-1, -2);
                    versionParams.topMargin = dp(16);
                    body.addView(version, versionParams);
                }
            }
        }
        // The advanced section is drawn only when the current intent's section extra is advanced;
        // onNewIntent updates the intent, so a later rebuild sees the new value.
        if (Intrinsics.areEqual(getIntent().getStringExtra("octopus.settings.section"), "advanced")) {
            addSpacing$default(this, null, 16, 1);
            // The toggle row's label follows advancedExpanded, and the detail rows below are built
            // only when it is true.
            addRow$default(this, newCard$default(this, 0, 1), (advancedExpanded ? "收起更多设置" : "更多设置"), null, null,
                    new SettingsActionLambda(this, 3), 28);
            if (advancedExpanded) {
                LinearLayout inner = newCard$default(this, 0, 1);
                SettingsState preview = this.settingsState;
                // The preview row reads 关闭 only for a loaded state with preview disabled; without
                // a state it shows 开启.
                addRow$default(this, inner, "按键弹出预览", "按下时在键上方显示放大的字符",
                        (preview != null && !preview.keyPreviewEnabled ? "关闭" : "开启"),
                        new SettingsActionLambda(this, 4), 16);
                addRow$default(this, inner, "九键左侧符号", "排序、添加和删除侧栏符号", null, new SettingsActionLambda(this, 5), 24);
                SettingsState flick = this.settingsState;
                NineKeyFlickSettings flickSettings;
                // Without a state or flick settings a default NineKeyFlickSettings supplies the
                // distance shown, so the row always has a value.
                if (flick == null || (flickSettings = flick.nineFlick) == null) {
                    flickSettings = new NineKeyFlickSettings();
                }
                addRow$default(this, inner, "九键滑动距离", "上滑、左滑、右滑输入对应字母",
                        flickSettings.distanceDp + " dp", new SlideDistanceOptionsAction(this, flickSettings, 0), 16);
                SettingsState learning = this.settingsState;
                Boolean learningEnabled = learning != null ? learning.learning : null;
                String learningState;
                // Three states: true is 学习中, false is 已暂停, and null, meaning no state or a failed
                // read in loadState, is 待读取.
                if (Intrinsics.areEqual(learningEnabled, Boolean.TRUE)) {
                    learningState = "学习中";
                } else if (Intrinsics.areEqual(learningEnabled, Boolean.FALSE)) {
                    learningState = "已暂停";
                } else {
                    learningState = "待读取";
                }
                addRow$default(this, inner, "学习与词库", null, learningState, new SettingsActionLambda(this, 6), 20);
                SettingsState audio = this.settingsState;
                String sound = (audio != null && audio.settings != null && audio.settings.sound) ? "开启" : "关闭";
                addRow$default(this, inner, "按键声音", null, sound, new SettingsActionLambda(this, 7), 20);
                SettingsState haptics = this.settingsState;
                String touch = (haptics != null && haptics.settings != null && haptics.settings.haptics) ? "开启" : "关闭";
                addRow$default(this, inner, "按键震动", null, touch, new SettingsActionLambda(this, 8), 20);
                SettingsState size = this.settingsState;
                // Without loaded settings the row shows 47 dp.
                int keyHeight = (size != null && size.settings != null) ? size.settings.keyHeightDp : 47;
                addRow$default(this, inner, "按键高度", null, keyHeight + " dp", new SettingsActionLambda(this, 9), 20);
                SettingsState resources = this.settingsState;
                String resourceStatus = resources != null ? resources.status.resourceStatus : null;
                // The status row takes no action; preparing wins over the stored status, and any
                // status other than ready, including none, reads 需要处理.
                addRow$default(this, inner, "输入资源", null,
                        (resourcesPreparing ? "准备中" : Intrinsics.areEqual(resourceStatus, "ready") ? "已就绪" : "需要处理"),
                        null, 52);
                // The prepare button needs a known status that is not ready, so a missing status
                // shows 需要处理 without a button.
                if (!resourcesPreparing && resourceStatus != null && !resourceStatus.equals("ready")) {
                    inner.addView(makeButton$default(this, "准备资源", false, false, new SettingsActionLambda(this, 11), 14));
                }
                addRow$default(this, inner, "开源许可", null, null, new SettingsActionLambda(this, 12), 28);
            }
        }
        this.rebuilding = false;
        // If an operation is still running, busy is applied again to the views that were just
        // rebuilt.
        if (busy) setBusy(true);
        // Restoring is posted so it runs after the new views are laid out; restoring immediately
        // would scroll a page that is not yet laid out.
        getScroll().post(new ScrollRestoreTask(this, scrollYValue, 7));
    }

    /**
     * Ignored while busy, loading or before the first load.
     */
    public final void onThemeSelected(KeyboardSettingsPatch patch) {
        if (!busy && !loading && settingsState != null) {
            // 切换到跟随系统前，记住当前的手动主题。
            if (Intrinsics.areEqual(patch.theme, "system")) {
                SettingsState current = settingsState;
                if (current != null && current.settings != null) {
                    String existing = current.settings.theme;
                    if (existing != null) {
                        // For example, a current theme of dark with a patch of system stores dark
                        // under manualTheme; a current theme of system stores nothing.
                        String manual = ("system".equals(existing) ? null : existing);
                        if (manual != null) {
                            getPreferences(0).edit().putString("manualTheme", manual).apply();
                        }
                    }
                }
            }
            // Order matters: busy is set before rebuildContent so the rebuilt chips and switch
            // come up disabled while the patch is applied in the background.
            clearInputAndHideKeyboard();
            busy = true;
            rebuildContent();
            runAsync(new SettingsCallbackLambda(4, this, patch), new SettingsResultHandler(this, 4));
        }
    }

    /**
     * Skipped while busy or loading, and when the dialog is already showing, so a second request
     * cannot open another editor.
     */
    public final void openNineSymbolsDialog() {
        if (!busy && !loading) {
            Dialog dialog = nineSymbolsDialog;
            if (dialog == null || !dialog.isShowing()) {
                clearInputAndHideKeyboard();
                busy = true;
                runAsync(new SettingsActionLambda(this, 14), new SettingsResultHandler(this, 5));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBody().setPadding(dp(12), dp(4), dp(12), dp(16));
        // A draft exists only when a symbol dialog was showing when the previous instance saved
        // its state.
        nineSymbolsDraft = savedInstanceState == null
                ? null
                : savedInstanceState.getStringArrayList("nineSymbolsDraft");
        // Either a restored draft or an intent asking for nine-symbols marks the editor as
        // requested.
        nineSymbolsMode = nineSymbolsDraft != null
                || Intrinsics.areEqual(getIntent().getStringExtra("octopus.settings.section"), "nine-symbols");
        // The first rebuild happens before any load; onResume then starts the load through
        // refreshSettings.
        rebuildContent();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the advanced-section check in
        // rebuildContent, see this intent.
        setIntent(intent);
        if (Intrinsics.areEqual(intent.getStringExtra("octopus.settings.section"), "nine-symbols")) {
            nineSymbolsMode = true;
            // With a loaded state and no load in progress the editor opens at once and the request
            // flag is cleared; otherwise only the flag stays set.
            if (settingsState != null && !loading) {
                nineSymbolsMode = false;
                openNineSymbolsDialog();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshSettings();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only a dialog that is showing has its symbols saved, copied into a new list, so onCreate
        // can restore the draft.
        if (nineSymbolsDialog != null && nineSymbolsDialog.isShowing()) {
            outState.putStringArrayList("nineSymbolsDraft", new ArrayList(nineSymbolsDialog.symbols));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        // Clears any typed text in the current input field when the activity stops.
        EditText field = inputField;
        if (field != null) {
            Editable text = field.getText();
            if (text != null) text.clear();
        }
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // refreshSettings still applies its own guards, so focus changes during a load or busy
        // operation start nothing.
        if (hasFocus && pendingRefresh) {
            refreshSettings();
        }
    }

    @Override
    public final boolean isTablet() {
        return tablet;
    }

    // 不声明受检异常，原样抛出。
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
