package dev.octopus.ime.phrases;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.SettingsActivity;
import app.customer.DelegatingClickListener;
import app.dalberel.ShareDialogClickListener;
import app.phrases2.InsetsListener;
import app.phrases2.PhraseActionLambda;
import app.phrases2.PhraseMenuLambda;
import app.phrases2.SavePhrasesTask;
import app.phrases2.UserPhrase;
import app.phrases2.UserPhrases;
import app.phrases2.ViewActionRunnable;
import app.phrases2.ViewTextWatcher;
import app.task.DelayedAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The keyboard's simple list of common phrases ("常用语", the store under
 * noBackupFilesDir/octopus/phrases): add, edit, delete and move a phrase to the top. One phrase is
 * edited at a time as a draft that remembers the list revision it was opened from, so a save made
 * against a list that changed meanwhile is refused and the draft kept. Reads and saves run on the
 * activity's executor; while one runs the screen is busy.
 */
public class PhraseSettingsActivity extends SettingsActivity {
    public static final int defaultMode = 0;
    public static final int flags = 0;
    /** At most this many code points per phrase, as the store checks. */
    public static final int MAX_LENGTH = 300;
    /** The hint of an empty list, here and in the keyboard's 常用语 panel. */
    public static final String EMPTY_HINT = "新建后，在键盘的常用语面板中点按即可填入。";

