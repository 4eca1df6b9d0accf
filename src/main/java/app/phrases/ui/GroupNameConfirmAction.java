/*
 * Checks and applies the name typed in the group dialog, for both new and renamed groups. It first
 * checks that the activity still holds the same phrase set the dialog was opened on. Then the name
 * is trimmed and NFC-normalized and checked in order: the group limit, a blank name, a reserved or
 * taken name, and the length. A failed check shows a message and leaves the dialog open. A name
 * that passes replaces or appends the group, and the new list is handed to the activity's save
 * with success and failure callbacks.
 */
package app.phrases.ui;

import app.customer.ConfirmAction;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.camera2.Utils;
import app.task.CallbackDispatch;

import pb.StringsKt;

import kb.Intrinsics;
import kb.Lambda;

import jb.Function0;

import wa.Unit;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GroupNameConfirmAction extends Lambda implements Function0 {
    public final UserPhrases $yourController;
    public final PhraseManagerActivity this$0;
    public final Dialog $yourCallback;
    public final PhraseGroup $yourSpan;
    public final TextView $yourData;
    public final EditText $yourEvent;
    public final boolean $yourResult;

    /**
     * The first argument is the phrase set seen when the dialog opened. A null group2 means
     * create, and a non-null one means rename that group.
     */
    public GroupNameConfirmAction(UserPhrases group, PhraseManagerActivity yourTransition, Dialog dialog, PhraseGroup group2, TextView root, EditText input, boolean z) {
        super(0);
        this.$yourController = group;
        this.this$0 = yourTransition;
        this.$yourCallback = dialog;
        this.$yourSpan = group2;
        this.$yourData = root;
        this.$yourEvent = input;
        this.$yourResult = z;
    }

    @Override
    public final Object invoke() {
        PhraseManagerActivity phraseManagerActivity = this.this$0;
        UserPhrases userPhrases = phraseManagerActivity.state;
        String str = userPhrases != null ? userPhrases.identity : null;
        UserPhrases group = this.$yourController;
        List list = group.groups;
        // The dialog belongs to another phrase set: just close it
        if (!Intrinsics.areEqual(str, group.identity)) {
            // This branch only checks identity, not revision, so the set itself must be the same
            // but may have changed since.
            phraseManagerActivity.dismissDialog(this.$yourCallback);
        } else {
            TextView textView = this.$yourData;
            PhraseGroup group2 = this.$yourSpan;
            // The limit applies only to creation. Renaming works even when the list is at or over
            // maxGroups.
            if (group2 == null && list.size() >= group.maxGroups) {
                textView.setText("分组数量已达上限。");
            } else {
                EditText editText = this.$yourEvent;
                // Normalizing to NFC makes composed and decomposed forms of the same text compare
                // equal in the duplicate check and count the same in the length check.
                String normalize = Normalizer.normalize(StringsKt.trim(editText.getText().toString()).toString(), Normalizer.Form.NFC);
                String error;
                if (StringsKt.isBlank(normalize)) {
                    error = "名称不能为空";
                } else {
                    // Reserved names and names of other groups count as duplicates
                    boolean duplicate = xa.i_2.Y(new String[]{"全部", "未分组"}).contains(normalize);
                    if (!duplicate) {
                        for (Object obj : list) {
                            PhraseGroup other = (PhraseGroup) obj;
                            if (Intrinsics.areEqual(other.name, normalize)
                                    && !Intrinsics.areEqual(other.groupId, group2 != null ? group2.groupId : null)) {
                                duplicate = true;
                                break;
                            }
                        }
                    }
                    if (duplicate) {
                        error = "已有同名分组“" + normalize + "”";
                    } else {
                        // Length is counted in code points, not UTF-16 units. A character outside
                        // the BMP counts as one, so with maxGroupName 10 an 11-code-point name is
                        // rejected.
                        int codePointCount = normalize.codePointCount(0, normalize.length());
                        int i5 = group.maxGroupName;
                        if (codePointCount > i5) {
                            error = "分组名称最多" + i5 + "字";
                        } else {
                            PhraseGroup updated;
                            if (group2 != null) {
                                updated = PhraseGroup.withName(group2, normalize);
                            } else {
                                // A new group gets order -1 and a random UUID.
                                updated = new PhraseGroup(-1, Utils.randomUuid(), normalize);
                            }
                            ArrayList arrayList;
                            if (group2 == null) {
                                // Creating appends the group at the end. Renaming below rebuilds
                                // the list with the matching groupId replaced, keeping positions.
                                arrayList = xa.k_2.v0((Collection) list, updated);
                            } else {
                                arrayList = new ArrayList(xa.m_2.X(list, 10));
                                for (Object obj2 : list) {
                                    PhraseGroup item = (PhraseGroup) obj2;
                                    if (Intrinsics.areEqual(item.groupId, group2.groupId)) {
                                        item = updated;
                                    }
                                    arrayList.add(item);
                                }
                            }
                            // Only the groups list changes in the copy. On success the
                            // ConfirmAction gets the dialog, flag and new group. The
                            // CallbackDispatch with tag 21 targets the dialog's message view.
                            phraseManagerActivity.save(UserPhrases.copy$default(group, 0L, null, arrayList, 65531), new ConfirmAction(phraseManagerActivity, this.$yourCallback, this.$yourResult, updated), new CallbackDispatch(21, textView));
                            return Unit.INSTANCE;
                        }
                    }
                }
                // Reached only for a blank, duplicate or too-long name. The error is set on the
                // input, and nothing is saved.
                editText.setError(error);
            }
        }
        return Unit.INSTANCE;
    }
}
