package dev.octopus.ime.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import app.ime.session.Candidate;
import app.keyboard.CandidateBar;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Host;

/** Personal learning paused, resumed and cleared from its settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LearningJobTest {
    @Test
    public void pauseResumeAndClearLearnedData() throws Exception {
        Host.freshEngine();
        LearningSettingsActivity screen = Robolectric.buildActivity(LearningSettingsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(Host.settle(5000, () -> Host.clickText(root, "\u6682\u505c\u5b66\u4e60")));
        assertTrue("paused", Host.settle(5000, () -> Host.viewWithText(root, "\u4e2a\u4eba\u5b66\u4e60\uff1a\u5df2\u6682\u505c") != null));
        assertTrue(Host.settle(5000, () -> Host.clickText(root, "\u6062\u590d\u5b66\u4e60")));
        assertTrue("resumed", Host.settle(5000, () -> Host.viewWithText(root, "\u4e2a\u4eba\u5b66\u4e60\uff1a\u5f00\u542f\u4e2d") != null));

        File learned = clearLearned(screen);
        assertTrue("cleared", Host.settle(5000, () -> !learned.exists()));
    }

    /** Learned data is not cleared while the keyboard edits a field: the screen asks to close the keyboard first. */
    @Test
    public void clearIsRefusedWhileAnEditorIsActive() throws Exception {
        Host.Keyboard keyboard = new Host.Keyboard();
        LearningSettingsActivity screen = Robolectric.buildActivity(LearningSettingsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        File learned = clearLearned(screen);
        assertTrue("refused", Host.settle(5000, () -> Host.viewWithText(root, "\u8bf7\u5148\u6536\u8d77\u952e\u76d8\uff0c\u518d\u91cd\u8bd5\u3002\u8bbe\u7f6e\u5c1a\u672a\u6539\u53d8\u3002") != null));
        assertTrue(learned.exists());
        keyboard.close();
    }

    /** Paused, the keyboard shown next keeps the plain order: the candidate pinned first is back in its place; resumed, it is first again. */
    @Test
    public void pausedLearningLeavesTheLearnedOrderUnused() {
        Host.Keyboard keyboard = new Host.Keyboard();
        // the keyboard is put away while the setting changes
        String third = pinThirdFirst(keyboard);
        View root = Robolectric.buildActivity(LearningSettingsActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(Host.settle(5000, () -> Host.clickText(root, "\u6682\u505c\u5b66\u4e60")));
        assertTrue("paused", Host.settle(5000, () -> Host.viewWithText(root, "\u4e2a\u4eba\u5b66\u4e60\uff1a\u5df2\u6682\u505c") != null));
        assertEquals(third, ((Candidate) typeShi(keyboard).candidates2.get(2)).text);
        keyboard.service.onFinishInputView(true);
        keyboard.service.onFinishInput();
        assertTrue(Host.settle(5000, () -> Host.clickText(root, "\u6062\u590d\u5b66\u4e60")));
        assertTrue("resumed", Host.settle(5000, () -> Host.viewWithText(root, "\u4e2a\u4eba\u5b66\u4e60\uff1a\u5f00\u542f\u4e2d") != null));
        assertEquals(third, ((Candidate) typeShi(keyboard).candidates2.get(0)).text);
        keyboard.close();
    }

    /** A field that asks not to be learned from (禁止学习) keeps the plain order: the candidate pinned first in another field stays in its place. */
    @Test
    public void aFieldThatForbidsLearningKeepsThePlainOrder() {
        Host.Keyboard keyboard = new Host.Keyboard();
        String third = pinThirdFirst(keyboard);
        startInput(keyboard, EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
        assertEquals(third, ((Candidate) typeShi(keyboard).candidates2.get(2)).text);
        keyboard.close();
    }

    /** 固定到首位 made in a field that forbids learning is not kept: in a plain field afterwards the candidate is in its place. */
    @Test
    public void aPinInAFieldThatForbidsLearningIsNotKept() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        startInput(keyboard, EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
        CandidateBar bar = typeShi(keyboard);
        String third = ((Candidate) bar.candidates2.get(2)).text;
        ((View) bar.candidateViews2.get(2)).performLongClick();
        assertTrue(Host.clickText(bar.board, "\u56fa\u5b9a\u5230\u9996\u4f4d"));
        Host.settle(1000, () -> false);
        startInput(keyboard, 0);
        assertEquals(third, ((Candidate) typeShi(keyboard).candidates2.get(2)).text);
        keyboard.close();
    }

    /** Puts the keyboard away and starts it anew on its field with the given IME options. */
    private static void startInput(Host.Keyboard keyboard, int options) {
        keyboard.service.onFinishInputView(true);
        keyboard.service.onFinishInput();
        keyboard.field.setImeOptions(options);
        EditorInfo info = new EditorInfo();
        InputConnection connection = keyboard.field.onCreateInputConnection(info);
        info.packageName = keyboard.field.getContext().getPackageName();
        keyboard.service.onCreateInputMethodInterface().startInput(connection, info);
    }

    /** Types shi, pins its third candidate first (固定到首位) and puts the keyboard away; returns the pinned candidate. */
    private static String pinThirdFirst(Host.Keyboard keyboard) {
        keyboard.show();
        CandidateBar bar = typeShi(keyboard);
        String third = ((Candidate) bar.candidates2.get(2)).text;
        ((View) bar.candidateViews2.get(2)).performLongClick();
        assertTrue(Host.clickText(bar.board, "\u56fa\u5b9a\u5230\u9996\u4f4d"));
        assertTrue("pinned", Host.settle(10000, () -> third.equals(((Candidate) bar.candidates2.get(0)).text)));
        keyboard.service.onFinishInputView(true);
        keyboard.service.onFinishInput();
        return third;
    }

    /** Shows the keyboard anew on its field and types shi; returns the keyboard with its candidates. */
    private static CandidateBar typeShi(Host.Keyboard keyboard) {
        keyboard.service.onFinishInputView(true);
        keyboard.service.onStartInputView(keyboard.service.getCurrentInputEditorInfo(), false);
        Host.settle(300, () -> false);
        CandidateBar bar = keyboard.service.candidateView;
        for (char letter : "shi".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(5000, () -> "shi".equals(keyboard.service.currentSnapshot.getDisplayPreedit())
                && bar.candidates2.size() > 16));
        return bar;
    }

    /** Puts a learned-data file in place, then clears all learned data on the screen and confirms. */
    private static File clearLearned(LearningSettingsActivity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        File learned = new File(screen.getNoBackupFilesDir(), "octopus/msime/user.db");
        learned.getParentFile().mkdirs();
        assertTrue(learned.isFile() || learned.createNewFile());
        assertTrue(Host.settle(5000, () -> Host.clickText(root, "\u6e05\u9664\u5168\u90e8\u5b66\u4e60\u8bb0\u5f55")));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.settle(5000, () -> Host.clickText(dialog, "\u6e05\u9664")));
        return learned;
    }
}
