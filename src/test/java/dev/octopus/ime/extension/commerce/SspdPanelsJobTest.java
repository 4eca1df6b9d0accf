package dev.octopus.ime.extension.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.account.AccountParser;
import app.account.SspdAuthClient;
import app.customer.CouponPanel;
import app.customer.CustomerListView;
import app.customer.MonthlyTrendPoint;
import app.customer.TrendChartView;
import app.keyboard.CursorTextView;
import app.keyboard.ExtensionEntry;
import backend.BackendServer;
import backend.BackendTls;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import testsupport.Host;

/**
 * The panels with an SSPD account: the hand-off of the back end's sessions.json is authorized at the
 * SSPD issuer (its host reached through the back end's tunnel) and handed to the keyboard with
 * setAccount. The customer panel lists the shop's customers, narrows them to a typed query and
 * shows a picked one's portrait; the product panel lists the shop's styles, or with a picked customer locked only the
 * goods she bought; the coupon panel needs
 * WeChat to send its cards, so without it the keyboard does not offer it. With a package record
 * under WeChat's name it lists a coupon's recipients in the order asked for, searches coupons,
 * hands a card to the OpenSDK, which finds no WeChat, and shows a coupon's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SspdPanelsJobTest {
    private BackendTls.Tunnel tunnel;
    private DartExecutor dart;
    private Host.Keyboard keyboard;
    /** The account handed to the keyboard (setAccount), as Dart hands it. */
    private final Map<String, Object> account = new LinkedHashMap<>();

    private static String parserConstant(String name) throws Exception {
        Field field = AccountParser.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    @Before
    public void sspdAccount() throws Exception {
        dart = Host.dart(Host.startMain());
        int port = URI.create(Host.Shop.url()).getPort();
        if (System.getProperty("https.proxyHost") == null) {
            // The SSPD hosts, opened on the back end through a tunnel behind the JVM's https proxy setting.
            tunnel = BackendTls.Tunnel.start(port, Set.of(URI.create(parserConstant("PROD_ISSUER")).getHost(),
                    URI.create(parserConstant("PROD_CID_BASE")).getHost()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(tunnel.port()));
        }
        JSONObject handoff = new JSONObject().put("scheme", "sspd").put("sessionId", "sspd-handoff-1").put("issuer", parserConstant("PROD_ISSUER"))
                .put("guid", "100000002").put("enterpriseSn", "E5001").put("bizTenantUrl", parserConstant("PROD_CID_BASE") + "/slh/?_cid=shop5001")
                .put("accountSetId", "1").put("shopId", "11");
        JSONObject authorized = new JSONObject((String) SspdAuthClient.INSTANCE.authorize(AccountParser.parseSession(handoff, true), (BooleanSupplier) () -> true));
        handoff.put("sessionId", authorized.getString("sessionId"));
        for (String key : (Iterable<String>) handoff::keys) {
            account.put(key, handoff.get(key));
        }
        Host.call(dart, "dev.octopus.ime/control", "setAccount", account);
        keyboard = new Host.Keyboard();
        keyboard.show();
    }

    @After
    public void close() throws Exception {
        keyboard.close();
        // The shortcut files a customer lock writes (RecentListCache's one thread) are written before the next test.
        app.task.RecentListCache.executor.submit(() -> { }).get(10, java.util.concurrent.TimeUnit.SECONDS);
        if (tunnel != null) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            tunnel.stop();
        }
    }

    /** The panel's search field (the first CursorTextView under root). */
    private static View searchField(View root) {
        if (root instanceof CursorTextView) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = searchField(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The customer ids of the recipients table's rows, top to bottom. */
    private static List<String> recipientRows(View panel) {
        List<String> ids = new ArrayList<>();
        ViewGroup table = (ViewGroup) panel.findViewWithTag("sspd.coupons.recipients.table");
        for (int i = 0; table != null && i < table.getChildCount(); i++) {
            Object tag = table.getChildAt(i).getTag();
            if (tag instanceof String && ((String) tag).startsWith("sspd.coupons.recipient.")) {
                ids.add(((String) tag).substring("sspd.coupons.recipient.".length()));
            }
        }
        return ids;
    }

    private View openCustomers() {
        keyboard.service.openExtension("sspd.customer", null);
        assertTrue("customer panel", Host.settle(2000, () -> keyboard.service.pendingRequest != null
                && keyboard.service.pendingRequest.panelView instanceof CustomerListView));
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue("customers listed", Host.settle(5000, () -> Host.viewWithText(panel, "\u9648\u9759") != null));
        return panel;
    }

    @Test
    public void theCustomerPanelListsTheShopsCustomers() {
        View panel = openCustomers();
        for (String name : new String[]{"\u674e\u5a1c", "\u738b\u82b3", "\u5f20\u4f1f\u670d\u9970", "\u674e\u5c0f\u7ea2"}) {
            assertNotNull(name, Host.viewWithText(panel, name));
        }
        assertNotNull(Host.viewWithText(panel, "138 0000 1001"));
    }

    /**
     * Taps the panel's search field and, on the query keys it then shows under its list (they stay there through the
     * panel's redraws), types pinyin, picks word and taps 搜索.
     */
    private static void search(View panel, String pinyin, String word) {
        searchField(panel).performClick();
        for (char letter : pinyin.toCharArray()) {
            assertTrue(letter + " on screen", Host.clickText(panel, String.valueOf(letter)));
            Host.settle(50, () -> false);
        }
        assertTrue(word, Host.settle(3000, () -> Host.clickText(panel, word)));
        assertTrue(Host.clickText(panel, "\u641c\u7d22"));
    }

    @Test
    public void aQueryTypedInTheSearchFieldNarrowsTheList() {
        View panel = openCustomers();
        search(panel, "xiao", "\u5c0f");
        assertTrue("only 李小红", Host.settle(5000, () -> Host.viewWithText(panel, "\u674e\u5c0f\u7ea2") != null
                && Host.viewWithText(panel, "\u9648\u9759") == null && Host.viewWithText(panel, "\u674e\u5a1c") == null));
    }

    /** At the start's screen size, 小 searched by touch shows 李小红's row, the keys gone; the field stays above the keys. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSearchByTouchClosesTheKeysOnTheCustomersFound() {
        View panel = openCustomers();
        Host.searchByTouch(keyboard, () -> searchField(panel), "xiao", "\u5c0f", () -> Host.viewWithText(panel, "\u9648\u9759") != null ? null
                : Host.viewWithText(panel.findViewWithTag("sspd.customer.row"), "\u674e\u5c0f\u7ea2") == null ? null : panel.findViewWithTag("sspd.customer.row"));
    }

    @Test
    public void aPickedCustomerShowsItsPortrait() {
        View panel = openCustomers();
        assertTrue(Host.clickText(panel, "\u674e\u5a1c"));
        assertTrue("portrait", Host.settle(5000, () -> Host.viewWithText(panel, "\u6d88\u8d39\u8868\u73b0") != null));
        assertNull(Host.viewWithText(panel, "\u9648\u9759"));
        // The pick ends the search: no query keys take the portrait's room.
        assertNull(Host.viewWithText(panel, "q"));
        // Its figures under their titles (余额, 积分, 优惠券), not their keys: the member's balance and points, and the one
        // coupon handed to it that is not used yet.
        Map.of("\u4f59\u989d", "\u00a5320", "\u79ef\u5206", "1280", "\u4f18\u60e0\u5238", "1").forEach((title, value) -> assertEquals(title, value,
                ((TextView) ((ViewGroup) Host.viewWithText(panel, title).getParent().getParent()).getChildAt(1)).getText().toString()));
        assertNull(Host.viewWithText(panel, "balance"));
        // The analysis: two sales of 1764.00 in all (six pieces), 882 a sale, and the days since her last sale.
        assertTrue("analysis", Host.settle(5000, () -> Host.viewWithText(panel, "\u00a5882") != null));
        Map.of("\u603b\u9500\u552e\u989d", "\u00a51,764", "\u603b\u9500\u552e\u6570", "6", "\u603b\u8ba2\u5355\u6570", "2", "\u8fde\u5e26\u7387", "3").forEach((title, value) -> assertEquals(title, value,
                ((TextView) ((ViewGroup) Host.viewWithText(panel, title).getParent().getParent()).getChildAt(1)).getText().toString()));
        assertNull(Host.viewWithText(panel, "\u672a\u6d88\u8d39\u5929\u6570 -"));
        // 消费趋势: her one month of buying, by amount (all of 总销售额) and, under 消费件数, by pieces (all six).
        Map.of("\u6d88\u8d39\u989d", "1764", "\u6d88\u8d39\u4ef6\u6570", "6").forEach((toggle, value) -> {
            assertTrue(Host.clickText(panel, toggle));
            assertTrue(toggle, Host.settle(2000, () -> ((TrendChartView) panel.findViewWithTag("sspd.customer.trend")).title.equals(toggle)));
            List<?> months = ((TrendChartView) panel.findViewWithTag("sspd.customer.trend")).entries;
            assertEquals(toggle, "1:" + value, months.size() + ":" + ((MonthlyTrendPoint) months.get(0)).display);
        });
        // Her number and the day she signed up (the data's days, moved as the back end moves them).
        assertNotNull(Host.viewWithText(panel, "138 0000 1001 \u00b7 \u6ce8\u518c\u4e8e " + java.time.LocalDate.of(2024, 3, 2)
                .plusDays(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2025, 12, 15), java.time.LocalDate.now())).toString().substring(2)));
    }

    @Test
    public void thePortraitsTabsShowHerPreferencesAndArchive() {
        View panel = openCustomers();
        assertTrue(Host.clickText(panel, "\u674e\u5a1c"));
        assertTrue("portrait", Host.settle(5000, () -> Host.viewWithText(panel, "\u00a5882") != null));
        // 消费偏好: the pieces she bought by colour (3 white of 6), category (T恤) and size (all six M).
        panel.findViewWithTag("sspd.customer.tab.1").performClick();
        assertTrue("colours", Host.settle(2000, () -> panel.findViewWithTag("sspd.preferences.color.band") != null
                && Host.viewWithText(panel, "\u767d") != null));
        assertNotNull(Host.viewWithText(panel.findViewWithTag("sspd.preferences.category.treemap"), "T\u6064"));
        assertNotNull(Host.viewWithText(panel, "6\u4ef6"));
        // 客户档案: her address and body sizes.
        panel.findViewWithTag("sspd.customer.tab.2").performClick();
        assertTrue("archive", Host.settle(2000, () -> Host.viewWithText(panel, "\u676d\u5dde\u5e02\u897f\u6e56\u533a\u6587\u4e09\u8def 88 \u53f7") != null));
        assertNotNull(Host.viewWithText(panel, "165cm"));
        assertNotNull(Host.viewWithText(panel, "52kg"));
    }

    @Test
    public void aCustomerPickedInTheCustomerPanelLocksTheProductsToWhatSheBought() {
        // With the shop's native tenant the account's panels share the customer locked last.
        account.put("nativeTenantId", "5001");
        Host.call(dart, "dev.octopus.ime/control", "setAccount", account);
        View customers = openCustomers();
        assertTrue(Host.clickText(customers, "\u674e\u5a1c"));
        assertTrue("portrait", Host.settle(5000, () -> Host.viewWithText(customers, "\u6d88\u8d39\u8868\u73b0") != null));
        // The star keeps her among the account's favourites.
        customers.findViewWithTag("sspd.customer.favorite").performClick();
        assertTrue("favourite", Host.settle(2000, () -> "\u53d6\u6d88\u6536\u85cf\u5ba2\u6237".equals(customers.findViewWithTag("sspd.customer.favorite").getContentDescription())));
        keyboard.service.openExtension("sspd.product", null);
        View panel = keyboard.service.pendingRequest.panelView;
        ProductExtension products = (ProductExtension) keyboard.service.pendingRequest.controller;
        // 李娜 (1001) bought 501, 502 and 503 (a return of 501 aside): three of the first page's fifteen styles, so the
        // panel reads the second page too, and shows hers alone.
        assertTrue("her goods", Host.settle(8000, () -> panel.findViewWithTag("lookup-stock.503") != null
                && products.headerState.state.page == 2 && !products.headerState.state.more));
        assertEquals("\u674e\u5a1c", ((TextView) panel.findViewWithTag("customer.lock.name")).getText().toString());
        assertNotNull(Host.viewWithText(panel, "\u7f8a\u6bdb\u5927\u8863"));
        assertEquals("\u00a5899", ((TextView) panel.findViewWithTag("lookup-price.502")).getText().toString());
        assertEquals("\u5e93\u5b58 15", ((TextView) panel.findViewWithTag("lookup-stock.501")).getText().toString());
        assertNull(panel.findViewWithTag("lookup-stock.504"));
        assertNull(panel.findViewWithTag("lookup-stock.516"));
    }

    @Test
    public void theProductPanelListsTheShopsProducts() {
        View panel = keyboard.openExtension("sspd.product");
        // A page of fifteen styles, each with the login shop's (11) stock.
        assertTrue("products", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.515") != null));
        assertEquals("\u5e93\u5b58 15", ((TextView) panel.findViewWithTag("lookup-stock.501")).getText().toString());
    }

    @Test
    public void anUnreadableProductListShowsItsErrorAndIsAskedForOnce() throws Exception {
        // A back end of the shipped data files where style 501's id has a leading zero, which the keyboard's list
        // refuses, and the hand-off session serves the keyboard. The account names the test hosts, opened on this back end
        // alone (no pooled connection of another test goes there).
        Path data = Files.createTempDirectory("backend");
        for (String name : new String[]{"shops", "customers", "products", "documents", "coupons", "sessions"}) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name + ".json")) {
                Files.writeString(data.resolve(name + ".json"), new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        .replace("\"styleId\": \"501\"", "\"styleId\": \"0501\"").replace("\"handoff\": true", "\"handoff\": false"));
            }
        }
        BackendServer server = BackendServer.startTls(0, data, Host.Shop.tls);
        BackendTls.Tunnel own = BackendTls.Tunnel.start(server.port(), Set.of(URI.create(parserConstant("TEST_ISSUER")).getHost(),
                URI.create(parserConstant("TEST_CID_BASE")).getHost()));
        String proxyPort = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", String.valueOf(own.port()));
        try {
            Host.call(dart, "dev.octopus.ime/control", "setAccount", Map.of("scheme", "sspd", "sessionId", "sspd-handoff-1",
                    "issuer", parserConstant("TEST_ISSUER"), "guid", "100000002", "enterpriseSn", "E5001", "accountSetId", "1", "shopId", "11",
                    "bizTenantUrl", parserConstant("TEST_CID_BASE") + "/slh/?_cid=shop5001"));
            ShadowLog.setLoggable("OctopusSlhPerf", Log.DEBUG);
            keyboard.service.openExtension("sspd.product", null);
            View panel = keyboard.service.pendingRequest.panelView;
            // 服务返回异常，请稍后重试, and the list is asked for once, not again on each redraw.
            assertTrue(Host.settle(5000, () -> Host.viewWithText(panel, "\u670d\u52a1\u8fd4\u56de\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5") != null));
            Host.settle(1000, () -> false);
            assertEquals(1, ShadowLog.getLogsForTag("OctopusSlhPerf").stream().filter(log -> log.msg.startsWith("backend_search_")).count());
        } finally {
            System.setProperty("https.proxyPort", proxyPort);
            own.stop();
            server.stop();
        }
    }

    @Test
    public void withoutWeChatTheCouponPanelIsNotOffered() {
        Map<String, Object> reasons = new LinkedHashMap<>();
        for (Object entry : (List<?>) ((Map<?, ?>) Host.call(dart, "dev.octopus.ime/control", "getExtensions", null)).get("entries")) {
            reasons.put((String) ((Map<?, ?>) entry).get("id"), ((Map<?, ?>) entry).get("unavailableReason"));
        }
        assertNull(reasons.get("sspd.customer"));
        assertEquals("HOST_SHARE_UNSUPPORTED", reasons.get("sspd.coupons"));
        assertEquals("ACCOUNT_SOURCE_UNSUPPORTED", reasons.get("commerce.customer"));
        for (Object entry : keyboard.service.candidateView.allCandidates) {
            ExtensionEntry extension = (ExtensionEntry) entry;
            assertEquals(extension.id, !extension.id.equals("sspd.coupons") && extension.id.startsWith("sspd."), extension.available);
        }
    }

    /** The coupon panel, offered with a bare package record under WeChat's name (not WeChat), listing its coupons. */
    private CouponPanel openCoupons() {
        PackageInfo record = new PackageInfo();
        record.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(record);
        keyboard.service.openExtension("sspd.coupons", null);
        assertTrue("coupon panel", Host.settle(2000, () -> keyboard.service.pendingRequest != null
                && keyboard.service.pendingRequest.panelView instanceof CouponPanel));
        CouponPanel panel = (CouponPanel) keyboard.service.pendingRequest.panelView;
        assertTrue("coupons listed", Host.settle(5000, () -> panel.findViewWithTag("sspd.coupons.card.7001") != null));
        return panel;
    }

    /** At the start's screen size, 款 searched by touch shows 7002's card, the keys gone; the field stays above the keys. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSearchByTouchClosesTheKeysOnTheCouponsFound() {
        CouponPanel panel = openCoupons();
        Host.searchByTouch(keyboard, () -> searchField(panel), "kuan", "\u6b3e",
                () -> panel.findViewWithTag("sspd.coupons.card.7001") != null ? null : panel.findViewWithTag("sspd.coupons.card.7002"));
    }

    @Test
    public void theCouponPanelListsRecipientsSearchesSharesACardAndShowsTheRules() {
        // The host binds its share authorization to the account's epoch and the shop's store, as Dart does.
        String epoch = (String) ((Map<?, ?>) Host.call(dart, "dev.octopus.ime/control", "getDalbeRelAuthorization", null)).get("epoch");
        Host.call(dart, "dev.octopus.ime/control", "bindDalbeRelAuthorization",
                Map.of("epoch", epoch, "storeId", "11", "expiresAtMs", System.currentTimeMillis() + 600000));
        CouponPanel panel = openCoupons();
        // The hand-out coupons are listed at once (7003, a sign-up gift, is not one).
        assertNull(panel.findViewWithTag("sspd.coupons.card.7003"));
        // 7001 takes 50 off a spend of 300, at every shop on every product; two of those handed out are left.
        View card = panel.findViewWithTag("sspd.coupons.card.7001");
        for (String text : new String[]{"\u00a5 50", "\u6ee1 300 \u53ef\u7528", "\u9002\u7528\u95e8\u5e97\uff1a\u6240\u6709\u95e8\u5e97", "\u9002\u7528\u8d27\u54c1\uff1a\u5168\u90e8\u8d27\u54c1", "\u5269\u4f592\u5f20"}) {
            assertNotNull(text, Host.viewWithText(card, text));
        }
        // Its rules say so too.
        panel.findViewWithTag("sspd.coupons.rules.7001").performClick();
        assertTrue("rules", Host.settle(5000, () -> Host.viewWithText(panel, "\u6240\u6709\u95e8\u5e97\u5747\u53ef\u4f7f\u7528") != null));
        assertNotNull(Host.viewWithText(panel, "\u53ef\u7528\u5e97\u94fa\uff08\u5168\u90e8\uff09"));
        panel.findViewWithTag("plugin.back").performClick();
        assertTrue(Host.settle(2000, () -> panel.findViewWithTag("sspd.coupons.recipients.7001") != null));
        // 7001's recipients, one row a customer (李娜 got two, one used), most received first; 剩余 sorts them down, then up.
        panel.findViewWithTag("sspd.coupons.recipients.7001").performClick();
        assertTrue("recipients", Host.settle(5000, () -> List.of("1001", "1002", "1005").equals(recipientRows(panel))));
        assertNotNull(Host.viewWithText(panel, "\u9886\u53d64\u5f20 \u00b7 \u4f7f\u75282\u5f20"));
        panel.findViewWithTag("sspd.coupons.recipients.sort.validQuantity").performClick();
        assertTrue(Host.settle(5000, () -> List.of("1001", "1005", "1002").equals(recipientRows(panel))));
        panel.findViewWithTag("sspd.coupons.recipients.sort.validQuantity").performClick();
        assertTrue(Host.settle(5000, () -> List.of("1002", "1001", "1005").equals(recipientRows(panel))));
        panel.findViewWithTag("plugin.back").performClick();
        assertTrue(Host.settle(2000, () -> panel.findViewWithTag("sspd.coupons.card.7001") != null));
        search(panel, "kuan", "\u6b3e");
        assertTrue("only 7002 (指定款)", Host.settle(5000, () -> panel.findViewWithTag("sspd.coupons.card.7001") == null
                && panel.findViewWithTag("sspd.coupons.card.7002") != null));
        assertNotNull(Host.viewWithText(panel, "\u9002\u7528\u95e8\u5e97\uff1a\u6307\u5b9a\u95e8\u5e97"));
        assertNotNull("its discount", Host.viewWithText(panel, "8\u6298"));
        assertNotNull(Host.viewWithText(panel, "\u9002\u7528\u8d27\u54c1\uff1a\u90e8\u5206\u8d27\u54c1\uff082\uff09"));
        // Its card goes to WeChat, which is not there: the SDK refuses it and the panel says so. The share moved the
        // results on, so the rules wait for a refresh.
        panel.findViewWithTag("sspd.coupons.share.7002").performClick();
        assertTrue("the panel shows the share's answer", Host.settle(5000,
                () -> Host.viewWithText(panel, "\u6682\u65f6\u65e0\u6cd5\u51c6\u5907\u4f18\u60e0\u5238\uff0c\u8bf7\u5237\u65b0\u540e\u91cd\u8bd5") != null));
        assertTrue(ShadowLog.getLogsForTag("OctopusWechatShare").stream().anyMatch(log -> log.msg.equals("dispatch_rejected")));
        assertFalse(panel.findViewWithTag("sspd.coupons.rules.7002").isEnabled());
        assertTrue(Host.clickText(panel, "\u5237\u65b0"));
        assertTrue(Host.settle(5000, () -> panel.findViewWithTag("sspd.coupons.rules.7002") != null && panel.findViewWithTag("sspd.coupons.rules.7002").isEnabled()));
        panel.findViewWithTag("sspd.coupons.rules.7002").performClick();
        assertTrue("its two products", Host.settle(5000, () -> panel.findViewWithTag("sspd.coupons.ruleProducts") != null
                && panel.findViewWithTag("sspd.coupons.ruleProduct.505") != null));
        assertNotNull("its shop by name", Host.viewWithText(panel, "\u65d7\u8230\u5e97"));
    }
}
