package dev.octopus.ime.extension.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import app.customer.BlankWebViewClient;
import app.customer.SaleDocumentsView;
import app.keyboard.LookupImageView;
import app.keyboard.QueryInputSession;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import testsupport.Host;

/** The sales documents panel, opened from the keyboard's extension strip, against the SLH back-end stand-in. */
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

    /** A bill number typed on the search's query keyboard (its digit page) lists that sale only. */
    @Test
    public void aTypedBillNumberListsThatSale() throws Exception {
        Host.Keyboard keyboard = open("commerce.documents");
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue("first page", Host.settle(5000, () -> panel.findViewWithTag("documents.row.9002") != null));
        panel.findViewWithTag("documents.search").performClick();
        QueryInputSession query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        Host.viewWithText(query.keyboardView, "123").performClick();
        for (char digit : "1101001".toCharArray()) {
            Host.viewWithText(query.keyboardView, String.valueOf(digit)).performClick();
        }
        Host.viewWithText(query.keyboardView, "\u641c\u7d22").performClick();
        assertTrue("XS20251101001 alone", Host.settle(5000, () -> panel.findViewWithTag("documents.row.9001") != null
                && panel.findViewWithTag("documents.row.9002") == null));
        assertSame(panel, keyboard.service.pendingRequest.panelView);
        keyboard.close();
    }

    /** Shown again after its input restarted, a sale's detail no longer holds its session's scope: its thumbnails stop loading. */
    @Test
    public void thumbnailsOutsideTheSessionsScopeStopLoading() throws Exception {
        Host.Keyboard keyboard = open("commerce.documents");
        SaleDocumentsView panel = saleDetail(keyboard);
        EditorInfo editorInfo = new EditorInfo();
        editorInfo.packageName = keyboard.host.get().getPackageName();
        keyboard.service.onStartInputView(editorInfo, true);
        ViewGroup window = (ViewGroup) keyboard.service.insetsLayout.getParent();
        window.removeView(keyboard.service.insetsLayout);
        window.addView(keyboard.service.insetsLayout);
        List<LookupImageView> thumbnails = new ArrayList<>();
        thumbnails(panel, thumbnails);
        assertFalse(thumbnails.isEmpty());
        assertTrue("no skeleton left", Host.settle(3000, () -> thumbnails.stream().allMatch(view -> view.skeleton.getVisibility() != View.VISIBLE)));
        keyboard.close();
    }

    /** The open documents panel showing the detail of sale 9001, picked from its first page. */
    private static SaleDocumentsView saleDetail(Host.Keyboard keyboard) {
        SaleDocumentsView panel = (SaleDocumentsView) keyboard.service.pendingRequest.panelView;
        assertTrue("first page", Host.settle(5000, () -> panel.findViewWithTag("documents.row.9001") != null));
        panel.findViewWithTag("documents.row.9001").performClick();
        assertTrue("detail", Host.settle(5000, () -> panel.findViewWithTag("documents.ticket") != null));
        return panel;
    }

    private static void thumbnails(View view, List<LookupImageView> found) {
        if (view instanceof LookupImageView) {
            found.add((LookupImageView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            thumbnails(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Where WeChat is there, a sale's detail offers 发送小票到微信: the OpenSDK, which finds no WeChat, refuses the card. */
    @Test
    public void aSalesReceiptCardGoesToWechat() throws Exception {
        // A package under WeChat's name (a bare record, not WeChat) makes the panel offer the card.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        io.flutter.embedding.engine.dart.DartExecutor dart = Host.dart(Host.startMain());
        Host.Shop.slhAccount(dart);
        // The host binds its share authorization to the account's epoch and the sale's shop, as Dart does.
        String epoch = (String) ((java.util.Map<?, ?>) Host.call(dart, "dev.octopus.ime/control", "getDalbeRelAuthorization", null)).get("epoch");
        Host.call(dart, "dev.octopus.ime/control", "bindDalbeRelAuthorization",
                java.util.Map.of("epoch", epoch, "storeId", "11", "expiresAtMs", System.currentTimeMillis() + 600000));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        keyboard.openExtension("commerce.documents");
        SaleDocumentsView panel = saleDetail(keyboard);
        assertTrue("card offered", Host.settle(5000, () -> panel.findViewWithTag("documents.receipt") != null));
        panel.findViewWithTag("documents.receipt").performClick();
        assertTrue("refused", Host.settle(10000, () -> Host.viewWithText(panel, "\u6682\u65f6\u65e0\u6cd5\u51c6\u5907\u5c0f\u7968\u5361\u7247\uff0c\u8bf7\u91cd\u8bd5\u3002") != null));
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("OctopusWechatShare").stream().anyMatch(log -> log.msg.equals("dispatch_rejected")));
        keyboard.close();
    }

    /** A sale's 查看电子小票 shows the back end's receipt in a WebView that loads nothing from the network. */
    @Test
    public void aSalesReceiptShowsInALockedDownWebView() throws Exception {
        Host.Keyboard keyboard = open("commerce.documents");
        SaleDocumentsView panel = saleDetail(keyboard);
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
