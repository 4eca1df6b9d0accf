package app.lookup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;
import app.customer.CommerceView;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import testsupport.Host;

/**
 * The customer panel's statement card, built from the back end's answer (LookupHandler with the card builders of
 * util.AppUtils and the cover of PluginUtils), is handed to the WeChat OpenSDK; WeChat is not on the machine, so the SDK
 * refuses it and the panel shows that the card could not be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessShareJobTest {
    private analytics.AnalyticsServer collector;

    @org.junit.After
    public void stop() {
        collector.stop();
    }

    @Test
    public void statementCardGoesToWechatWhichIsNotThere() throws Exception {
        collector = analytics.AnalyticsServer.start(0);
        android.content.Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData
                .putString(dev.octopus.ime.resources.SharedPhoneAnalytics.BASE_KEY, "http://127.0.0.1:" + collector.port() + "/");
        // A package under WeChat's name (a bare record, not WeChat: unsigned, no code) makes the panel offer the share;
        // the SDK itself then finds no WeChat.
        PackageInfo record = new PackageInfo();
        record.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(record);
        DartExecutor dart = Host.dart(Host.startMain());
        Host.Shop.slhAccount(dart);
        // The host binds its share authorization to the account's epoch and the card's store, as Dart does.
        String epoch = (String) ((Map<?, ?>) Host.call(dart, "dev.octopus.ime/control", "getDalbeRelAuthorization", null)).get("epoch");
        Host.call(dart, "dev.octopus.ime/control", "bindDalbeRelAuthorization",
                Map.of("epoch", epoch, "storeId", "12", "expiresAtMs", System.currentTimeMillis() + 600000));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        CommerceView panel = (CommerceView) keyboard.openExtension("commerce.customer");
        assertTrue(Host.clickText(panel, "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22"));
        app.customer.ShortcutsJobTest.searchXiao(keyboard);
        assertTrue("李小红 picked", Host.settle(10000, () -> Host.clickText(panel, "\u674e\u5c0f\u7ea2")));
        assertTrue(Host.settle(10000, () -> panel.customer != null));
        // Reconciliation tab, all bills, then 分享对账单.
        assertTrue(Host.clickText(panel, "\u5bf9\u8d26"));
        // 李小红's one bill is paid: the unsettled list comes back empty, then all bills are asked for.
        assertTrue(Host.settle(10000, () -> Host.viewWithText(panel, "\u8be5\u65e5\u671f\u8303\u56f4\u6682\u65e0\u672a\u7ed3\u6e05\u5355\u636e\u3002") != null));
        assertTrue(Host.clickText(panel, "\u672a\u7ed3\u6e05 \u2304"));
        assertTrue(Host.clickText(panel.menuPopup.getContentView(), "\u5168\u90e8\u5355\u636e"));
        assertTrue("share offered", Host.settle(15000, () -> {
            View share = panel.findViewWithTag("customer.reconciliation.share");
            return share != null && share.isEnabled() && panel.findViewWithTag("customer.record.sale:9006") != null;
        }));
        panel.findViewWithTag("customer.reconciliation.share").performClick();
        // While the card is prepared the button says so and takes no second share.
        TextView preparing = panel.findViewWithTag("customer.reconciliation.share");
        assertTrue(preparing.getText().toString(), "\u6b63\u5728\u51c6\u5907\u5361\u7247\u2026".equals(preparing.getText().toString()) && !preparing.isEnabled());
        assertTrue("the panel shows the share's answer",
                Host.settle(15000, () -> Host.viewWithText(panel, "\u6682\u65f6\u65e0\u6cd5\u51c6\u5907\u5bf9\u8d26\u5361\u7247\uff0c\u8bf7\u91cd\u8bd5\u3002") != null));
        // The card reached the OpenSDK, which answered that WeChat is not there.
        assertNotNull(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().findFirst().orElse(null));
        assertTrue(ShadowLog.getLogsForTag("OctopusWechatShare").stream().anyMatch(log -> log.msg.equals("dispatch_rejected")));
        // The refused share is counted as a failed statement share (ShareResultCallback).
        assertTrue("share counted", Host.settle(5000, () -> collector.events().stream().anyMatch(e -> "statement_share".equals(e.optString("action"))
                && "failure".equals(e.optString("outcome")))));
        keyboard.close();
    }
}
