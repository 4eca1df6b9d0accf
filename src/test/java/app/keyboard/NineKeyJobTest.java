package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.PopupWindow;
import app.keyboard.settings.NineKeyFlickSettings;
import app.keyboard.settings.SettingsStore;
import dev.octopus.ime.service.TypingJobTest;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import testsupport.Host;

/** The nine-key layout (app.task.KeypadPanel) picked in the layout chooser, and its function keys. */
@RunWith(RobolectricTestRunner.class)
public class NineKeyJobTest {
    private Host.Keyboard keyboard;
    private CandidateBar bar;

    @Before
    public void pickNineKeys() {
        keyboard = new Host.Keyboard();
        keyboard.show();
        bar = keyboard.service.candidateView;
        bar.toolbar.findViewWithTag("extension-layout").performClick();
        tap("\u4e5d\u5bab\u683c");
    }

    @After
    public void close() {
        keyboard.close();
    }

    private void tap(String label) {
        assertTrue(label, Host.clickText(bar.board, label));
        Host.settle(50, () -> false);
    }

    @Test
    public void theChooserStartsANineKeySessionWithTheKeypad() {
        assertEquals("nine", keyboard.service.layoutName);
        assertEquals("nine", bar.candidateConfig.layout);
        assertTrue(Host.viewWithText(bar.board, "WXYZ").isShown());
        assertFalse("重输 waits for a composition", Host.viewWithText(bar.board, "\u91cd\u8f93").isEnabled());
        tap("\u7a7a\u683c");
        tap("\u7a7a\u683c");
        tap("\u5220\u9664");
        assertEquals(" ", keyboard.field.getText().toString());
    }

    /** The chosen layout and the 中/英 choice are saved in the settings: the keyboard shown next keeps them. */
    @Test
    public void theChoicesOnTheKeyboardAreKeptForTheNextKeyboard() {
        tap("\u4e2d/\u82f1");
        reopen();
        assertEquals("nine", keyboard.service.layoutName);
        assertTrue("still English", keyboard.service.englishMode);
        tap("\u82f1/\u4e2d");
        reopen();
        assertTrue(Host.viewWithText(bar.board, "WXYZ").isShown());
    }

    private void reopen() {
        keyboard.close();
        keyboard = new Host.Keyboard();
        keyboard.show();
        bar = keyboard.service.candidateView;
    }

    /** The column over 符号 lists the side symbols the settings keep (九键左侧符号); a tap types one. */
    @Test
    public void theSideColumnTypesTheSettingsSymbols() {
        String symbol = String.valueOf(new SettingsStore(keyboard.service).getNineKeySymbols().get(1));
        tap(symbol);
        assertEquals(symbol, keyboard.field.getText().toString());
    }

    /** The digit keys go to the engine, which spells by the keypad's letter groups: 64426 gives 你好. */
    @Test
    public void digitKeysSpellAWordThatCommits() {
        for (String keys : new String[]{"MNO", "GHI", "GHI", "ABC", "MNO"}) {
            tap(keys);
        }
        assertTrue(Host.settle(5000, () -> "64426".equals(keyboard.service.currentSnapshot.getDisplayPreedit())
                && Host.viewWithText(bar.candidateRow, "\u4f60\u597d") != null));
        Host.viewWithText(bar.candidateRow, "\u4f60\u597d").performClick();
        assertTrue(Host.settle(5000, () -> "\u4f60\u597d".contentEquals(keyboard.field.getText())));
    }

    /** 重输 clears the composition in the engine and the field, as the keyboard's clear does: the next digit starts anew. */
    @Test
    public void retypeClearsTheCompositionInTheEngineAndTheField() {
        for (int i = 0; i < 4; i++) {
            tap("PQRS");
        }
        assertTrue(Host.settle(5000, () -> "7777".contentEquals(keyboard.field.getText())));
        tap("\u91cd\u8f93");
        assertTrue(Host.settle(5000, () -> keyboard.field.getText().length() == 0));
        tap("ABC");
        assertTrue(Host.settle(5000, () -> "2".equals(keyboard.service.currentSnapshot.getDisplayPreedit())
                && "2".contentEquals(keyboard.field.getText())));
    }

