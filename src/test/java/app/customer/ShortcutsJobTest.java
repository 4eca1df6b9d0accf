/*
 * Opens the customer panel from the keyboard's extension strip with the SLH account, searches for
 * a customer on the panel's own query keyboard, and toggles the favourite star twice. Every step
 * waits through Host.settle because panel changes land after asynchronous work. The store's
 * favourite ids are checked after the first toggle.
 */
package app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.keyboard.CandidateBar;
import app.keyboard.ExtensionEntry;
import app.keyboard.QueryInputSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** C7: the customer panel's favourite star keeps the customer among the account's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsJobTest {
    @Test
    public void theStarTogglesTheCustomersFavourite() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        // Toolbar views are tagged with their entry objects, so the commerce.customer entry's view
        // is found by its tag and clicked.
        for (Object entry : bar.allCandidates) {
            if (((ExtensionEntry) entry).id.equals("commerce.customer")) {
                bar.toolbar.findViewWithTag(entry).performClick();
            }
        }
        // Opening the panel is asynchronous; it is done when the service's pending request carries
        // a CommerceView.
        assertTrue(Host.settle(2000, () -> keyboard.service.pendingRequest != null
                && keyboard.service.pendingRequest.panelView instanceof CommerceView));
        CommerceView panel = (CommerceView) keyboard.service.pendingRequest.panelView;
        // Search "小" on the panel's query keyboard and open 李小红 (1004).
        assertTrue(Host.clickText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22"));
        // The query input belongs to the pending request's current session, so it is read after
        // the search field is tapped.
        QueryInputSession query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        for (char letter : "xiao".toCharArray()) {
            ((View) query.keyboardView.buttonsByTag.get(String.valueOf(letter))).performClick();
            // A short settle after each key lets the composition update before the next letter.
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(3000, () -> Host.viewWithText(query.keyboardView.candidateRow, "\u5c0f") != null));
        // Picking the candidate puts 小 into the composition, which the search key then submits.
        Host.viewWithText(query.keyboardView.candidateRow, "\u5c0f").performClick();
        assertTrue(Host.settle(3000, () -> "\u5c0f".equals(query.composition)));
        Host.viewWithText(query.keyboardView, "\u641c\u7d22").performClick();
        // clickText is retried until the customer's row appears in the results and is clicked.
        assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u674e\u5c0f\u7ea2")));
        // The star is found by its tag once the customer view is shown.
        assertTrue("customer", Host.settle(5000, () -> panel.findViewWithTag("customer.favorite") != null));

        panel.findViewWithTag("customer.favorite").performClick();
        // The star shows as selected while the customer is a favourite.
        assertTrue("starred", Host.settle(2000, () -> panel.findViewWithTag("customer.favorite").isSelected()));
        // Starring stores 1004 as the only favourite id.
        assertEquals(java.util.Set.of("1004"), panel.store.getFavoriteIds());
        panel.findViewWithTag("customer.favorite").performClick();
        // A second click clears the favourite again.
        assertTrue("unstarred", Host.settle(2000, () -> !panel.findViewWithTag("customer.favorite").isSelected()));
        keyboard.close();
    }
}
