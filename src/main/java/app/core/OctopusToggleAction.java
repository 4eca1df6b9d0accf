/*
 * Runs one of several keyboard-settings actions on a KeyboardSettingsActivity, chosen by an
 * integer selector and driven by a single boolean. Selector 0 either opens a dialog with a text
 * field for trying the keyboard, or sends the user to the system input method settings. Selector 1
 * checks the activity's state, marks it busy and passes a selector-2 instance to the activity's
 * runAsync together with a ResultHandler. Selector 2 stores the continuation flag as a small JSON
 * file and reads it back to confirm it. Any other selector saves the flag through SettingsStore
 * and then broadcasts a change notice to the app's own package.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AtomicFile;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.DismissCallback;
import app.customer.ResultHandler;
import app.keyboard.settings.SettingToggleAction;
import app.keyboard.settings.FeatureFlagStore;
import app.keyboard.settings.SettingsStore;
import app.ui.ApiCompat;
import app.ui.UiTask;
import app.util2.CommonUtils;
import dev.octopus.ime.settings.KeyboardSettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

/**
 * Instances are immutable: the selector, flag and activity are fixed at construction, and b()
 * dispatches on the selector each time it runs.
 */
public final class OctopusToggleAction extends kb.j_2 implements jb.a_2 {
    /**
     * Selects the branch of b(): 0 for the dialog or settings launch, 1 for starting a toggle, 2
     * for the file write, and any other value for the SettingsStore save and broadcast.
     */
    public final int classId;
    /**
     * Its meaning depends on the branch: in branch 0 true means show the dialog and false means
     * open system settings, while in the other branches it is the value to store.
     */
    public final boolean flag;
    public final KeyboardSettingsActivity activity;

    /**
     * The two-argument form always uses selector 0, the dialog-or-settings branch.
     */
    public OctopusToggleAction(KeyboardSettingsActivity keyboardSettingsActivity, boolean z) {
        super(0);
        this.classId = 0;
        this.flag = z;
        this.activity = keyboardSettingsActivity;
    }