    /** The syllable picker shows the engine's spellings of the digits (53: ke, le); picking le leaves 了, not 可. */
    @Test
    public void theSyllablePickerNarrowsTheCandidatesToThePickedSpelling() {
        tap("JKL");
        tap("DEF");
        // the strip of both digits shows 可 and the spellings ke and le
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u53ef") != null && Host.viewWithText(bar.candidateRow, "le") != null));
        assertTrue(Host.viewWithText(bar.candidateRow, "ke").isShown());
        Host.viewWithText(bar.candidateRow, "le").performClick();
        // the strip may be redrawn empty before the engine's narrowed answer arrives: wait for both
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u53ef") == null
                && Host.viewWithText(bar.candidateRow, "\u4e86") != null));
        assertTrue(Host.viewWithText(bar.candidateRow, "\u4e86").isShown());
    }

    /** Key 1 (DeferredAction kind 1): @# opens the shortcut row, whose symbols commit; while composing, 分词 separates the digits. */
    @Test
    public void keyOneOpensTheShortcutRowOrSeparatesTheSyllables() {
        tap("@#");
        assertTrue(Host.clickText(bar.candidateRow, "#"));
        assertTrue(Host.settle(5000, () -> "#".contentEquals(keyboard.field.getText())));
        tap("MNO");
        tap("GHI");
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.board, "\u5206\u8bcd") != null));
        tap("\u5206\u8bcd");
        tap("GHI");
        assertTrue(Host.settle(5000, () -> "64'4".equals(keyboard.service.currentSnapshot.getDisplayPreedit())));
    }

    /** A long press on a digit key shows its options (长按输入选项); sliding onto the second and lifting types it. */
    @Test
    public void longPressOnADigitKeyShowsItsOptionsAndASlideTypesOne() {
        // the engine's first state for the nine-key session ends the keys' resets (a press spans one state)
        assertTrue(Host.settle(5000, () -> keyboard.service.currentSnapshot != null));
        View key = Host.viewWithText(bar.board, "ABC");
        touch(key, MotionEvent.ACTION_DOWN, key);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        PopupWindow popup = bar.inputDispatcher.popupWindow;
        assertNotNull("the popup", popup);
        assertEquals("\u957f\u6309\u8f93\u5165\u9009\u9879", popup.getContentView().getContentDescription());
        View option = Host.viewWithText(popup.getContentView(), "a");
        touch(key, MotionEvent.ACTION_MOVE, option);
        touch(key, MotionEvent.ACTION_UP, option);
        assertTrue(Host.settle(5000, () -> "a".contentEquals(keyboard.field.getText())));
        assertFalse(popup.isShowing());
    }

    /** A long-press pick while 94 is composed takes the composition's place: the field keeps its earlier text and adds c. */
    @Test
    public void aLongPressPickWhileComposingTakesTheCompositionsPlace() {
        String symbol = String.valueOf(new SettingsStore(keyboard.service).getNineKeySymbols().get(1));
        tap(symbol);
        tap("WXYZ");
        tap("GHI");
        assertTrue(Host.settle(5000, () -> (symbol + "94").contentEquals(keyboard.field.getText())));
        View key = Host.viewWithText(bar.board, "ABC");
        touch(key, MotionEvent.ACTION_DOWN, key);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        View option = Host.viewWithText(bar.inputDispatcher.popupWindow.getContentView(), "c");
        touch(key, MotionEvent.ACTION_MOVE, option);
        touch(key, MotionEvent.ACTION_UP, option);
        assertTrue(Host.settle(5000, () -> (symbol + "c").contentEquals(keyboard.field.getText())));
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(keyboard.field.getText()));
    }

    /**
     * A swipe on a key types the letter of its direction (DEF: up d, left e, right f) once it passes the settings'
     * 九键滑动距离; a shorter one is a tap and types the key. While composing, the flick's letter takes the composition's place.
     */
    @Test
    public void aSwipePastTheSettingsDistanceTypesTheLetterOfItsDirection() {
        SettingsStore store = new SettingsStore(keyboard.service);
        store.loadCached(new ConfigTask(8, new NineKeyFlickSettings(40), store));
        bar.toolbar.findViewWithTag("extension-layout").performClick();
        tap("\u4e5d\u5bab\u683c");
        swipe("DEF", -45);
        assertTrue(Host.settle(5000, () -> "e".contentEquals(keyboard.field.getText())));
        swipe("GHI", -30);
        View key = Host.viewWithText(bar.board, "MNO");
        touch(key, MotionEvent.ACTION_DOWN, key);
        touch(key, MotionEvent.ACTION_UP, key);
        assertTrue(Host.settle(5000, () -> "46".equals(keyboard.service.currentSnapshot.getDisplayPreedit())
                && "e46".contentEquals(keyboard.field.getText())));
        swipe("ABC", 45);
        assertTrue("the flick takes the place of 46", Host.settle(5000, () -> "ec".contentEquals(keyboard.field.getText())));
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(keyboard.field.getText()));
    }

    /** A drag along 空格 moves the caret a step per 24dp, as on the qwerty board (TypingJobTest). */
    @Test
    public void draggingAlongSpaceMovesTheCaret() {
        // shown again on a connection whose arrow keys move the caret
        ((ViewGroup) keyboard.service.insetsLayout.getParent()).removeView(keyboard.service.insetsLayout);
        TypingJobTest.systemBound(keyboard);
        keyboard.field.setText("\u5ba2\u6237\u8ba2\u5355");
        keyboard.field.setSelection(4);
        TypingJobTest.dragSpace(keyboard, -3);
        assertEquals(1, keyboard.field.getSelectionStart());
        assertEquals("\u5ba2\u6237\u8ba2\u5355", keyboard.field.getText().toString());
    }

    private void swipe(String label, float dxDp) {
        View key = Host.viewWithText(bar.board, label);
        float dx = dxDp * key.getResources().getDisplayMetrics().density;
        touch(key, MotionEvent.ACTION_DOWN, key);
        touch(key, MotionEvent.ACTION_MOVE, key, dx);
        touch(key, MotionEvent.ACTION_UP, key, dx);
    }

    private long downTime;

    /** A finger's event in the touch stream of the key, at the centre of the view at (moved by dx px). */
    private void touch(View key, int action, View at, float... dx) {
        int[] screen = new int[2];
        at.getLocationOnScreen(screen);
        int[] window = new int[2];
        key.getRootView().getLocationOnScreen(window);
        long now = SystemClock.uptimeMillis();
        downTime = action == MotionEvent.ACTION_DOWN ? now : downTime;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, screen[0] - window[0] + at.getWidth() / 2f + (dx.length > 0 ? dx[0] : 0),
                screen[1] - window[1] + at.getHeight() / 2f, 0);
        key.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void itsKeysLeadToNumbersSymbolsAndEnglishAndBack() {
        tap("123");
        assertTrue(bar.composing2);
        tap("\u8fd4\u56de");
        assertTrue(Host.viewWithText(bar.board, "WXYZ").isShown());
        tap("\u4e2d/\u82f1");
        assertTrue("English letters", bar.buttonsByTag.containsKey("q"));
        tap("\u82f1/\u4e2d");
        assertTrue(Host.viewWithText(bar.board, "WXYZ").isShown());
        tap("\u7b26\u53f7");
        assertEquals("symbols", bar.layoutName);
    }
}
