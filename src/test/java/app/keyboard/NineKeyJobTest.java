package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.keyboard.settings.SettingsStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** K5: the nine-key layout (app.task.KeypadPanel) picked in the layout chooser, and its function keys. */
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
        assertTrue(Host.settle(5000, () -> "2".equals(keyboard.service.currentSnapshot.getDisplayPreedit())));
        assertEquals("2", keyboard.field.getText().toString());
    }

    /** The syllable picker shows the engine's spellings of the digits (53: ke, le); picking le leaves 了, not 可. */
    @Test
    public void theSyllablePickerNarrowsTheCandidatesToThePickedSpelling() {
        tap("JKL");
        tap("DEF");
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u53ef") != null));
        assertTrue(Host.viewWithText(bar.candidateRow, "ke").isShown());
        Host.viewWithText(bar.candidateRow, "le").performClick();
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u53ef") == null));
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
