package dev.octopus.ime.extension.commerce;

import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** The product panel's back button on its search page leaves the panel for the keyboard, as the other panels' back does at their top. */
@RunWith(RobolectricTestRunner.class)
public class ProductBackJobTest {
    @Test
    public void backOnTheSearchPageReturnsToTheKeyboard() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue("products", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.501") != null));
        java.util.ArrayList<View> back = new java.util.ArrayList<>();
        panel.findViewsWithText(back, "\u8fd4\u56de", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue("keyboard", Host.settle(2000, () -> keyboard.service.pendingRequest == null || keyboard.service.pendingRequest.panelView == null));
        keyboard.close();
    }
}
