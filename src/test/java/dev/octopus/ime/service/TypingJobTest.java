package dev.octopus.ime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.keyboard.CandidateBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
