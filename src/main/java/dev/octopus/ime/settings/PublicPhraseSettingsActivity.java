/*
 * Runs a settings screen that imports phrases from public packs into the user's personal phrase
 * library. With no pack chosen, render lists the packs. Once a pack is chosen and its bundle has
 * loaded, render shows each phrase as a checkable row, with a footer holding a status line and an
 * import button. Each load or save belongs to a CloseableRegistry scope held in session.
 * reloadSession replaces that scope, resetSession closes it, and isCurrent reports whether a given
 * scope is still the live one. startSave and finishImport start the background save and the reload
 * that follows it, and render redraws the whole screen from the fields each time.
 */
package dev.octopus.ime.settings;

import app.observers.AccountChangeObserver;

import app.task.DispatchTask;
import app.task.ImportCallback;

import android.content.ContentResolver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.customer.ActionClickListener;
import app.customer.BackgroundJob;
import app.customer.RecordsTask;
import app.customer.SwitchingLambda;

import dev.octopus.ime.resources.ImportBundle;
import dev.octopus.ime.resources.PackImportResult;
import dev.octopus.ime.resources.PhraseGroup;
import dev.octopus.ime.resources.PhraseItem;
import dev.octopus.ime.resources.PhrasePack;
import dev.octopus.ime.resources.UcPhraseClient;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.ime.input.ImportAction;

import app.core.CloseableRegistry;
import app.core.PublicPhraseTask;
import app.core.SettingsActivity;
import app.core.SettingsCallbackLambda;
import app.core.ThemePalette;
import app.core.VectorIcon;

import app.keyboard.DateNormalizer;
import app.keyboard.KeyboardPanel;

import app.bridge.PluginUtils;
import app.util2.CommonUtils;

import scroll.ScrollRestoreTask;

import app.text.StringFormat;
import app.lang.Ref;

import collections.CollectionUtils;
import collections.EmptyList;
import collections.EmptySets;

public final class PublicPhraseSettingsActivity extends SettingsActivity {
    public static final int ZERO_VALUE = 0;
    /**
     * Fixed at true, so isWide always reports a wide layout.
     */
    public final boolean enabled = true;
    /**
     * Null while the pack list is shown. Non-null means the detail view of that pack is shown, and
     * reloadSession passes it to the load task.
     */
    public PhrasePack selectedPack;
    /**
     * Starts as the shared empty list. render walks it as PhrasePack items when no pack is
     * selected.
     */
    public List packs;
    /**
     * True from reloadSession until a load result arrives. While it is set, render draws only
     * skeletons and returns before building rows or the footer.
     */
    public boolean loading;
    /**
     * Both messages start empty, and render shows a card only when a message is non-empty.
     * reloadSession clears both.
     */
    public String notice;
    public String errorMessage;
    /**
     * The loaded phrases of the selected pack. reloadSession nulls it, and render builds the item
     * list only when it is non-null.
     */
    public ImportBundle importBundle;
    /**
     * Personal-library client for the current session. canImport requires it to be non-null and
     * authorized. finishImport closes it and resetSession nulls it.
     */
    public UcPhraseClient journal;
    /**
     * journalState, scopeInfo and selection are per-session state read by canImport and render.
     * They are cleared together in both resetSession and finishImport.
     */
    public PhraseGroup journalState;
    public PackImportResult scopeInfo;
    public KeyboardPanel selection;
    /**
     * Set by finishImport while the bundle reloads after a save. render then shows one skeleton in
     * place of the error card.
     */
    public boolean restoring;
    /**
     * Set by startSave. While it is true, canImport returns false, closeIfIdle ignores the close,
     * and the footer shows the saving texts.
     */
    public boolean saving;
    public Button importButton;
    public TextView statusView;
    public Button selectAllButton;
    public final AccountChangeObserver accountObserver;
    public CloseableRegistry session;
    /**
     * Kept true only between onStart and onStop. reloadSession starts no work while it is false.
     */
    public boolean started;

    @Override
    public final boolean isWide() {
        return enabled;
    }

