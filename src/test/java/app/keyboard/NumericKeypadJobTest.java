package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** The numeric keypad from the 123 key, in its four-row and its three-column (reference) layout. */
@RunWith(RobolectricTestRunner.class)
public class NumericKeypadJobTest {
    private Host.Keyboard keyboard;
    private CandidateBar bar;

    @Before
    public void openKeypad() {
        keyboard = new Host.Keyboard();
        keyboard.show();
        bar = keyboard.service.candidateView;
        ((View) bar.buttonsByTag.get("123")).performClick();
        assertTrue(bar.composing2);
    }

    @After
    public void close() {
        keyboard.close();
    }

    private void tap(String label) {
        assertTrue(label, Host.clickText(bar.board, label));
        Host.settle(50, () -> false);
    }

    private String typed() {
        return keyboard.field.getText().toString();
    }

    @Test
    public void rowsTypeDigitsAndPunctuationDeleteAndSendTheAction() {
        tap("7");
        tap("\uff1f");
        tap("0");
        tap("\u5220\u9664");
        assertEquals("7\uff1f", typed());
        tap("\u6362\u884c");
        assertEquals("7\uff1f\n", typed());
        tap("\u8fd4\u56de");
        assertFalse("back to the letters", bar.composing2);
        assertTrue(bar.buttonsByTag.containsKey("q"));
        bar.toolbar.findViewWithTag("extension-more").performClick();
        assertEquals("the toolbar acts again", "extensionOverflow", bar.layoutName);
    }

    @Test
    public void theReferenceLayoutHasAnOperatorColumnAndItsOwnActionKey() {
        tap("\u6570\u5b57\u952e\u76d8");
        assertTrue(bar.dirty);
        Button plus = (Button) Host.viewWithText(bar.board, "+");
        int back = ((GradientDrawable) plus.getBackground()).getColor().getDefaultColor();
        assertTrue("the operators read on their keys", Math.abs(Color.luminance(plus.getCurrentTextColor()) - Color.luminance(back)) > 0.5f);
        tap("1");
        tap("+");
        tap("2");
        tap(".");
        tap("5");
        assertEquals("1+2.5", typed());
        tap("\u6362\u884c");
        assertEquals("1+2.5\n", typed());
        tap("\u7b26\u53f7");
        assertEquals("symbols", bar.layoutName);
    }
}
