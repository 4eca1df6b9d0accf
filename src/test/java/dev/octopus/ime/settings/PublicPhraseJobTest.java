package dev.octopus.ime.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import phrasecloud.PhraseCloudServer;
import testsupport.Host;

/** P4: public phrase packs are browsed from the phrase library; importing needs the personal-phrase grant. */
@RunWith(RobolectricTestRunner.class)
public class PublicPhraseJobTest {
    private PhraseCloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = PhraseCloudServer.start(0, null, List.of());
        System.setProperty("octopus.phrasecloud.url", "http://127.0.0.1:" + cloud.port() + "/");
    }

    @After
    public void stopCloud() {
        System.clearProperty("octopus.phrasecloud.url");
        cloud.stop();
    }

    @Test
    public void packsAreBrowsedAndImportWaitsForTheGrant() {
        PublicPhraseSettingsActivity activity = Robolectric.buildActivity(PublicPhraseSettingsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue("packs listed", Host.settle(5000, () -> Host.viewWithText(root, "售后回访") != null));
        assertNotNull(Host.viewWithText(root, "3 条 · 进店问候、介绍新品和邀请试穿的常用话术"));
        assertTrue(Host.clickText(root, "门店接待"));
        assertTrue("items listed", Host.settle(5000, () -> Host.viewWithText(root, "您好，欢迎光临！今天想看看哪一类款式？") != null));
        assertNotNull(Host.viewWithText(root, "请先在宿主 App 登录并完成个人话术授权后导入。公共内容可继续浏览。"));
        View item = root.findViewWithTag("public.item.greet-1");
        assertFalse("no selection without the grant", item.isEnabled());
        assertNotNull(Host.viewWithText(root, "请选择需要的话术"));
    }
}
