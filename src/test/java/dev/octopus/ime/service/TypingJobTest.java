package dev.octopus.ime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import app.keyboard.CandidateBar;
import app.keyboard.settings.KeyboardSettingsPatch;
import app.util2.CommonUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import testsupport.Host;

/** K1: letters typed on the keyboard's keys form the preedit and candidates; a candidate or space commits into the field, then its continuation; delete and enter. */
@RunWith(RobolectricTestRunner.class)
public class TypingJobTest {
    @Test
    public void typedLettersCommitTheChosenCandidate() {
        Host.Keyboard keyboard = new Host.Keyboard();
        CandidateBar bar = keyboard.service.candidateView;
        for (char letter : "nihao".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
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

    /** With a composition, enter commits the typed letters and delete edits the preedit; without one, delete removes text. */
    @Test
    public void enterCommitsLettersAndDeleteEditsPreeditThenField() {
        Host.Keyboard keyboard = new Host.Keyboard();
        CandidateBar bar = keyboard.service.candidateView;
        for (char letter : "nih".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        Host.viewWithText(bar, "\u5220\u9664").performClick();
        Host.settle(5000, () -> "ni".equals(keyboard.service.currentSnapshot.getDisplayPreedit().replace(" ", "")));
        Host.viewWithText(bar, "\u6362\u884c").performClick();
        Host.settle(5000, () -> "ni".contentEquals(keyboard.field.getText()) && keyboard.service.currentSnapshot.getDisplayPreedit().isEmpty());
        assertEquals("ni", keyboard.field.getText().toString());
        Host.viewWithText(bar, "\u5220\u9664").performClick();
        Host.settle(5000, () -> "n".contentEquals(keyboard.field.getText()));
        assertEquals("n", keyboard.field.getText().toString());
        keyboard.close();
    }

    /** Space commits the first word, not the letters; a delete in the field, outside the engine, withdraws the word's continuation. */
    @Test
    public void spaceCommitsTheFirstWordAndDeleteWithdrawsItsContinuation() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        for (char letter : "kehu".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        Host.viewWithText(bar, "\u7a7a\u683c").performClick();
        assertTrue(Host.settle(5000, () -> "\u5ba2\u6237".contentEquals(keyboard.field.getText())));
        assertTrue("continuation offered", Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u60a8\u597d") != null));
        Host.viewWithText(bar, "\u5220\u9664").performClick();
        assertTrue("offer withdrawn", Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u60a8\u597d") == null));
        assertEquals("\u5ba2", keyboard.field.getText().toString());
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
            for (char letter : "nihao".toCharArray()) {
                ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
                Host.settle(50, () -> false);
            }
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
        for (char letter : "xian'an".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(5000, () -> !bar.candidates2.isEmpty());
        }
        assertTrue(Host.settle(5000, () -> "xian'an".equals(keyboard.service.currentSnapshot.getDisplayPreedit())));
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
        for (char letter : "nihc".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u4f60\u597d") != null));
        keyboard.close();
    }
}
