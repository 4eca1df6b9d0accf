package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import app.ime.session.Candidate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.Host;

/**
 * A long press on a candidate opens its actions (CandidatePanel): pin first, clear position and
 * forget (取消学习优先级: the word keeps its plain place) reach the engine; the expanded window (CandidatePanel2) pages the candidates by 16 and its 删除 deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class CandidateActionsJobTest {
    /** The notice a forgotten candidate gets once the engine has dropped it. */
    private static final String FORGOTTEN = "\u5df2\u53d6\u6d88\u5b66\u4e60\u4f18\u5148\u7ea7\uff0c\u57fa\u7840\u8bcd\u5e93\u4e2d\u4ecd\u53ef\u80fd\u51fa\u73b0\u6b64\u8bcd";
    private Host.Keyboard keyboard;
    private CandidateBar bar;

    @Before
    public void typeShi() {
        keyboard = new Host.Keyboard();
        keyboard.show();
        bar = keyboard.service.candidateView;
        for (char letter : "shi".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(5000, () -> "shi".equals(keyboard.service.currentSnapshot.getDisplayPreedit())
                && bar.candidates2.size() > 16));
    }

    @After
    public void close() {
        keyboard.close();
    }

    private String candidate(int index) {
        return ((Candidate) bar.candidates2.get(index)).text;
    }

    /** Taps an action of the open candidate panel and waits for the engine's new candidates. */
    private void act(String action) {
        long state = bar.activeCandidateId;
        assertTrue(action, Host.clickText(bar.board, action));
        assertTrue(action, Host.settle(5000, () -> bar.activeCandidateId != state && bar.layoutName == null));
    }

    /** 取消学习优先级 takes a word's learned priority away: it goes back to its place, as the notice says. */
    @Test
    public void aLongPressedCandidateIsPinnedFirstThenClearedThenPromotedThenForgotten() {
        String third = candidate(2);
        ((View) bar.candidateViews2.get(2)).performLongClick();
        assertEquals("candidateControl", bar.layoutName);
        assertFalse("nothing to clear yet", Host.viewWithText(bar.board, "\u53d6\u6d88\u56fa\u5b9a").isEnabled());
        act("\u56fa\u5b9a\u5230\u9996\u4f4d");
        assertEquals(third, candidate(0));
        ((View) bar.candidateViews2.get(0)).performLongClick();
        act("\u53d6\u6d88\u56fa\u5b9a");
        assertEquals(third, candidate(2));
        ((View) bar.candidateViews2.get(2)).performLongClick();
        act("\u4f18\u5148\u663e\u793a");
        assertEquals(third, candidate(0));
        ((View) bar.candidateViews2.get(0)).performLongClick();
        act("\u53d6\u6d88\u5b66\u4e60\u4f18\u5148\u7ea7");
        assertEquals(FORGOTTEN, ShadowToast.getTextOfLatestToast());
        assertEquals(third, candidate(2));
        assertEquals("forgetting leaves the composition", "shi", bar.composingText);
    }

    /** Opens the expanded window, lets it load every page, and long-presses the window's candidate at index. */
    private void holdInWindow(int index) {
        bar.candidateRow.findViewWithTag("candidate-window-toggle").performClick();
        assertTrue("first page", Host.settle(5000, () -> bar.findViewWithTag("window-candidate-15") != null));
        ScrollView scroll = (ScrollView) bar.findViewWithTag("candidate-window-scroll");
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        assertTrue("next page", Host.settle(5000, () -> bar.findViewWithTag("window-candidate-" + index) != null));
        bar.findViewWithTag("window-candidate-" + index).performLongClick();
        assertTrue(Host.settle(5000, () -> "candidateControl".equals(bar.layoutName)));
    }

    @Test
    public void theWindowPagesBy16AndItsCandidatesArePromotedOrCommitted() {
        int total = bar.candidates2.size();
        String last = candidate(total - 1);
        holdInWindow(total - 1);
        act("\u4f18\u5148\u663e\u793a");
        assertEquals(last, candidate(0));
        bar.candidateRow.findViewWithTag("candidate-window-toggle").performClick();
        assertTrue(Host.settle(5000, () -> bar.findViewWithTag("window-candidate-3") != null));
        ((TextView) bar.findViewWithTag("window-candidate-3")).performClick();
        String chosen = candidate(3);
        assertTrue(Host.settle(5000, () -> chosen.contentEquals(keyboard.field.getText())));
    }

    /** 返回候选 goes back to the pages already loaded; a window candidate's 取消学习优先级 forgets it. */
    @Test
    public void aWindowCandidateIsForgottenAfterGoingBackToTheWindow() {
        int last = bar.candidates2.size() - 1;
        String text = candidate(last);
        holdInWindow(last);
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u5019\u9009"));
        assertEquals(null, bar.layoutName);
        bar.findViewWithTag("window-candidate-" + last).performLongClick();
        assertTrue(Host.settle(5000, () -> "candidateControl".equals(bar.layoutName)));
        act("\u53d6\u6d88\u5b66\u4e60\u4f18\u5148\u7ea7");
        assertEquals(FORGOTTEN, ShadowToast.getTextOfLatestToast());
        assertEquals("a word without learned priority keeps its place", text, candidate(last));
        assertEquals("forgetting leaves the composition", "shi", bar.composingText);
    }

    /** The window's 删除 takes the composition's last letter back. */
    @Test
    public void theWindowsDeleteKeyDeletesALetter() {
        bar.candidateRow.findViewWithTag("candidate-window-toggle").performClick();
        assertTrue(Host.settle(5000, () -> bar.findViewWithTag("window-candidate-15") != null));
        assertTrue(Host.clickText(bar.board, "\u5220\u9664"));
        assertTrue(Host.settle(5000, () -> "sh".equals(bar.composingText)));
    }
}