    /**
     * Branches 0 to 2 return the same shared value, and the last branch returns the Boolean
     * produced by SettingsStore; any Throwable, checked ones included, leaves through sneakyThrow.
     */
    @Override
    public final Object b() {
        try {
            switch (this.classId) {
                case 0: {
                    boolean showTrial = this.flag;
                    KeyboardSettingsActivity keyboardSettingsActivity = this.activity;
                    if (showTrial) {
                        SettingsState settingsState = keyboardSettingsActivity.settingsState;
                        // The dialog is built only when state has been loaded, its status is
                        // enabled and no operation is running; otherwise nothing happens and the
                        // call still returns normally.
                        if (settingsState != null && settingsState.status.enabled && !keyboardSettingsActivity.busy) {
                            Dialog dialog = new ImeFocusDialog(keyboardSettingsActivity);
                            int padding = keyboardSettingsActivity.dp(16);
                            LinearLayout layout = new LinearLayout(keyboardSettingsActivity);
                            layout.setOrientation(1);
                            layout.setPadding(padding, padding, padding, padding);
                            layout.setBackground(keyboardSettingsActivity.createBackground(keyboardSettingsActivity.getColors().surface, 12, null));
                            ViewGroup header = new FrameLayout(keyboardSettingsActivity);
                            // The title spans the whole header with 76 dp margins on both sides,
                            // so it stays clear of the 64 dp done button pinned to the end of the
                            // same FrameLayout and is cut with an ellipsis if too long.
                            int titleMargin = keyboardSettingsActivity.dp(76);
                            TextView title = keyboardSettingsActivity.createTextView(17.0F, keyboardSettingsActivity.getColors().primaryText, "试试八爪鱼输入法", true);
                            title.setGravity(17);
                            title.setMaxLines(1);
                            title.setEllipsize(TextUtils.TruncateAt.END);
                            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-1, -1);
                            titleParams.leftMargin = titleMargin;
                            titleParams.rightMargin = titleMargin;
                            header.addView(title, titleParams);
                            Button doneButton = SettingsActivity.makeButton$default(keyboardSettingsActivity, "完成", true, false, new SettingsCallbackLambda(0, keyboardSettingsActivity, dialog), 12);
                            ColorStateList rippleColor = ColorStateList.valueOf(keyboardSettingsActivity.getColors().hoverOverlay);
                            GradientDrawable buttonBackground = keyboardSettingsActivity.createBackground(keyboardSettingsActivity.getColors().accent, 8, null);
                            doneButton.setBackground(new RippleDrawable(rippleColor, buttonBackground, null));
                            doneButton.setTextColor(keyboardSettingsActivity.getColors().onAccent);
                            // Both minimum heights are zeroed so the button's default minimum does
                            // not override the 40 dp height given in its layout params below.
                            doneButton.setMinHeight(0);
                            doneButton.setMinimumHeight(0);
                            doneButton.setPadding(keyboardSettingsActivity.dp(12), 0, keyboardSettingsActivity.dp(12), 0);
                            int buttonWidth = keyboardSettingsActivity.dp(64);
                            int buttonHeight = keyboardSettingsActivity.dp(40);
                            header.addView(doneButton, new FrameLayout.LayoutParams(buttonWidth, buttonHeight, 8388629));
                            int headerHeight = keyboardSettingsActivity.dp(48);
                            layout.addView(header, new LinearLayout.LayoutParams(-1, headerHeight));
                            TextView hint = SettingsActivity.makeText$default(keyboardSettingsActivity,
                                    "点击系统切换按钮可切换到八爪鱼输入法",
                                    14.0F, keyboardSettingsActivity.getColors().secondaryText, 8);
                            LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(-1, -2);
                            hintParams.topMargin = keyboardSettingsActivity.dp(16);
                            layout.addView(hint, hintParams);
                            EditText text = new EditText(keyboardSettingsActivity);
                            text.setHint("");
                            text.setContentDescription("输入法试用输入框");
                            text.setTextSize(15.0F);
                            text.setTextColor(keyboardSettingsActivity.getColors().primaryText);
                            text.setHintTextColor(keyboardSettingsActivity.getColors().secondaryText);
                            text.setBackground(keyboardSettingsActivity.createBackground(keyboardSettingsActivity.getColors().inputBackground, 8, keyboardSettingsActivity.getColors().border));
                            text.setPadding(padding, padding, padding, padding);
                            text.setGravity(48);
                            text.setMinLines(3);
                            text.setInputType(131073);
                            text.setImeOptions(285212673);
                            // With state saving off, text typed into the trial field is not
                            // restored when the view is recreated.
                            text.setSaveEnabled(false);
                            if (Build.VERSION.SDK_INT >= 26) {
                                ApiCompat.configureEditText(text);
                            }
                            // Room for four lines plus padding, rounded up to a multiple of 4 dp.
                            int minHeight = keyboardSettingsActivity.dp(128);
                            // Example at density 2 with font spacing 50.5 px: (202 + 64) / 8 =
                            // 33.25, ceil gives 34, 34 × 8 = 272 px, which beats the 256 px
                            // minimum; with spacing 40 px the result 224 loses to 256.
                            int steps = (int) (float) Math.ceil((text.getPaint().getFontSpacing() * 4 + keyboardSettingsActivity.dp(32))
                                    / keyboardSettingsActivity.dp(4));
                            int height = Math.max(minHeight, keyboardSettingsActivity.dp(4) * steps);
                            // Storing the field on the activity keeps it reachable after this
                            // method returns; the same field is also handed to the DismissCallback
                            // registered with trackDialog.
                            keyboardSettingsActivity.inputField = text;
                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-1, height);
                            textParams.topMargin = keyboardSettingsActivity.dp(12);
                            layout.addView(text, textParams);
                            dialog.setContentView(layout);
                            keyboardSettingsActivity.trackDialog(dialog, new DismissCallback(29, text, keyboardSettingsActivity));
                            Window window = dialog.getWindow();
                            if (window != null) {
                                // The soft input mode is set before show() so it is already in
                                // place when the window first appears.
                                window.setSoftInputMode(21);
                            }
                            dialog.show();
                            Window shownWindow = dialog.getWindow();
                            if (shownWindow != null) {
                                // After show() the window gets a transparent background, so only
                                // the rounded layout background is visible. Its width is capped at
                                // 560 dp with a 16 dp gap per side: at density 2 on a 1080 px
                                // screen, min(1120, 1016) gives 1016 px.
                                shownWindow.setBackgroundDrawable(new ColorDrawable(0));
                                shownWindow.setGravity(17);
                                shownWindow.setLayout(Math.min(keyboardSettingsActivity.dp(560),
                                        keyboardSettingsActivity.getResources().getDisplayMetrics().widthPixels - keyboardSettingsActivity.dp(32)), -2);
                            }
                            text.requestFocus();
                            // Focus is requested first, then the UiTask is posted so it runs later
                            // on the UI thread's queue, after the show and focus requests have
                            // been handled.
                            text.post(new UiTask(9, keyboardSettingsActivity, text));
                        }
                    } else {
                        int i = KeyboardSettingsActivity.DEFAULT_MODE;
                        // Before the activity is left, any input is cleared, the keyboard is
                        // hidden and pendingRefresh is raised, so the flag is already set by the
                        // time the activity regains control.
                        keyboardSettingsActivity.clearInputAndHideKeyboard();
                        keyboardSettingsActivity.pendingRefresh = true;
                        CommonUtils.openInputMethodSettings(keyboardSettingsActivity);
                    }
                    return wa.k_2.a;
                }
                case 1: {
                    KeyboardSettingsActivity keyboardSettingsActivity = this.activity;
                    boolean enabled = this.flag;
                    SettingsState settingsState = keyboardSettingsActivity.settingsState;
                    // The guard skips the call while state is missing, while busy or loading, and
                    // when the stored value already equals the requested one, so repeated taps
                    // with the same value do nothing.
                    if (settingsState != null && (!keyboardSettingsActivity.busy && !keyboardSettingsActivity.loading && settingsState.continuationEnabled != enabled)) {
                        keyboardSettingsActivity.clearInputAndHideKeyboard();
                        // Setting busy before rebuildContent and runAsync means a second call to
                        // this branch is turned away by the guard for as long as busy stays set.
                        keyboardSettingsActivity.busy = true;
                        keyboardSettingsActivity.rebuildContent();
                        // The new instance runs branch 2 with the same flag; its outcome goes to
                        // the ResultHandler built with that same flag.
                        keyboardSettingsActivity.runAsync(new OctopusToggleAction(keyboardSettingsActivity, enabled, 2), new ResultHandler(keyboardSettingsActivity, enabled, 2));
                    }
                    return wa.k_2.a;
                }
                case 2: {
                    // Writes the flag atomically, then reads it back to verify it was stored.
                    File noBackupFilesDir = this.activity.getNoBackupFilesDir();
                    // The file lives under the no-backup directory, in nested folders created on
                    // demand below.
                    File file = new File(noBackupFilesDir, "octopus/config/continuation.json");
                    AtomicFile atomicFile = new AtomicFile(file);
                    boolean enabled = this.flag;
                    // The write and the readback share one lock, so another holder of
                    // continuationLock cannot interleave a write between them.
                    synchronized (FeatureFlagStore.continuationLock) {
                        File parentFile = atomicFile.getBaseFile().getParentFile();
                        // An existing directory passes through isDirectory; mkdirs runs only when
                        // it is missing, and if it fails the same error is thrown as for a failed
                        // check.
                        if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                            throw new IllegalStateException("CONTINUATION_SETTINGS_FAILED");
                        }
                        FileOutputStream output = atomicFile.startWrite();
                        Charset charset;
                        try {
                            // For enabled = true this produces {"version":1,"enabled":true}; the
                            // identical string is rebuilt later for the comparison.
                            String json = "{\"version\":1,\"enabled\":" + enabled + "}";
                            charset = pb.a_2.a;
                            byte[] bytes = json.getBytes(charset);
                            output.write(bytes);
                            atomicFile.finishWrite(output);
                        } catch (Exception e) {
                            // failWrite discards the partial new content, leaving the previous
                            // base file in place, and the original exception is then rethrown.
                            atomicFile.failWrite(output);
                            throw e;
                        }
                        // The readback only happens after finishWrite succeeds, so charset has
                        // been set by the time it is used here.
                        FileInputStream input = atomicFile.openRead();
                        String stored;
                        try {
                            byte[] bytes = l0.i_2.I(input);
                            stored = new String(bytes, charset);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                m.b_2.H(input, e);
                            }
                        }
                        input.close();
                        // Any difference in the stored text, even whitespace, raises the same
                        // error as the directory failure, so callers see one failure message for
                        // both.
                        if (!stored.equals("{\"version\":1,\"enabled\":" + enabled + "}")) {
                            throw new IllegalStateException("CONTINUATION_SETTINGS_FAILED");
                        }
                    }
                    return wa.k_2.a;
                }
                default: {
                    KeyboardSettingsActivity keyboardSettingsActivity = this.activity;
                    // A fresh SettingsStore is built on every call, and the toggle is applied
                    // through its loadCached with a SettingToggleAction carrying the flag.
                    SettingsStore settingsStore = new SettingsStore(keyboardSettingsActivity);
                    boolean enabled = this.flag;
                    Boolean result = (Boolean) settingsStore.loadCached(new SettingToggleAction(settingsStore, enabled, 1));
                    Context context = settingsStore.context;
                    try {
                        // For a package named com.example the action is
                        // com.example.octopus.SETTINGS_CHANGED.
                        String action = context.getPackageName() + ".octopus.SETTINGS_CHANGED";
                        // setPackage restricts delivery to receivers inside this app's own
                        // package.
                        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
                    } catch (RuntimeException e) {
                        // Notifying the keyboard is best-effort.
                    }
                    // The loaded result is returned whether or not the broadcast succeeded.
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw in front of it lets the compiler treat this
            // path as ending.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This form chooses the selector explicitly; branch 1 uses it with selector 2 to build the
     * file-writing instance.
     */
    public OctopusToggleAction(KeyboardSettingsActivity keyboardSettingsActivity, boolean z, int i) {
        super(0);
        this.classId = i;
        this.activity = keyboardSettingsActivity;
        this.flag = z;
    }

    // Rethrows checked exceptions from the file I/O without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged, with its
        // own type and stack trace.
        throw (T) thrown;
    }
}
