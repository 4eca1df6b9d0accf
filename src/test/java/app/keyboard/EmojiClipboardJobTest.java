package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** K6: the clipboard panel from the layout chooser, and the emoji panel behind the numeric keypad's 表情 key. */
@RunWith(RobolectricTestRunner.class)
public class EmojiClipboardJobTest {
    private Host.Keyboard keyboard;
    private CandidateBar bar;

    @Before
    public void showKeyboard() {
        keyboard = new Host.Keyboard();
        keyboard.show();
        bar = keyboard.service.candidateView;
    }

    @After
    public void close() {
        keyboard.close();
    }

    @Test
    public void theClipboardPanelPreviewsAndPastesTheClipThenClearsItsPreview() {
        ClipboardManager clipboard = (ClipboardManager) keyboard.service.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "\u8ba2\u5355 42"));
        bar.toolbar.findViewWithTag("extension-layout").performClick();
        assertTrue(Host.clickText(bar.board, "\u526a\u8d34\u677f"));
        assertEquals("clipboard", bar.layoutName);
        assertTrue(Host.viewWithText(bar.board, "\u8ba2\u5355 42") != null);
        assertTrue(Host.clickText(bar.board, "\u7c98\u8d34"));
        assertEquals("\u8ba2\u5355 42", keyboard.field.getText().toString());
        assertTrue(Host.clickText(bar.board, "\u6e05\u9664\u9884\u89c8"));
        assertTrue(Host.viewWithText(bar.board, "\u9884\u89c8\u5df2\u6e05\u9664") != null);
        assertTrue(Host.clickText(bar.board, "\u7c98\u8d34"));
        assertEquals("nothing pasted once cleared", "\u8ba2\u5355 42", keyboard.field.getText().toString());
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        assertNull(bar.layoutName);
    }

    /** The emoji panel lists the engine catalog's emoticons; a tap types one straight into the field, which withdraws the continuation the word before offered; 返回键盘 goes back to the keypad. */
    @Test
    public void theKeypadsEmojiKeyOpensThePanelThatTypesAnEmoticon() {
        for (char letter : "kehu".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        Host.viewWithText(bar, "\u7a7a\u683c").performClick();
        assertTrue("continuation offered", Host.settle(5000, () -> !keyboard.service.currentSnapshot.continuations.isEmpty()));
        ((View) bar.buttonsByTag.get("123")).performClick();
        assertTrue(Host.clickText(bar.board, "\u8868\u60c5"));
        assertEquals("emoji", bar.layoutName);
        assertTrue(Host.clickText(bar.board, "(^_^)"));
        assertTrue(Host.settle(3000, () -> "\u5ba2\u6237(^_^)".contentEquals(keyboard.field.getText())));
        assertTrue("offer withdrawn", Host.settle(3000, () -> keyboard.service.currentSnapshot.continuations.isEmpty()));
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        assertNull(bar.layoutName);
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de"));
        assertTrue(bar.buttonsByTag.containsKey("q"));
        assertTrue(Host.settle(1000, () -> bar.toolbar.findViewWithTag("extension-more") != null && bar.toolbar.isShown()));
        bar.toolbar.findViewWithTag("extension-more").performClick();
        assertEquals("extensionOverflow", bar.layoutName);
    }
}
