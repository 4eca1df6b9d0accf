package dev.octopus.ime.extension.commerce;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.task.CustomerData;
import java.net.ServerSocket;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** An image copy whose download failed ends the share, so sending again copies the images. */
@RunWith(RobolectricTestRunner.class)
public class ProductCopyRetryJobTest {
    @Test
    public void aFailedCopyCanBeSentAgain() throws Exception {
        Host.Keyboard keyboard = DocumentsJobTest.open("commerce.product");
        View panel = ProductJobTest.openFirst(keyboard);
        ArrayList<View> found = new ArrayList<>();
        panel.findViewsWithText(found, "\u9009\u62e9\u56fe\u72471", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Host.settle(300, () -> false);
        CustomerData session = keyboard.service.pendingRequest.outline.currentSession;
        // The image host can't be reached for the first send: the JVM's https proxy (the stand-in's tunnel) points at a closed port.
        String tunnel = System.getProperty("https.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        CustomerData.IMAGE_CLIENT.connectionPool().evictAll();
        try {
            panel.findViewWithTag("lookup-footer-primary").performClick();
            assertTrue("copy started", session.busy);
            assertTrue("copy failed and ended", Host.settle(5000, () -> !session.busy));
        } finally {
            System.setProperty("https.proxyPort", tunnel);
        }
        panel.findViewWithTag("lookup-footer-primary").performClick();
        assertTrue("copied", Host.settle(5000, () -> "\u2713 \u590d\u5236\u6210\u529f \u00b7 1 \u5f20\u56fe\u7247".equals(
                ((TextView) panel.findViewWithTag("lookup-footer-primary")).getText().toString())));
        keyboard.close();
    }
}
