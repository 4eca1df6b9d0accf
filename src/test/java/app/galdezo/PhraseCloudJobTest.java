package app.galdezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import dev.octopus.ime.localphrases.store.LocalPhraseManagementActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Host;

/** Personal cloud phrases through the local phrase provider: connecting needs a host login, and cloud calls keep to the active owner. */
@RunWith(RobolectricTestRunner.class)
public class PhraseCloudJobTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Bundle call(String method, Bundle extras) {
        return context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".octopus.local.phrases"), method, null, extras);
    }

    private static Bundle extras(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void connectWithoutAHostLoginAsksForItAndKeepsLocalPhrases() {
        LocalPhraseManagementActivity activity = Robolectric.buildActivity(LocalPhraseManagementActivity.class).setup().get();
        assertTrue("loaded", Host.settle(3000, () -> activity.state != null));
        View root = activity.getWindow().getDecorView();
        assertTrue(Host.clickText(root, "连接个人云话术"));
        assertTrue("auth required", Host.settle(3000, () -> Host.viewWithText(root, "请先在宿主完成登录，再连接个人云话术。") != null));
        Bundle status = call("read", null);
        assertEquals("auth_required", status.getString("syncState"));
        assertFalse(status.getBoolean("cloudMode"));
        assertEquals("RELOADED", status.getString("status"));
        assertTrue("only the connect action while local", Host.viewWithText(root, "同步话术") == null);
    }

    @Test
    public void cloudCallsKeepToTheActiveOwnerAndTheCurrentToken() {
        String token = call("read", null).getString("selectionToken");
        assertEquals("INVALID", call("cloud.sync", extras("ownerKey", "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef")).getString("status"));
        assertEquals("INVALID", call("cloud.import", extras("ownerKey", "local")).getString("status"));
        Bundle stale = extras("selectionToken", token + "x");
        stale.putString("operation", "sync");
        stale.putLong("revision", 0L);
        assertEquals("UNKNOWN", call("settings.cloud", stale).getString("status"));
        Bundle local = call("cloud.local", null);
        assertEquals("RELOADED", local.getString("status"));
        assertEquals("当前使用本机话术，云端及其他账号的数据未删除。", local.getString("syncMessage"));
        assertNotNull(local.getStringArrayList("ids"));
    }

    /** With the account's cloud grant: connect selects the account's own library, local phrases are imported once, and local mode comes back. */
    @Test
    public void connectImportsLocalPhrasesOnceAndSwitchesBack() throws Exception {
        phrasecloud.PhraseCloudServer cloud = dev.octopus.ime.settings.UcPhraseJobTest.startCloud();
        try {
            dev.octopus.ime.settings.UcPhraseJobTest.grantedAccount(Host.dart(Host.startMain()));
            app.phrases.ui.UserPhrases local = dev.octopus.ime.localphrases.store.PluginPhraseSettings.read(context);
            dev.octopus.ime.localphrases.store.PluginPhraseSettings.replace(context, new app.phrases.ui.UserPhrases(local.revision,
                    new java.util.ArrayList<>(java.util.List.of(new app.phrases.ui.UserPhrase("p1", "欢迎再来", "道别", -1, 0L, "ungrouped"))),
                    new java.util.ArrayList<>(), local.identity, "local", local.writeToken, true, false, "local", "", 50, 30, 30, true, 1000, false));
            Bundle connected = call("cloud.connect", null);
            assertTrue(connected.getBoolean("cloudMode"));
            String owner = connected.getString("ownerKey");
            assertTrue(owner.matches("[a-f0-9]{64}"));
            assertTrue(connected.getStringArrayList("ids").isEmpty());
            Bundle imported = call("cloud.import", extras("ownerKey", owner));
            assertEquals("SAVED", imported.getString("status"));
            assertEquals(java.util.List.of("欢迎再来"), imported.getStringArrayList("texts"));
            assertEquals(1, call("cloud.import", extras("ownerKey", owner)).getStringArrayList("texts").size());
            Bundle back = call("cloud.local", null);
            assertFalse(back.getBoolean("cloudMode"));
            assertEquals(java.util.List.of("p1"), back.getStringArrayList("ids"));
        } finally {
            dev.octopus.ime.settings.UcPhraseJobTest.stopCloud(cloud);
        }
    }

    /** Signing in with the cloud grant while the screen is open: the screen takes up the new account, so 连接个人云话术 connects its library. */
    @Test
    public void connectAfterSigningInWhileTheScreenIsOpen() throws Exception {
        phrasecloud.PhraseCloudServer cloud = dev.octopus.ime.settings.UcPhraseJobTest.startCloud();
        try {
            io.flutter.embedding.engine.dart.DartExecutor dart = Host.dart(Host.startMain());
            LocalPhraseManagementActivity activity = Robolectric.buildActivity(LocalPhraseManagementActivity.class).setup().get();
            assertTrue("loaded", Host.settle(3000, () -> activity.state != null && !activity.busy));
            dev.octopus.ime.settings.UcPhraseJobTest.grantedAccount(dart);
            Host.settle(500, () -> false);
            assertTrue("reloaded", Host.settle(3000, () -> !activity.busy));
            View root = activity.getWindow().getDecorView();
            assertTrue(Host.clickText(root, "连接个人云话术"));
            assertTrue("connected", Host.settle(5000, () -> Host.viewWithText(root, "同步话术") != null));
            assertTrue(call("read", null).getBoolean("cloudMode"));
        } finally {
            dev.octopus.ime.settings.UcPhraseJobTest.stopCloud(cloud);
        }
    }
}
