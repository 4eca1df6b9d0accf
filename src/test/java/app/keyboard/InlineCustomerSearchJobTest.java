package app.keyboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import testsupport.Host;

/**
 * The keyboard's own customer search (CustomerSearchView over RemoteCustomerData), which the
 * commerce.customer extension shows for the SLH customer back end without statements
 * (res/xml/extension_commerce_customer_inline.xml), opened from the keyboard's strip with the SLH
 * account: a typed query finds the back end's customers; a picked customer shows its analysis and
 * tags, its sales and a sale's document.
 */
@RunWith(RobolectricTestRunner.class)
public class InlineCustomerSearchJobTest {
    private Host.Keyboard keyboard;
    private CustomerSearchView panel;
    private io.flutter.embedding.engine.dart.DartExecutor dart;

    @Before
    public void openThePanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putInt("dev.octopus.ime.extension.commerce.customer", com.ralvevia.bazhuayu.R.xml.extension_commerce_customer_inline);
        dart = Host.dart(Host.startMain());
        Host.Shop.slhAccount(dart);
        keyboard = new Host.Keyboard();
        keyboard.show();
        panel = (CustomerSearchView) keyboard.openExtension("commerce.customer");
    }

    @After
    public void close() {
        keyboard.close();
    }

    private void shows(String text) {
        assertTrue(text, Host.settle(10000, () -> Host.viewWithText(panel, text) != null));
    }

    /** Taps the view described as description (the search field, the back arrow). */
    private void tap(String description) {
        ArrayList<View> found = new ArrayList<>();
        panel.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertTrue(description, found.get(0).performClick());
    }

    /** Taps the search field and types keys on the query keyboard, then its search key. */
    private QueryInputSession type(String... keys) {
        tap("\u5ba2\u6237\u67e5\u8be2");
        QueryInputSession query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        for (String key : keys) {
            Host.viewWithText(query.keyboardView, key).performClick();
            Host.settle(50, () -> false);
        }
        return query;
    }

    @Test
    public void aFoundCustomerShowsItsAnalysisSalesAndDocument() {
        QueryInputSession query = type("x", "i", "a", "o");
        assertTrue(Host.settle(3000, () -> Host.viewWithText(query.keyboardView.candidateRow, "\u5c0f") != null));
        Host.viewWithText(query.keyboardView.candidateRow, "\u5c0f").performClick();
        Host.viewWithText(query.keyboardView, "\u641c\u7d22").performClick();
        shows("\u674e\u5c0f\u7ea2");
        assertNull(Host.viewWithText(panel, "\u738b\u82b3"));
        assertTrue(Host.clickText(panel, "\u674e\u5c0f\u7ea2"));
        // The analysis tab opens first: the month's summary, then the tags (SLH keeps none of its own).
        shows("1 \u5355");
        assertNotNull(Host.viewWithText(panel, "\u7d2f\u8ba1\u6210\u4ea4\u5355\u6570"));
        assertNotNull(Host.viewWithText(panel, "\u5ba2\u6237\u6807\u7b7e"));
        assertTrue(Host.clickText(panel, "\u62ff\u8d27\u8bb0\u5f55"));
        shows("XS20251212005");
        assertTrue(Host.clickText(panel, "XS20251212005"));
        shows("\u9488\u7ec7\u8fde\u8863\u88d9");
        assertNotNull(Host.viewWithText(panel, "\u5355\u636e\u8be6\u60c5"));
    }

    /** The analysis keeps 上次拿货 and 欠款金额 when the summary also counts the pieces picked up and returned. */
    @Test
    public void theAnalysisKeepsTheLastPickupAndTheDebt() {
        type("123", "1", "0", "0", "\u641c\u7d22");
        assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u674e\u5c0f\u7ea2")));
        shows("\u62ff\u8d27\u6570\u91cf");
        assertNotNull(Host.viewWithText(panel, "\u4e0a\u6b21\u62ff\u8d27"));
        assertNotNull(Host.viewWithText(panel, "\u6b20\u6b3e\u91d1\u989d"));
    }

    /** Going back and picking another customer drops the first one's pages: the second shows her own sales only. */
    @Test
    public void theNextCustomerShowsHerOwnSales() {
        type("123", "1", "0", "0", "\u641c\u7d22");
        shows("\u738b\u82b3");
        assertTrue(Host.clickText(panel, "\u674e\u5c0f\u7ea2"));
        assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u62ff\u8d27\u8bb0\u5f55")));
        shows("XS20251212005");
        tap("\u8fd4\u56de");
        assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u738b\u82b3")));
        assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u62ff\u8d27\u8bb0\u5f55")));
        shows("XS20251210004");
        assertNull(Host.viewWithText(panel, "XS20251212005"));
    }

    /** 缩小面板 and then 展开面板 leave the panel searching: a number typed afterwards finds 王芳. */
    @Test
    public void aCollapsedAndExpandedPanelStillSearches() {
        tap("\u7f29\u5c0f\u9762\u677f");
        tap("\u5c55\u5f00\u9762\u677f");
        type("123", "1", "0", "0", "\u641c\u7d22");
        shows("\u738b\u82b3");
    }

    /** 订货单 lists the customer's sale orders; one opens as its order, with the styles ordered and sent. */
    @Test
    public void aSaleOrderOpensItsOrderDetail() {
        type("123", "1", "0", "0", "3", "\u641c\u7d22");
        assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u5f20\u4f1f\u670d\u9970")));
        assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u8ba2\u8d27\u5355")));
        assertTrue(Host.settle(5000, () -> Host.clickText(panel, "DH20251205001")));
        shows("\u8ba2\u8d27 6 \u4ef6");
        assertNotNull(Host.viewWithText(panel, "\u8ba2\u8d27\u5355\u8be6\u60c5"));
        assertNotNull(Host.viewWithText(panel, "\u5df2\u53d1 2 \u4ef6"));
    }

    /**
     * The back end's pages are read as they come: 加载更多客户 lists the customers past the first fifteen, and a customer
     * with more orders and sales than the first five shows them with 加载更多.
     */
    @Test
    public void customersAndTheirRecordsLoadPageByPage() throws Exception {
        // A back end with 20 more customers whose number has 100, and 张伟服饰 with 6 orders and 8 sales.
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("backend");
        for (String name : new String[]{"shops", "customers", "products", "documents", "coupons", "sessions"}) {
            java.nio.file.Files.copy(getClass().getResourceAsStream("/backend/" + name + ".json"), dir.resolve(name + ".json"));
        }
        org.json.JSONArray customers = new org.json.JSONArray(java.nio.file.Files.readString(dir.resolve("customers.json")));
        for (int i = 0; i < 20; i++) {
            customers.put(new org.json.JSONObject(customers.getJSONObject(3).toString()).put("customerId", String.valueOf(2000 + i)).put("name", "\u5c0f" + i));
        }
        java.nio.file.Files.writeString(dir.resolve("customers.json"), customers.toString());
        org.json.JSONArray documents = new org.json.JSONArray(java.nio.file.Files.readString(dir.resolve("documents.json")));
        for (int i = 0; i < 7; i++) {
            documents.put(new org.json.JSONObject(documents.getJSONObject(2).toString()).put("saleId", String.valueOf(9100 + i)).put("billNo", "XS2025120399" + i));
            documents.put(new org.json.JSONObject(documents.getJSONObject(4).toString()).put("saleId", String.valueOf(9200 + i)).put("billNo", "DH2025120599" + i));
        }
        java.nio.file.Files.writeString(dir.resolve("documents.json"), documents.toString());
        backend.BackendServer server = backend.BackendServer.startTls(0, dir, Host.Shop.tls);
        try {
            Host.Shop.slhAccount(dart, server.baseUrl());
            panel = (CustomerSearchView) keyboard.openExtension("commerce.customer");
            type("123", "1", "0", "0", "\u641c\u7d22");
            assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u52a0\u8f7d\u66f4\u591a\u5ba2\u6237")));
            shows("\u5c0f19");
            assertTrue(Host.clickText(panel, "\u5f20\u4f1f\u670d\u9970"));
            assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u8ba2\u8d27\u5355")));
            shows("\u52a0\u8f7d\u66f4\u591a");
            assertTrue(Host.clickText(panel, "\u62ff\u8d27\u8bb0\u5f55"));
            assertTrue(Host.settle(5000, () -> Host.clickText(panel, "\u52a0\u8f7d\u66f4\u591a")));
            shows("XS20251203996");
        } finally {
            server.stop();
        }
    }
}
