package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** The symbol panel opened from the 符号 key: categories and pages from the engine's catalog, search by letters, lock. */
@RunWith(RobolectricTestRunner.class)
public class SymbolPanelJobTest {
    private Host.Keyboard keyboard;
    private CandidateBar bar;
    private int keysHeight;

    @Before
    public void openSymbols() {
        keyboard = new Host.Keyboard();
        keyboard.show();
        bar = keyboard.service.candidateView;
        keysHeight = bar.board.getHeight();
        ((View) bar.buttonsByTag.get("\u7b26\u53f7")).performClick();
        assertTrue("common symbols shown", Host.settle(3000, () -> bar.symbolPanel != null && bar.symbolPanel.resultCount > 0));
    }

    @After
    public void close() {
        keyboard.close();
    }

    private Button symbol(String text) {
        ViewGroup list = bar.symbolPanel.symbolListContainer;
        for (int r = 0; r < list.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) list.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (text.contentEquals(((Button) row.getChildAt(i)).getText())) {
                    return (Button) row.getChildAt(i);
                }
            }
        }
        throw new AssertionError(text + " not in the symbol list");
    }

    private boolean typed(String text) {
        return Host.settle(3000, () -> text.contentEquals(keyboard.field.getText()));
    }

    @Test
    public void aSymbolOfAChosenCategoryIsTypedAndClosesThePanel() {
        SymbolPanel panel = bar.symbolPanel;
        assertEquals(20, panel.categoryContainer.getChildCount());
        assertTrue("the panel takes the keys' room, no more", panel.getHeight() > 0 && panel.getHeight() <= keysHeight);
        panel.letterButtons.get("arrows").performClick();
        assertTrue(Host.settle(3000, () -> panel.resultCount == 5));
        assertEquals("the chosen category reads in the accent colour, not its key's", bar.accentColor2, panel.letterButtons.get("arrows").getCurrentTextColor());
        symbol("\u2192").performClick();
        assertTrue(typed("\u2192"));
        assertNull("panel closed", bar.layoutName);
    }

    @Test
    public void aLockedPanelStaysOpenAndItsDeleteKeyDeletes() {
        bar.symbolPanel.lockButton.performClick();
        symbol("\uff0c").performClick();
        assertTrue(typed("\uff0c"));
        assertEquals("symbols", bar.layoutName);
        assertTrue(Host.settle(3000, () -> bar.symbolPanel.resultCount > 0));
        symbol("\u3002").performClick();
        assertTrue(typed("\uff0c\u3002"));
        ViewGroup bottom = (ViewGroup) bar.symbolPanel.getChildAt(bar.symbolPanel.getChildCount() - 1);
        bottom.getChildAt(bottom.getChildCount() - 1).performClick();
        assertTrue(typed("\uff0c"));
    }

    @Test
    public void backLeavesALockedPanel() {
        bar.symbolPanel.lockButton.performClick();
        ViewGroup bottom = (ViewGroup) bar.symbolPanel.getChildAt(bar.symbolPanel.getChildCount() - 1);
        bottom.getChildAt(0).performClick();
        assertNull(bar.layoutName);
        assertTrue(bar.buttonsByTag.containsKey("q"));
    }

    /** 符号 while pinyin is composed puts the letters into the field first; the panel then types its symbols. */
    @Test
    public void theSymbolKeyWhileComposingCommitsTheLettersThenTypesTheSymbol() {
        ((ViewGroup) bar.symbolPanel.getChildAt(bar.symbolPanel.getChildCount() - 1)).getChildAt(0).performClick();
        for (char letter : "kehu".toCharArray()) {
            ((View) bar.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        ((View) bar.buttonsByTag.get("\u7b26\u53f7")).performClick();
        assertTrue(Host.settle(3000, () -> keyboard.service.currentSnapshot.getDisplayPreedit().isEmpty() && bar.symbolPanel.resultCount > 0));
        symbol("\uff0c").performClick();
        assertTrue(typed("kehu\uff0c"));
    }

    @Test
    public void lettersSearchTheCatalogInPagesOf64() {
        SymbolPanel panel = bar.symbolPanel;
        panel.searchButton.performClick();
        assertEquals(View.VISIBLE, panel.hintView.getVisibility());
        ViewGroup firstRow = (ViewGroup) panel.keyboardContainer.getChildAt(0);
        ((ViewGroup) panel.keyboardContainer.getChildAt(1)).getChildAt(0).performClick();
        assertEquals("a", panel.searchQuery);
        assertTrue("first page", Host.settle(3000, () -> panel.resultCount == 64));
        assertEquals(Integer.valueOf(64), panel.selectedPosition);
        panel.symbolListScroll.scrollTo(0, panel.symbolListContainer.getHeight());
        assertTrue("next page on scroll", Host.settle(3000, () -> panel.resultCount == 76));
        assertNull(panel.selectedPosition);
        firstRow.getChildAt(0).performClick();
        assertEquals("aq", panel.searchQuery);
        assertTrue(Host.settle(3000, () -> "\u6ca1\u6709\u627e\u5230\u7b26\u53f7".contentEquals(panel.hintView.getText())));
    }

    /** A locked panel built anew for the field's next state (after its delete key) shows the lock it keeps; a tap unlocks it, and a symbol then closes it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aLockedPanelBuiltAnewShowsItsLock() {
        SymbolPanel locked = bar.symbolPanel;
        Host.touch(locked.lockButton);
        Host.touch(symbol("\uff0c"));
        assertTrue(typed("\uff0c"));
        ViewGroup bottom = (ViewGroup) locked.getChildAt(locked.getChildCount() - 1);
        Host.touch(bottom.getChildAt(bottom.getChildCount() - 1));
        assertTrue("built anew", Host.settle(3000, () -> bar.symbolPanel != locked && bar.symbolPanel.resultCount > 0 && keyboard.field.getText().length() == 0));
        assertTrue(bar.symbolPanel.lockButton.isSelected());
        Host.touch(bar.symbolPanel.lockButton);
        Host.touch(symbol("\u3002"));
        assertTrue(typed("\u3002"));
        assertNull(bar.layoutName);
    }
}
