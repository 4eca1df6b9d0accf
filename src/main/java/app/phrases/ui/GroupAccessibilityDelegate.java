/*
 * Offers deleting a phrase group to accessibility services as a dismiss action on the group's
 * view. The action is offered only while the captured phrase state allows writes. When invoked,
 * the delegate checks that the panel is still open and still shows the same identity and revision.
 * Only then does it show a destructive confirmation dialog whose confirm step runs a RecordsTask
 * for this group.
 */
package app.phrases.ui;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.customer.RecordsTask;

import kotlin.jvm.internal.Intrinsics;

public final class GroupAccessibilityDelegate extends View.AccessibilityDelegate {
    public final UserPhrases phrase;
    public final PhraseGroup group;
    public final PhraseManagerActivity panel;

    public GroupAccessibilityDelegate(UserPhrases phraseManagerGroup, PhraseManagerActivity phraseManagerPanel, PhraseGroup group) {
        this.phrase = phraseManagerGroup;
        this.panel = phraseManagerPanel;
        this.group = group;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        host.getClass();
        info.getClass();
        super.onInitializeAccessibilityNodeInfo(host, info);

        if (this.phrase.writesEnabled) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_DISMISS, "删除分组"));
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        host.getClass();
        if (action != AccessibilityNodeInfo.ACTION_DISMISS) {
            return super.performAccessibilityAction(host, action, args);
        }

        PhraseManagerActivity panel = this.panel;
        if (!panel.dismissed) {
            UserPhrases state = panel.state;
            String stateIdentity = state != null ? state.identity : null;
            UserPhrases phraseState = this.phrase;
            if (Intrinsics.areEqual(stateIdentity, phraseState.identity)) {
                UserPhrases currentState = panel.state;
                // Both identity and revision must match, so a request made against an outdated
                // copy of the state falls through to the default handling instead of deleting
                // anything.
                if (currentState != null && currentState.revision == phraseState.revision) {

                    if (phraseState.writesEnabled) {
                        String title = "删除分组？";
                        String message = "组内话术将移到未分组。";
                        String positive = "删除";
                        String negative = "取消";

                        panel.showDestructiveDialog(title, message, positive, negative, new RecordsTask(panel, phraseState, this.group, 9));
                    }

                    // Returns true even when writes are disabled and no dialog is shown, reporting
                    // the action as handled.
                    return true;
                }
            }
        }

        return super.performAccessibilityAction(host, action, args);
    }
}
