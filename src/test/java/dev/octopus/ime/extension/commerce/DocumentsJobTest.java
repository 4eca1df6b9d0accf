package dev.octopus.ime.extension.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import app.customer.BlankWebViewClient;
import app.customer.SaleDocumentsView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import testsupport.Host;

/** C5: the sales documents panel, opened from the keyboard's extension strip, against the SLH back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsJobTest {
    /** With the SLH account, the keyboard with the extension id open. */
    static Host.Keyboard open(String id) throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        keyboard.openExtension(id);
        return keyboard;
    }

    @Test
    public void searchPagesOpensADocumentAndItsShipment() throws Exception {
        Host.Keyboard keyboard = open("commerce.documents");
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue("first page", Host.settle(5000, () -> panel.findViewWithTag("documents.row.9001") != null));
        assertNotNull(Host.viewWithText(panel, "共 6 单"));
        assertEquals(null, panel.findViewWithTag("documents.row.9007"));

        panel.findViewWithTag("documents.more").performClick();
        assertTrue("second page", Host.settle(5000, () -> panel.findViewWithTag("documents.row.9007") != null));

        panel.findViewWithTag("documents.row.9001").performClick();
        assertTrue("detail", Host.settle(5000, () -> panel.findViewWithTag("documents.logistics") != null));
        assertNotNull(Host.viewWithText(panel, "碎花连衣裙"));

        panel.findViewWithTag("documents.logistics").performClick();
        assertTrue("shipment trace", Host.settle(5000, () -> Host.viewWithText(panel, "已签收") != null));
        keyboard.close();
    }

    /** A sale's 查看电子小票 shows the back end's receipt in a WebView that loads nothing from the network. */
    @Test
    public void aSalesReceiptShowsInALockedDownWebView() throws Exception {
        Host.Keyboard keyboard = open("commerce.documents");
        SaleDocumentsView panel = (SaleDocumentsView) keyboard.service.pendingRequest.panelView;
        assertTrue("first page", Host.settle(5000, () -> panel.findViewWithTag("documents.row.9001") != null));
        panel.findViewWithTag("documents.row.9001").performClick();
        assertTrue("detail", Host.settle(5000, () -> panel.findViewWithTag("documents.ticket") != null));
        panel.findViewWithTag("documents.ticket").performClick();
        assertTrue("receipt", Host.settle(5000, () -> panel.webView != null));
        WebView page = panel.webView;
        String html = Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("XS20251101001") && html.contains("default-src 'none'"));
        assertTrue(page.getSettings().getBlockNetworkLoads());
        assertTrue(Shadows.shadowOf(page).getWebViewClient() instanceof BlankWebViewClient);
        keyboard.close();
    }
}
