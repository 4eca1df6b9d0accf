package dev.octopus.ime.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import app.keyboard.CandidateBar;
import app.keyboard.settings.FeatureFlagStore;
import channelstub.DictionaryChannelServer;
import dev.octopus.ime.resources.DictionaryPackLoader;
import dev.octopus.ime.resources.DictionaryState;
import dev.octopus.ime.resources.ResourceInstaller;
import dev.octopus.ime.resources.ResourcePackLocator;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Host;

/** Keyboard settings, dictionary update, licence notices: the settings screens the manifest declares. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private static View open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView();
    }

    /** A setting chosen on the screen is written to settings.json and the broadcast reloads the shown keyboard, whose engine session follows the new layout. */
    @Test
    public void layoutChoiceIsSavedAndReloadsTheRunningKeyboard() throws Exception {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        View root = open(KeyboardSettingsActivity.class);
        assertTrue(Host.settle(5000, () -> Host.clickText(root, "\u4e5d\u5bab\u683c")));
        assertTrue("keyboard reloaded", Host.settle(5000, () -> "nine".equals(keyboard.service.settings.layout)));
        File saved = new File(keyboard.service.getNoBackupFilesDir(), "octopus/config/settings.json");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("nine"));
        for (String keys : new String[]{"WXYZ", "MNO", "MNO", "DEF", "MNO"}) {
            assertTrue(keys, Host.clickText(keyboard.service.candidateView.board, keys));
            Host.settle(50, () -> false);
        }
        assertTrue("96636 spells on the nine-key schema", Host.settle(5000, () -> Host.viewWithText(keyboard.service.candidateView.candidateRow, "\u6211\u4eec") != null));
        keyboard.close();
    }

    /** 上屏联想 set to 关闭 on the screen is saved; the keyboard shown next offers no continuation after a commit (订单 would offer 已发货). */
    @Test
    public void continuationsTurnedOffAreNotOfferedByTheNextKeyboard() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        View root = open(KeyboardSettingsActivity.class);
        assertTrue(Host.settle(5000, () -> Host.clickText(root, "\u4e0a\u5c4f\u8054\u60f3")));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.settle(5000, () -> dialog.isShown() && Host.clickText(dialog, "\u5173\u95ed")));
        assertTrue("saved", Host.settle(5000, () -> !new FeatureFlagStore(root.getContext(), 1).isEnabled()));
        keyboard.service.onFinishInputView(true);
        keyboard.service.onStartInputView(keyboard.service.getCurrentInputEditorInfo(), false);
        Host.settle(300, () -> false);
        CandidateBar bar = keyboard.service.candidateView;
        for (char letter : "dingdan".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        Host.viewWithText(bar, "\u7a7a\u683c").performClick();
        assertTrue(Host.settle(5000, () -> "\u8ba2\u5355".contentEquals(keyboard.field.getText())));
        Host.settle(500, () -> false);
        assertNull(Host.viewWithText(bar.candidateRow, "\u5df2\u53d1\u8d27"));
        keyboard.close();
    }

    /** With the keyboard enabled, 试一试 opens the trial field, which 完成 clears and closes. */
    @Test
    public void trialDialogClosesOnDone() {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                List.of(new InputMethodInfo(context.getPackageName(), "dev.octopus.ime.service.OctopusInputMethodService", "Octopus", null)));
        KeyboardSettingsActivity screen = Robolectric.buildActivity(KeyboardSettingsActivity.class).setup().get();
        assertTrue(Host.settle(5000, () -> Host.clickText(screen.getWindow().getDecorView(), "\u8bd5\u4e00\u8bd5")));
        Dialog trial = ShadowDialog.getLatestDialog();
        screen.inputField.setText("\u4f60\u597d");
        assertTrue("closed", Host.settle(5000, () -> Host.clickText(trial.getWindow().getDecorView(), "\u5b8c\u6210") && !trial.isShowing()));
        assertNull(screen.inputField);
    }

    /** A pressed key shows its preview above it; 按键弹出预览 turned off under 更多设置 stops the previews of the shown keyboard. */
    @Test
    public void keyPreviewFollowsItsSetting() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        assertEquals("q", press(bar));
        Intent advanced = new Intent(RuntimeEnvironment.getApplication(), KeyboardSettingsActivity.class).putExtra("octopus.settings.section", "advanced");
        KeyboardSettingsActivity screen = Robolectric.buildActivity(KeyboardSettingsActivity.class, advanced).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(Host.settle(5000, () -> Host.clickText(root, "\u66f4\u591a\u8bbe\u7f6e")));
        // the screen drops a tap on the row while it is still loading its state (SettingsActionLambda kind 4)
        assertTrue(Host.settle(5000, () -> screen.settingsState != null && !screen.loading && Host.clickText(root, "\u6309\u952e\u5f39\u51fa\u9884\u89c8")));
        assertTrue("saved", Host.settle(5000, () -> !new app.keyboard.settings.SettingsStore(root.getContext()).isKeyPreviewEnabled()));
        keyboard.service.onFinishInputView(true);
        keyboard.service.onStartInputView(keyboard.service.getCurrentInputEditorInfo(), false);
        Host.settle(300, () -> false);
        assertNull(press(keyboard.service.candidateView));
        keyboard.close();
    }

    /** 按键声音 under 更多设置: 开启 gives the next keyboard's key taps and toolbar buttons their click sound, 关闭 takes it away again. */
    @Test
    public void keySoundFollowsItsSetting() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        Intent advanced = new Intent(RuntimeEnvironment.getApplication(), KeyboardSettingsActivity.class).putExtra("octopus.settings.section", "advanced");
        KeyboardSettingsActivity screen = Robolectric.buildActivity(KeyboardSettingsActivity.class, advanced).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(Host.settle(5000, () -> Host.clickText(root, "\u66f4\u591a\u8bbe\u7f6e")));
        for (boolean sound : new boolean[]{true, false}) {
            assertTrue(Host.settle(5000, () -> screen.settingsState != null && !screen.loading && !screen.busy && Host.clickText(root, "\u6309\u952e\u58f0\u97f3")));
            assertTrue("saved", Host.settle(5000, () -> !screen.busy && screen.settingsState.settings.sound == sound));
            keyboard.service.onFinishInputView(true);
            keyboard.service.onStartInputView(keyboard.service.getCurrentInputEditorInfo(), false);
            Host.settle(300, () -> false);
            assertEquals(sound, Host.viewWithText(keyboard.service.candidateView.board, "q").isSoundEffectsEnabled());
            assertEquals(sound, Host.viewWithText(keyboard.service.candidateView.toolbar, "\u6536\u8d77").isSoundEffectsEnabled());
        }
        keyboard.close();
    }

    /** At 360x640 the screen's own header is the top bar, with no title bar above it: a tap at the top left corner lands on its back arrow and closes the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backArrowAtTheTopClosesTheScreen() {
        KeyboardSettingsActivity screen = Robolectric.buildActivity(KeyboardSettingsActivity.class).setup().get();
        assertTrue(Host.settle(5000, () -> screen.settingsState != null && !screen.loading));
        View root = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 40, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 60, 40, 0));
        assertTrue(Host.settle(5000, screen::isFinishing));
    }

    /** Touches q down and up; returns the preview shown while it was down. */
    private static String press(CandidateBar bar) {
        View key = Host.viewWithText(bar.board, "q");
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        TextView preview = bar.inputDispatcher.hintView;
        key.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        return preview == null ? null : preview.getText().toString();
    }

    /** A plugin entry of the meta-data that is not a settings plugin is dropped alone; the page and the other entries stay. */
    @Test
    public void pluginEntryThatFailsItsChecksIsDroppedAlone() {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("dev.octopus.ime.settings.broken", "java.lang.Object");
        View root = open(KeyboardSettingsActivity.class);
        assertTrue(Host.settle(5000, () -> Host.viewWithText(root, "\u8bdd\u672f") != null));
        assertNull(Host.viewWithText(root, "\u65e0\u6cd5\u8bfb\u53d6\u8f93\u5165\u6cd5\u72b6\u6001"));
    }

    /** The notices listed in the licence manifest are shown, name and text. */
    @Test
    public void licenceScreenShowsTheNotices() throws Exception {
        View root = open(LicenseSettingsActivity.class);
        assertTrue(Host.settle(5000, () -> Host.viewWithText(root, "OkHttp") != null));
        String text = new String(root.getContext().getAssets().open("octopus/licenses/flutter.txt").readAllBytes(), StandardCharsets.UTF_8);
        assertNotNull(Host.viewWithText(root, text));
    }

    /** Opens the dictionary screen on the channel and starts a check, as the user does. */
    private static View checkForUpdate(DictionaryChannelServer channel) {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("dev.octopus.ime.msimeDictionaryChannel", channel.channelUrl());
        View root = open(DictionarySettingsActivity.class);
        // the label reads retry where an earlier check of this process failed
        assertTrue(Host.settle(15000, () -> !DictionaryPackLoader.refreshing
                && (Host.clickText(root, "\u68c0\u67e5\u66f4\u65b0") || Host.clickText(root, "\u91cd\u8bd5"))));
        return root;
    }

    /** The check downloads the channel's pack, verifies it and installs it beside the one in use; the screen reports the update. */
    @Test
    public void dictionaryUpdateInstallsThePackFromTheChannel() throws Exception {
        DictionaryChannelServer channel = new DictionaryChannelServer(Host.CHANNEL, 7).start(0);
        try {
            View root = checkForUpdate(channel);
            assertTrue("updated", Host.settle(15000, () -> Host.viewWithText(root, "\u8bcd\u5e93\u5df2\u66f4\u65b0\uff0c\u4e0b\u6b21\u6253\u5f00\u952e\u76d8\u65f6\u4f7f\u7528\u3002") != null));
            ResourceInstaller installer = new ResourcePackLocator(root.getContext()).store;
            DictionaryState state = ResourceInstaller.loadState(installer);
            assertEquals(7L, state.revision);
            assertTrue(new File(installer.installRoot, state.downloaded + "/msime-pinyin.db").isFile());
        } finally {
            channel.stop();
        }
    }

    /** A newer pack checked for while an earlier channel pack is in use: until the next keyboard start the page still shows that one as 完整词库, not as the bundled 基础词库. */
    @Test
    public void packInUseKeepsItsLabelWhenANewerOneIsInstalled() throws Exception {
        DictionaryChannelServer channel = new DictionaryChannelServer(Host.CHANNEL, 7).start(0);
        View root = checkForUpdate(channel);
        assertTrue(Host.settle(15000, () -> Host.viewWithText(root, "\u8bcd\u5e93\u5df2\u66f4\u65b0\uff0c\u4e0b\u6b21\u6253\u5f00\u952e\u76d8\u65f6\u4f7f\u7528\u3002") != null));
        int port = Integer.parseInt(channel.baseUrl().replaceAll(".*:", ""));
        channel.stop();
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        keyboard.close();
        channel = new DictionaryChannelServer(Host.CHANNEL, 9).start(port);
        try {
            View page = checkForUpdate(channel);
            // the revision shown is the newest download's; the version row names the pack in use
            assertTrue("updated", Host.settle(15000, () -> Host.viewWithText(page, "standin-7") != null));
            assertNotNull(Host.viewWithText(page, "\u5b8c\u6574\u8bcd\u5e93"));
        } finally {
            channel.stop();
        }
    }

    /** An archive that does not match the channel's sha256 is refused: the screen reports the failure and no pack is taken. */
    @Test
    public void dictionaryArchiveFailingVerificationIsRefused() throws Exception {
        DictionaryChannelServer channel = new DictionaryChannelServer(Host.CHANNEL, 8).start(0);
        channel.archive[channel.archive.length / 2] ^= 1;
        try {
            View root = checkForUpdate(channel);
            assertTrue("failed", Host.settle(15000, () -> Host.viewWithText(root, "\u66f4\u65b0\u5931\u8d25\u3002\u53ef\u7ee7\u7eed\u4f7f\u7528\u672c\u5730\u8bcd\u5e93\uff0c\u8054\u7f51\u540e\u91cd\u8bd5\u3002") != null));
            assertNull(ResourceInstaller.loadState(new ResourcePackLocator(root.getContext()).store).downloaded);
        } finally {
            channel.stop();
        }
    }
}
