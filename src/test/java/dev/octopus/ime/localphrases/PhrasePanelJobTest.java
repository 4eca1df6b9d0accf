package dev.octopus.ime.localphrases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import app.phrases.ui.PhraseGroup;
import app.phrases.ui.UserPhrase;
import app.phrases.ui.UserPhrases;
import dev.octopus.ime.localphrases.store.LocalPhraseManagementActivity;
import dev.octopus.ime.localphrases.store.PluginPhraseSettings;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import testsupport.Host;

/** The keyboard's phrase panel, opened as the extension strip opens it (the service's openExtension). */
@RunWith(RobolectricTestRunner.class)
public class PhrasePanelJobTest {
    private static View described(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void signedOutPanelAsksForLoginAndRetries() throws Exception {
        // signed out, as the host leaves it (an earlier test's sign-in may still be held by the process)
        Host.call(Host.dart(Host.startMain()), "dev.octopus.ime/control", "clearAccount", null);
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        View root = (View) keyboard.service.candidateView.getParent();
        keyboard.service.openExtension("quick.phrases", null);
        assertTrue("panel shown", Host.settle(10000, () -> Host.viewWithText(root, "需要登录") != null));
        assertNotNull(Host.viewWithText(root, "请在 App 中登录后使用。"));
        assertTrue(keyboard.service.candidateView.getVisibility() != View.VISIBLE);
        assertTrue(Host.clickText(root, "重试"));
        assertTrue("still asks after a retry", Host.settle(2000, () -> Host.viewWithText(root, "需要登录") != null));
        keyboard.close();
    }

    @Test
    public void groupsFilterLongTextExpandsAndAPhraseIsInserted() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        Context context = RuntimeEnvironment.getApplication();
        UserPhrases s = PluginPhraseSettings.read(context);
        String longText = "这是一段很长的话术，".repeat(20);
        PluginPhraseSettings.replace(context, new UserPhrases(s.revision,
                new ArrayList<>(List.of(new UserPhrase("p1", "请稍等，我帮您查一下", "稍等", -1, 0L, "g1"),
                        new UserPhrase("p2", longText, "长文", -1, 0L, "ungrouped"))),
                new ArrayList<>(List.of(new PhraseGroup(-1, "g1", "售后"))), s.identity, s.ownerKey, s.writeToken, true, false,
                s.syncState, s.syncMessage, 50, 30, 30, true, 1000, false));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        View root = (View) keyboard.service.candidateView.getParent();
        keyboard.service.openExtension("quick.phrases", null);
        assertTrue("phrases listed", Host.settle(3000, () -> Host.viewWithText(root, "全部话术(2)") != null));
        assertNotNull(Host.viewWithText(root, "未分组(1)"));
        assertTrue(Host.clickText(root, "售后(1)"));
        assertTrue("group filter", Host.settle(1000, () -> Host.viewWithText(root, "长文") == null && Host.viewWithText(root, "稍等") != null));
        assertTrue(Host.clickText(root, "＋ 新增话术"));
        Intent add = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocalPhraseManagementActivity.class.getName(), add.getComponent().getClassName());
        LocalPhraseManagementActivity manager = Robolectric.buildActivity(LocalPhraseManagementActivity.class, add).setup().get();
        assertTrue("a new phrase in the group the panel shows", Host.settle(3000, () -> manager.draft != null && "g1".equals(manager.draft.group)));
        assertTrue(Host.clickText(root, "全部话术(2)"));
        assertTrue(Host.settle(1000, () -> described(root, "展开全文：长文") != null));
        described(root, "展开全文：长文").performClick();
        assertTrue("expanded", Host.settle(1000, () -> described(root, "收起：长文") != null));
        described(root, "填入话术：稍等").performClick();
        assertTrue("inserted", Host.settle(3000, () -> "请稍等，我帮您查一下".contentEquals(keyboard.field.getText())));
        android.widget.TextView badge = (android.widget.TextView) Host.viewWithText(root, "刚填入");
        int text = badge.getCurrentTextColor();
        int pill = ((android.graphics.drawable.GradientDrawable) badge.getBackground()).getColor().getDefaultColor();
        double contrast = (Math.max(android.graphics.Color.luminance(text), android.graphics.Color.luminance(pill)) + 0.05)
                / (Math.min(android.graphics.Color.luminance(text), android.graphics.Color.luminance(pill)) + 0.05);
        assertTrue("the badge reads on its pill: " + contrast, contrast >= 4.5);
        described(root, "缩小面板").performClick();
        assertTrue("the keyboard holds the panel collapsed", !keyboard.service.pendingRequest.active);
        described(root, "展开面板").performClick();
        assertTrue("expanded again", keyboard.service.pendingRequest.active && described(root, "缩小面板") != null);
        keyboard.close();
    }

    /** With a large font, a card's title still fits in its header row. */
    @Test
    @org.robolectric.annotation.Config(fontScale = 1.3f)
    public void aLargeFontKeepsTheCardTitleWhole() throws Exception {
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        Context context = RuntimeEnvironment.getApplication();
        UserPhrases s = PluginPhraseSettings.read(context);
        PluginPhraseSettings.replace(context, new UserPhrases(s.revision,
                new ArrayList<>(List.of(new UserPhrase("p1", "请稍等，我帮您查一下", "稍等", -1, 0L, "ungrouped"))),
                new ArrayList<>(), s.identity, s.ownerKey, s.writeToken, true, false,
                s.syncState, s.syncMessage, 50, 30, 30, true, 1000, false));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        View root = (View) keyboard.service.candidateView.getParent();
        keyboard.service.openExtension("quick.phrases", null);
        assertTrue("phrases listed", Host.settle(3000, () -> Host.viewWithText(root, "稍等") != null));
        View title = Host.viewWithText(root, "稍等");
        assertTrue("title " + title.getHeight() + " in a header of " + ((View) title.getParent()).getHeight(),
                title.getHeight() > 0 && title.getHeight() <= ((View) title.getParent()).getHeight());
        keyboard.close();
    }

    /** For an account whose phrases are the personal cloud ones, 管理话术 opens the personal phrase settings. */
    @Test
    public void manageOpensThePersonalPhraseSettings() throws Exception {
        phrasecloud.PhraseCloudServer cloud = dev.octopus.ime.settings.UcPhraseJobTest.startCloud();
        try {
            dev.octopus.ime.settings.UcPhraseJobTest.grantedAccount(Host.dart(Host.startMain()));
            Host.Keyboard keyboard = new Host.Keyboard();
            keyboard.show();
            View root = (View) keyboard.service.candidateView.getParent();
            keyboard.service.openExtension("quick.phrases", null);
            assertTrue("panel shown", Host.settle(10000, () -> described(root, "管理话术") != null));
            described(root, "管理话术").performClick();
            Intent manage = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(dev.octopus.ime.settings.UcPhraseManagementActivity.class.getName(), manage.getComponent().getClassName());
            described(root, "返回").performClick();
            assertTrue("keyboard back", Host.settle(1000, () -> keyboard.service.pendingRequest == null
                    && keyboard.service.candidateView.getVisibility() == View.VISIBLE));
            keyboard.close();
        } finally {
            System.clearProperty("octopus.phrasecloud.url");
            cloud.stop();
        }
    }
}
