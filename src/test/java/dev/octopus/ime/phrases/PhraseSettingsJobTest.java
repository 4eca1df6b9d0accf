package dev.octopus.ime.phrases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;

/** The common-phrase settings screen lists the store's phrases, one row each, and adds, edits and deletes one, and refuses a blank one; an edited draft is dropped only after asking. */
@RunWith(RobolectricTestRunner.class)
public class PhraseSettingsJobTest {
    @Test
    public void listsThePhrasesAndOpensTheEditor() {
        PhraseSettingsActivity activity = Robolectric.buildActivity(PhraseSettingsActivity.class).setup().get();
        assertTrue("loaded", Host.settle(3000, () -> activity.phraseStore != null && !activity.busy));
        View root = activity.getWindow().getDecorView();
        int count = activity.phraseStore.items.size();
        assertNotNull(Host.viewWithText(root, "共 " + count + " 条，点按一条可编辑、移到首位或删除。"));
        for (Object item : activity.phraseStore.items) {
            assertNotNull(root.findViewWithTag("phrase." + ((app.phrases2.UserPhrase) item).id));
        }
        assertTrue(Host.clickText(root, "新建常用语"));
        Host.settle(300, () -> activity.phraseInput != null);
        activity.phraseInput.setText("您好");
        assertNotNull(Host.viewWithText(root, "2/300"));
        assertTrue(Host.clickText(root, "取消"));
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("放弃未保存的修改？", org.robolectric.Shadows.shadowOf(ask).getTitle().toString());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("back on the list", Host.settle(2000, () -> activity.draftId == null && activity.phraseInput == null));
        assertNull(Host.viewWithText(root, "2/300"));
        assertEquals(count, activity.phraseStore.items.size());
        assertTrue(Host.clickText(root, "新建常用语"));
        Host.settle(300, () -> activity.phraseInput != null);
        activity.phraseInput.setText("您好，请稍等");
        assertTrue(Host.clickText(root, "保存"));
        assertTrue("added", Host.settle(3000, () -> !activity.busy && activity.phraseStore.items.size() == count + 1));
        assertNotNull(Host.viewWithText(root, "已保存，返回输入后打开常用语即可使用。"));
        choose(root, "您好，请稍等", 0);
        activity.phraseInput.setText("您好，马上为您查询");
        assertTrue(Host.clickText(root, "保存"));
        assertTrue("edited", Host.settle(3000, () -> !activity.busy && Host.viewWithText(root, "您好，马上为您查询") != null));
        choose(root, "您好，马上为您查询", 2);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("deleted", Host.settle(3000, () -> !activity.busy && activity.phraseStore.items.size() == count));
        assertTrue(Host.clickText(root, "新建常用语"));
        Host.settle(300, () -> activity.phraseInput != null);
        activity.phraseInput.setText("   ");
        assertTrue(Host.clickText(root, "保存"));
        assertTrue("blank refused", Host.settle(3000, () -> !activity.busy && Host.viewWithText(root, "请输入有效内容，不能只含空白。") != null));
        assertEquals(count, activity.phraseStore.items.size());
    }

    /** Taps the phrase's row and picks an action of its menu (0 编辑, 1 移到首位, 2 删除). */
    private static void choose(View root, String text, int action) {
        assertTrue(Host.clickText(root, text));
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
        Host.settle(300, () -> false);
    }
}
