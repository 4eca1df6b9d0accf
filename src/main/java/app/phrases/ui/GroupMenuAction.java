/*
 * Runs the entries of a phrase group's action menu, choosing the action by kind for the group it
 * was built with. The default kind builds that menu itself: a titled list with rename, move-up and
 * delete entries. The first two entries are new GroupMenuAction instances of kinds 0 and 1; delete
 * is a GroupDeleteAction given the group's current phrase count. Kinds 3 and 4 move the group by
 * -1 and +1.
 */
package app.phrases.ui;

import app.core.SheetItem;

import kb.Intrinsics;
import kb.Lambda;

import jb.Function0;

import wa.Unit;

import java.util.List;

public final class GroupMenuAction extends Lambda implements Function0 {
    public final int kind;
    public final PhraseManagerActivity this$0;
    public final PhraseGroup $yourAction;

    public GroupMenuAction(PhraseManagerActivity yourCallback, PhraseGroup group, int kind) {
        super(0);
        this.kind = kind;
        this.this$0 = yourCallback;
        this.$yourAction = group;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Opens the group dialog for this group, so it edits rather than creates, with the
                // default for the remaining argument.
                PhraseManagerActivity.showGroupDialog$default(this.this$0, this.$yourAction, false, 2);
                return Unit.INSTANCE;
            case 1: {
                PhraseManagerActivity phraseManagerActivity = this.this$0;
                // Reorder mode is turned on before the move, so moving up from the menu also puts
                // the activity into reordering.
                phraseManagerActivity.reorderMode = true;
                PhraseManagerActivity.moveGroup(phraseManagerActivity, this.$yourAction, -1);
                return Unit.INSTANCE;
            }
            case 2: {
                PhraseManagerActivity phraseManagerActivity2 = this.this$0;
                // Only resets the selected group to "all" when it is this group. Nothing is
                // removed from the data here.
                if (Intrinsics.areEqual(phraseManagerActivity2.groupId, this.$yourAction.groupId)) {
                    phraseManagerActivity2.groupId = "all";
                }
                return Unit.INSTANCE;
            }
            case 3:
                PhraseManagerActivity.moveGroup(this.this$0, this.$yourAction, -1);
                return Unit.INSTANCE;
            case 4:
                PhraseManagerActivity.moveGroup(this.this$0, this.$yourAction, 1);
                return Unit.INSTANCE;
            default: {
                PhraseManagerActivity phraseManagerActivity3 = this.this$0;
                UserPhrases userPhrases = phraseManagerActivity3.state;
                if (userPhrases != null) {
                    PhraseGroup phraseGroup = this.$yourAction;
                    // The count is taken when the menu opens and handed to the delete action, so
                    // the delete dialog reports the count from that moment.
                    int size = userPhrases.itemsInGroup(phraseGroup.groupId).size();
                    String str = phraseGroup.name;
                    SheetItem rename = new SheetItem("重命名", false, false, null, new GroupMenuAction(phraseManagerActivity3, phraseGroup, 0), 30);
                    // Checks whether the group is past the first position, and passes the result
                    // as the move-up item's second argument. For example, at index 0 it is false
                    // and at index 2 it is true.
                    boolean canMoveUp = userPhrases.groups.indexOf(phraseGroup) > 0;
                    SheetItem[] items = new SheetItem[3];
                    items[0] = rename;
                    items[1] = new SheetItem("上移", canMoveUp, false, null, new GroupMenuAction(phraseManagerActivity3, phraseGroup, 1), 28);
                    items[2] = new SheetItem("删除分组", false, false, null, new GroupDeleteAction(phraseManagerActivity3, phraseGroup, size, userPhrases), 26);
                    // If the activity has no phrase set loaded, no menu is shown.
                    List list = xa.l_2.R(items);
                    phraseManagerActivity3.showListDialog(str, list, null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
