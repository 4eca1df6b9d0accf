package dev.octopus.ime.extension.commerce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.customer.ShortcutsJobTest;
import app.keyboard.CustomerLockView;
import app.keyboard.ItemCarousel;
import app.keyboard.LookupImageView;
import app.task.CustomerData;
import java.io.InputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import testsupport.Host;

/** The product lookup panel, opened from the keyboard's extension strip, against the SLH back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobTest {
    /** The shortcut files picking a customer writes (RecentListCache's one thread) are written before the next test. */
    @After
    public void waitForShortcutWrites() throws Exception {
        app.task.RecentListCache.executor.submit(() -> { }).get(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void searchShowsShopStockAndOpensAProduct() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue("products", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.506") != null));
        // The login shop's stock (shop 11 of the stand-in's data) and the sale price of each style.
        assertEquals("库存 15", ((TextView) panel.findViewWithTag("lookup-stock.501")).getText().toString());
        assertEquals("¥899", ((TextView) panel.findViewWithTag("lookup-price.502")).getText().toString());

        ((View) panel.findViewWithTag("lookup-stock.501").getParent().getParent()).performClick();
        assertTrue("product", Host.settle(3000, () -> Host.viewWithText(panel, "碎花连衣裙 · DR2401") != null));
        assertNotNull(panel.findViewWithTag("lookup-inventory"));
        keyboard.close();
    }

    /** Opens the search's first style (DR2401, shop 11 of the login) in the panel. */
    static View openFirst(Host.Keyboard keyboard) {
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue("products", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.501") != null));
        ((View) panel.findViewWithTag("lookup-stock.501").getParent().getParent()).performClick();
        assertTrue("product", Host.settle(3000, () -> panel.findViewWithTag("lookup-inventory") != null));
        return panel;
    }

    /** At the start's screen size, 大 searched by touch on the query keys shows 羊毛大衣 (502) below the field, the keys gone. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSearchByTouchClosesTheKeysOnTheGoods() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue("products", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.501") != null));
        Host.searchByTouch(keyboard, () -> find(panel, app.keyboard.CursorTextView.class), "da", "\u5927", () -> {
            View stock = panel.findViewWithTag("lookup-stock.502");
            return stock == null || panel.findViewWithTag("lookup-stock.501") != null ? null : (View) stock.getParent().getParent();
        });
        keyboard.close();
    }

    @Test
    public void stockShowsColourBySizeForEachShop() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = openFirst(keyboard);
        panel.findViewWithTag("lookup-inventory").performClick();
        assertTrue("stock", Host.settle(3000, () -> panel.findViewWithTag("lookup-stock-cell.0.1") != null));
        // 红 × M: 5 at the flagship shop, none at 东门店.
        TextView cell = (TextView) panel.findViewWithTag("lookup-stock-cell.0.1");
        assertEquals("5", cell.getText().toString());
        // The figure reads: its colour is not its cell's.
        assertNotEquals(((ColorDrawable) cell.getBackground()).getColor(), cell.getCurrentTextColor());
        panel.findViewWithTag("lookup-stock-tab.1").performClick();
        assertTrue("second shop", Host.settle(3000,
                () -> "0".equals(((TextView) panel.findViewWithTag("lookup-stock-cell.0.1")).getText().toString())));
        keyboard.close();
    }

    /** Stock the back end could not answer offers 库存暂不可用，点击重试; tapping it is counted as a retry. */
    @Test
    public void tappingTheFailedStockCountsARetry() throws Exception {
        analytics.AnalyticsServer collector = analytics.AnalyticsServer.start(0);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData
                .putString(dev.octopus.ime.resources.SharedPhoneAnalytics.BASE_KEY, "http://127.0.0.1:" + collector.port() + "/");
        Host.Shop.url();
        backend.BackendServer server = backend.BackendServer.startTls(0, null, Host.Shop.tls);
        Host.Keyboard keyboard;
        View panel;
        try {
            Host.Shop.slhAccount(Host.dart(Host.startMain()), server.baseUrl());
            keyboard = new Host.Keyboard();
            keyboard.show();
            keyboard.openExtension("commerce.product");
            panel = openFirst(keyboard);
        } finally {
            // The back end goes away before the stock is asked for.
            server.stop();
        }
        try {
            panel.findViewWithTag("lookup-inventory").performClick();
            assertTrue("stock failed", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock-retry") != null));
            panel.findViewWithTag("lookup-stock-retry").performClick();
            assertTrue("retry counted", Host.settle(5000, () -> collector.events().stream().anyMatch(e -> "retry".equals(e.optString("action")))));
            keyboard.close();
        } finally {
            collector.stop();
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A goods list the back end could not answer shows its error in the panel; 重试, once the back end answers, lists the goods. */
    @Test
    public void retryingAFailedListShowsTheGoods() throws Exception {
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The account names a back end on a free port, started only after the list failed.
        Host.Shop.url();
        Host.Shop.slhAccount(Host.dart(Host.startMain()), "https://127.0.0.1:" + port + "/");
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        View panel = keyboard.openExtension("commerce.product");
        assertTrue("error", Host.settle(5000, () -> Host.viewWithText(panel, "\u670d\u52a1\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5") != null));
        backend.BackendServer server = backend.BackendServer.startTls(port, null, Host.Shop.tls);
        try {
            panel.findViewWithTag("lookup-state-retry").performClick();
            assertTrue("goods", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.501") != null));
        } finally {
            server.stop();
        }
        keyboard.close();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = keyboard.service.pendingRequest.panelView;
        // Pages hold 15 styles: the 16th comes once the list is scrolled near its end.
        assertTrue("first page", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.515") != null));
        assertEquals(null, panel.findViewWithTag("lookup-stock.516"));
        find(panel, ItemCarousel.class).scrollView.scrollTo(0, 10000);
        assertTrue("second page", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.516") != null));
        keyboard.close();
    }

    @Test
    public void productImagesLoadFromTheBackEnd() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue("products", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.501") != null));
        LookupImageView thumbnail = find((View) panel.findViewWithTag("lookup-stock.501").getParent().getParent(), LookupImageView.class);
        assertTrue("thumbnail", Host.settle(15000, thumbnail::getHasImage));
        // A picture larger than 1024 px comes shrunk to fit 1024 px.
        Bitmap[] large = new Bitmap[1];
        thumbnail.loader.load(thumbnail.pickSource() + "&side=2048", new jb.l_2() {
            @Override
            public Object a(Object bitmap) {
                return large[0] = (Bitmap) bitmap;
            }
        });
        assertTrue("large picture", Host.settle(15000, () -> large[0] != null));
        assertEquals(1024, large[0].getWidth());
        keyboard.close();
    }

    /** Opens the first style and selects its image 1: the footer counts it for sending. */
    private static View selectFirstImage(Host.Keyboard keyboard) {
        View panel = openFirst(keyboard);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        panel.findViewsWithText(found, "\u9009\u62e9\u56fe\u72471", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertTrue("selected", Host.settle(2000, () -> "\u53d1\u9001\u56fe\u7247(1)".equals(
                ((TextView) panel.findViewWithTag("lookup-footer-primary")).getText().toString())));
        return panel;
    }

    private static View described(View panel, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        panel.findViewsWithText(found, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    @Test
    public void holdingSelectedImagesPreparesTheirOriginalsAndHandsTheDragToTheSystem() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = openFirst(keyboard);
        Object window = panel.getRootView().getParent();
        ReflectionHelpers.callInstanceMethod(window, "handleAppVisibility", ClassParameter.from(boolean.class, true));
        for (int i = 1; i <= 2; i++) {
            Host.touch(described(panel, "\u9009\u62e9\u56fe\u7247" + i));
        }
        LookupImageView[] previews = new LookupImageView[2];
        assertTrue("selected", Host.settle(15000, () -> {
            for (int i = 0; i < 2; i++) {
                View preview = described(panel, "\u9884\u89c8\u56fe\u7247" + (i + 1));
                previews[i] = preview == null ? null : find(preview, LookupImageView.class);
            }
            return previews[1] != null && previews[0].getHasImage();
        }));
        // The previews are shown; the window then draws no more, or the progress strips' shimmer would redraw
        // without end at Robolectric's standing clock. Holding preview 1 until the long press fires:
        ReflectionHelpers.callInstanceMethod(window, "handleAppVisibility", ClassParameter.from(boolean.class, false));
        ShadowWindowManagerGlobal.clearLastDragClipData();
        touch(previews[0], MotionEvent.ACTION_DOWN);
        for (int i = 0; i < 2; i++) {
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Both originals come from the stand-in's image host; still held, their drag goes to the system.
        assertTrue("dragged", Host.settle(8000, () -> ShadowWindowManagerGlobal.getLastDragClipData() != null
                && "\u957f\u6309\u62d6\u52a8 2 \u5f20\u539f\u56fe".contentEquals(
                        ((TextView) panel.findViewWithTag("lookup-original-summary")).getText())));
        ClipData clip = ShadowWindowManagerGlobal.getLastDragClipData();
        assertEquals("\u8d27\u54c1\u56fe", clip.getDescription().getLabel().toString());
        assertEquals(2, clip.getItemCount());
        for (int i = 0; i < 2; i++) {
            Uri uri = clip.getItemAt(i).getUri();
            assertEquals(keyboard.service.getPackageName() + ".octopus.product.images", uri.getAuthority());
            // What the stand-in sends for the preview's link (the original's), read again with the keyboard's image client.
            byte[] sent = app.keyboard.ImageFetcher.readBytes(new app.media.ImageSource(previews[i].pickSource(), 0));
            try (InputStream served = keyboard.service.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(sent, served.readAllBytes());
            }
        }
        keyboard.close();
    }

    @Test
    public void sendCopiesTheSelectedImagesToTheClipboard() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = selectFirstImage(keyboard);
        panel.findViewWithTag("lookup-footer-primary").performClick();
        assertTrue("copied", Host.settle(5000, () -> "\u2713 \u590d\u5236\u6210\u529f \u00b7 1 \u5f20\u56fe\u7247".equals(
                ((TextView) panel.findViewWithTag("lookup-footer-primary")).getText().toString())));
        // The image goes to the clipboard as the share provider's JPEG; nothing is typed into the field.
        assertEquals("", keyboard.field.getText().toString());
        ClipData clip = ((ClipboardManager) keyboard.service.getSystemService("clipboard")).getPrimaryClip();
        assertEquals(1, clip.getItemCount());
        Uri uri = clip.getItemAt(0).getUri();
        assertEquals(keyboard.service.getPackageName() + ".octopus.product.images", uri.getAuthority());
        try (InputStream in = keyboard.service.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
        keyboard.close();
    }

    @Test
    public void theProductsLargerImagesLoadOnceOnScreen() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = openFirst(keyboard);
        // The images load only in a window that counts as visible, as the system shows the keyboard's.
        ReflectionHelpers.callInstanceMethod(panel.getRootView().getParent(), "handleAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        View body = panel.findViewWithTag("lookup-body-scroll");
        LookupImageView large = find(body, LookupImageView.class);
        body.scrollTo(0, 10000);
        assertTrue("large image", Host.settle(5000, large::getHasImage));
        keyboard.close();
    }

    @Test
    public void aCustomerPickedInTheCustomerPanelLocksTheGoodsToWhatSheBought() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        ShortcutsJobTest.pickLiXiaohong(keyboard);
        keyboard.service.openExtension("commerce.product", null);
        View panel = keyboard.service.pendingRequest.panelView;
        // 李小红 (1004) bought 505 and 506 only.
        assertTrue("her goods", Host.settle(8000, () -> panel.findViewWithTag("lookup-customer-lock") != null
                && panel.findViewWithTag("lookup-stock.505") != null && panel.findViewWithTag("lookup-stock.506") != null));
        assertNull(panel.findViewWithTag("lookup-stock.501"));
        // 更换客户 opens the customer search in the panel; 小 finds 李小红 again, her row locked.
        CustomerLockView[] lock = new CustomerLockView[1];
        assertTrue("menu", Host.settle(3000, () -> {
            // The panel may draw again meanwhile: the lock on screen opens the menu.
            lock[0] = (CustomerLockView) panel.findViewWithTag("lookup-customer-lock");
            lock[0].findViewWithTag("customer.lock.name").performClick();
            return lock[0].popup != null;
        }));
        lock[0].popup.getContentView().findViewWithTag("customer.lock.menu.\u66f4\u6362\u5ba2\u6237").performClick();
        assertTrue("customer search", Host.settle(3000, () -> Host.viewWithText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22") != null));
        ShortcutsJobTest.searchXiao(keyboard);
        assertTrue("found", Host.settle(5000, () -> panel.findViewWithTag("lookup.customer.1004") != null));
        assertTrue(((android.view.ViewGroup) panel.findViewWithTag("lookup.customer.1004")).getChildAt(1).isSelected());
        keyboard.close();
    }

    /**
     * Typing 2410 on the query keys' 123 pad while the back end is slow: its answer to the search for 241 (sent once
     * typing paused) comes after 0 is typed. That answer is dropped; the panel stays and lists PT2410 alone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anAnswerForAnEarlierQueryLeavesThePanelOpen() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = keyboard.service.pendingRequest.panelView;
        assertTrue("products", Host.settle(5000, () -> panel.findViewWithTag("lookup-stock.501") != null));
        Host.touch(panel.findViewWithTag("lookup-query"));
        CustomerData session = keyboard.service.pendingRequest.outline.currentSession;
        assertTrue("keys", Host.settle(3000, () -> session.queryInput != null && session.queryInput.container.isShown()));
        View keys = session.queryInput.keyboardView;
        Host.touch(Host.viewWithText(keys, "123"));
        assertTrue("123 pad", Host.settle(2000, () -> Host.viewWithText(keys, "0") != null));
        // The back end's one worker is held: the searches wait behind it.
        java.util.concurrent.ThreadPoolExecutor worker = ((app.lookup.LookupHandler) session.remoteCall).executor;
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        long done = worker.getCompletedTaskCount();
        worker.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        for (String digit : new String[] {"2", "4", "1"}) {
            Host.touch(Host.viewWithText(keys, digit));
        }
        assertTrue("241", Host.settle(3000, () -> "241".equals(session.state.display)));
        // Typing pauses: the search for 241 goes out.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        Host.touch(Host.viewWithText(keys, "0"));
        assertTrue("2410", Host.settle(3000, () -> "2410".equals(session.state.display)));
        held.countDown();
        assertTrue("241 answered", Host.settle(5000, () -> worker.getCompletedTaskCount() >= done + 2));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue("PT2410 alone", Host.settle(5000, () -> keyboard.service.pendingRequest != null
                && panel.findViewWithTag("lookup-stock.510") != null && panel.findViewWithTag("lookup-stock.511") == null));
        keyboard.close();
    }
}