    public UserPhrases phraseStore;
    public String draftId;
    public String draftText = "";
    public String originalText = "";
    /** The list revision the draft was opened from; below 0 until the list was read once. */
    public long draftRevision = -1L;
    public EditText phraseInput;
    public TextView statusText;
    public android.widget.ScrollView scrollView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        scrollView = getScroll();
        View column = (View) getScroll().getParent();
        column.setOnApplyWindowInsetsListener(new InsetsListener(this));
        column.post(new ViewActionRunnable(this, 1));
        refreshContent("");
        setBusy(true);
        executor.execute(new ViewActionRunnable(this, 4));
    }

    /** Back closes the screen, or first asks to discard an open draft. */
    @Override
    public void closeIfIdle() {
        if (busy) {
            return;
        }
        new PhraseActionLambda(this, 1).b();
    }

    /** Saves items as the new list, expected to replace the list at revision. */
    public static void submitUpdate(PhraseSettingsActivity activity, long revision, ArrayList items, boolean markChanged) {
        String success = markChanged ? "已保存，返回输入后打开常用语即可使用。" : "已删除。";
        String conflict = markChanged ? "列表已更新，本次修改未保存。请核对后再试。" : "列表已更新，本次删除未完成。请核对后再试。";
        activity.setBusy(true);
        activity.executor.execute(new SavePhrasesTask(activity, revision, items, markChanged, success, conflict));
    }

    /** Shows the draft's length against the limit, e.g. "12/300". */
    public static void updateCounter(PhraseSettingsActivity activity, TextView counter) {
        EditText input = activity.phraseInput;
        CharSequence text = input != null ? input.getText() : activity.draftText;
        String value = text == null ? "" : text.toString();
        int length = value.codePointCount(0, value.length());
        counter.setText(length + "/" + MAX_LENGTH);
        counter.setTextColor(length > MAX_LENGTH ? getColorsOf(activity).errorText : getColorsOf(activity).secondaryText);
    }

    private static app.core.ThemePalette getColorsOf(PhraseSettingsActivity activity) {
        return activity.getColors();
    }

    /** Asks before an edited draft is dropped; an unchanged one is dropped at once. */
    public final void confirmDiscardDraft() {
        EditText input = phraseInput;
        String current = input != null ? input.getText().toString() : draftText;
        ShareDialogClickListener discard = new ShareDialogClickListener(this, 2);
        if (current.equals(originalText)) {
            discard.onClick(null, 0);
            return;
        }
        draftText = current;
        new AlertDialog.Builder(this).setTitle("放弃未保存的修改？").setMessage("刚才编辑的内容不会保存。")
                .setNegativeButton("继续编辑", null).setPositiveButton("放弃", discard).show();
    }

    /** Rebuilds the screen from the list and the draft, with message shown as the status line. */
    public final void refreshContent(String message) {
        EditText previous = phraseInput;
        if (previous != null && draftId != null) {
            draftText = previous.getText().toString();
        }
        phraseInput = null;
        buildHeader("常用语", "返回", Collections.emptyList(), false, false);
        LinearLayout body = getBody();
        statusText = SettingsActivity.makeText$default(this, message == null ? "" : message, 14.0f, 0, 12);
        statusText.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        body.addView(statusText);
        UserPhrases list = phraseStore;
        if (list == null) {
            if (busy) {
                addSkeletons(3);
            } else {
                SettingsActivity.addCard$default(this, "常用语暂时无法读取", "原有内容未被替换。", false, "重试",
                        new PhraseActionLambda(this, 2), 0);
            }
            return;
        }
        if (draftId != null) {
            renderEditor();
        } else {
            renderList(list);
        }
        if (message != null && !message.isEmpty()) {
            statusText.post(new ViewActionRunnable(this, 0));
        }
    }

    private void renderEditor() {
        LinearLayout body = getBody();
        boolean adding = originalText.isEmpty();
        SettingsActivity.addSectionTitle(this, adding ? "新建常用语" : "编辑常用语");
        EditText input = new EditText(this);
        input.setMinLines(4);
        input.setGravity(android.view.Gravity.TOP | android.view.Gravity.START);
        input.setTextColor(getColors().primaryText);
        input.setBackground(createBackground(getColors().surface, 12, getColors().separator));
        input.setPadding(dp(12), dp(12), dp(12), dp(12));
        input.setPrivateImeOptions("dev.octopus.settings.phrase");
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH * 2)});
        input.setText(draftText);
        input.setSelection(input.getText().length());
        phraseInput = input;
        body.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView counter = SettingsActivity.makeText$default(this, "", 13.0f, 0, 12);
        counter.setGravity(android.view.Gravity.END);
        body.addView(counter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateCounter(this, counter);
        input.addTextChangedListener(new ViewTextWatcher(this, counter, 0));
        SettingsActivity.addSpacing$default(this, null, 16, 1);
        body.addView(SettingsActivity.makeButton$default(this, "保存", true, false, new PhraseActionLambda(this, 0), 4));
        SettingsActivity.addSpacing$default(this, null, 0, 3);
        body.addView(SettingsActivity.makeButton$default(this, "取消", false, false, new PhraseActionLambda(this, 3), 6));
        input.requestFocus();
    }

    private void renderList(UserPhrases list) {
        LinearLayout body = getBody();
        List items = list.items;
        SettingsActivity.addSectionTitle(this, "共 " + items.size() + " 条，点按一条可编辑、移到首位或删除。");
        if (items.size() < 100) {
            View add = SettingsActivity.makeButton$default(this, "新建常用语", true, false, new DelayedAction(24, this, list), 4);
            add.setOnClickListener(new DelegatingClickListener(this, new DelayedAction(24, this, list)));
            body.addView(add);
            SettingsActivity.addSpacing$default(this, null, 12, 1);
        }
        if (items.isEmpty()) {
            SettingsActivity.addCard$default(this, "还没有常用语", EMPTY_HINT, false, null, null, 28);
            return;
        }
        LinearLayout card = SettingsActivity.newCard$default(this, 0, 1);
        for (Object item : items) {
            UserPhrase phrase = (UserPhrase) item;
            SettingsActivity.addRow$default(this, card, phrase.text, "", "", new ChooseAction(this, list, phrase), 28)
                    .setTag("phrase." + phrase.id);
        }
    }

    /** The actions offered for one phrase of the list. */
    static final class ChooseAction extends kb.j_2 implements jb.a_2 {
        final PhraseSettingsActivity activity;
        final UserPhrases list;
        final UserPhrase phrase;

        ChooseAction(PhraseSettingsActivity activity, UserPhrases list, UserPhrase phrase) {
            super(0);
            this.activity = activity;
            this.list = list;
            this.phrase = phrase;
        }

        @Override
        public Object b() {
            if (activity.busy) {
                return wa.k_2.a;
            }
            // Menu position to PhraseMenuLambda action: edit 0, move to top 2, delete 1.
            final int[] actions = {0, 2, 1};
            new AlertDialog.Builder(activity).setTitle(phrase.text)
                    .setItems(new String[]{"编辑", "移到首位", "删除"},
                            (dialog, which) -> new PhraseMenuLambda(activity, phrase, list, actions[which]).b())
                    .show();
            return wa.k_2.a;
        }
    }
}
