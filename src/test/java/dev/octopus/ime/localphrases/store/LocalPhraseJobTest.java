package dev.octopus.ime.localphrases.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.View;
import app.phrases.ui.PhraseGroup;
import app.phrases.ui.UserPhrase;
import app.phrases.ui.UserPhrases;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Host;

/** The local phrase manager and its provider: add, group (also from the editor's group picker), move and delete phrases, and the store's rules. */
@RunWith(RobolectricTestRunner.class)
public class LocalPhraseJobTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void managerCreatesGroupsAndAddsAPhrase() {
        LocalPhraseManagementActivity activity = Robolectric.buildActivity(LocalPhraseManagementActivity.class).setup().get();
        assertTrue("loaded", Host.settle(3000, () -> activity.state != null));
        View root = activity.getWindow().getDecorView();
        assertTrue(Host.clickText(root, "创建“售前”“售后”分组"));
        assertTrue("groups saved", Host.settle(3000, () -> !activity.busy && activity.state.groups.size() == 2 && PluginPhraseSettings.read(context).groups.size() == 2));
        assertTrue(Host.clickText(root, "新建"));
        Host.settle(300, () -> false);
        activity.titleInput.setText("问候");
        activity.bodyInput.setText("您好，有什么可以帮您？");
        assertTrue(Host.clickText(root, "所属分组"));
        Host.settle(300, () -> false);
        assertTrue(Host.clickText(root, "新建"));
        Host.settle(300, () -> false);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> name = new ArrayList<>();
        dialog.findViewsWithText(name, "分组名称", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ((android.widget.EditText) name.get(0)).setText("活动");
        assertTrue(Host.clickText(dialog, "创建"));
        assertTrue("group created, back in the editor", Host.settle(3000, () -> !activity.busy && "edit".equals(activity.screen) && activity.state.groups.size() == 3));
        activity.saveButton.performClick();
        assertTrue("saved", Host.settle(3000, () -> "list".equals(activity.screen) && activity.state.items.size() == 1));
        UserPhrases stored = PluginPhraseSettings.read(context);
        UserPhrase phrase = (UserPhrase) stored.items.get(0);
        assertEquals("您好，有什么可以帮您？", phrase.text);
        assertEquals("活动", stored.groupName(phrase.groupId));
        assertEquals("售前", ((PhraseGroup) stored.groups.get(0)).name);
        assertEquals("1 条 · 3 个分组", new PluginPhraseSettings().summary(context));
    }

    /** Through the host's settings entry: a phrase moves into a group, then is deleted; a stale token writes nothing. */
    @Test
    public void phrasesMoveAndDeleteAndAStaleTokenIsRefused() {
        UserPhrases empty = PluginPhraseSettings.read(context);
        List<PhraseGroup> groups = List.of(new PhraseGroup(-1, "g1", "售后"));
        List<UserPhrase> items = List.of(new UserPhrase("p1", "请稍等", "稍等", -1, 0L, "ungrouped"));
        UserPhrases added = PluginPhraseSettings.replace(context, with(empty, items, groups));
        UserPhrase moved = new UserPhrase("p1", "请稍等", "稍等", -1, 0L, "g1");
        UserPhrases grouped = PluginPhraseSettings.replace(context, with(added, List.of(moved), groups));
        assertEquals("g1", ((UserPhrase) grouped.items.get(0)).groupId);
        try {
            PluginPhraseSettings.replace(context, with(added, List.of(), groups));
            fail("an old revision must not overwrite");
        } catch (IllegalStateException expected) {
            assertEquals("PHRASE_CONFLICT", expected.getMessage());
        }
        UserPhrases deleted = PluginPhraseSettings.replace(context, with(grouped, List.of(), groups));
        assertTrue(deleted.items.isEmpty());
        assertEquals(grouped.revision + 1, deleted.revision);
        UserPhrases stale = new UserPhrases(deleted.revision, new ArrayList<>(items), new ArrayList<>(groups), deleted.identity, "local",
                "other:0:epoch", true, false, "local", "", 50, 30, 30, true, 1000, false);
        try {
            PluginPhraseSettings.replace(context, stale);
            fail("a stale selection token must not write");
        } catch (IllegalStateException expected) {
            assertEquals("PHRASE_IDENTITY_CHANGED", expected.getMessage());
        }
        assertTrue(PluginPhraseSettings.read(context).items.isEmpty());
    }

