package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import dev.octopus.ime.settings.KeyboardSettingsActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import testsupport.Host;

/** The toolbar over the keys: the layout chooser, settings, the extension strip with 更多, and its hide key. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarJobTest {
    private Host.Keyboard keyboard;
    private CandidateBar bar;

    private void showKeyboard() {
        keyboard = new Host.Keyboard();
        keyboard.show();
        bar = keyboard.service.candidateView;
    }

    @After
    public void close() {
        keyboard.close();
    }

    private View tagged(Object tag) {
        View view = bar.toolbar.findViewWithTag(tag);
        assertTrue("toolbar key " + tag, view != null);
        return view;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLogoKeyOpensTheLayoutChooserWhoseSettingsKeyStartsTheSettings() {
        showKeyboard();
        tagged("extension-layout").performClick();
        assertEquals("layout", bar.layoutName);
        // the chooser's bottom keys show their words whole, on one line
        assertTrue(Host.settle(1000, () -> ((TextView) Host.viewWithText(bar.board, "\u6536\u8d77\u952e\u76d8")).getLineCount() == 1));
        assertTrue(Host.clickText(bar.board, "\u8bbe\u7f6e"));
        Intent started = Shadows.shadowOf(keyboard.service).getNextStartedActivity();
        assertEquals(KeyboardSettingsActivity.class.getName(), started.getComponent().getClassName());
        // A section the keyboard asks for (EditActionCallback's last kind) opens on the settings screen.
        new app.ime.input.EditActionCallback(keyboard.service, keyboard.service.sessionId2, "advanced", 4).g(null, null);
        View advanced = Robolectric.buildActivity(KeyboardSettingsActivity.class, Shadows.shadowOf(keyboard.service).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        assertTrue(Host.settle(5000, () -> Host.viewWithText(advanced, "\u66f4\u591a\u8bbe\u7f6e") != null));
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        assertNull(bar.layoutName);
        assertTrue(bar.buttonsByTag.containsKey("q"));
        assertTrue(Host.settle(1000, () -> bar.toolbar.findViewWithTag("toolbar-hide") != null));
    }

    /** 更多 lists the entries the strip has no room for; back to the keys, the strip keeps every entry and its 更多. */
    @Test
    public void withoutAnAccountMoreListsTheRestOfTheStripButNoneOpens() {
        showKeyboard();
        assertEquals(7, bar.allCandidates.size());
        // the strip's words stand out from its keys' grey (WCAG 4.5:1)
        double text = Color.luminance(((TextView) tagged("extension-more")).getCurrentTextColor()) + 0.05, key = Color.luminance(bar.keyBackgroundColor) + 0.05;
        assertTrue("更多 readable", Math.max(text, key) / Math.min(text, key) >= 4.5);
        tagged("extension-more").performClick();
        assertEquals("extensionOverflow", bar.layoutName);
        assertFalse(bar.overflowCandidates.isEmpty());
        for (Object entry : bar.overflowCandidates) {
            View button = (View) bar.buttonsById.get(((ExtensionEntry) entry).id);
            assertTrue(entry + " shown", button != null && button.isShown());
            assertFalse(entry + " needs an account", button.isEnabled());
        }
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        assertNull(bar.layoutName);
        assertEquals(7, bar.allCandidates.size());
        assertTrue(Host.settle(1000, () -> bar.toolbar.findViewWithTag("extension-more") != null));
    }

    @Test
    public void anExtensionPickedInMoreOpensInPlaceOfTheKeysAndBackClosesIt() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        showKeyboard();
        tagged("extension-more").performClick();
        View documents = (View) bar.buttonsById.get("commerce.documents");
        assertTrue(documents.isEnabled());
        documents.performClick();
        assertTrue("panel open", Host.settle(2000, () -> keyboard.service.pendingRequest != null && keyboard.service.pendingRequest.panelView != null));
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue(panel.isShown());
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(keyboard.service.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(keyboard.service.pendingRequest);
        assertFalse(panel.isShown());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    /** The host signing out closes the open extension and the strip offers it no more; signing in again offers it. */
    @Test
    public void signingOutClosesTheOpenExtensionAndSigningInAgainOffersIt() throws Exception {
        io.flutter.embedding.engine.dart.DartExecutor dart = Host.dart(Host.startMain());
        Host.Shop.slhAccount(dart);
        showKeyboard();
        View panel = keyboard.openExtension("commerce.documents");
        Host.call(dart, "dev.octopus.ime/control", "clearAccount", null);
        assertTrue("closed", Host.settle(2000, () -> keyboard.service.pendingRequest == null && !panel.isShown()));
        tagged("extension-more").performClick();
        assertFalse(((View) bar.buttonsById.get("commerce.documents")).isEnabled());
        assertTrue(Host.clickText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        Host.Shop.slhAccount(dart);
        Host.settle(300, () -> false);
        assertTrue(keyboard.openExtension("commerce.documents").isShown());
    }

    /** An extension open when the field loses the keyboard closes with it; the next field shows the keys. */
    @Test
    public void theNextFieldShowsTheKeysNotAClosedExtension() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        showKeyboard();
        keyboard.openExtension("commerce.documents");
        keyboard.service.onFinishInputView(true);
        keyboard.service.onFinishInput();
        EditorInfo info = new EditorInfo();
        keyboard.service.onCreateInputMethodInterface().startInput(keyboard.field.onCreateInputConnection(info), info);
        keyboard.service.onStartInputView(info, false);
        assertNull(keyboard.service.pendingRequest);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(((View) bar.buttonsByTag.get("q")).isShown());
    }

    /** On the 123 pad, its 表情 panel and back on the pad the toolbar, whose keys act only with the letters, is not offered; 返回 offers it again. */
    @Test
    public void theToolbarIsNotOfferedOnThePadOrItsEmojiPanel() {
        showKeyboard();
        Host.touch((View) bar.buttonsByTag.get("123"));
        assertTrue("pad", Host.settle(1000, () -> bar.composing2 && Host.viewWithText(bar.board, "\u8868\u60c5") != null && !bar.toolbar.isShown()));
        Host.touch(Host.viewWithText(bar.board, "\u8868\u60c5"));
        assertTrue("emoji", Host.settle(1000, () -> "emoji".equals(bar.layoutName) && !bar.toolbar.isShown()));
        Host.touch(Host.viewWithText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        assertTrue("pad again", Host.settle(1000, () -> bar.layoutName == null && Host.viewWithText(bar.board, "\u8868\u60c5") != null && !bar.toolbar.isShown()));
        Host.touch(Host.viewWithText(bar.board, "\u8fd4\u56de"));
        assertTrue("letters", Host.settle(1000, () -> !bar.composing2 && bar.toolbar.isShown()));
    }

    /** 中文标点 in the layout chooser keeps the toolbar (its 设置 closes the chooser); back on the keys, 更多 opens its panel. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePunctuationChoiceKeepsTheToolbarOverTheChooserAndTheKeys() {
        showKeyboard();
        Host.touch(tagged("extension-layout"));
        assertTrue("chooser", Host.settle(1000, () -> Host.viewWithText(bar.board, "\u4e2d\u6587\u6807\u70b9") != null));
        Host.touch(Host.viewWithText(bar.board, "\u4e2d\u6587\u6807\u70b9"));
        assertTrue(Host.settle(1000, () -> Host.viewWithText(bar.board, "\u82f1\u6587\u6807\u70b9") != null && bar.toolbar.isShown()));
        Host.touch(tagged("extension-layout"));
        assertTrue("keys", Host.settle(1000, () -> bar.layoutName == null && bar.buttonsByTag.containsKey("q") && bar.toolbar.isShown()));
        Host.touch(tagged("extension-more"));
        assertTrue(Host.settle(1000, () -> "extensionOverflow".equals(bar.layoutName)));
    }

    /** 更多 shows itself expanded while its panel is open, as 设置 does for the chooser; 返回键盘 folds it again. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void moreShowsItselfExpandedWhileItsPanelIsOpen() {
        showKeyboard();
        Host.touch(tagged("extension-more"));
        assertTrue(Host.settle(1000, () -> tagged("extension-more").isSelected()
                && tagged("extension-more").getContentDescription().toString().endsWith("\uff0c\u5df2\u5c55\u5f00")));
        Host.touch(Host.viewWithText(bar.board, "\u8fd4\u56de\u952e\u76d8"));
        assertTrue(Host.settle(1000, () -> bar.layoutName == null && !tagged("extension-more").isSelected()));
    }
}
