package dev.octopus.ime.extension.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** C6: the product lookup panel, opened from the keyboard's extension strip, against the SLH back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobTest {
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
}
