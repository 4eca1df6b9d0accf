package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import dev.octopus.ime.phrases.PhraseSettingsActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.Host;

/** The clipboard and 常用语 panels from the layout chooser, and the emoji panel behind the numeric keypad's 表情 key. */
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

    /** The chooser's 中文标点 stores the other choice (its key then shows 英文标点): ，/。 become ,/. on this keyboard and on the next one. */
    @Test
    public void theChoosersPunctuationKeySwitchesCommaAndPeriodAlsoForTheNextKeyboard() {
        bar.toolbar.findViewWithTag("extension-layout").performClick();
        assertTrue(Host.clickText(bar.board, "\u4e2d\u6587\u6807\u70b9"));
        assertTrue(Host.clickText(bar.board, "\u82f1\u6587\u6807\u70b9"));
        assertTrue(Host.clickText(bar.board, "\u4e2d\u6587\u6807\u70b9"));
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        assertNull(Host.viewWithText(bar.board, "\uff0c"));
        keyboard.close();
        keyboard = new Host.Keyboard();
        keyboard.show();
        bar = keyboard.service.candidateView;
        assertNull(Host.viewWithText(bar.board, "\u3002"));
        assertTrue(Host.clickText(bar.board, ","));
        assertTrue(Host.settle(3000, () -> ",".contentEquals(keyboard.field.getText())));
    }

    /** 双拼 and 英文 picked in the chooser stay marked there on the next keyboard (settings.json keeps them as qwerty with the Xiaohe scheme and as a flag; 全键拼音 was marked). */
    @Test
    public void theChooserMarksTheLayoutPickedOnTheNextKeyboard() {
        for (String layout : new String[]{"\u53cc\u62fc", "\u82f1\u6587"}) {
            bar.toolbar.findViewWithTag("extension-layout").performClick();
            assertTrue(Host.clickText(bar.board, layout));
            keyboard.close();
            keyboard = new Host.Keyboard();
            keyboard.show();
            bar = keyboard.service.candidateView;
            bar.toolbar.findViewWithTag("extension-layout").performClick();
            assertEquals(layout, bar.accentColor2, ((android.widget.TextView) Host.viewWithText(bar.board, layout)).getCurrentTextColor());
            assertEquals(bar.textColor, ((android.widget.TextView) Host.viewWithText(bar.board, "\u5168\u952e\u62fc\u97f3")).getCurrentTextColor());
            assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
            assertTrue(Host.settle(1000, () -> bar.toolbar.findViewWithTag("extension-layout") != null));
        }
    }

    /** With the punctuation store unwritable (a non-empty directory where its file goes: AtomicFile drops an empty one), a tap on 中文标点 tells 标点设置未保存 and the board keeps ，/。. */
    @Test
    public void anUnsavablePunctuationChoiceShowsANoticeAndKeepsThePunctuation() {
        assertTrue(new java.io.File(keyboard.service.getNoBackupFilesDir(), "octopus/config/chinese-punctuation.json/x").mkdirs());
        bar.toolbar.findViewWithTag("extension-layout").performClick();
        assertTrue(Host.clickText(bar.board, "\u4e2d\u6587\u6807\u70b9"));
        assertEquals("\u6807\u70b9\u8bbe\u7f6e\u672a\u4fdd\u5b58", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        assertTrue(Host.viewWithText(bar.board, "\uff0c") != null);
    }

    /** The chooser's 常用语 lists the phrases saved on the 常用语 settings screen, in the store's order (the settings' hint while there are none); a tap types one into the field and goes back to the keys. */
    @Test
    public void theChoosersPhrasePanelTypesAPhraseSavedInTheSettings() {
        bar.toolbar.findViewWithTag("extension-layout").performClick();
        assertTrue(Host.clickText(bar.board, "\u5e38\u7528\u8bed"));
        assertEquals("phrases", bar.layoutName);
        assertTrue("empty hint", Host.settle(3000, () -> Host.viewWithText(bar.board, PhraseSettingsActivity.EMPTY_HINT) != null));
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        PhraseSettingsActivity settings = Robolectric.buildActivity(PhraseSettingsActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        for (String phrase : new String[]{"\u60a8\u597d\uff0c\u8bf7\u7a0d\u7b49", "\u9a6c\u4e0a\u4e3a\u60a8\u67e5\u8be2"}) {
            assertTrue(Host.settle(3000, () -> settings.phraseStore != null && !settings.busy) && Host.clickText(root, "\u65b0\u5efa\u5e38\u7528\u8bed"));
            Host.settle(300, () -> settings.phraseInput != null);
            settings.phraseInput.setText(phrase);
            assertTrue(Host.clickText(root, "\u4fdd\u5b58"));
            assertTrue("saved", Host.settle(3000, () -> Host.viewWithText(root, "\u5df2\u4fdd\u5b58\uff0c\u8fd4\u56de\u8f93\u5165\u540e\u6253\u5f00\u5e38\u7528\u8bed\u5373\u53ef\u4f7f\u7528\u3002") != null));
        }
        List<String> stored = new ArrayList<>();
        for (Object item : settings.phraseStore.items) {
            stored.add(((app.phrases2.UserPhrase) item).text);
        }
        bar.toolbar.findViewWithTag("extension-layout").performClick();
        assertTrue(Host.clickText(bar.board, "\u5e38\u7528\u8bed"));
        assertTrue("listed", Host.settle(3000, () -> Host.viewWithText(bar.board, "\u9a6c\u4e0a\u4e3a\u60a8\u67e5\u8be2") != null));
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) bar.board.getChildAt(0)).getChildAt(0)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((android.widget.TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertEquals(stored, shown);
        assertTrue(Host.clickText(bar.board, "\u9a6c\u4e0a\u4e3a\u60a8\u67e5\u8be2"));
        assertTrue(Host.settle(3000, () -> "\u9a6c\u4e0a\u4e3a\u60a8\u67e5\u8be2".contentEquals(keyboard.field.getText())));
        assertNull(bar.layoutName);
        assertTrue(bar.buttonsByTag.containsKey("q"));
    }
}
