/*
 * Switches the shown keyboard into English mode and clicks a shift key followed by h, e and l, so
 * the field reads "Hel". It then reports the caret at offset 3 and expects a "Helpful" candidate
 * whose click replaces the typed word.
 */
package dev.octopus.ime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.keyboard.CandidateBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** K8: English typing completes the word before the caret from the pack's english_words table, following its casing. */
@RunWith(RobolectricTestRunner.class)
public class EnglishWordsJobTest {
    @Test
    public void completionReplacesTheTypedWord() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        assertTrue(Host.settle(2000, () -> Host.clickText(bar, "\u4e2d/\u82f1")));
        assertTrue(Host.settle(2000, () -> keyboard.service.englishMode));
        for (String letter : new String[] {"\u21e7", "h", "e", "l"}) {
            // Each key is clicked by its label or, failing that, by the upper-case form, since the
            // labels may change case once shift is on.
            assertTrue(letter, Host.settle(2000, () -> Host.clickText(bar.board, letter) || Host.clickText(bar.board, letter.toUpperCase())));
        }
        assertEquals("Hel", keyboard.field.getText().toString());
        // the system reports the caret after the typed word
        keyboard.service.onUpdateSelection(0, 0, 3, 3, -1, -1);
        assertTrue("Helpful offered", Host.settle(5000, () -> Host.clickText(bar, "Helpful")));
        // Comparing the whole field with "Helpful" shows that "Hel" was replaced, not appended to.
        assertTrue(Host.settle(2000, () -> "Helpful".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }
}
