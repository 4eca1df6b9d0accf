/*
 * Carries out one of the phrase manager's screen actions on PhraseManagerActivity, chosen by the
 * $id fixed at construction. invoke switches on that id and either flips activity state
 * (selectedIds, reorderMode, selectionMode, screen) and calls refreshUi, or hands off to activity
 * methods such as reload, openEditor and the group dialogs. Several ids share one behaviour: 0 and
 * 2 clear the selection, and 3, 4 and 12 reload. Likewise 6 and 10 leave reorder mode, 7 and 20
 * enter it, 17 and 19 add default groups, and 18, 21 and the default open an empty editor. The
 * longest branch validates and saves the current draft into a new UserPhrases; two others guard
 * and start bulk move and delete.
 */
package app.phrases.ui;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.TextView;

import app.camera2.Utils;
import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import app.core.SheetItem;
import app.customer.BridgeTask;
import app.functions.Action;
import app.lang.Pair2;
import app.lang.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.runtime.Lambda;
import app.task.DispatchTask;
import app.text.StringUtils;
import app.text.StringFormat;
import app.util2.CommonUtils;
import app.widget.ViewTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PhraseAction extends Lambda implements Action {
  /**
   * $id picks the branch invoke runs and never changes, so each instance performs one action; any
   * value not listed, such as 22 or -1, reaches the default branch, which opens the editor with
   * null.
   */
  public final int $id;
  /**
   * this$0 is the activity whose fields every branch reads or changes; invoke does not check it
   * for null.
   */
  public final PhraseManagerActivity this$0;

  public PhraseAction(PhraseManagerActivity phraseManagerActivity, int i) {
    super(0);
    this.$id = i;
    this.this$0 = phraseManagerActivity;
  }

  @Override
  public final Object invoke() {
    switch (this.$id) {
      case 0:
        this.this$0.selectedIds.clear();
        return Unit.INSTANCE;
      case 1:
        // Unlike the other branches, this one returns whatever loadState yields instead of
        // Unit.INSTANCE.
        return this.this$0.loadState();
      case 2:
        this.this$0.selectedIds.clear();
        return Unit.INSTANCE;
      case 3:
        this.this$0.reload(true);
        return Unit.INSTANCE;
      case 4:
        this.this$0.reload(true);
        return Unit.INSTANCE;
      case 5:
        final PhraseManagerActivity _this = this.this$0;
        // Copying the input text into the draft first makes the checks below see what is currently
        // typed; without it a stale draft would be validated and saved.
        _this.syncDraftFromInputs();
        final Draft draft = _this.draft;
        // With no draft or no loaded state the branch does nothing and returns Unit.
        if (draft != null) {
          final String id = draft.id;
          final UserPhrases state = _this.state;
          if (state != null) {
            final boolean preserve = state.preserveUnchangedText;
            final List items = state.items;
            // An input still holding an IME composition blocks saving.
            ArrayList inputs = ArrayUtils.toArrayList(new EditText[] {_this.titleInput, _this.bodyInput});
            EditText composing = null;
            int inputCount = inputs.size();
            for (int index = 0; index < inputCount; index++) {
              EditText item = (EditText) inputs.get(index);
              // getComposingSpanStart returns -1 when the text has no composing span, so a value
              // of 0 or more means a candidate is still pending; the title input is checked before
              // the body.
              if (BaseInputConnection.getComposingSpanStart(item.getText()) >= 0) {
                composing = item;
                break;
              }
            }
            EditText editText = composing;
            if (editText != null) {
              // The message goes to the counter under the field that is composing, and a ViewTask
              // is then posted to that same counter.
              TextView counterView = editText == _this.titleInput ? _this.titleCounter : _this.bodyCounter;
              if (counterView != null) {
                counterView.setText("请先确认候选，再保存话术。");
              }
              if (counterView != null) {
                counterView.post(new ViewTask(1, counterView));
              }
            } else if (StringUtils.isBlank(draft.title)) {
              TextView counterView2 = _this.titleCounter;
              if (counterView2 != null) {
                counterView2.setText("请输入标题");
              }
              View titleLayoutView = _this.titleInput;
              if (titleLayoutView != null) {
                // The title field is restyled with a background built from the theme fill and
                // stroke colours and 12, and is then focused so the user lands on it.
                titleLayoutView.setBackground(_this.createBackground(_this.getColors().fillColor, 12, _this.getColors().strokeColor));
              }
              View focusField = _this.titleInput;
              if (focusField != null) {
                focusField.requestFocus();
              }
            } else if (StringUtils.isBlank(draft.body)) {
              TextView counterView3 = _this.bodyCounter;
              if (counterView3 != null) {
                counterView3.setText("请输入正文");
              }
              View bodyLayoutView = _this.bodyInput;
              if (bodyLayoutView != null) {
                bodyLayoutView.setBackground(_this.createBackground(_this.getColors().fillColor, 12, _this.getColors().strokeColor));
              }
              View focusField2 = _this.bodyInput;
              if (focusField2 != null) {
                focusField2.requestFocus();
              }
            } else if (!PhraseManagerActivity.isWithinLimit(state, draft, false)) {
              TextView titleFeedback = _this.titleInput;
              if (titleFeedback != null) {
                titleFeedback.setError("标题最多" + state.maxTitle + "字");
              }
            } else if (!PhraseManagerActivity.isWithinLimit(state, draft, true)) {
              TextView bodyFeedback = _this.bodyInput;
              if (bodyFeedback != null) {
                bodyFeedback.setError("正文最多" + state.maxBody + "字");
              }
            } else {
              // An edited phrase that no longer exists is not saved.
              if (id != null) {
                boolean originalExists = false;
                List items2 = items;
                // An empty items list leaves originalExists false, so editing with an id while
                // items is empty also ends in the deleted-phrase message.
                if (!(items2 instanceof Collection) || !items2.isEmpty()) {
                  Iterator itemsIter = items2.iterator();
                  while (itemsIter.hasNext()) {
                    if (Intrinsics.areEqual(((UserPhrase) itemsIter.next()).phraseId, id)) {
                      originalExists = true;
                      break;
                    }
                  }
                }
                if (!originalExists) {
                  _this.errorMessage = "原话术已被删除，草稿已保留，请返回列表后添加。";
                  // The draft is left untouched and refreshUi shows errorMessage; returning here
                  // skips building and storing a replacement.
                  _this.refreshUi();
                  return Unit.INSTANCE;
                }
              }
              Object obj;
              Iterator iter1 = items.iterator();
              // Finds the first item whose phraseId equals the draft id; with a null id, old stays
              // null unless some item itself has a null phraseId.
              while (true) {
                if (!iter1.hasNext()) { obj = null; break; }
                obj = iter1.next();
                if (Intrinsics.areEqual(((UserPhrase) obj).phraseId, id)) break;
              }
              UserPhrase old = (UserPhrase) obj;

              String title = draft.title;
              // Titles are trimmed unless the state asks to keep text unchanged; the body is
              // stored as typed in both cases.
              if (!preserve) {
                title = StringUtils.trim(draft.title).toString();
              }

              UserPhrase replacement;
              if (old != null) {
                // The old order is kept when preserve is set or the group did not change,
                // otherwise it becomes -1. Example: old.groupId "a", draft.group "b" and preserve
                // false give order -1, while the same move with preserve true keeps old.order.
                replacement = UserPhrase.copyWith(old, draft.body, title, draft.group, preserve || Intrinsics.areEqual(old.groupId, draft.group) ? old.order : -1, 33);
              } else {
                // A new phrase gets a random UUID, order 0 when preserve is set and -1 otherwise,
                // and 0L.
                replacement = new UserPhrase(Utils.randomUuid(), draft.body, title, preserve ? 0 : -1, 0L, draft.group);
              }

              ArrayList replaced;
              // Editing maps the list element by element, so the replaced phrase keeps its
              // position and the size stays the same; a new phrase is appended at the end.
              if (id != null) {
                replaced = new ArrayList(CollectionUtils2.collectionSizeOrDefault(items, 10));
                for (Object row : items) {
                  replaced.add(Intrinsics.areEqual(((UserPhrase) row).phraseId, id)
                      ? replacement : row);
                }
              } else {
                replaced = CollectionUtils.plusElement(items, replacement);
              }

              // Mask 65532 is 0xFFFC: bits 1 and 2 are clear, so revision comes from
              // draft.revision and items from replaced. Bits 4, 0x100 and 0x2000 are set, so the
              // state's groups (the null argument is ignored), syncState and writesEnabled are
              // kept.
              UserPhrases updated = UserPhrases.copy$default(state, draft.revision, replaced, null, 65532);
              // updateState receives the new state plus a DispatchTask holding the replacement and
              // the previous state.
              PhraseManagerActivity.updateState(_this, updated, new DispatchTask(_this, replacement, state, 24), 4);
            }
          }
        }
        return Unit.INSTANCE;
      case 6:
        PhraseManagerActivity act = this.this$0;
        act.reorderMode = false;
        act.refreshUi();
        return Unit.INSTANCE;
      case 7:
        PhraseManagerActivity act2 = this.this$0;
        act2.reorderMode = true;
        act2.refreshUi();
        return Unit.INSTANCE;
      case 8:
        PhraseManagerActivity.showGroupDialog(this.this$0, null, false, 3);
        return Unit.INSTANCE;
      case 9:
        PhraseManagerActivity act3 = this.this$0;
        act3.clearSelection();
        act3.refreshUi();
        return Unit.INSTANCE;
      case 10:
        PhraseManagerActivity act4 = this.this$0;
        act4.reorderMode = false;
        act4.refreshUi();
        return Unit.INSTANCE;
      case 11:
        PhraseManagerActivity act5 = this.this$0;
        act5.hideKeyboard();
        // Entering selection mode also hides the keyboard, starts from an empty selection and
        // leaves reorder mode, so both modes are never on after this branch.
        act5.selectionMode = true;
        act5.selectedIds.clear();
        act5.reorderMode = false;
        act5.refreshUi();
        return Unit.INSTANCE;
      case 12:
        this.this$0.reload(true);
        return Unit.INSTANCE;
      case 13:
        PhraseManagerActivity act6 = this.this$0;
        // The current scroll offset is recorded in savedScrollY before screen switches to
        // "groups".
        act6.savedScrollY = act6.getScroll().getScrollY();
        act6.screen = "groups";
        act6.refreshUi();
        return Unit.INSTANCE;
      case 14: {
        PhraseManagerActivity act7 = this.this$0;
        final UserPhrases state2 = act7.state;
        if (state2 != null) {
          // The selection becomes a set that must be non-empty and made only of ids still present
          // in state.items; if any selected id is gone, no dialog appears.
          final Set selected = CollectionUtils.toSet(act7.selectedIds);
          if (!selected.isEmpty()) {
            List itemsList = state2.items;
            ArrayList selectableIds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(itemsList, 10));
            for (Iterator iter2 = itemsList.iterator(); iter2.hasNext();) {
              selectableIds.add(((UserPhrase) iter2.next()).phraseId);
            }
            if (selectableIds.containsAll(selected)) {
              // The ungrouped entry always heads the target list, followed by each group in
              // state.groups order; with one group named Work the sheet shows two rows, the
              // ungrouped label and then Work.
              Collection ungrouped = (Collection) CommonUtils.singletonList(new Pair2("ungrouped", "未分组"));
              List groupList = state2.groups;
              ArrayList groupPairs = new ArrayList(CollectionUtils2.collectionSizeOrDefault(groupList, 10));
              for (Object group : groupList) {
                PhraseGroup phraseGroup = (PhraseGroup) group;
                groupPairs.add(new Pair2(phraseGroup.groupId, phraseGroup.name));
              }
              ArrayList targetGroups = CollectionUtils.plus(ungrouped, groupPairs);
              ArrayList listItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(targetGroups, 10));
              int index = 0;
              for (int idx = targetGroups.size(); index < idx; index++) {
                Pair2 groupPair = (Pair2) targetGroups.get(index);
                // Each row shows the group name and carries a BridgeTask holding the state, the
                // selected set and that row's group id.
                listItems.add(new SheetItem((String) groupPair.second, false, false, null,
                    new BridgeTask(act7, state2, selected, (String) groupPair.first, 4), 30));
              }
              act7.showListDialog("移动到分组", listItems, null);
            }
          }
        }
        return Unit.INSTANCE;
      }
      case 15: {
        final PhraseManagerActivity act8 = this.this$0;
        final UserPhrases state3 = act8.state;
        if (state3 != null) {
          final Set selected = CollectionUtils.toSet(act8.selectedIds);
          if (!selected.isEmpty()) {
            List itemsList = state3.items;
            ArrayList selectableIds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(itemsList, 10));
            for (Iterator iter2 = itemsList.iterator(); iter2.hasNext();) {
              selectableIds.add(((UserPhrase) iter2.next()).phraseId);
            }
            // Same guard as the move branch: a selection holding an id no longer in items shows no
            // confirmation.
            if (selectableIds.containsAll(selected)) {
              // The title is built from the count of selected ids, e.g. 3 for three phrases, and
              // the DispatchTask holds the state and that selected set for when the user confirms.
              act8.showConfirmDialog(StringFormat.formatCount(selected.size(), "删除 ", " 条话术？"),
                  "仅删除当前选中的话术，公共话术库不受影响。",
                  "确认删除", true, new DispatchTask(act8, state3, selected, 22));
            }
          }
        }
        return Unit.INSTANCE;
      }
      case 16:
        PhraseManagerActivity act9 = this.this$0;
        // The draft is synced before the group picker opens so the text typed so far stays in it.
        act9.syncDraftFromInputs();
        act9.openGroupPicker();
        return Unit.INSTANCE;
      case 17:
        PhraseManagerActivity.addDefaultGroups(this.this$0);
        return Unit.INSTANCE;
      case 18:
        this.this$0.openEditor(null);
        return Unit.INSTANCE;
      case 19:
        PhraseManagerActivity.addDefaultGroups(this.this$0);
        return Unit.INSTANCE;
      case 20:
        PhraseManagerActivity act10 = this.this$0;
        act10.reorderMode = true;
        act10.refreshUi();
        return Unit.INSTANCE;
      case 21:
        this.this$0.openEditor(null);
        return Unit.INSTANCE;
      default:
        this.this$0.openEditor(null);
        return Unit.INSTANCE;
    }
  }
}
