/*
 * Settings screen for the keyboard's dictionary that shows the installed pack and its version,
 * offers an update-check button and reports the check's outcome. onResume joins a refresh already
 * running in DictionaryPackLoader by adding a callback to its waiters under the loader's lock. It
 * then copies the loader's current status, redraws and starts a background read of the installed
 * pack. When the loader reports back, checkFinished moves to the main thread, stores the status
 * and repeats the redraw and the read.
 */
package dev.octopus.ime.settings;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import b5.Account;


import dev.octopus.ime.resources.UpdateStatus;
import dev.octopus.ime.resources.DictionaryInfo;
import dev.octopus.ime.resources.DictionaryPackLoader;

import java.util.List;

import app.bridge.PluginUtils;

import app.core.DictionaryCallbacks;
import app.core.DictionaryInitializer;
import app.core.SettingsActivity;

import app.errors.Errors;

import wa.ErrorInfo;
import wa.LazyValue;

import xa.ListUtils;

public final class DictionarySettingsActivity extends SettingsActivity {
    public static final int $stable = 0;
    /**
     * Set in onResume when a callback was added to the loader's waiters, and cleared in
     * checkFinished. While it is true, the button is disabled and no result message is shown.
     */
    public boolean checking;
    /**
     * While this is null, buildContent shows a loading or an unavailable label, depending on
     * installedFailed.
     */
    public DictionaryInfo dictionary;
    public UpdateStatus updateStatus;
    public final boolean usesFlutter;
    /**
     * Incremented before each background read and passed with it to DictionaryCallbacks, so every
     * read carries its own number.
     */
    public int refreshToken;
    public boolean installedFailed;
    public final LazyValue dictionaryLoader;

    public DictionarySettingsActivity() {
        this.usesFlutter = true;
        this.dictionaryLoader = new LazyValue(new DictionaryInitializer(this, 0));
    }

    /**
     * Appends one title/value row to a card. Before every row except the first it adds a
     * full-width 1dp separator inset 16dp on both sides, so separators sit only between rows.
     */
    public static final void addColorRow(LinearLayout linearLayout,
            DictionarySettingsActivity dictionarySettingsActivity, String str, String str2) {
        LinearLayout.LayoutParams layoutParams;
        if (linearLayout.getChildCount() > 0) {
            View view = new View(dictionarySettingsActivity);
            view.setBackgroundColor(dictionarySettingsActivity.getColors().separator);
            layoutParams = new LinearLayout.LayoutParams(-1, dictionarySettingsActivity.dp(1));
            layoutParams.leftMargin = dictionarySettingsActivity.dp(16);
            layoutParams.rightMargin = dictionarySettingsActivity.dp(16);
            linearLayout.addView(view, layoutParams);
        }
        LinearLayout linearLayout2 = new LinearLayout(dictionarySettingsActivity);
        linearLayout2.setOrientation(1);
        linearLayout2.setMinimumHeight(dictionarySettingsActivity.dp(60));
        linearLayout2.setPadding(dictionarySettingsActivity.dp(16), dictionarySettingsActivity.dp(12),
                dictionarySettingsActivity.dp(16), dictionarySettingsActivity.dp(12));
        // Screen readers announce the row as one item, with the title and value joined by a
        // full-width comma.
        linearLayout2.setContentDescription(str + "，" + str2);
        linearLayout2.setFocusable(true);
        // Each triple holds text, size in sp and color: the title at 17 in the primary color, the
        // value at 15 in the secondary color.
        for (ErrorInfo errorInfo : (List<ErrorInfo>) ListUtils.listOf(new ErrorInfo[] {
                new ErrorInfo(str, 17.0f, dictionarySettingsActivity.getColors().primaryText),
                new ErrorInfo(str2, 15.0f, dictionarySettingsActivity.getColors().secondaryText)})) {
            TextView makeText = SettingsActivity.makeText$default(dictionarySettingsActivity, (String) errorInfo.first,
                    ((Number) errorInfo.second).floatValue(), ((Number) errorInfo.third).intValue(), 8);
            makeText.setIncludeFontPadding(false);
            makeText.setLineSpacing(0.0f, 1.0f);
            if (Build.VERSION.SDK_INT >= 28) {
                app.text.TextViewHelper.applyCompactSpacing(makeText);
            }
            linearLayout2.addView(makeText);
        }
        PluginUtils.addChildLayout(-1, -2, linearLayout, linearLayout2);
    }

    public final boolean getUsesFlutter() {
        return this.usesFlutter;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While checking is set, no further callback is registered, so resuming repeatedly during
        // one refresh adds a single waiter.
        if (!this.checking) {
            DictionaryPackLoader dictionaryPackLoader = DictionaryPackLoader.INSTANCE;
            // The loader calls this with the refresh result, and it forwards that result to
            // checkFinished.
            jb.l_2 finishCallback = new jb.l_2() {
                @Override
                public Object a(Object result) {
                    checkFinished((UpdateStatus) result);
                    return wa.k_2.a;
                }
            };
            boolean attached;
            // Reading refreshing and adding the waiter inside one block synchronized on the loader
            // keeps the test and the add together.
            synchronized (dictionaryPackLoader) {
                // Only wait for a result while a refresh is actually running.
                if (!DictionaryPackLoader.refreshing) {
                    attached = false;
                } else {
                    DictionaryPackLoader.waiters.add(finishCallback);
                    attached = true;
                }
            }
            // With no refresh running, nothing is attached and checking stays false, so the button
            // remains enabled.
            this.checking = attached;
        }
        DictionaryPackLoader dictionaryPackLoader2 = DictionaryPackLoader.INSTANCE;
        synchronized (dictionaryPackLoader2) {
            // Read on every resume, whether or not a waiter was attached, so buildContent draws
            // from the loader's value at this moment.
            this.updateStatus = DictionaryPackLoader.currentRefresh;
        }
        buildContent();
        // A fresh token for the read started below; checkFinished continues the same numbering.
        int i = this.refreshToken + 1;
        this.refreshToken = i;
        runAsync(new DictionaryInitializer(this, 1), new DictionaryCallbacks(i, this, 0));
    }

