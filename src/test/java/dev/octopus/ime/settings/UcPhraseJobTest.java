package dev.octopus.ime.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import dev.octopus.ime.localphrases.store.LocalPhraseProvider;
import dev.octopus.ime.resources.PhraseStateException;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import phrasecloud.PhraseCloudServer;
import testsupport.Host;

/** The personal cloud phrase library of an account with the keyboard's cloud grant, kept by the phrase cloud and read by the strip's panel. */
@RunWith(RobolectricTestRunner.class)
public class UcPhraseJobTest {
    private PhraseCloudServer cloud;
    private DartExecutor dart;

    /** The phrase cloud stand-in granting BEARER:GUID:SAAS of the account below. */
    public static PhraseCloudServer startCloud() throws Exception {
        PhraseCloudServer cloud = PhraseCloudServer.start(0, null, List.of("uc-bearer-1:100000001:29"));
        System.setProperty("octopus.phrasecloud.url", "http://127.0.0.1:" + cloud.port() + "/");
        return cloud;
    }

    /**
     * Stops the phrase cloud, then waits for the phrase provider's background syncs and the panel's reads to end: one left running would
     * call the account providers after this test and have Robolectric make them for this test's application.
     */
    public static void stopCloud(PhraseCloudServer cloud) throws Exception {
        System.clearProperty("octopus.phrasecloud.url");
        cloud.stop();
        Context context = RuntimeEnvironment.getApplication();
        try (ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(context.getPackageName() + ".octopus.local.phrases")) {
            ExecutorService syncs = ((LocalPhraseProvider) client.getLocalContentProvider()).phraseStore.executor;
            syncs.shutdown();
            syncs.awaitTermination(5, TimeUnit.SECONDS);
        }
        app.phrases.PhraseLookup.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
    }

    /** The shop stand-in's SLH account with the keyboard's cloud grant (keyboardCloudUc), as Dart sets it. */
    public static void grantedAccount(DartExecutor dart) throws Exception {
        String url = Host.Shop.url();
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("scheme", "slh");
        account.put("sessionId", "tenant-session-1");
        account.put("serverUrl", url + "slh/");
        account.put("slhDirectBase", url + "slh/");
        account.put("authorizationIssuer", url);
        account.put("issuer", "https://accounts.example/confc");
        account.put("guid", "100000001");
        account.put("phoneSn", "test-phone");
        account.put("staffId", "1");
        account.put("scope", Map.of("accountSetId", "1", "subject", "staff:100000001", "enterpriseSn", "E5001", "shopId", "11"));
        account.put("keyboardCloudUc", Map.of("bearer", "uc-bearer-1", "guid", "100000001", "saasId", 29, "environment", "production"));
        Host.call(dart, "dev.octopus.ime/control", "setAccount", account);
    }

    @Before
    public void start() throws Exception {
        cloud = startCloud();
        dart = Host.dart(Host.startMain());
        grantedAccount(dart);
    }

    @After
    public void stop() throws Exception {
        stopCloud(cloud);
    }

    @Test
    public void aPhraseAddedIsKeptInTheCloudLibrary() {
        UcPhraseManagementActivity activity = startDraft();
        View root = activity.getWindow().getDecorView();
        activity.bodyInput.setText("您的货已到，欢迎来店试穿。");
        activity.saveButton.performClick();
        assertTrue("saved", Host.settle(5000, () -> "list".equals(activity.screen) && activity.state.items.size() == 1 && !activity.busy));
        UcPhraseManagementActivity again = Robolectric.buildActivity(UcPhraseManagementActivity.class).setup().get();
        assertTrue("read back from the cloud", Host.settle(5000, () -> again.state != null && again.state.items.size() == 1));
        assertEquals("您的货已到，欢迎来店试穿。", ((app.phrases.ui.UserPhrase) again.state.items.get(0)).text);
        assertNotNull(Host.viewWithText(again.getWindow().getDecorView(), "到货通知"));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        View panel = keyboard.openExtension("quick.phrases");
        assertTrue("listed on the strip's 话术 panel", Host.settle(5000, () -> Host.viewWithText(panel, "全部话术(1)") != null));
        assertNotNull(Host.viewWithText(panel, "到货通知"));
        keyboard.close();
    }

    /** The personal library's screen, loaded, with 添加话术 tapped and a title typed. */
    private static UcPhraseManagementActivity startDraft() {
        UcPhraseManagementActivity activity = Robolectric.buildActivity(UcPhraseManagementActivity.class).setup().get();
        assertTrue("loaded", Host.settle(5000, () -> activity.state != null && !activity.busy));
        assertTrue(Host.clickText(activity.getWindow().getDecorView(), "添加话术"));
        Host.settle(300, () -> activity.titleInput != null);
        activity.titleInput.setText("到货通知");
        return activity;
    }

    /** 取消编辑 on a typed draft asks first; 放弃修改 closes the dialog and drops the draft, back on the list. */
    @Test
    public void aDraftIsDiscardedOnRequest() {
        UcPhraseManagementActivity activity = startDraft();
        View root = activity.getWindow().getDecorView();
        ArrayList<View> cancel = new ArrayList<>();
        root.findViewsWithText(cancel, "取消编辑", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        cancel.get(0).performClick();
        Host.settle(300, () -> false);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Host.clickText(dialog.getWindow().getDecorView(), "放弃修改"));
        assertTrue("back on the list", Host.settle(1000, () -> "list".equals(activity.screen) && activity.draft == null && !dialog.isShowing()));
        assertTrue(activity.state.items.isEmpty());
    }

    /** Back on the screen after it was left (its request id moved on), 新建's menu still acts: 自己新建 opens the editor. */
    @Test
    public void theAddMenuActsAfterTheScreenComesBack() {
        ActivityController<UcPhraseManagementActivity> screen = Robolectric.buildActivity(UcPhraseManagementActivity.class).setup();
        UcPhraseManagementActivity activity = screen.get();
        assertTrue("loaded", Host.settle(5000, () -> activity.state != null && !activity.busy));
        screen.pause().stop().restart().start().resume();
        assertTrue("loaded again", Host.settle(5000, () -> activity.state != null && !activity.busy && !activity.loading));
        assertTrue(Host.clickText(activity.getWindow().getDecorView(), "新建"));
        assertTrue(Host.clickText(activity.popup.getContentView(), "自己新建"));
        assertTrue("editor open", Host.settle(1000, () -> "edit".equals(activity.screen)));
    }

    /** A read for the epoch of an earlier sign-in is refused by the account resources' ResourceSessionManager with its own code. */
    @Test
    public void aStaleEpochIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bundle open = new Bundle();
        open.putString("operation", "open");
        open.putString("expectedEpoch", app.account.AccountClient.currentScope(context).epoch);
        grantedAccount(dart);
        PhraseStateException refused = assertThrows(PhraseStateException.class, () -> context.getContentResolver()
                .call(app.octopus.AccountResources.getResourceUri(context), "quick.phrases", null, open));
        assertEquals("RESOURCE_SCOPE_CHANGED", refused.code);
    }
}
