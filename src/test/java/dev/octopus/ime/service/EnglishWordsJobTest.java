package dev.octopus.ime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.keyboard.CandidateBar;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import testsupport.Host;

/** English typing completes the word before the caret from the pack's english_words table, following its casing. */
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
            assertTrue(letter, Host.settle(2000, () -> Host.clickText(bar.board, letter) || Host.clickText(bar.board, letter.toUpperCase())));
        }
        assertEquals("Hel", keyboard.field.getText().toString());
        // the system reports the caret after the typed word
        keyboard.service.onUpdateSelection(0, 0, 3, 3, -1, -1);
        assertTrue("Helpful offered", Host.settle(5000, () -> Host.clickText(bar, "Helpful")));
        assertTrue(Host.settle(2000, () -> "Helpful".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }

    /** Back to Chinese (英/中), the strip drops the English words offered for the word typed: the toolbar shows again, and no word comes back after a pinyin commit. */
    @Test
    public void backToChineseTheWordsLeaveTheStrip() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        assertTrue(Host.clickText(bar.board, "\u4e2d/\u82f1"));
        for (String letter : new String[] {"h", "e", "l"}) {
            assertTrue(letter, Host.settle(2000, () -> Host.clickText(bar.board, letter)));
        }
        keyboard.service.onUpdateSelection(0, 0, 3, 3, -1, -1);
        assertTrue("hello offered", Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "hello") != null));
        assertTrue(Host.clickText(bar.board, "\u82f1/\u4e2d"));
        assertTrue("toolbar back", Host.settle(2000, () -> Host.viewWithText(bar.candidateRow, "hello") == null && bar.toolbar.isShown()));
        for (String letter : new String[] {"n", "i"}) {
            assertTrue(Host.clickText(bar.board, letter));
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(5000, () -> Host.viewWithText(bar.candidateRow, "\u4f60") != null));
        assertTrue(Host.clickText(bar.board, "\u7a7a\u683c"));
        assertTrue(Host.settle(5000, () -> "hel\u4f60".contentEquals(keyboard.field.getText()) && Host.viewWithText(bar.candidateRow, "hello") == null));
        keyboard.close();
    }

    /** 中/英 pressed while pinyin is composed puts the letters typed into the field before the keys turn English. */
    @Test
    public void theLanguageKeyKeepsTheLettersComposed() {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        for (String letter : new String[] {"n", "i", "h"}) {
            assertTrue(Host.clickText(bar.board, letter));
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(3000, () -> keyboard.service.currentSnapshot != null && "nih".equals(keyboard.service.currentSnapshot.getDisplayPreedit())));
        assertTrue(Host.clickText(bar.board, "\u4e2d/\u82f1"));
        assertTrue(Host.settle(3000, () -> keyboard.service.englishMode && Host.clickText(bar.board, "a")));
        assertTrue(Host.settle(3000, () -> "niha".contentEquals(keyboard.field.getText())));
        keyboard.close();
    }

    /** A long press on ⇧ locks the capitals (a tap unlocks them); one on 中/英 asks the system for its input method picker. */
    @Test
    public void longPressesLockCapitalsAndOpenThePicker() throws Exception {
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        assertTrue(Host.viewWithText(bar.board, "\u21e7").performLongClick());
        assertTrue(Host.clickText(bar.board, "O"));
        assertNotNull("still capitals after a letter", Host.viewWithText(bar.board, "K"));
        assertTrue(Host.clickText(bar.board, "\u21ea"));
        assertNotNull(Host.viewWithText(bar.board, "q"));
        List<String> calls = new ArrayList<>();
        Class<?> manager = Class.forName("com.android.internal.view.IInputMethodManager");
        Class<?> invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
        Object system = ReflectionHelpers.getStaticField(invoker, "sServiceCache");
        ReflectionHelpers.setStaticField(invoker, "sServiceCache", Proxy.newProxyInstance(manager.getClassLoader(), new Class<?>[] {manager},
                (proxy, method, args) -> calls.add(method.getName()) && method.getReturnType() == boolean.class ? false : null));
        try {
            Host.viewWithText(bar.board, "\u4e2d/\u82f1").performLongClick();
        } finally {
            ReflectionHelpers.setStaticField(invoker, "sServiceCache", system);
        }
        assertEquals(List.of("showInputMethodPickerFromClient"), calls);
        keyboard.close();
    }
}
