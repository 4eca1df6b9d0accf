package app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.keyboard.QueryInputSession;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** The customer panel's favourite star and recent customers, kept among the account's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsJobTest {
    /** The shortcut files picking a customer writes (RecentListCache's one thread) are written before the next test. */
    @After
    public void waitForShortcutWrites() throws Exception {
        app.task.RecentListCache.executor.submit(() -> { }).get(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Opens the customer panel from the strip. */
    public static CommerceView openPanel(Host.Keyboard keyboard) {
        return (CommerceView) keyboard.openExtension("commerce.customer");
    }

    /** Types "xiao" on the open panel's query keyboard, takes the candidate 小 and presses 搜索. */
    public static void searchXiao(Host.Keyboard keyboard) {
        QueryInputSession query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        for (char letter : "xiao".toCharArray()) {
            ((View) query.keyboardView.buttonsByTag.get(String.valueOf(letter))).performClick();
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(3000, () -> Host.viewWithText(query.keyboardView.candidateRow, "\u5c0f") != null));
        Host.viewWithText(query.keyboardView.candidateRow, "\u5c0f").performClick();
        assertTrue(Host.settle(3000, () -> "\u5c0f".equals(query.composition)));
        Host.viewWithText(query.keyboardView, "\u641c\u7d22").performClick();
    }

    /** With the SLH account, searches "小" on the customer panel and opens 李小红 (1004). */
    public static CommerceView pickLiXiaohong(Host.Keyboard keyboard) {
        CommerceView panel = openPanel(keyboard);
        assertTrue(Host.clickText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22"));
        searchXiao(keyboard);
        assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u674e\u5c0f\u7ea2")));
        assertTrue("customer", Host.settle(5000, () -> panel.findViewWithTag("customer.favorite") != null));
        return panel;
    }

    @Test
    public void theStarTogglesTheCustomersFavourite() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CommerceView panel = pickLiXiaohong(keyboard);
        panel.findViewWithTag("customer.favorite").performClick();
        assertTrue("starred", Host.settle(2000, () -> panel.findViewWithTag("customer.favorite").isSelected()));
        assertEquals(java.util.Set.of("1004"), panel.store.getFavoriteIds());
        panel.findViewWithTag("customer.favorite").performClick();
        assertTrue("unstarred", Host.settle(2000, () -> !panel.findViewWithTag("customer.favorite").isSelected()));
        keyboard.close();
    }

    @Test
    public void aPickedCustomerLeadsTheRecentOnesNextTime() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CommerceView first = pickLiXiaohong(keyboard);
        // Opened again, the panel lists 李小红 under 最近联系.
        keyboard.service.openExtension("commerce.customer", null);
        assertTrue(Host.settle(2000, () -> keyboard.service.pendingRequest.panelView != first));
        CommerceView again = (CommerceView) keyboard.service.pendingRequest.panelView;
        assertTrue("recent", Host.settle(3000, () -> again.findViewWithTag("customer.recent.1004") != null));
        View chip = again.findViewWithTag("customer.recent.1004");
        assertNotNull(Host.viewWithText(chip, "\u674e\u5c0f\u7ea2"));
        keyboard.close();
    }
}
