package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import testsupport.Host;

/**
 * The customer panel's search field takes typing on the query keyboard (QueryInputSession):
 * the text becomes the panel's query, never the editor's, and a query over 128 characters is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryInputJobTest {
    private Host.Keyboard keyboard;
    private QueryInputSession query;

    @Before
    public void openTheSearchField() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        keyboard = new Host.Keyboard();
        keyboard.show();
        assertTrue(Host.clickText(keyboard.openExtension("commerce.customer"), "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22"));
        query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        assertTrue(query != null && query.started);
        assertTrue("the query keyboard on screen", query.container.isShown());
    }

    @After
    public void close() {
        keyboard.close();
    }

    /** A key of the query keyboard as shown under the panel. */
    private void tap(String key) {
        assertTrue(key, Host.clickText(query.keyboardView.board, key));
    }

    @Test
    public void pinyinTypedOnTheQueryKeyboardBecomesTheQueryNotEditorText() {
        for (char letter : "nihao".toCharArray()) {
            tap(String.valueOf(letter));
            Host.settle(50, () -> false);
        }
        CandidateBar keys = query.keyboardView;
        assertTrue(Host.settle(3000, () -> Host.viewWithText(keys.candidateRow, "\u4f60\u597d") != null));
        Host.viewWithText(keys.candidateRow, "\u4f60\u597d").performClick();
        assertTrue(Host.settle(3000, () -> "\u4f60\u597d".equals(query.composition)));
        assertEquals("\u67e5\u8be2\uff1a\u4f60\u597d", query.previewView.getText().toString());
        assertEquals("\u4f60\u597d", keyboard.service.pendingRequest.outline.currentSession.state.query);
        assertEquals("", keyboard.field.getText().toString());
    }

    /** The query keys' strip offers no ∨: the query session loads no window pages (the window read 正在读取候选… for ever). */
    @Test
    public void theQueryStripOffersNoCandidateWindow() {
        for (char letter : "shi".toCharArray()) {
            tap(String.valueOf(letter));
            Host.settle(50, () -> false);
        }
        CandidateBar keys = query.keyboardView;
        assertTrue(Host.settle(5000, () -> keys.candidates2.size() > 16));
        assertNull(keys.candidateRow.findViewWithTag("candidate-window-toggle"));
    }

    @Test
    public void aQueryOver128CharactersIsFlaggedUntilShortened() {
        query.keyboardView.modeKey.performClick();
        assertTrue("English query keys", Host.settle(3000, () -> query.englishLayout));
        for (int i = 0; i < 129; i++) {
            tap("a");
        }
        assertEquals(129, query.composition.length());
        String refused = "\u67e5\u8be2\u6700\u591a128\u4e2a\u5b57\uff0c\u8bf7\u5220\u51cf\u540e\u91cd\u8bd5";
        assertEquals(refused, query.errorMessage);
        assertEquals(refused, ((TextView) query.keyboardView.readingView).getText().toString());
        Host.viewWithText(query.keyboardView.board, "\u5220\u9664").performClick();
        assertEquals(128, query.composition.length());
        assertNull(query.errorMessage);
        assertEquals("", keyboard.field.getText().toString());
    }

    /** A drag along the space key moves the query's cursor a step per 24dp: the next letter goes in there. */
    @Test
    public void draggingAlongSpaceMovesTheQueryCursor() {
        query.keyboardView.modeKey.performClick();
        assertTrue(Host.settle(3000, () -> query.englishLayout));
        for (String letter : new String[] {"a", "b", "c"}) {
            tap(letter);
        }
        View space = Host.viewWithText(query.keyboardView.board, "space");
        float step = ((SwipeTouchListener2) Shadows.shadowOf(space).getOnTouchListener()).pixelsPerStep;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            space.dispatchTouchEvent(MotionEvent.obtain(now, now, action, action == MotionEvent.ACTION_DOWN ? 2 * step : step / 2, 1, 0));
        }
        tap("x");
        assertEquals("abxc", query.composition);
    }

    /** The query keys ran their own engine session; back on the keyboard, pinyin typed there composes in the field again. */
    @Test
    public void backFromTheQueryLeavesTheKeyboardTypingPinyin() {
        tap("n");
        assertTrue(keyboard.service.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        CandidateBar bar = keyboard.service.candidateView;
        for (char letter : "nihao".toCharArray()) {
            assertTrue(Host.clickText(bar.board, String.valueOf(letter)));
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(3000, () -> Host.viewWithText(bar.candidateRow, "\u4f60\u597d") != null));
        Host.viewWithText(bar.candidateRow, "\u4f60\u597d").performClick();
        assertTrue(Host.settle(3000, () -> "\u4f60\u597d".contentEquals(keyboard.field.getText())));
    }
}