    /**
     * The list and messages begin empty, so render can run from onCreate before any load. The
     * observer is built with a main-looper Handler.
     */
    public PublicPhraseSettingsActivity() {
        packs = EmptyList.INSTANCE;
        notice = "";
        errorMessage = "";
        Handler h = new Handler(Looper.getMainLooper());
        accountObserver = new AccountChangeObserver(this, h, 6);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDark(true);
        ContentResolver r = getContentResolver();
        // The URI is built from the package name. Passing false for notifyForDescendants means
        // only changes to this exact URI reach the observer, which stays registered until
        // onDestroy.
        Uri accountChangeUri = Uri.parse("content://" + this.getPackageName() + ".octopus.account");
        r.registerContentObserver(accountChangeUri, false, accountObserver);
        // No session exists yet, so this first draw shows only the header and the pack-list
        // section.
        render(false);
    }

    @Override
    public final void onDestroy() {
        // Unregistering here pairs with the registration in onCreate. Closing the session
        // afterwards drops any scope still tied to this screen.
        getContentResolver().unregisterContentObserver(accountObserver);
        resetSession();
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Must be set before reloadSession, which returns early while started is false.
        started = true;
        reloadSession();
    }

    @Override
    public final void onStop() {
        // Cleared before resetSession, so a closed scope can no longer satisfy isCurrent, which
        // also checks started.
        started = false;
        resetSession();
        super.onStop();
    }

    @Override
    public final void closeIfIdle() {
        // A back or close request during a save is ignored, so the screen and its scope stay in
        // place until the save finishes.
        if (saving) {
            return;
        }
        if (selectedPack == null) {
            super.closeIfIdle();
            return;
        }
        // From a pack's detail view, closing goes back to the pack list and reloads it, instead of
        // closing the screen.
        selectedPack = null;
        reloadSession();
    }

    public final void reloadSession() {
        // Closes the previous scope first, so tasks holding it fail isCurrent from then on.
        resetSession();
        if (!started) {
            return;
        }
        // The new scope is handed to both the load task and its callback. They can compare it
        // against session, through isCurrent, to tell whether it is still live.
        CloseableRegistry scope = new CloseableRegistry();
        session = scope;
        importBundle = null;
        notice = "";
        errorMessage = "";
        loading = true;
        // Renders the loading skeletons before the async load starts.
        render(false);
        runAsync(new DispatchTask(scope, this, selectedPack, 18), new SwitchingLambda(23, this, scope));
    }

    /**
     * Stricter than isActive(registry). It also needs the screen started and the scope not yet
     * closed.
     */
    public final boolean isCurrent(CloseableRegistry scope) {
        if (started && isActive() && session == scope && scope.open) {
            return true;
        }
        return false;
    }

    public final void resetSession() {
        CloseableRegistry s = session;
        if (s != null) {
            s.close();
        }
        session = null;
        journal = null;
        journalState = null;
        scopeInfo = null;
        selection = null;
        // Clears every in-progress flag and dismisses dialogs, so no saving or busy state survives
        // into the next session.
        restoring = false;
        saving = false;
        busy = false;
        dismissDialogs();
        // Redraws only while the screen is active, so a reset from onDestroy does not build views
        // for a finished screen.
        if (isActive()) {
            render(false);
        }
    }

    /** Whether the screen is still active and still on the session the caller captured. */
    public final boolean isActive(CloseableRegistry registry) {
        return isActive() && this.session == registry;
    }

    /**
     * Does nothing unless a session, a client and a loaded bundle all exist. The mode flag is
     * passed on to ImportAction unchanged.
     */
    public static final void startSave(PublicPhraseSettingsActivity activity, boolean mode) {
        CloseableRegistry scope = activity.session;
        if (scope != null) {
            UcPhraseClient current = activity.journal;
            if (current != null) {
                ImportBundle bundle = activity.importBundle;
                if (bundle != null) {
                    // If authorization was lost, the whole session is reloaded instead of saving,
                    // which refreshes the client and its state.
                    if (!current.isAuthorized()) {
                        activity.reloadSession();
                        return;
                    }
                    activity.saving = true;
                    // Redraws with preserveScroll true, so the list keeps its position while the
                    // footer switches to the saving texts.
                    activity.render(true);
                    activity.runAsync(new ImportAction(current, mode, 1), new RecordsTask(activity, scope, bundle, 8));
                }
            }
        }
    }

    /**
     * Runs after a save with the same scope. It drops the client state so canImport turns false,
     * shows the restoring skeleton, then reloads the bundle and passes the ids on to
     * ImportCallback.
     */
    public final void finishImport(
            CloseableRegistry scope,
            ImportBundle bundle,
            Set ids
    ) {
        UcPhraseClient current = journal;
        if (current != null) {
            current.close();
        }
        journal = null;
        journalState = null;
        scopeInfo = null;
        selection = null;
        restoring = true;
        render(false);
        runAsync(new DispatchTask(scope, this, bundle, 19), new ImportCallback(this, scope, bundle, ids, 8));
    }

