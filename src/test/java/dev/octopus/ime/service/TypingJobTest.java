package dev.octopus.ime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import app.keyboard.CandidateBar;
import app.keyboard.SwipeTouchListener2;
import app.keyboard.settings.KeyboardSettingsPatch;
import app.util2.CommonUtils;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import testsupport.Host;

/** Letters typed on the keyboard's keys form the preedit and candidates; a candidate or space commits into the field, then its continuation; delete and enter. */
@RunWith(RobolectricTestRunner.class)
public class TypingJobTest {
    @Test
    public void typedLettersCommitTheChosenCandidate() {
        Host.Keyboard keyboard = new Host.Keyboard();
        CandidateBar bar = keyboard.service.candidateView;
        type(bar, "nihao");
        assertTrue("candidates for nihao", Host.settle(5000, () -> !bar.candidateViews2.isEmpty()));
        View chosen = null;
        for (Object view : bar.candidateViews2) {
            if (view instanceof TextView && "你好".contentEquals(((TextView) view).getText())) {
                chosen = (View) view;
            }
        }
        assertTrue("你好 among the candidates", chosen != null);
        chosen.performClick();
        Host.settle(5000, () -> "你好".contentEquals(keyboard.field.getText()));
        assertEquals("你好", keyboard.field.getText().toString());
        // 上屏联想: the continuation table holds 你好, so the strip offers its continuation, which commits after it.
        assertTrue("continuation offered", Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "请问") != null));
        Host.viewWithText(bar.candidateRow, "请问").performClick();
        assertTrue(Host.settle(5000, () -> "你好请问".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }

    /** Letters tapped by touch (down, then up) compose as taps do; letting a key go does not ask the system to hide the keyboard. */
    @Test
    public void lettersTappedByTouchKeepTheKeyboardShown() throws Exception {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        // the system's side of the input method: what the keyboard asks of it
        List<String> asked = new ArrayList<>();
        Class<?> operations = Class.forName("com.android.internal.inputmethod.IInputMethodPrivilegedOperations");
        Object privileged = ReflectionHelpers.getField(keyboard.service, "mPrivOps");
        privileged.getClass().getMethod("set", operations).invoke(privileged, Proxy.newProxyInstance(operations.getClassLoader(), new Class<?>[] {operations},
                (proxy, method, args) -> {
                    asked.add(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof CompletableFuture) {
                            ((CompletableFuture<?>) arg).complete(null);
                        }
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        for (char letter : "ni".toCharArray()) {
            View key = (View) bar.buttonsByTag.get(String.valueOf(letter));
            long now = android.os.SystemClock.uptimeMillis();
            key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(5000, () -> "ni".equals(keyboard.service.currentSnapshot.getDisplayPreedit())));
        assertFalse("hidden after a key: " + asked, asked.contains("hideMySoftInput"));
        keyboard.close();
    }

    /** With a composition, enter commits the typed letters and delete edits the preedit (its last letter leaves the field empty); without one, delete removes text. */
    @Test
    public void enterCommitsLettersAndDeleteEditsPreeditThenField() {
        Host.Keyboard keyboard = new Host.Keyboard();
        CandidateBar bar = keyboard.service.candidateView;
        type(bar, "n");
        Host.viewWithText(bar, "\u5220\u9664").performClick();
        assertTrue(Host.settle(5000, () -> keyboard.service.currentSnapshot.getDisplayPreedit().isEmpty()
                && keyboard.field.getText().length() == 0));
        type(bar, "nih");
        Host.viewWithText(bar, "\u5220\u9664").performClick();
        Host.settle(5000, () -> "ni".equals(keyboard.service.currentSnapshot.getDisplayPreedit().replace(" ", "")));
        Host.viewWithText(bar, "\u6362\u884c").performClick();
        Host.settle(5000, () -> "ni".contentEquals(keyboard.field.getText()) && keyboard.service.currentSnapshot.getDisplayPreedit().isEmpty());
        assertEquals("ni", keyboard.field.getText().toString());
        Host.viewWithText(bar, "\u5220\u9664").performClick();
        Host.settle(5000, () -> "n".contentEquals(keyboard.field.getText()));
        assertEquals("n", keyboard.field.getText().toString());
        // a delete pressed before the engine answered the letter typed before it takes that letter back, not the field's text
        ((View) bar.buttonsByTag.get("i")).performClick();
        Host.viewWithText(bar, "\u5220\u9664").performClick();
        Host.settle(500, () -> false);
        assertTrue(Host.settle(5000, () -> "n".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }

    /** Space commits the first word, not the letters; a delete in the field, outside the engine, withdraws the word's continuation. */
    @Test
    public void spaceCommitsTheFirstWordAndDeleteWithdrawsItsContinuation() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        type(bar, "kehu");
        Host.viewWithText(bar, "\u7a7a\u683c").performClick();
        assertTrue(Host.settle(5000, () -> "\u5ba2\u6237".contentEquals(keyboard.field.getText())));
        assertTrue("continuation offered", Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u60a8\u597d") != null));
        Host.viewWithText(bar, "\u5220\u9664").performClick();
        assertTrue("offer withdrawn", Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u60a8\u597d") == null));
        // the engine answers first; the field's delete follows on the editor's worker
        assertTrue(Host.settle(5000, () -> "\u5ba2".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }

    /** nihao being composed comes back when the keyboard hides and shows again on the same field, and after a configuration change; another field begins anew. */
    @Test
    public void compositionComesBackOnTheSameFieldOnly() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        EditorInfo info = keyboard.service.getCurrentInputEditorInfo();
        for (int round = 0; round < 2; round++) {
            type(bar, "nihao");
            assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u4f60\u597d") != null));
            if (round == 0) {
                keyboard.service.onFinishInputView(false);
            } else {
                keyboard.service.onConfigurationChanged(new Configuration());
            }
            Host.settle(100, () -> false);
            keyboard.service.onStartInputView(info, round == 1);
            assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u4f60\u597d") != null
                    && "nihao".equals(keyboard.service.currentSnapshot.getDisplayPreedit().replace(" ", ""))));
            Host.viewWithText(bar, "\u7a7a\u683c").performClick();
            String expected = round == 0 ? "\u4f60\u597d" : "\u4f60\u597d\u4f60\u597d";
            assertTrue(Host.settle(5000, () -> expected.contentEquals(keyboard.field.getText())));
        }
        ((View) bar.buttonsByTag.get("n")).performClick();
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u4f60") != null));
        keyboard.service.onFinishInputView(false);
        EditText other = new EditText(keyboard.field.getContext());
        EditorInfo otherInfo = new EditorInfo();
        keyboard.service.onCreateInputMethodInterface().startInput(other.onCreateInputConnection(otherInfo), otherInfo);
        keyboard.service.onStartInputView(otherInfo, false);
        Host.settle(300, () -> false);
        assertTrue(Host.viewWithText(bar.candidateRow, "\u4f60") == null && keyboard.service.currentSnapshot.getDisplayPreedit().isEmpty());
        keyboard.close();
    }

    /** A long press on ， offers the other punctuation of the mode; the one picked is typed. */
    @Test
    public void longPressOnPunctuationOffersTheOthers() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        assertTrue(Host.viewWithText(keyboard.service.candidateView.board, "\uff0c").performLongClick());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem question = menu.getMenu().getItem(2);
        assertEquals("\uff1f", question.getTitle().toString());
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(question);
        assertTrue(Host.settle(5000, () -> "\uff1f".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }

    /** The pinyin board's ' key: alone it types '; while pinyin is composed it separates the syllables (xian ' an); a long press shows its note. */
    @Test
    public void theSeparatorKeyTypesAnApostropheOrSeparatesTheSyllables() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        assertTrue(Host.clickText(bar.board, "'"));
        assertTrue(Host.settle(3000, () -> "'".contentEquals(keyboard.field.getText())));
        String typed = "";
        for (char letter : "xian'an".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            String preedit = typed += letter;
            assertTrue(preedit, Host.settle(5000, () -> preedit.equals(keyboard.service.currentSnapshot.getDisplayPreedit())));
        }
        assertTrue(Host.viewWithText(bar.board, "'").performLongClick());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u53ea\u5206\u9694\u62fc\u97f3"));
        keyboard.close();
    }

    /** 双拼 picked in the layout chooser spells a syllable with two keys (Xiaohe), also after a settings change reloads the keyboard and after 中/英 and back: nihc offers 你好. */
    @Test
    public void shuangpinSpellsASyllableWithTwoKeys() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        bar.toolbar.findViewWithTag("extension-layout").performClick();
        assertTrue(Host.clickText(bar.board, "\u53cc\u62fc"));
        // 按键声音 turned on in the settings
        CommonUtils.applySettings(keyboard.service, new KeyboardSettingsPatch(null, null, null, true, null, 23));
        assertTrue(Host.settle(5000, () -> keyboard.service.settings.sound));
        assertTrue(Host.clickText(bar.board, "\u4e2d/\u82f1"));
        assertTrue(Host.clickText(bar.board, "\u82f1/\u4e2d"));
        Host.settle(300, () -> false);
        type(bar, "nihc");
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u4f60\u597d") != null));
        keyboard.close();
    }

    /** A drag along the space key moves the caret a step per pixelsPerStep, not past the start of the field; a tap types a space. */
    @Test
    public void draggingAlongSpaceMovesTheCaret() {
        Host.Keyboard keyboard = systemBound(new Host.Keyboard());
        keyboard.field.setText("\u5ba2\u6237\u8ba2\u5355");
        keyboard.field.setSelection(4);
        dragSpace(keyboard, -3);
        assertEquals(1, keyboard.field.getSelectionStart());
        assertEquals("\u5ba2\u6237\u8ba2\u5355", keyboard.field.getText().toString());
        dragSpace(keyboard, -3);
        // one arrow key moved it to the start; none was sent there
        assertEquals(0, keyboard.field.getSelectionStart());
        assertEquals(4, arrows);
        dragSpace(keyboard, 0);
        assertTrue(Host.settle(5000, () -> " \u5ba2\u6237\u8ba2\u5355".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }

    /** A drag while pinyin is composed commits the composition first, then moves the caret. */
    @Test
    public void draggingAlongSpaceCommitsTheCompositionFirst() {
        Host.Keyboard keyboard = systemBound(new Host.Keyboard());
        CandidateBar bar = keyboard.service.candidateView;
        type(bar, "kehu");
        assertTrue(Host.settle(5000, () -> keyboard.service.currentSnapshot != null && !keyboard.service.currentSnapshot.getDisplayPreedit().isEmpty()));
        dragSpace(keyboard, -2);
        assertEquals("kehu", keyboard.field.getText().toString());
        assertEquals(2, keyboard.field.getSelectionStart());
        keyboard.close();
    }

    /** A drag after a commit withdraws the commit's continuation: it would go in where the caret went. */
    @Test
    public void draggingAlongSpaceWithdrawsTheContinuation() {
        Host.Keyboard keyboard = systemBound(new Host.Keyboard());
        CandidateBar bar = keyboard.service.candidateView;
        type(bar, "kehu");
        Host.viewWithText(bar, "\u7a7a\u683c").performClick();
        assertTrue("continuation offered", Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u60a8\u597d") != null));
        dragSpace(keyboard, -1);
        assertTrue("offer withdrawn", Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u60a8\u597d") == null));
        assertEquals(1, keyboard.field.getSelectionStart());
        keyboard.close();
    }

    /** The commit's own selection report keeps its continuation; a tap that moves the caret elsewhere withdraws it. */
    @Test
    public void movingTheCaretWithdrawsTheContinuation() {
        Host.Keyboard keyboard = systemBound(new Host.Keyboard());
        CandidateBar bar = keyboard.service.candidateView;
        for (char letter : "kehu".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> report(keyboard));
        }
        Host.viewWithText(bar, "\u7a7a\u683c").performClick();
        assertTrue("continuation offered", Host.settle(5000, () -> report(keyboard) || Host.viewWithText(bar.candidateRow, "\u60a8\u597d") != null));
        Host.settle(300, () -> report(keyboard));
        assertTrue("offer kept", Host.viewWithText(bar.candidateRow, "\u60a8\u597d") != null);
        keyboard.field.setSelection(1);
        assertTrue("offer withdrawn", Host.settle(5000, () -> report(keyboard) || Host.viewWithText(bar.candidateRow, "\u60a8\u597d") == null));
        keyboard.close();
    }

    /** An email field is typed in English: its . key types a dot, not 。, and letters go in as typed. */
    @Test
    public void anEmailFieldTypesADot() {
        Host.Keyboard keyboard = onField(new Host.Keyboard(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        CandidateBar bar = keyboard.service.candidateView;
        type(bar, "kf");
        assertTrue(Host.clickText(bar.board, "."));
        type(bar, "cn");
        assertTrue(Host.settle(3000, () -> "kf.cn".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }

    /** A field that asks for no suggestions still takes pinyin: nihao offers 你好, which commits. */
    @Test
    public void aFieldWithoutSuggestionsTakesPinyin() {
        Host.Keyboard keyboard = onField(new Host.Keyboard(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        CandidateBar bar = keyboard.service.candidateView;
        type(bar, "nihao");
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u4f60\u597d") != null));
        Host.viewWithText(bar, "\u7a7a\u683c").performClick();
        assertTrue(Host.settle(5000, () -> "\u4f60\u597d".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }

    /** A password field's strip shows neither its letters, nor completions of them, nor the English words of the field before it. */
    @Test
    public void aPasswordFieldKeepsNoWordsOfTheFieldBefore() {
        Host.Keyboard keyboard = onField(new Host.Keyboard(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        CandidateBar bar = keyboard.service.candidateView;
        type(bar, "hel");
        keyboard.service.onUpdateSelection(0, 0, 3, 3, -1, -1);
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "hello") != null));
        keyboard.field.setText("");
        onField(keyboard, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        type(bar, "order");
        keyboard.service.onUpdateSelection(0, 0, 5, 5, -1, -1);
        assertTrue(Host.settle(5000, () -> "order".contentEquals(keyboard.field.getText())));
        Host.settle(1000, () -> false);
        assertEquals(0, bar.candidateRow.getChildCount());
        keyboard.close();
    }

    /** A number field shows the number pad, whose keys type its digits; the next text field shows the letters again. */
    @Test
    public void aNumberFieldShowsTheNumberPad() {
        Host.Keyboard keyboard = onField(new Host.Keyboard(), InputType.TYPE_CLASS_NUMBER);
        CandidateBar bar = keyboard.service.candidateView;
        assertTrue(Host.clickText(bar.board, "4"));
        assertTrue(Host.clickText(bar.board, "2"));
        assertTrue(Host.settle(3000, () -> "42".contentEquals(keyboard.field.getText())));
        onField(keyboard, InputType.TYPE_CLASS_TEXT);
        assertTrue(bar.buttonsByTag.containsKey("q"));
        keyboard.close();
    }

    /** Starts the keyboard anew on the field, now of this input type. */
    private static Host.Keyboard onField(Host.Keyboard keyboard, int inputType) {
        keyboard.field.setInputType(inputType);
        EditorInfo info = new EditorInfo();
        InputConnection connection = keyboard.field.onCreateInputConnection(info);
        info.packageName = keyboard.field.getContext().getPackageName();
        keyboard.service.onCreateInputMethodInterface().startInput(connection, info);
        keyboard.service.onStartInputView(info, false);
        if (keyboard.service.insetsLayout.getParent() == null) {
            keyboard.show();
        }
        Host.settle(300, () -> false);
        return keyboard;
    }

    /**
     * The keyboard shown on the field through a connection that, as the system's does, says a key event was sent; an arrow
     * key moves the caret a character, as the field does on a device (Robolectric's text layout has no glyph advances).
     */
    /** Taps the letter keys one after another, as a user types. */
    private static void type(CandidateBar bar, String letters) {
        for (char letter : letters.toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
    }

    public static Host.Keyboard systemBound(Host.Keyboard keyboard) {
        EditorInfo info = new EditorInfo();
        InputConnection connection = keyboard.field.onCreateInputConnection(info);
        info.packageName = keyboard.field.getContext().getPackageName();
        keyboard.service.onCreateInputMethodInterface().startInput(new InputConnectionWrapper(connection, false) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                int code = event.getAction() != KeyEvent.ACTION_DOWN ? 0 : event.getKeyCode();
                int step = code == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : code == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : 0;
                arrows += Math.abs(step);
                keyboard.field.setSelection(Math.max(0, Math.min(keyboard.field.length(), keyboard.field.getSelectionStart() + step)));
                return true;
            }
        }, info);
        keyboard.service.onStartInputView(info, false);
        keyboard.show();
        assertTrue(Host.settle(5000, () -> keyboard.service.currentSnapshot != null));
        reported = new int[] {-1, -1};
        arrows = 0;
        return keyboard;
    }

    /** Touches the space key: down, steps moves of pixelsPerStep each (none is a tap), up; the system reports each new selection to the service. */
    public static void dragSpace(Host.Keyboard keyboard, int steps) {
        View space = Host.viewWithText(keyboard.service.candidateView.board, "\u7a7a\u683c");
        SwipeTouchListener2 drag = (SwipeTouchListener2) Shadows.shadowOf(space).getOnTouchListener();
        float x = space.getWidth() / 2f;
        float y = space.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        space.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= Math.abs(steps); i++) {
            float to = x + Integer.signum(steps) * (i + 0.5f) * drag.pixelsPerStep;
            space.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, to, y, 0));
            Host.settle(300, () -> report(keyboard));
        }
        space.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + steps * drag.pixelsPerStep, y, 0));
        Host.settle(300, () -> report(keyboard));
    }

    private static int[] reported = {-1, -1};
    private static int arrows;

    private static boolean report(Host.Keyboard keyboard) {
        int start = keyboard.field.getSelectionStart();
        int end = keyboard.field.getSelectionEnd();
        if (start != reported[0] || end != reported[1]) {
            keyboard.service.onUpdateSelection(reported[0], reported[1], start, end, BaseInputConnection.getComposingSpanStart(keyboard.field.getText()),
                    BaseInputConnection.getComposingSpanEnd(keyboard.field.getText()));
            reported = new int[] {start, end};
        }
        return false;
    }
}
