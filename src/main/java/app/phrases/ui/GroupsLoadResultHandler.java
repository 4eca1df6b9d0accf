/*
 * This callback applies the result of a phrase-data load to PhraseManagerActivity and then
 * redraws. Only the result whose captured request id matches the activity's current one has any
 * effect; an outdated result changes nothing. On success it may reset view state when the data
 * identity changed, then either applies the data or defers it. It then keeps locally held groups,
 * checks that the selected group still exists and may open the editor. On failure it either clears
 * to a blank list or shows a read-failure note, and it always ends with refreshUi followed by
 * reloadIfPending.
 */
package app.phrases.ui;

import kb.Intrinsics;
import kb.Lambda;

import jb.Function1;

import wa.Failure;
import wa.Result;
import wa.Unit;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Handles the result of loading the phrase set. Results whose request id is not the current one
 * are dropped. The boolean flag makes the loaded data apply even when its revision differs during
 * a save, and also moves the draft to that revision.
 */
public final class GroupsLoadResultHandler extends Lambda implements Function1 {
    public final long $yourAction;
    public final PhraseManagerActivity this$0;
    public final boolean $yourError;

    public GroupsLoadResultHandler(long yourCallback, PhraseManagerActivity yourController, boolean z) {
        super(1);
        this.$yourAction = yourCallback;
        this.this$0 = yourController;
        this.$yourError = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value is either the loaded UserPhrases or a failure; the success branch runs only
        // when it is not a wa.e_2, and Result.a below yields the Throwable for the failure case.
        Object obj2 = ((Result) obj).value;
        PhraseManagerActivity phraseManagerActivity = this.this$0;
        // Results of an outdated request are ignored
        if (this.$yourAction == phraseManagerActivity.requestId) {
            // These flags are cleared for both outcomes of the current request.
            phraseManagerActivity.loading = false;
            phraseManagerActivity.showEmpty = false;
            if (!(obj2 instanceof wa.e_2)) {
                phraseManagerActivity.ready = true;
                UserPhrases userPhrases = (UserPhrases) obj2;
                phraseManagerActivity.accessMessage = null;
                UserPhrases userPhrases2 = phraseManagerActivity.state;
                // On an identity change, state is set to null, so the busy check below cannot
                // match and the new data is always applied.
                if (userPhrases2 != null && !Intrinsics.areEqual(userPhrases2.identity, userPhrases.identity)) {
                    phraseManagerActivity.searchQuery = "";
                    phraseManagerActivity.clearSelection();
                    phraseManagerActivity.discardPendingGroups();
                    phraseManagerActivity.screen = "list";
                    phraseManagerActivity.groupId = "all";
                    phraseManagerActivity.state = null;
                }
                boolean z = this.$yourError;
                UserPhrases current;
                // Without the flag, a revision that differs from the current one is not applied
                // while a save is running. The reload is marked pending instead and retried by
                // reloadIfPending once the save has ended.
                if (!z && phraseManagerActivity.busy && (current = phraseManagerActivity.state) != null && current.revision != userPhrases.revision) {
                    phraseManagerActivity.pendingReload = true;
                } else {
                    UserPhrases merged;
                    if (phraseManagerActivity.draft != null) {
                        // Keep locally added groups that the loaded data does not contain yet
                        Collection list = (Collection) userPhrases.groups;
                        ArrayList arrayList = phraseManagerActivity.removedGroups;
                        ArrayList arrayList2 = new ArrayList();
                        // Each group in removedGroups whose groupId is absent from the loaded
                        // groups is collected; with loaded ids A, B and held ids B, C, only C is
                        // collected.
                        for (Object obj3 : arrayList) {
                            PhraseGroup group = (PhraseGroup) obj3;
                            boolean z2 = false;
                            for (Object item : userPhrases.groups) {
                                if (Intrinsics.areEqual(((PhraseGroup) item).groupId, group.groupId)) {
                                    z2 = true;
                                    break;
                                }
                            }
                            if (!z2) {
                                arrayList2.add(obj3);
                            }
                        }
                        // The loaded groups and the collected ones are passed to xa.k_2.u0 to
                        // build the copy's group list.
                        merged = UserPhrases.copy$default(userPhrases, 0L, null, xa.k_2.u0(list, arrayList2), 65531);
                    } else {
                        merged = userPhrases;
                    }
                    phraseManagerActivity.state = merged;
                    phraseManagerActivity.pendingReload = false;
                    phraseManagerActivity.errorMessage = "";
                    Draft draft = phraseManagerActivity.draft;
                    // Only with the flag does the draft take the loaded revision, so a later save
                    // starts from that revision.
                    if (draft != null && z) {
                        phraseManagerActivity.draft = Draft.copy$default(draft, null, userPhrases.revision, 15);
                    }
                }
                // Existence is checked against the loaded groups, not the merged list, so a group
                // found only in removedGroups resets the selection to all; this also runs when the
                // reload was deferred.
                if (!Intrinsics.areEqual(phraseManagerActivity.groupId, "all") && !Intrinsics.areEqual(phraseManagerActivity.groupId, "ungrouped")) {
                    boolean z3 = false;
                    for (Object item : userPhrases.groups) {
                        if (Intrinsics.areEqual(((PhraseGroup) item).groupId, phraseManagerActivity.groupId)) {
                            z3 = true;
                            break;
                        }
                    }
                    if (!z3) {
                        phraseManagerActivity.groupId = "all";
                    }
                }
                // openAddOnStart is consumed on the first successful load either way; the editor
                // opens only on the list screen with no draft.
                if (phraseManagerActivity.openAddOnStart && Intrinsics.areEqual(phraseManagerActivity.screen, "list") && phraseManagerActivity.draft == null) {
                    phraseManagerActivity.openAddOnStart = false;
                    phraseManagerActivity.openEditor(null);
                } else {
                    phraseManagerActivity.openAddOnStart = false;
                }
            }
            Throwable b = Result.a(obj2);
            // Result.a gives null on success, so this block handles failures only.
            if (b != null) {
                String str = phraseManagerActivity.describeError(b);
                phraseManagerActivity.accessMessage = str;
                // A message from describeError triggers a full reset to an empty list view;
                // without one the existing data stays and a generic read-failure note is shown.
                if (str != null) {
                    phraseManagerActivity.discardPendingGroups();
                    phraseManagerActivity.clearSelection();
                    phraseManagerActivity.state = null;
                    phraseManagerActivity.searchQuery = "";
                    phraseManagerActivity.groupFilter = "";
                    phraseManagerActivity.groupId = "all";
                    phraseManagerActivity.screen = "list";
                    phraseManagerActivity.errorMessage = "";
                } else {
                    phraseManagerActivity.errorMessage = "话术读取失败，已有话术不会丢失。";
                }
            }
            phraseManagerActivity.refreshUi();
            // reloadIfPending comes after refreshUi and, like it, runs only for the current
            // request.
            PhraseManagerActivity.reloadIfPending(phraseManagerActivity);
        }
        return Unit.INSTANCE;
    }
}
