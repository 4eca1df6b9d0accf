package dev.octopus.ime.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import phrasecloud.PhraseCloudServer;
import testsupport.Host;

/** Public phrase packs are browsed from the phrase library; chosen items are imported into the personal library, which needs the grant. */
@RunWith(RobolectricTestRunner.class)
public class PublicPhraseJobTest {
    private PhraseCloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = UcPhraseJobTest.startCloud();
    }

    @After
    public void stopCloud() throws Exception {
        UcPhraseJobTest.stopCloud(cloud);
    }

    @Test
    public void packsAreBrowsedAndImportWaitsForTheGrant() {
        PublicPhraseSettingsActivity activity = Robolectric.buildActivity(PublicPhraseSettingsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue("packs listed", Host.settle(5000, () -> Host.viewWithText(root, "售后回访") != null));
        assertNotNull(Host.viewWithText(root, "3 条 · 进店问候、介绍新品和邀请试穿的常用话术"));
        assertTrue(Host.clickText(root, "门店接待"));
        assertTrue("items listed", Host.settle(5000, () -> Host.viewWithText(root, "您好，欢迎光临！今天想看看哪一类款式？") != null));
        assertTrue("grant asked for", Host.settle(3000, () -> Host.viewWithText(root, "请先在宿主 App 登录并完成个人话术授权后导入。公共内容可继续浏览。") != null));
        View item = root.findViewWithTag("public.item.greet-1");
        assertFalse("no selection without the grant", item.isEnabled());
        assertNotNull(Host.viewWithText(root, "请选择需要的话术"));
    }

    @Test
    public void chosenItemsAreImportedIntoThePersonalLibrary() throws Exception {
        UcPhraseJobTest.grantedAccount(Host.dart(Host.startMain()));
        PublicPhraseSettingsActivity activity = Robolectric.buildActivity(PublicPhraseSettingsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue("packs listed", Host.settle(5000, () -> Host.viewWithText(root, "门店接待") != null));
        assertTrue(Host.clickText(root, "门店接待"));
        assertTrue("items listed", Host.settle(5000, () -> root.findViewWithTag("public.item.greet-1") != null
                && root.findViewWithTag("public.item.greet-1").isEnabled()));
        root.findViewWithTag("public.item.greet-1").performClick();
        root.findViewWithTag("public.item.greet-3").performClick();
        root.findViewWithTag("public.import").performClick();
        assertTrue("import reported", Host.settle(5000, () -> activity.notice != null && activity.notice.startsWith("已添加 2 条话术")));
        UcPhraseManagementActivity library = Robolectric.buildActivity(UcPhraseManagementActivity.class).setup().get();
        assertTrue("imported", Host.settle(5000, () -> library.state != null && library.state.items.size() == 2));
    }
}