    /** 批量: the header counts the ticked phrases, and 移动分组 moves them into the chosen group. */
    @Test
    public void batchSelectionCountsAndMovesPhrases() {
        UserPhrases empty = PluginPhraseSettings.read(context);
        PluginPhraseSettings.replace(context, with(empty, List.of(new UserPhrase("p1", "请稍等", "稍等", -1, 0L, "ungrouped"),
                new UserPhrase("p2", "欢迎再来", "道别", -1, 0L, "ungrouped")), List.of(new PhraseGroup(-1, "g1", "售后"))));
        LocalPhraseManagementActivity activity = Robolectric.buildActivity(LocalPhraseManagementActivity.class).setup().get();
        assertTrue("loaded", Host.settle(3000, () -> activity.state != null && !activity.busy));
        View root = activity.getWindow().getDecorView();
        assertTrue(Host.clickText(root, "批量"));
        Host.settle(300, () -> false);
        root.findViewWithTag("phrases.select.p2").performClick();
        assertTrue("counted", Host.settle(1000, () -> Host.viewWithText(root, "已选 1 条") != null));
        assertTrue(Host.clickText(root, "移动分组"));
        Host.settle(300, () -> false);
        assertTrue(Host.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "售后"));
        assertTrue("moved", Host.settle(3000, () -> !activity.busy && PluginPhraseSettings.read(context).itemsInGroup("g1").size() == 1));
        assertEquals("p2", ((UserPhrase) PluginPhraseSettings.read(context).itemsInGroup("g1").get(0)).phraseId);
    }

    /** The store's limits: 100 phrases, 30 groups besides "未分组". */
    @Test
    public void storeLimitsAreKept() {
        UserPhrases empty = PluginPhraseSettings.read(context);
        List<UserPhrase> many = new ArrayList<>();
        for (int i = 0; i < 101; i++) {
            many.add(new UserPhrase("p" + i, "正文" + i, "标题" + i, -1, 0L, "ungrouped"));
        }
        try {
            PluginPhraseSettings.replace(context, with(empty, many, List.of()));
            fail("101 phrases");
        } catch (IllegalArgumentException expected) {
            assertEquals("PHRASE_LIMIT_OR_REVISION", expected.getMessage());
        }
        List<PhraseGroup> groups = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            groups.add(new PhraseGroup(-1, "g" + i, "分组" + i));
        }
        try {
            PluginPhraseSettings.replace(context, with(empty, List.of(), groups));
            fail("31 groups");
        } catch (IllegalArgumentException expected) {
            assertEquals("PHRASE_LIMIT_OR_REVISION", expected.getMessage());
        }
        assertEquals(1, PluginPhraseSettings.replace(context, with(empty, List.of(), groups.subList(0, 30))).revision);
    }

    /** A phrase saved elsewhere while the manager is in the background shows when it resumes. */
    @Test
    public void resumeShowsAPhraseSavedElsewhere() {
        org.robolectric.android.controller.ActivityController<LocalPhraseManagementActivity> controller =
                Robolectric.buildActivity(LocalPhraseManagementActivity.class).setup();
        LocalPhraseManagementActivity activity = controller.get();
        assertTrue("loaded", Host.settle(3000, () -> activity.state != null && !activity.loading));
        UserPhrases empty = PluginPhraseSettings.read(context);
        PluginPhraseSettings.replace(context, with(empty, List.of(new UserPhrase("p1", "请稍等", "稍等", -1, 0L, "ungrouped")), List.of()));
        controller.pause().resume();
        assertTrue("shown", Host.settle(3000, () -> activity.state.items.size() == 1 && !activity.loading));
    }

    /** Calls the provider does not know in this form are refused, and nothing is written. */
    @Test
    public void malformedCallsAreRefused() {
        android.os.Bundle read = call("read", null, null);
        refused("read", "x", null);
        refused("read", null, new android.os.Bundle());
        refused("write", null, null);
        android.os.Bundle tokenOnly = new android.os.Bundle();
        tokenOnly.putString("selectionToken", read.getString("selectionToken"));
        refused("settings.replace", null, tokenOnly);
        android.os.Bundle resolve = new android.os.Bundle();
        resolve.putString("ownerKey", "local");
        resolve.putInt("revision", 0);
        refused("cloud.resolve", null, resolve);
        assertEquals(0, PluginPhraseSettings.read(context).revision);
    }

    private android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        return context.getContentResolver().call(app.galdezo.PhraseProviderClient.contentUri(context), method, arg, extras);
    }

    private void refused(String method, String arg, android.os.Bundle extras) {
        try {
            fail(method + " answered " + call(method, arg, extras));
        } catch (IllegalStateException expected) {
            assertEquals("LOCAL_PHRASE_METHOD", expected.getMessage());
        }
    }

    private static UserPhrases with(UserPhrases state, List<UserPhrase> items, List<PhraseGroup> groups) {
        return new UserPhrases(state.revision, new ArrayList<>(items), new ArrayList<>(groups), state.identity, state.ownerKey,
                state.writeToken, state.available, state.cloudMode, state.syncState, state.syncMessage, state.maxTitle,
                state.maxGroupName, state.maxGroups, true, state.maxBody, state.preserveUnchangedText);
    }
}
