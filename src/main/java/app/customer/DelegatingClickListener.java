/*
 * A click handler that runs one of eight behaviours chosen by an integer kind. Owner and target
 * are the two objects that behaviour acts on, cast back to their expected types on each click.
 * Kinds 0 and 1 open search from a commerce extension's text view and then refresh the session's
 * composition. Kinds 2 to 6 act on the phrase settings and phrase manager screens. Any other kind
 * runs a confirmed action from a CustomerLockView. Each branch checks some state first and does
 * nothing when the check fails, so the kind passed in must match the owner and target types.
 */
package app.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.core.SettingsActivity;
import app.channel.ChannelDispatcher;
import app.keyboard.CursorTextView;
import app.keyboard.CustomerLockView;
import app.octopus.ActionDispatch;
import app.octopus.UiAction;
import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.UserPhrase;
import app.phrases.ui.UserPhrases;
import app.task.CustomerData;
import dev.octopus.ime.extension.commerce.SspdCouponExtension;
import dev.octopus.ime.extension.commerce.SspdCustomerExtension;
import dev.octopus.ime.phrases.PhraseSettingsActivity;
import jb.a_2;
import kb.j_2;

public final class DelegatingClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    /**
     * Fixes kind 2, whose click runs the given action unless the activity is busy.
     */
    public DelegatingClickListener(PhraseSettingsActivity phraseSettingsActivity, a_2 action) {
        this.kind = 2;
        this.owner = phraseSettingsActivity;
        this.target = (j_2) action;
    }

    public DelegatingClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SspdCouponExtension couponExtension = (SspdCouponExtension) this.owner;
                CursorTextView cursorTextView = (CursorTextView) this.target;
                // Clicks are ignored when there is no active session or while more results are
                // loading.
                if (!couponExtension.isSessionActive() || couponExtension.loadingMore) {
                    return;
                }
                ActionDispatch.dispatchAction(cursorTextView, UiAction.SEARCH_OPEN);
                CustomerData customerData = couponExtension.session;
                ChannelDispatcher session;
                // The search action is dispatched even when no dispatcher exists. Only the
                // composition refresh needs both the session and its dispatcher.
                if (customerData == null || (session = customerData.getDispatcher()) == null) {
                    return;
                }
                session.refreshComposition();
                return;
            case 1:
                SspdCustomerExtension customerExtension = (SspdCustomerExtension) this.owner;
                CursorTextView cursorTextView2 = (CursorTextView) this.target;
                // The customer variant has a single readiness check and otherwise matches kind 0.
                if (customerExtension.isReady()) {
                    ActionDispatch.dispatchAction(cursorTextView2, UiAction.SEARCH_OPEN);
                    CustomerData customerData2 = customerExtension.hostView;
                    ChannelDispatcher session2;
                    if (customerData2 == null || (session2 = customerData2.getDispatcher()) == null) {
                        return;
                    }
                    session2.refreshComposition();
                    return;
                }
                return;
            case 2:
                PhraseSettingsActivity phraseSettingsActivity = (PhraseSettingsActivity) this.owner;
                j_2 lambda = (j_2) this.target;
                int flags = PhraseSettingsActivity.flags;
                if (phraseSettingsActivity.busy) {
                    return;
                }
                ((a_2) lambda).b();
                return;
            case 3:
                PhraseManagerActivity phraseManagerActivity = (PhraseManagerActivity) this.owner;
                View view2 = (TextView) this.target;
                // The group dialog opens only when the activity is idle and active and the clicked
                // text view is attached and visible. A click arriving on a detached or hidden view
                // opens nothing.
                if (phraseManagerActivity.busy || !phraseManagerActivity.isActive() || !view2.isAttachedToWindow() || !view2.isShown()) {
                    return;
                }
                PhraseManagerActivity.showGroupDialog(phraseManagerActivity, null, true, 1);
                return;
            case 4:
                PhraseManagerActivity phraseManagerActivity2 = (PhraseManagerActivity) this.owner;
                UserPhrases userPhrases = (UserPhrases) this.target;
                // Picking a group needs an idle activity and phrases that accept writes.
                if (phraseManagerActivity2.busy || !userPhrases.writesEnabled) {
                    return;
                }
                // Inputs are synced into the draft first, so the draft holds the current input
                // values before the picker opens.
                phraseManagerActivity2.syncDraftFromInputs();
                phraseManagerActivity2.openGroupPicker();
                return;
            case 5:
                SettingsActivity settingsActivity = (PhraseManagerActivity) this.owner;
                View view3 = (CheckBox) this.target;
                // Passes the click on to the checkbox, but only while the screen is idle and the
                // box is enabled.
                if (settingsActivity.busy || !view3.isEnabled()) {
                    return;
                }
                view3.performClick();
                return;
            case 6:
                PhraseManagerActivity phraseManagerActivity3 = (PhraseManagerActivity) this.owner;
                UserPhrase userPhrase = (UserPhrase) this.target;
                // While busy, the phrase editor is not opened.
                if (phraseManagerActivity3.busy) {
                    return;
                }
                phraseManagerActivity3.openEditor(userPhrase);
                return;
            default:
                CustomerLockView customerLockView = (CustomerLockView) this.owner;
                a_2 action = (a_2) this.target;
                Object lambda2 = customerLockView.pressAction;
                // pressAction is evaluated once before the popup is dismissed and again
                // afterwards. The target action runs only if the view was attached and both
                // evaluations return true.
                boolean z = customerLockView.isAttachedToWindow() && ((Boolean) ((a_2) lambda2).b()).booleanValue();
                PopupWindow popupWindow3 = customerLockView.popup;
                // The popup is dismissed whether or not the action goes ahead.
                if (popupWindow3 != null) {
                    popupWindow3.dismiss();
                }
                if (z && ((Boolean) ((a_2) lambda2).b()).booleanValue()) {
                    action.b();
                    return;
                }
                return;
        }
    }
}
