/*
 * Saves the group dialog's name after checking that the loaded phrase set still matches the one
 * the dialog was opened on. The name goes through the activity's normalizeTitle. A new group is
 * placed after the highest existing order, and a renamed one is replaced in place. The flag
 * chooses the result: either an unsaved local change that switches to the editor with the new
 * group, or a normal state update that closes the dialog.
 */
package app.phrases.ui;

import android.app.Dialog;
import android.widget.EditText;

import app.camera2.Utils;

import kb.Intrinsics;
import kb.Lambda;

import jb.Function0;

import wa.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class GroupSaveAction extends Lambda implements Function0 {
    public final PhraseManagerActivity this$0;
    public final UserPhrases $yourController;
    public final Dialog $yourEvent;
    public final EditText $yourAction;
    public final PhraseGroup $yourSpan;
    public final boolean $yourData;

    public GroupSaveAction(PhraseManagerActivity phraseManagerActivity, UserPhrases userPhrases, Dialog dialog, EditText editText, PhraseGroup phraseGroup, boolean z) {
        super(0);
        this.this$0 = phraseManagerActivity;
        this.$yourController = userPhrases;
        this.$yourEvent = dialog;
        this.$yourAction = editText;
        this.$yourSpan = phraseGroup;
        this.$yourData = z;
    }

    @Override
    public final Object invoke() {
        PhraseManagerActivity this_ = this.this$0;
        UserPhrases userPhrases = this_.state;
        // With no loaded phrase set nothing happens, and the dialog stays open.
        if (userPhrases != null) {
            List list = userPhrases.groups;
            UserPhrases expected = this.$yourController;
            boolean sameIdentity = Intrinsics.areEqual(userPhrases.identity, expected.identity);
            Dialog dialog = this.$yourEvent;
            // Only apply when the data did not change since the dialog was opened
            if (sameIdentity && userPhrases.revision == expected.revision) {
                String text = this.$yourAction.getText().toString();
                PhraseGroup phraseGroup = this.$yourSpan;
                String name = this_.normalizeTitle(userPhrases, text, phraseGroup != null ? phraseGroup.groupId : null);
                // A null name from normalizeTitle means it was rejected. Then, or when a new group
                // would go past maxGroups, nothing is applied and the dialog stays open.
                if (name != null && (phraseGroup != null || list.size() < userPhrases.maxGroups)) {
                    PhraseGroup it;
                    if (phraseGroup != null) {
                        it = PhraseGroup.withName(phraseGroup, name);
                    } else {
                        String id = Utils.randomUuid();
                        // New groups go after the highest existing order
                        Iterator iterator = list.iterator();
                        Integer maxOrder;
                        if (!iterator.hasNext()) {
                            maxOrder = null;
                        } else {
                            maxOrder = ((PhraseGroup) iterator.next()).order;
                            while (iterator.hasNext()) {
                                Integer order = ((PhraseGroup) iterator.next()).order;
                                if (maxOrder.compareTo(order) < 0) {
                                    maxOrder = order;
                                }
                            }
                        }
                        int intValue;
                        if (maxOrder != null) {
                            intValue = maxOrder;
                        } else {
                            intValue = 0;
                        }
                        intValue++;
                        it = new PhraseGroup(intValue, id, name);
                    }
                    ArrayList arrayList;
                    if (phraseGroup == null) {
                        arrayList = xa.k_2.v0((Collection) list, it);
                    } else {
                        arrayList = new ArrayList(xa.m_2.X(list, 10));
                        for (Object obj : list) {
                            PhraseGroup item = (PhraseGroup) obj;
                            if (Intrinsics.areEqual(item.groupId, phraseGroup.groupId)) {
                                item = it;
                            }
                            arrayList.add(item);
                        }
                    }
                    // In this mode the new list is only set in memory, not saved. A newly created
                    // group is also kept in removedGroups, so a later load that does not yet
                    // contain it can add it back.
                    if (this.$yourData) {
                        if (phraseGroup == null) {
                            this_.removedGroups.add(it);
                        }
                        this_.state = UserPhrases.copy$default(userPhrases, 0L, null, arrayList, 65531);
                        Draft draft = this_.draft;
                        // The draft, if any, is pointed at the group just saved. Then the dialog
                        // and keyboard close, the screen switches to "edit" and the group filter
                        // is cleared before the refresh.
                        this_.draft = draft != null ? Draft.copy$default(draft, it.groupId, 0L, 23) : null;
                        this_.dismissDialog(dialog);
                        this_.hideKeyboard();
                        this_.screen = "edit";
                        this_.groupFilter = "";
                        this_.refreshUi();
                    } else {
                        // The normal path hands the new list to updateState, with an action that
                        // closes the dialog.
                        PhraseManagerActivity.updateState(this_, UserPhrases.copy$default(userPhrases, 0L, null, arrayList, 65531), new DialogDismissAction(this_, dialog, 3), 4);
                    }
                }
            } else {
                this_.dismissDialog(dialog);
            }
        }
        return Unit.INSTANCE;
    }
}
