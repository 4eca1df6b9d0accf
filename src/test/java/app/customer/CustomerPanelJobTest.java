package app.customer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.keyboard.CandidateBar;
import app.keyboard.ExtensionEntry;
import app.keyboard.QueryInputSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/**
 * C1: the customer business panel (CommerceView) opened from the keyboard's extension strip with
 * the SLH account: a query typed on its search keyboard finds the back end's matching customers,
 * and picking one opens the customer with its business tabs, each listing its own records.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerPanelJobTest {
    private Host.Keyboard keyboard;
    private CommerceView panel;

    @Before
    public void openThePanel() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        keyboard = new Host.Keyboard();
        keyboard.show();
        CandidateBar bar = keyboard.service.candidateView;
        for (Object entry : bar.allCandidates) {
            if (((ExtensionEntry) entry).id.equals("commerce.customer")) {
                bar.toolbar.findViewWithTag(entry).performClick();
            }
        }
        assertTrue("customer panel", Host.settle(2000, () -> keyboard.service.pendingRequest != null
                && keyboard.service.pendingRequest.panelView instanceof CommerceView));
        panel = (CommerceView) keyboard.service.pendingRequest.panelView;
    }

    @After
    public void close() {
        keyboard.close();
    }

    /** Taps the search field, types pinyin on the query keyboard, picks word and taps its search key. */
    private void search(String pinyin, String word) {
        assertTrue(Host.clickText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22"));
        QueryInputSession query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        for (char letter : pinyin.toCharArray()) {
            // Nothing puts the query keyboard on screen yet, so its keys are clicked directly.
            ((View) query.keyboardView.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(3000, () -> Host.viewWithText(query.keyboardView.candidateRow, word) != null));
        Host.viewWithText(query.keyboardView.candidateRow, word).performClick();
        assertTrue(Host.settle(3000, () -> word.equals(query.composition)));
        Host.viewWithText(query.keyboardView, "\u641c\u7d22").performClick();
    }

    @Test
    public void aTypedQueryListsTheMatchingCustomersOnly() {
        search("xiao", "\u5c0f");
        assertTrue("李小红 listed", Host.settle(5000, () -> Host.viewWithText(panel, "\u674e\u5c0f\u7ea2") != null));
        assertNull(Host.viewWithText(panel, "\u674e\u5a1c"));
        assertNotNull(Host.viewWithText(panel, "137 0000 1004"));
    }

    /** Finds 李小红 and picks her. */
    private void pickCustomer() {
        search("xiao", "\u5c0f");
        assertTrue(Host.settle(5000, () -> Host.viewWithText(panel, "\u674e\u5c0f\u7ea2") != null));
        assertTrue(Host.clickText(panel, "\u674e\u5c0f\u7ea2"));
        assertTrue("customer opened", Host.settle(5000, () -> panel.customer != null && "1004".equals(panel.customer.id)));
    }

    @Test
    public void pickingACustomerOpensItsBusinessTabs() {
        pickCustomer();
        for (String tab : new String[]{"\u9500\u552e", "\u6536\u6b3e", "\u8ba2\u8d27", "\u6b20\u8d27", "\u5bf9\u8d26"}) {
            assertNotNull(tab, Host.viewWithText(panel, tab));
        }
        // The sales tab opens first with the customer's sale records; the ordering tab lists sale orders.
        assertTrue("销售单", Host.settle(5000, () -> titled(panel, "\u9500\u552e\u5355(")));
        assertTrue(Host.clickText(panel, "\u8ba2\u8d27"));
        assertTrue("订货单", Host.settle(5000, () -> titled(panel, "\u8ba2\u8d27\u5355(")));
    }

    @Test
    public void thePaymentsTabListsTheCustomersReceipts() {
        pickCustomer();
        assertTrue(Host.clickText(panel, "\u6536\u6b3e"));
        assertTrue("receipt", Host.settle(5000, () -> Host.viewWithText(panel, "#XS20251212005") != null));
        assertNotNull(Host.viewWithText(panel, "\u6536\u6b3e\u5355(1)"));
        assertNotNull(Host.viewWithText(panel, "\u5237\u5361"));
    }

    /** Whether a text under root starts with prefix (a list's title with its count). */
    private static boolean titled(View root, String prefix) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().startsWith(prefix)) {
            return true;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (titled(((android.view.ViewGroup) root).getChildAt(i), prefix)) {
                return true;
            }
        }
        return false;
    }
}