    /** A refresh check reported back: show its outcome and read the installed pack again. */
    public final void checkFinished(UpdateStatus result) {
        // The loader reports on its own thread; the screen changes on the main thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // Re-posts the same call with the same result, so the rest of the method runs on the
            // main thread.
            runOnUiThread(() -> checkFinished(result));
            return;
        }
        // A result that arrives after the screen stops being active is dropped without touching
        // any state.
        if (!isActive()) {
            return;
        }
        // Cleared before buildContent so the redrawn button is enabled and the message for this
        // status can appear.
        this.checking = false;
        this.updateStatus = result;
        buildContent();
        int token = this.refreshToken + 1;
        this.refreshToken = token;
        runAsync(new DictionaryInitializer(this, 1), new DictionaryCallbacks(token, this, 0));
    }

    public final void buildContent() {
        String str;
        String str2;
        // Draws the header, an info card with the pack type and version, and a second card holding
        // the check button.
        SettingsActivity.setHeader$default(this, "词库更新", "返回输入法设置", null, 20);
        SettingsActivity.addSpacing$default(this, null, 44, 1);
        LinearLayout newCard = SettingsActivity.newCard$default(this, 0, 1);
        DictionaryInfo dictionaryInfo = this.dictionary;
        // Label cases: with no pack yet it is 暂不可用 if the read failed and 正在读取… otherwise. A basic
        // pack gives 基础词库, and any other pack gives 完整词库.
        if (dictionaryInfo == null || !dictionaryInfo.isBasic) {
            if (dictionaryInfo != null) {
                str = "完整词库";
            } else {
                str = this.installedFailed ? "暂不可用" : "正在读取…";
            }
        } else {
            str = "基础词库";
        }
        // Falls back to a dash when there is no pack or the pack has no version.
        String str3 = (dictionaryInfo == null || (str2 = dictionaryInfo.version) == null) ? "—" : str2;
        newCard.setBackground(createBackground(getColors().surface, 26, null));
        addColorRow(newCard, this, "当前词库", str);
        if (dictionaryInfo != null) {
            Number number = dictionaryInfo.revision;
            // A revision adds a prefix to the version: revision 42 and version 1.3 give 修订 42 ·
            // 1.3. Without a revision, the plain version or the dash stays.
            if (number != null) {
                str3 = "修订 " + number.longValue() + " · " + str3;
            }
        }
        addColorRow(newCard, this, "版本", str3);
        SettingsActivity.addSpacing$default(this, null, 36, 1);
        // The label is 正在检查更新… while checking, 重试 after a FAILED status, and 检查更新 otherwise.
        String str4 = this.checking ? "正在检查更新…" : this.updateStatus == UpdateStatus.FAILED ? "重试" : "检查更新";
        LinearLayout newCard2 = SettingsActivity.newCard$default(this, 0, 1);
        newCard2.setBackground(createBackground(getColors().surface, 26, null));
        Button makeButton = SettingsActivity.makeButton$default(this, str4, false, false, new DictionaryInitializer(this, 2), 14);
        makeButton.setEnabled(!this.checking);
        makeButton.setTextSize(17.0f);
        makeButton.setTypeface(Typeface.DEFAULT);
        makeButton.setIncludeFontPadding(false);
        makeButton.setTextColor(this.checking ? getColors().secondaryText : getColors().accent);
        makeButton.setGravity(8388627);
        makeButton.setPadding(dp(16), 0, dp(16), 0);
        makeButton.setMinHeight(dp(52));
        makeButton.setMinimumHeight(dp(52));
        makeButton.setBackground(new RippleDrawable(ColorStateList.valueOf(getColors().hoverOverlay),
                createBackground(0, 0, null), null));
        newCard2.addView(makeButton, new LinearLayout.LayoutParams(-1, dp(52)));
        // The result message appears only when idle and a status exists. Any status not listed
        // reaches Errors.noBranchMatched and adds no message.
        if (!this.checking) {
            UpdateStatus status = this.updateStatus;
            String message;
            if (status == null) {
                message = null;
            } else {
                switch (status) {
                    case UPDATED:
                        message = "词库已更新，下次打开键盘时使用。";
                        break;
                    case NO_UPDATE:
                        message = "当前没有可用更新。";
                        break;
                    case FAILED:
                        message = "更新失败。可继续使用本地词库，联网后重试。";
                        break;
                    default:
                        Errors.noBranchMatched();
                        return;
                }
            }
            if (message != null) {
                SettingsActivity.addSpacing$default(this, null, 8, 1);
                ViewGroup body = getBody();
                TextView makeText = SettingsActivity.makeText$default(this, message, 13.0f,
                        getColors().isDark ? getColors().secondaryText : -7829364, 8);
                makeText.setPadding(dp(16), 0, dp(16), 0);
                body.addView(makeText);
            }
        }
    }
}
