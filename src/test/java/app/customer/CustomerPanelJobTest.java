package app.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.keyboard.QueryInputSession;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import testsupport.Host;

/**
 * The customer business panel (CommerceView) opened from the keyboard's extension strip with
 * the SLH account: a query typed on its search keyboard finds the back end's matching customers,
 * and picking one opens the customer with its business tabs, each listing its own records: a sale's document and
 * shipment trace and receipt card, the debts, the month's analysis and its shop filter, reconciliation by product, and the
 * date menu.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerPanelJobTest {
    private Host.Keyboard keyboard;
    private CommerceView panel;
    private DartExecutor dart;

    @Before
    public void openThePanel() throws Exception {
        // A package under WeChat's name (a bare record, not WeChat) makes the panel offer its cards.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        dart = Host.dart(Host.startMain());
        Host.Shop.slhAccount(dart);
        keyboard = new Host.Keyboard();
        keyboard.show();
        panel = (CommerceView) keyboard.openExtension("commerce.customer");
    }

    @After
    public void close() {
        keyboard.close();
    }

    /** Taps the search field, types pinyin on the query keyboard, picks word and taps its search key; answers that keyboard. */
    private QueryInputSession search(String pinyin, String word) {
        assertTrue(Host.clickText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22"));
        QueryInputSession query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        for (char letter : pinyin.toCharArray()) {
            assertTrue(letter + " on screen", Host.clickText(panel, String.valueOf(letter)));
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(3000, () -> Host.viewWithText(query.keyboardView.candidateRow, word) != null));
        Host.viewWithText(query.keyboardView.candidateRow, word).performClick();
        assertTrue(Host.settle(3000, () -> word.equals(query.composition)));
        Host.viewWithText(query.keyboardView, "\u641c\u7d22").performClick();
        return query;
    }

    @Test
    public void aTypedQueryListsTheMatchingCustomersOnly() {
        QueryInputSession query = search("xiao", "\u5c0f");
        assertTrue("李小红 listed", Host.settle(5000, () -> Host.viewWithText(panel, "\u674e\u5c0f\u7ea2") != null));
        assertNull(Host.viewWithText(panel, "\u674e\u5a1c"));
        assertNotNull(Host.viewWithText(panel, "137 0000 1004"));
        // The search's query keyboard has left the panel with it.
        assertNull(query.container.getParent());
    }

    /**
     * On the start's screen the query keys fit in the panel: its bottom row with 空格 and 搜索 is on it, and 搜索 finds
     * the customer typed; 商品 opened from 更多 has the keyboard's height, not that of the 更多 panel it was picked on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theQueryKeysFitInThePanelAndAPanelFromMoreHasTheKeyboardsHeight() {
        assertTrue(Host.clickText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22"));
        Host.settle(100, () -> false);
        QueryInputSession query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        Rect shown = new Rect();
        assertTrue(panel.getGlobalVisibleRect(shown));
        for (String key : new String[]{"\u641c\u7d22", "\u7a7a\u683c"}) {
            Rect rect = new Rect();
            assertTrue(key, Host.viewWithText(query.keyboardView, key).getGlobalVisibleRect(rect) && shown.contains(rect));
        }
        for (char letter : "xiao".toCharArray()) {
            assertTrue(Host.clickText(panel, String.valueOf(letter)));
            Host.settle(50, () -> false);
        }
        assertTrue(Host.settle(3000, () -> Host.viewWithText(query.keyboardView.candidateRow, "\u5c0f") != null));
        Host.viewWithText(query.keyboardView.candidateRow, "\u5c0f").performClick();
        assertTrue(Host.settle(3000, () -> "\u5c0f".equals(query.composition)));
        assertTrue(Host.clickText(query.keyboardView, "\u641c\u7d22"));
        assertTrue("\u674e\u5c0f\u7ea2 listed", Host.settle(5000, () -> Host.viewWithText(panel, "\u674e\u5c0f\u7ea2") != null));
        keyboard.service.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.settle(100, () -> false);
        int keys = keyboard.service.candidateView.getHeight();
        keyboard.service.candidateView.toolbar.findViewWithTag("extension-more").performClick();
        Host.settle(100, () -> false);
        assertTrue(keyboard.service.candidateView.getHeight() < keys);
        ((View) keyboard.service.candidateView.buttonsById.get("commerce.product")).performClick();
        assertTrue(Host.settle(2000, () -> keyboard.service.pendingRequest != null && keyboard.service.pendingRequest.panelView != null));
        View goods = keyboard.service.pendingRequest.panelView;
        assertTrue(Host.settle(1000, () -> goods.getHeight() == keys));
    }

    /** 暗黑 chosen in the keyboard's settings while the system is light: the panel is drawn with UiFactory's dark palette. */
    @Test
    @Config(qualifiers = "notnight")
    public void theChosenDarkThemeDrawsThePanelDark() {
        keyboard.close();
        Host.call(dart, "dev.octopus.ime/control", "updateSettings", Map.of("theme", "dark"));
        keyboard = new Host.Keyboard();
        keyboard.show();
        panel = (CommerceView) keyboard.openExtension("commerce.customer");
        assertTrue(panel.styler.dark);
    }

    /** A search the back end could not answer shows its error; 重试, once the back end answers, lists the customers found. */
    @Test
    public void retryingAFailedSearchListsTheCustomers() throws Exception {
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The account names a back end on a free port, started only after the search failed.
        keyboard.close();
        Host.Shop.slhAccount(dart, "https://127.0.0.1:" + port + "/");
        keyboard = new Host.Keyboard();
        keyboard.show();
        panel = (CommerceView) keyboard.openExtension("commerce.customer");
        search("xiao", "\u5c0f");
        shows("\u670d\u52a1\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        backend.BackendServer server = backend.BackendServer.startTls(port, null, Host.Shop.tls);
        try {
            panel.findViewWithTag("customer.retry").performClick();
            shows("\u674e\u5c0f\u7ea2");
        } finally {
            server.stop();
        }
    }

    /** After a failed 加载更多, a 重试 that loads offers 加载更多 again, not 重试加载更多. */
    @Test
    public void aLoadMoreThatWorksAfterAFailureOffersLoadMoreAgain() throws Exception {
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // A back end with three pages of customers named 小.
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("backend");
        for (String name : new String[]{"shops", "customers", "products", "documents", "coupons", "sessions"}) {
            java.nio.file.Files.copy(getClass().getResourceAsStream("/backend/" + name + ".json"), dir.resolve(name + ".json"));
        }
        org.json.JSONArray customers = new org.json.JSONArray(new String(java.nio.file.Files.readAllBytes(dir.resolve("customers.json")), "UTF-8"));
        for (int i = 0; i < 35; i++) {
            customers.put(new org.json.JSONObject(customers.getJSONObject(3).toString()).put("customerId", String.valueOf(2000 + i)));
        }
        java.nio.file.Files.write(dir.resolve("customers.json"), customers.toString().getBytes("UTF-8"));
        keyboard.close();
        Host.Shop.slhAccount(dart, "https://127.0.0.1:" + port + "/");
        backend.BackendServer server = backend.BackendServer.startTls(port, dir, Host.Shop.tls);
        keyboard = new Host.Keyboard();
        keyboard.show();
        panel = (CommerceView) keyboard.openExtension("commerce.customer");
        search("xiao", "\u5c0f");
        shows("\u52a0\u8f7d\u66f4\u591a");
        server.stop();
        panel.findViewWithTag("customer.more").performClick();
        shows("\u91cd\u8bd5\u52a0\u8f7d\u66f4\u591a");
        server = backend.BackendServer.startTls(port, dir, Host.Shop.tls);
        try {
            panel.findViewWithTag("customer.more").performClick();
            assertTrue(Host.settle(10000, () -> panel.customers.size() == 30));
            assertEquals("\u52a0\u8f7d\u66f4\u591a", ((TextView) panel.findViewWithTag("customer.more")).getText().toString());
        } finally {
            server.stop();
        }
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
        // The row names who took the money (阿强).
        java.util.ArrayList<View> staff = new java.util.ArrayList<>();
        panel.findViewsWithText(staff, " \u00b7 \u963f\u5f3a", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, staff.size());
    }

    /** A receipt opens the document it was taken on: 张伟服饰's deposit on her order DH20251205001 shows that order's staff, remark and payment. */
    @Test
    public void aReceiptOpensItsDocument() {
        pickNumber("1003", "\u5f20\u4f1f\u670d\u9970");
        assertTrue(Host.clickText(panel, "\u6536\u6b3e"));
        shows("#DH20251205001");
        assertTrue(Host.clickText(panel, "#DH20251205001"));
        shows("\u5907\u6ce8\uff1a\u5e74\u524d\u5230\u8d27");
        assertNotNull(Host.viewWithText(panel, "\u5e97\u5458\uff1a\u963f\u5f3a"));
        assertNotNull(Host.viewWithText(panel, "\u603b\u989d\uff1a\u517110\u4ef6 (2\u6b3e)  5400\u5143 (\u6c47\u6b3e:2000)"));
    }

    /** Finds a customer by number on the query keyboard's digit page and picks it. */
    private void pickNumber(String id, String name) {
        assertTrue(Host.clickText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22"));
        QueryInputSession query = keyboard.service.pendingRequest.outline.currentSession.queryInput;
        Host.viewWithText(query.keyboardView, "123").performClick();
        for (char digit : id.toCharArray()) {
            Host.viewWithText(query.keyboardView, String.valueOf(digit)).performClick();
        }
        Host.viewWithText(query.keyboardView, "\u641c\u7d22").performClick();
        assertTrue(name, Host.settle(5000, () -> Host.clickText(panel, name)));
        assertTrue("customer opened", Host.settle(5000, () -> panel.customer != null && id.equals(panel.customer.id)));
    }

    /** Waits until text is on the panel. */
    private void shows(String text) {
        assertTrue(text, Host.settle(10000, () -> Host.viewWithText(panel, text) != null));
    }

    /** Tapping a sale shows its document (lines, remark); its logistics button shows the carrier's trace. */
    @Test
    public void aSaleOpensItsDocumentAndItsShipmentTrace() {
        pickNumber("1003", "\u5f20\u4f1f\u670d\u9970");
        shows("#XS20251203003");
        assertTrue(Host.clickText(panel, "#XS20251203003"));
        shows("\u7eaf\u68c9T\u6064");
        assertNotNull(Host.viewWithText(panel, "\u5907\u6ce8\uff1a\u6708\u7ed3"));
        assertTrue(Host.clickText(panel, "\u67e5\u770b\u7269\u6d41\u8f68\u8ff9"));
        shows("\u5b81\u6ce2\u6d77\u66d9\u7f51\u70b9\u5df2\u63fd\u6536");
    }

    /** The shipment trace is titled 物流轨迹; the sale's document it was opened from is not. */
    @Test
    public void theShipmentTraceIsTitledAsSuch() {
        pickNumber("1003", "\u5f20\u4f1f\u670d\u9970");
        shows("#XS20251203003");
        assertTrue(Host.clickText(panel, "#XS20251203003"));
        shows("\u7eaf\u68c9T\u6064");
        assertNull(Host.viewWithText(panel.topBar, "\u7269\u6d41\u8f68\u8ff9"));
        assertTrue(Host.clickText(panel, "\u67e5\u770b\u7269\u6d41\u8f68\u8ff9"));
        shows("\u5b81\u6ce2\u6d77\u66d9\u7f51\u70b9\u5df2\u63fd\u6536");
        assertNotNull(Host.viewWithText(panel.topBar, "\u7269\u6d41\u8f68\u8ff9"));
    }

    /** A customer with unpaid bills shows what she owes as 欠款 on her page, and her details the day she last paid. */
    @Test
    public void aCustomerWithUnpaidBillsShowsHerDebt() {
        pickNumber("1003", "\u5f20\u4f1f\u670d\u9970");
        assertEquals("\u6b20\u6b3e", ((TextView) panel.findViewWithTag("customer.balance.kind")).getText().toString());
        assertEquals("\u00a51,200", ((TextView) panel.findViewWithTag("customer.balance.value")).getText().toString());
        // Her last payment is the deposit on her order of ten days ago, after the sale of twelve days ago.
        panel.findViewWithTag("customer.profile.row").performClick();
        assertTrue(Host.settle(5000, () -> panel.findViewWithTag("customer.profile.field.\u6700\u8fd1\u8fd8\u6b3e\u65e5\u671f") != null));
        assertNotNull(Host.viewWithText(panel.findViewWithTag("customer.profile.field.\u6700\u8fd1\u8fd8\u6b3e\u65e5\u671f"),
                java.time.LocalDate.now().minusDays(10).toString().substring(2)));
    }

    /** 返回 on an open sale goes back to the customer's sales list; from there 返回 leaves the customer. */
    @Test
    public void backFromASaleReturnsToTheCustomersRecords() {
        pickCustomer();
        shows("#XS20251212005");
        assertTrue(Host.clickText(panel, "#XS20251212005"));
        shows("\u9488\u7ec7\u8fde\u8863\u88d9");
        panel.findViewWithTag("customer.back").performClick();
        assertTrue("sales list", Host.settle(5000, () -> titled(panel, "\u9500\u552e\u5355(")));
        assertEquals("1004", panel.customer.id);
        panel.findViewWithTag("customer.back").performClick();
        assertTrue("customer list", Host.settle(5000, () -> panel.customer == null));
    }

    /** Back on the list, 更换客户 in the customer lock's menu clears the query with the lock: no 未找到相关客户 is left. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void changingTheLockedCustomerClearsTheQuery() {
        pickCustomer();
        // the customer's records are drawn: the panel is built for the last time
        assertTrue("销售单", Host.settle(5000, () -> titled(panel, "\u9500\u552e\u5355(") && panel.findViewWithTag("customer.back").getWidth() > 0));
        Host.touch(panel.findViewWithTag("customer.back"));
        assertTrue("lock", Host.settle(5000, () -> panel.findViewWithTag("customer.lock.name") != null
                && panel.findViewWithTag("customer.lock.name").getWidth() > 0));
        app.keyboard.CustomerLockView lock = (app.keyboard.CustomerLockView) panel.findViewWithTag("customer.lock.badge");
        Host.touch(lock.findViewWithTag("customer.lock.name"));
        assertTrue("menu", Host.settle(2000, () -> lock.popup != null && lock.popup.isShowing()));
        Host.touch(lock.popup.getContentView().findViewWithTag("customer.lock.menu.\u66f4\u6362\u5ba2\u6237"));
        assertTrue(Host.settle(5000, () -> panel.findViewWithTag("customer.lock.badge") == null
                && Host.viewWithText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22") != null
                && Host.viewWithText(panel, "\u672a\u627e\u5230\u76f8\u5173\u5ba2\u6237") == null));
    }

    /** A bill's row tells what is still owed on it; an order's row also what was sent and is owed; the order reads 未结清. */
    @Test
    public void theRecordRowsShowWhatIsOwedAndSent() {
        pickNumber("1003", "\u5f20\u4f1f\u670d\u9970");
        shows("\u6c47\u6b3e\u00a51500 \u00b7 \u6b20\u00a51200");
        assertTrue(Host.clickText(panel, "\u8ba2\u8d27"));
        shows("10\u4ef6\uff08\u5df2\u53d12\uff0c\u6b208\uff09");
        assertNotNull(Host.viewWithText(panel, "\u6c47\u6b3e\u00a52000 \u00b7 \u6b20\u00a53400"));
        assertTrue(Host.clickText(panel, "#DH20251205001"));
        shows("\u672a\u7ed3\u6e05");
    }

    /** 对账 opens on the statement's totals at her shop: what she owes, what the range's sales come to and what was paid. */
    @Test
    public void theStatementTotalsWhatIsOwed() {
        pickNumber("1003", "\u5f20\u4f1f\u670d\u9970");
        assertTrue(Host.clickText(panel, "\u5bf9\u8d26"));
        assertTrue("statement", Host.settle(10000, () -> panel.findViewWithTag("customer.reconciliation.summary") != null));
        View summary = panel.findViewWithTag("customer.reconciliation.summary");
        assertNotNull(Host.viewWithText(summary, "\u00a51200"));
        assertNotNull(Host.viewWithText(summary, "\u5e94\u4ed8 \u00a52700   \u5df2\u4ed8 \u00a51500"));
        assertNotNull(Host.viewWithText(summary, "30\u4ef6 \u00a52700"));
    }

    /** 欠货 lists each ordered style with what was ordered, sent and is still owed, and a style's colours and sizes; its tab's badge, after the title, totals what is owed. */
    @Test
    public void theDebtsTabListsTheStylesStillOwed() {
        pickNumber("1003", "\u5f20\u4f1f\u670d\u9970");
        assertTrue(Host.clickText(panel, "\u6b20\u8d27"));
        shows("\u7f8a\u6bdb\u5927\u8863");
        assertNotNull(Host.viewWithText(panel, "\u8ba2\u8d2d 6 \u00b7 \u5df2\u53d1 2"));
        assertNotNull(Host.viewWithText(panel, "\u6b204"));
        // The tab's quantity badge stands just after its centred title (LabelOffsetListener).
        View badge = panel.findViewWithTag("customer.backorders.quantity.badge");
        View tab = (View) badge.getParent();
        int left = ((android.widget.FrameLayout.LayoutParams) badge.getLayoutParams()).leftMargin;
        assertTrue("badge after the title", left > tab.getWidth() / 2 && left < tab.getWidth());
        // A style opens its colours and sizes still owed, each with its stock.
        assertTrue(Host.clickText(panel, "\u7f8a\u6bdb\u5927\u8863"));
        shows("\u9ed1 / L");
        assertNotNull(Host.viewWithText(panel, "\u5e93\u5b58 2 \u00b7 \u53ef\u7528 0 \u00b7 \u5f85\u5165\u5e93 0"));
    }

    /** 数据 opens the analysis of this month over all shops: the buying summary, the category shares and the monthly trend. */
    @Test
    public void theAnalysisTabSummarisesTheMonthsBuying() {
        pickNumber("1002", "\u738b\u82b3");
        assertTrue(Host.clickText(panel, "\u6570\u636e"));
        shows("100% \u534a\u8eab\u88d9");
        assertNotNull(Host.viewWithText(panel, "\u672c\u6708 " + java.time.LocalDate.now().withDayOfMonth(1).toString().substring(2)
                + " \u81f3 " + java.time.YearMonth.now().atEndOfMonth().toString().substring(2)));
        assertNotNull(Host.viewWithText(panel, "169"));
        // Her sale's count and amount, from the totals of the month's goods.
        assertEquals("1", metric("\u62ff\u8d27\u6b21\u6570"));
        assertEquals("169", metric("\u62ff\u8d27\u989d"));
        // 货品销售情况 lists her goods: the one style she bought.
        View goods = panel.findViewWithTag("customer.analysis.goods.row.0");
        assertNotNull("goods row", goods);
        assertNotNull(Host.viewWithText(goods, "\u767e\u8936\u534a\u8eab\u88d9"));
        // 拿货次数 turns the monthly trend into her number of sales: one this month.
        panel.findViewWithTag("customer.analysis.metric.frequency").performClick();
        assertTrue("frequency trend", Host.settle(10000, () -> {
            View chart = panel.findViewWithTag("customer.analysis.trend.chart");
            String trend = chart == null ? "" : String.valueOf(chart.getContentDescription());
            return trend.startsWith("\u62ff\u8d27\u6b21\u6570") && trend.endsWith("\uff0c1");
        }));
    }

    /** 按颜色 counts the sales of each colour: 张伟服饰's one sale of black T-shirts and black trousers is one 拿货次数 of 黑. */
    @Test
    public void theColourTableCountsASaleOnce() {
        pickNumber("1003", "\u5f20\u4f1f\u670d\u9970");
        assertTrue(Host.clickText(panel, "\u6570\u636e"));
        shows("\u6309\u989c\u8272");
        panel.findViewWithTag("customer.analysis.dimension.color").performClick();
        shows("\u9ed1");
        ViewGroup values = (ViewGroup) ((ViewGroup) ((ViewGroup) panel.findViewWithTag("customer.analysis.goods.metrics")).getChildAt(0)).getChildAt(1);
        assertEquals("30", ((TextView) values.getChildAt(0)).getText().toString());
        assertEquals("1", ((TextView) values.getChildAt(2)).getText().toString());
    }

    /** The goods table marks the column it is sorted by: 拿货数 at first, 拿货额 once its header is tapped. */
    @Test
    public void theGoodsTableMarksItsSortColumn() {
        pickNumber("1002", "\u738b\u82b3");
        assertTrue(Host.clickText(panel, "\u6570\u636e"));
        assertTrue("sorted by 拿货数", Host.settle(10000, () -> panel.findViewWithTag("customer.analysis.sort.quantity") != null
                && "\u62ff\u8d27\u6570 \u25be".equals(((TextView) panel.findViewWithTag("customer.analysis.sort.quantity")).getText().toString())));
        panel.findViewWithTag("customer.analysis.sort.amount").performClick();
        assertTrue("sorted by 拿货额", Host.settle(5000, () -> "\u62ff\u8d27\u989d \u25be".equals(((TextView) panel.findViewWithTag("customer.analysis.sort.amount")).getText().toString())));
    }

    /** The figure the analysis shows under a metric's title. */
    private String metric(String title) {
        ViewGroup cell = (ViewGroup) Host.viewWithText(panel, title).getParent();
        return ((TextView) cell.getChildAt(1)).getText().toString();
    }

    /** The analysis's shop filter asks for one shop's figures: 王芳 bought her 169 at 旗舰店, none at 东门店. */
    @Test
    public void theShopFilterShowsThatShopsFigures() {
        pickNumber("1002", "\u738b\u82b3");
        assertTrue(Host.clickText(panel, "\u6570\u636e"));
        shows("169");
        assertTrue(Host.clickText(panel, "\u5168\u90e8\u95e8\u5e97"));
        assertTrue(Host.clickText(panel.menuPopup.getContentView(), "\u4e1c\u95e8\u5e97"));
        assertTrue("东门店's figures", Host.settle(10000, () -> "12".equals(panel.defaultQuery.shopId)
                && Host.viewWithText(panel, "\u4e1c\u95e8\u5e97") != null && Host.viewWithText(panel, "169") == null));
        assertTrue(Host.clickText(panel, "\u4e1c\u95e8\u5e97"));
        assertTrue(Host.clickText(panel.menuPopup.getContentView(), "\u65d7\u8230\u5e97"));
        shows("169");
    }

    /** Under 全部门店 the analysis counts what 李小红 bought at any shop: her sale of this month at 东门店. */
    @Test
    public void allShopsCountsTheSalesOfEveryShop() {
        pickCustomer();
        assertTrue(Host.clickText(panel, "\u6570\u636e"));
        shows("\u5168\u90e8\u95e8\u5e97");
        assertTrue(Host.settle(10000, () -> Host.viewWithText(panel, "\u62ff\u8d27\u989d") != null && "528".equals(metric("\u62ff\u8d27\u989d"))));
        assertEquals("1", metric("\u62ff\u8d27\u6b21\u6570"));
    }

    /** 对账 按货品对 totals the bills' lines per style. */
    @Test
    public void reconciliationByProductTotalsEachStyle() {
        pickCustomer();
        assertTrue(Host.clickText(panel, "\u5bf9\u8d26"));
        // The bills come first (her one bill is paid, so none is unsettled).
        shows("\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u672a\u7ed3\u6e05\u5355\u636e\u3002");
        assertTrue(Host.clickText(panel, "\u6309\u8d27\u54c1\u5bf9"));
        shows("DR2405  \u9488\u7ec7\u8fde\u8863\u88d9");
        assertNotNull(Host.viewWithText(panel, "\u9500\u552e 1 \u4ef6 \u00b7 \u00a5359"));
    }

    /** 对账 under 全部单据 lists her paid sale as a 销售单 with what was paid on it. */
    @Test
    public void theStatementListsAllBillsByKind() {
        pickCustomer();
        assertTrue(Host.clickText(panel, "\u5bf9\u8d26"));
        shows("\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u672a\u7ed3\u6e05\u5355\u636e\u3002");
        panel.findViewWithTag("customer.reconciliation.filter").performClick();
        assertTrue(Host.clickText(panel.menuPopup.getContentView(), "\u5168\u90e8\u5355\u636e"));
        shows("\u9500\u552e\u5355 #XS20251212005");
        assertNotNull(Host.viewWithText(panel, "\u5b9e\u6536 \u00a5528 \u00b7 \u672c\u5355\u7ed3\u4f59 \u00a50"));
    }

    /** The unselected 数据 tab reads on the panel; the selected 按单对 stands out from 按货品对 and carries readable text. */
    @Test
    public void theCustomersSwitchesReadOnTheirBackgrounds() {
        pickCustomer();
        reads(((TextView) Host.viewWithText(panel, "\u6570\u636e")).getCurrentTextColor(), panel.styler.backgroundColor);
        assertTrue(Host.clickText(panel, "\u5bf9\u8d26"));
        assertTrue(Host.settle(5000, () -> Host.viewWithText(panel, "\u6309\u5355\u5bf9") != null));
        TextView byBill = (TextView) Host.viewWithText(panel, "\u6309\u5355\u5bf9");
        int selected = ((GradientDrawable) byBill.getBackground()).getColor().getDefaultColor();
        assertNotEquals(((GradientDrawable) Host.viewWithText(panel, "\u6309\u8d27\u54c1\u5bf9").getBackground()).getColor().getDefaultColor(), selected);
        reads(byBill.getCurrentTextColor(), selected);
    }

    /** Text reads on a background when their luminances lie well apart. */
    private static void reads(int text, int background) {
        assertTrue(Integer.toHexString(text) + " on " + Integer.toHexString(background),
                Math.abs(Color.luminance(text) - Color.luminance(background)) > 0.3f);
    }

    /** The date menu: 今天 leaves out the sale of three days ago. */
    @Test
    public void theDateMenuNarrowsTheSales() {
        pickCustomer();
        shows("#XS20251212005");
        assertTrue(Host.clickText(panel, "\u8fd130\u5929"));
        assertTrue(Host.clickText(panel.menuPopup.getContentView(), "\u4eca\u5929"));
        shows("\u6682\u65e0\u9500\u552e\u5355");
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

    /** 发送小票到微信 on a sale's document hands its receipt card to the WeChat OpenSDK, which finds no WeChat. */
    @Test
    public void aSalesReceiptCardGoesToWechat() {
        // The host binds its share authorization to the account's epoch and the receipt's shop, as Dart does.
        String epoch = (String) ((Map<?, ?>) Host.call(dart, "dev.octopus.ime/control", "getDalbeRelAuthorization", null)).get("epoch");
        Host.call(dart, "dev.octopus.ime/control", "bindDalbeRelAuthorization",
                Map.of("epoch", epoch, "storeId", "12", "expiresAtMs", System.currentTimeMillis() + 600000));
        pickNumber("1003", "\u5f20\u4f1f\u670d\u9970");
        shows("#XS20251203003");
        assertTrue(Host.clickText(panel, "#XS20251203003"));
        assertTrue("card offered", Host.settle(10000, () -> panel.findViewWithTag("customer.receipt") != null));
        panel.findViewWithTag("customer.receipt").performClick();
        shows("\u6682\u65f6\u65e0\u6cd5\u51c6\u5907\u5c0f\u7968\u5361\u7247\uff0c\u8bf7\u91cd\u8bd5\u3002");
        assertTrue(ShadowLog.getLogsForTag("OctopusWechatShare").stream().anyMatch(log -> log.msg.equals("dispatch_rejected")));
    }
}