    /**
     * Import is allowed only when no save is running and the scope is open. The client must also
     * be authorized, its state readable and not unconfirmed, and scopeInfo present. If any of
     * these fails, the result is false.
     */
    public final boolean canImport() {
        CloseableRegistry s = session;
        UcPhraseClient current;
        PhraseGroup state;
        if (!saving && s != null && s.open && (current = journal) != null && current.isAuthorized() && (state = journalState) != null && state.readable && !state.unconfirmed && scopeInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * Wraps the base card in a surface-coloured background with a radius of 28.
     */
    public final LinearLayout createCard() {
        LinearLayout card = SettingsActivity.newCard$default(this, 0, 1);
        card.setBackground(createBackground(getColors().surface, 28, null));
        return card;
    }

    /**
     * The spacing is the given margin plus 8. For example, addSectionHeader(24, …) adds 32 before
     * the small tertiary-coloured title.
     */
    public final void addSectionHeader(int topMarginDp, String title) {
        SettingsActivity.addSpacing$default(this, null, topMarginDp + 8, 1);
        ViewGroup body = getBody();
        TextView textView = SettingsActivity.makeText$default(this, title, 12.0f, getColors().tertiaryText, 8);
        textView.setPadding(dp(16), 0, dp(16), dp(8));
        body.addView(textView);
    }

    /**
     * Rebuilds the header, body and footer from the fields on every call. References to the old
     * buttons are cleared first so the footer-update steps below act only on views built in this
     * pass.
     */
    public final void render(boolean preserveScroll) {
        int scrollY;
        List buttons;
        // preserveScroll true keeps the current offset. Otherwise 0 is used, which sends the view
        // back to the top.
        if (preserveScroll) {
            scrollY = getScroll().getScrollY();
        } else {
            scrollY = 0;
        }
        importButton = null;
        statusView = null;
        selectAllButton = null;
        // The select-all button is placed in the header only in a pack's detail view. The pack
        // list gets an empty button list.
        if (selectedPack == null) {
            buttons = EmptyList.INSTANCE;
        } else {
            Button makeButton = SettingsActivity.makeButton$default(this, "全选", false, false, new PublicPhraseTask(this, 4), 14);
            selectAllButton = makeButton;
            makeButton.setBackground(SettingsActivity.rippleBackground(this));
            makeButton.setTextColor(getColors().accent);
            buttons = CommonUtils.singletonList(makeButton);
        }
        SettingsActivity.setHeader$default(this, selectedPack != null ? selectedPack.title : "从话术库导入", null, buttons, 18);
        int marginPixels = dp(16);
        getBody().setPadding(marginPixels, 0, marginPixels, dp(24));
        if (notice.length() > 0) {
            SettingsActivity.addCard$default(this, "提示", notice, false, null, null, 60);
            // The reread button is offered only when the notice came from a load that finished
            // without a bundle.
            if (importBundle == null && !loading) {
                getBody().addView(SettingsActivity.makeButton$default(this, "重新读取", false, false, new PublicPhraseTask(this, 0), 14));
            }
        }
        if (loading) {
            SettingsActivity.addSpacing$default(this, null, 24, 1);
            addSkeletons(4);
            return;
        }
        ImportBundle bundle = importBundle;
        // Pack list. An empty list shows a "no public phrases" title above an empty card.
        if (selectedPack == null) {
            addSectionHeader(24, "先选择一个使用场景");
            if (packs.isEmpty()) {
                SettingsActivity.addSectionTitle(this, "暂时没有公共话术");
            }
            LinearLayout card = createCard();
            for (PhrasePack item : (List<PhrasePack>) packs) {
                StringBuilder append = new StringBuilder().append(item.count).append(" 条 · ");
                PhrasePack it = item;
                String detail = append.append(it.description).toString();
                // Mask 48 sets bits 16 and 32, so each pack row is unselected and enabled, and
                // still shows the unchecked indicator because bit 8 is clear. The tag lets each
                // row be found by pack id.
                addRow(this, card, item.title, detail, false, false, new SettingsCallbackLambda(7, this, item), 48).setTag("public.pack.".concat(item.id));
            }
            return;
        }
        // A pack is selected but its bundle has not arrived, so only the header and any notice are
        // shown.
        if (bundle == null) {
            return;
        }
        boolean authorized = canImport();
        PhraseGroup group = journalState;
        PackImportResult result = scopeInfo;
        // The error card is hidden while restoring, so a stale error is not shown during the
        // post-save reload.
        if (restoring) {
            SettingsActivity.addSpacing$default(this, null, 24, 1);
            addSkeletons(1);
        } else if (errorMessage.length() > 0) {
            SettingsActivity.addCard$default(this, "个人话术库", errorMessage, false, null, null, 60);
        }
        // When the last save is unconfirmed, two buttons are offered: one to check the previous
        // save and one to retry it.
        if (group != null && group.unconfirmed) {
            getBody().addView(SettingsActivity.makeButton$default(this, "核对上次保存", false, false, new PublicPhraseTask(this, 1), 14));
            SettingsActivity.addSpacing$default(this, null, 0, 3);
            getBody().addView(SettingsActivity.makeButton$default(this, "重试原保存", false, false, new PublicPhraseTask(this, 3), 14));
            SettingsActivity.addSpacing$default(this, null, 0, 3);
        }
        addSectionHeader(24, "导入后的分类");
        LinearLayout card2 = createCard();
        // Mask 120 sets bits 8, 16, 32 and 64, giving an enabled row with no indicator and no
        // click action.
        addRow(this, card2, "导入分组：".concat(bundle.name), "导入后回到「话术」，与自己新建的内容一起使用。", false, false, null, 120);
        addSectionHeader(32, "勾选需要的话术");
        LinearLayout selectionCard = createCard();
        for (PhraseItem phrase : (Iterable<PhraseItem>) bundle.items) {
            boolean exists;
            // An id already listed in scopeInfo marks the phrase as added. Its title gets an
            // "already added" suffix and its row is disabled.
            if (result != null && result.existingIds.contains(phrase.id)) {
                exists = true;
            } else {
                exists = false;
            }
            String title = phrase.title.concat(exists ? " · 已添加" : "");
            String description = phrase.description;
            KeyboardPanel keyboardPanel = selection;
            // The checked ids come from the selection's payload. With no selection, the shared
            // empty set is used and nothing is checked.
            Set selected = keyboardPanel != null ? CollectionUtils.toSet((LinkedHashSet) keyboardPanel.payload) : EmptySets.INSTANCE;
            boolean checked = selected.contains(phrase.id);
            boolean enabled = authorized && !exists;
            // Mask 8 hides the indicator only on unchecked rows, because addRow still shows it
            // when selected is true.
            LinearLayout row = addRow(this, selectionCard, title, description, checked, enabled, new BackgroundJob(this, exists, phrase, 6), 8);
            row.setTag("public.item.".concat(phrase.id));
        }
        SettingsActivity.addSpacing$default(this, null, 8, 1);
        String newImportMessage = "公共内容可自由浏览。请先在宿主 App 登录并完成个人话术授权，再从话术管理页导入。";
        // With import scope info, the hint states the remaining count. Without it, a message asks
        // the user to log in and grant access first.
        if (result != null) {
            newImportMessage = StringFormat.format(result.remainingCount, "还可添加 ", " 条。已添加的话术无需重复导入，已有修改会保留。");
        }

        Object datePattern = DateNormalizer.fullDate;
        SettingsActivity.addSectionTitle(this, newImportMessage + "\n" + DateNormalizer.normalizeDates(bundle.description));
        // Visibility 0 is View.VISIBLE.
        getFooter().setVisibility(0);
        getFooter().setBackgroundColor(getColors().background);
        getFooter().setPadding(dp(28), dp(12), dp(28), dp(12));
        TextView importStatusTextView = SettingsActivity.makeText$default(this, "", 17.0f, getColors().secondaryText, 8);
        importStatusTextView.setGravity(17);
        importStatusTextView.setPadding(dp(16), 0, dp(16), 0);
        importStatusTextView.setIncludeFontPadding(false);
        importStatusTextView.setBackground(createBackground(getColors().surface, 24, getColors().separator));
        statusView = importStatusTextView;
        ViewGroup footer = getFooter();
        FrameLayout statusFrame = new FrameLayout(this);
        statusFrame.addView(importStatusTextView, new FrameLayout.LayoutParams(-2, dp(48), 8388627));
        // Width 0 with weight 1 lets the status frame fill whatever width the import button
        // leaves.
        footer.addView(statusFrame, new LinearLayout.LayoutParams(0, dp(48), 1.0f));
        Button makeButton2 = SettingsActivity.makeButton$default(this, "导入", true, false, new PublicPhraseTask(this, 5), 12);
        makeButton2.setTag("public.import");
        makeButton2.setTextSize(17.0f);
        makeButton2.setTypeface(Typeface.create("sans-serif-medium", 0));
        importButton = makeButton2;
        ViewGroup footer2 = getFooter();
        LinearLayout.LayoutParams importParams = new LinearLayout.LayoutParams(-2, dp(48));
        importParams.setMarginStart(dp(12));
        footer2.addView(makeButton2, importParams);
        Set payload2;
        // Busy state follows saving on each redraw.
        setBusy(saving);
        KeyboardPanel it3 = selection;
        if (it3 != null) {
            payload2 = CollectionUtils.toSet((LinkedHashSet) it3.payload);
        } else {
            payload2 = EmptySets.INSTANCE;
        }
        KeyboardPanel it4 = selection;
        // The selection's holder set bounds what select-all covers. A missing selection counts as
        // an empty set.
        Set importedIds = it4 != null ? (Set) it4.holder : null;
        if (importedIds == null) {
            importedIds = EmptySets.INSTANCE;
        }
        Button phraseButton = selectAllButton;

        if (phraseButton != null) {
            // The label reads "deselect all" only when every holder id is checked. For example,
            // holder {a,b} with payload {a,b} gives "取消全选", while payload {a} gives "全选".
            phraseButton.setText(!importedIds.isEmpty() && payload2.equals(importedIds) ? "取消全选" : "全选");
            // The button is disabled when import is not allowed or there is nothing to select.
            phraseButton.setEnabled(canImport() && !importedIds.isEmpty());
            phraseButton.setTextColor(phraseButton.isEnabled() ? getColors().accent : getColors().tertiaryText);
        }
        TextView status = statusView;
        if (status != null) {
            String statusText;
            // The status line checks saving first, then the selected count, then the all-added
            // case, where scopeInfo exists but the holder set is empty.
            if (saving) {
                statusText = "正在保存到话术";
            } else if (!payload2.isEmpty()) {
                statusText = StringFormat.format(payload2.size(), "已选 ", " 条");
            } else if (scopeInfo != null && importedIds.isEmpty()) {
                statusText = "本场景已全部添加";
            } else {
                statusText = "请选择需要的话术";
            }
            status.setText(statusText);
        }
        Button importBtn = importButton;
        if (importBtn != null) {
            String importText;
            if (saving) {
                importText = "正在导入…";
            } else if (payload2.isEmpty()) {
                importText = "导入";
            } else {
                importText = StringFormat.format(payload2.size(), "导入 ", " 条");
            }
            importBtn.setText(importText);
            importBtn.setContentDescription(importBtn.getText());
            boolean enabled2;
            // Import needs both permission and at least one checked phrase. For example, three
            // checked items while authorized gives an enabled button with a count label.
            if (canImport() && !payload2.isEmpty()) {
                enabled2 = true;
            } else {
                enabled2 = false;
            }
            importBtn.setEnabled(enabled2);
            importBtn.setBackground(enabled2 ? createRipple(getColors().accent, 24) : createBackground(getColors().border, 24, null));
            // The text colour -1 is opaque white, shown on the accent ripple.
            importBtn.setTextColor(enabled2 ? -1 : getColors().secondaryText);
        }
        // The task is posted so it runs after this layout pass, carrying the offset captured at
        // the top.
        getScroll().post(new ScrollRestoreTask(this, scrollY, 8));
    }

    // Bits of mask apply defaults: 8 hides the check indicator, 16 clears selected,
    // 32 sets enabled, 64 drops the click action.
    public static LinearLayout addRow(
            PublicPhraseSettingsActivity that, LinearLayout linearLayout, String title, String detail, boolean selected,
            boolean enabled, jb.a_2 action, int mask) {
        // The indicator shows when bit 8 is clear, or whenever the row is selected.
        boolean showIndicator = (mask & 8) == 0;
        if ((mask & 16) != 0) {
            selected = false;
        }
        if ((mask & 32) != 0) {
            enabled = true;
        }
        if ((mask & 64) != 0) {
            action = null;
        }
        // A separator inset by 16dp goes before every row except the first in the card.
        if (linearLayout.getChildCount() > 0) {
            View view = new View(that);
            view.setBackgroundColor(that.getColors().separator);
            int dividerHeight = that.dp(1);
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, dividerHeight);
            dividerParams.setMarginStart(that.dp(16));
            dividerParams.setMarginEnd(that.dp(16));
            linearLayout.addView(view, dividerParams);
        }
        LinearLayout row = new LinearLayout(that);
        // Horizontal orientation with gravity 16 (center vertical) puts the text column and
        // indicator side by side.
        row.setOrientation(0);
        row.setGravity(16);

        row.setPadding(that.dp(16), that.dp(16), that.dp(16), that.dp(16));

        row.setSelected(selected);
        LinearLayout textColumn = new LinearLayout(that);
        textColumn.setOrientation(1);
        TextView textView = SettingsActivity.makeText$default(that, title, 15.0f, that.getColors().primaryText, 8);
        textView.setTypeface(Typeface.create("sans-serif-medium", 0));
        textView.setIncludeFontPadding(false);
        textView.setLineSpacing(0.0f, 1.0f);
        textColumn.addView(textView);

        TextView bodyTextView = SettingsActivity.makeText$default(that, detail, 14.0f, 0, 12);
        bodyTextView.setIncludeFontPadding(false);
        bodyTextView.setLineSpacing(0.0f, 1.0f);
        textColumn.addView(bodyTextView);
        LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        row.addView(textColumn, detailsParams);
        // The icon colour and its checked state both follow selected.
        if (showIndicator || selected) {
            ImageView imageView = new ImageView(that);
            ThemePalette palette = that.getColors();
            int checkboxIconColor;
            if (selected) {
                checkboxIconColor = palette.accent;
            } else {
                checkboxIconColor = palette.tertiaryText;
            }
            imageView.setImageDrawable(new VectorIcon(checkboxIconColor, 0, selected));
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO. The row's own content description covers it.
            imageView.setImportantForAccessibility(2);
            LinearLayout.LayoutParams checkboxLayoutParams = new LinearLayout.LayoutParams(that.dp(16), that.dp(24));
            checkboxLayoutParams.setMarginStart(that.dp(12));
            row.addView(imageView, checkboxLayoutParams);
        }
        row.setContentDescription(title + "\n" + detail);
        row.setEnabled(enabled);
        // A click listener is attached only to enabled rows that have an action. Disabled rows and
        // no-action rows stay inert.
        if (action != null && enabled) {
            row.setClickable(true);
            row.setFocusable(true);
            row.setOnClickListener(new ActionClickListener(that, row, action, 9));
        }

        // Adds the row to the card with -1 (match parent) width and -2 (wrap content) height.
        PluginUtils.addChildLayout(-1, -2, linearLayout, row);
        return row;
    }

    /**
     * Maps an error code to a user message. Null and unrecognised codes share the generic "refresh
     * and retry" text.
     */
    public static final String messageForError(PublicPhraseSettingsActivity activity, String raw) {
        String it = raw;
        if (it == null) {
            return "个人库暂时无法读取或保存，请刷新后重试。";
        }
        // Access-denied, authorization-changed and grant-required codes all give the
        // login-and-grant message.
        switch (it) {
            case "UC_PHRASE_ACCESS_DENIED":
            case "UC_PHRASE_AUTHORIZATION_CHANGED":
            case "UC_PHRASE_GRANT_REQUIRED":
                return "请先在宿主 App 登录并完成个人话术授权后导入。公共内容可继续浏览。";
            case "UC_PHRASE_SCOPE_CHANGED":
            case "UC_PHRASE_CONFLICT":
                return "个人库或公共话术版本已改变，请刷新后重新选择。";
            case "UC_PHRASE_READ_ONLY":
                return "当前授权仅可浏览，暂时不能导入。";
            case "UC_PHRASE_UNCONFIRMED":
                return "上次保存尚未确认，请先核对原保存结果。";
            case "UC_PHRASE_JOURNAL_BUSY":
            case "UC_PHRASE_JOURNAL_UNAVAILABLE":
                return "暂时无法安全保存，请稍后刷新重试。";
            default:
                return "个人库暂时无法读取或保存，请刷新后重试。";
        }
    }
}
