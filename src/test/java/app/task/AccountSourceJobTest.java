/*
 * Checks which extension panels getExtensions offers in three account states: no account, an
 * account of scheme "slh" set through the shop helper, and an slh account whose session the back
 * end refuses. reasons flattens the entries into a map from id to unavailable reason. The tests
 * expect ACCOUNT_SOURCE_UNSUPPORTED for panels of the other source and null for offered panels.
 * They expect LOGIN_REQUIRED on the commerce panels once a search made with a refused session
 * signs them out.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartExecutor;
import android.view.View;
import app.keyboard.QueryInputSession;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/**
 * The account-source gating of the commerce panels (AccountSourcePolicy): each panel is offered
 * only to the account source it serves, with the reason the host shows for the others.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSourceJobTest {
    /** The unavailable reason of each extension as getExtensions on dev.octopus.ime/control reports it (null: available). */
    private static Map<String, String> reasons(DartExecutor dart) {
        Map<String, String> reasons = new HashMap<>();
        for (Object entry : (List<?>) ((Map<?, ?>) Host.call(dart, "dev.octopus.ime/control", "getExtensions", null)).get("entries")) {
            Map<?, ?> fields = (Map<?, ?>) entry;
            // Each entry must be available exactly when it has no reason. Note that reasons.get
            // for an id absent from the entries also returns null, so assertNull alone does not
            // prove a panel is listed.
            assertEquals(fields.get("id") + " available", fields.get("unavailableReason") == null, fields.get("available"));
            reasons.put((String) fields.get("id"), (String) fields.get("unavailableReason"));
        }
        return reasons;
    }

    @Test
    public void withoutAnAccountNoCommercePanelIsOffered() {
        // With no account set, both the commerce and the sspd panels are held back with the same
        // reason.
        Map<String, String> reasons = reasons(Host.dart(Host.startMain()));
        assertEquals("ACCOUNT_SOURCE_UNSUPPORTED", reasons.get("commerce.customer"));
        assertEquals("ACCOUNT_SOURCE_UNSUPPORTED", reasons.get("sspd.coupons"));
    }

    @Test
    public void anSlhAccountGetsTheShopPanelsButNotTheSspdOnes() throws Exception {
        DartExecutor dart = Host.dart(Host.startMain());
        Host.Shop.slhAccount(dart);
        Map<String, String> reasons = reasons(dart);
        for (String id : new String[]{"commerce.customer", "commerce.product", "commerce.documents"}) {
            assertNull(id, reasons.get(id));
        }
        for (String id : new String[]{"sspd.customer", "sspd.product", "sspd.coupons"}) {
            assertEquals(id, "ACCOUNT_SOURCE_UNSUPPORTED", reasons.get(id));
        }
        Host.Keyboard keyboard = new Host.Keyboard();
        // Opening an sspd panel for an slh account must not build a panel: either no request is
        // pending or the pending one has no panelView.
        keyboard.service.openExtension("sspd.customer", null);
        assertTrue(Host.settle(500, () -> keyboard.service.pendingRequest == null || keyboard.service.pendingRequest.panelView == null));
        keyboard.close();
    }

    @Test
    public void aSessionTheBackEndRefusesSignsTheShopPanelsOut() throws Exception {
        DartExecutor dart = Host.dart(Host.startMain());
        String url = Host.Shop.url();
        // Builds the slh account by hand, with every URL pointing at the shop helper's server and
        // a session id the back end is expected to reject.
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("scheme", "slh");
        account.put("sessionId", "expired-session");
        account.put("serverUrl", url + "slh/");
        account.put("slhDirectBase", url + "slh/");
        account.put("issuer", url);
        account.put("guid", "100000001");
        account.put("scope", Map.of("accountSetId", "1"));
        Host.call(dart, "dev.octopus.ime/control", "setAccount", account);
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        keyboard.service.openExtension("commerce.customer", null);
        // panelView is read right after openExtension with no settle in between, so the panel is
        // expected to be built synchronously.
        View panel = keyboard.service.pendingRequest.panelView;
        // Clicking the search field by its label opens a query input session, which is then read
        // from the outline's current session.
        assertTrue(Host.clickText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22"));
        QueryInputSession query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        ((View) query.keyboardView.buttonsByTag.get("a")).performClick();
        assertTrue(Host.settle(3000, () -> Host.viewWithText(query.keyboardView.candidateRow, "a") != null));
        Host.viewWithText(query.keyboardView.candidateRow, "a").performClick();
        Host.viewWithText(query.keyboardView, "\u641c\u7d22").performClick();
        // The refused session must turn the commerce reason into LOGIN_REQUIRED within 5 s, while
        // the sspd panel keeps its account-source reason.
        assertTrue("signed out", Host.settle(5000, () -> "LOGIN_REQUIRED".equals(reasons(dart).get("commerce.customer"))));
        assertEquals("ACCOUNT_SOURCE_UNSUPPORTED", reasons(dart).get("sspd.customer"));
        keyboard.close();
    }
}
