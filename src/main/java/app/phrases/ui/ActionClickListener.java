/*
 * Handles clicks for several unrelated views through one listener, with the branch chosen by
 * `kind`. The constructors store their arguments in the untyped `target`, `item` and `callback`
 * fields, and `onClick` casts them back to the types that branch expects. Every branch first
 * checks that the click still belongs to the current state of its owner. It does this either by
 * comparing the stored `stamp` with a live request id or tick, or through a currency check on the
 * owning view. Clicks that fail the check do nothing, so a listener left on a stale view cannot
 * act on newer content.
 */
package app.phrases.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.channel.ChannelDispatcher;
import app.customer.ProductActions;
import app.octopus.ActionDispatch;
import app.octopus.UiAction;
import app.keyboard.CandidateBar;
import app.keyboard.CursorTextView;
import app.keyboard.CustomerSearchView;
import app.keyboard.ProductLookupView;
import app.keyboard.TextDrawableButton;
import app.task.CustomerData;

import dev.octopus.ime.extension.commerce.ProductExtension;

import java.util.List;

import functions.Action;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Holds the payload for each branch: an `Action` for kind 0, a `Function0` for kind 1 and the
     * default branch, and the captured candidate list for kind 2.
     */
    public final Object callback;
    public final Object item;
    public final KeyEvent.Callback target;
    /**
     * Snapshot of a request id or tick taken when the listener is built; `onClick` compares it
     * with the owner's current value, or passes it to the owner's currency check.
     */
    public final long stamp;
    /**
     * Kinds 0 and 2 are fixed by their constructors; the second constructor takes the kind from
     * its caller, where 1 routes to the search branch and any value other than 0 to 2 routes to
     * the default branch.
     */
    public final int kind;

    /**
     * Builds a kind-0 listener for a phrase row, where `rowStamp` must equal the panel's
     * `requestId` at click time for the click to act.
     */
    public ActionClickListener(PhraseManagerActivity phraseManagerPanel, long rowStamp, UserPhrases phrase, Action onSelect) {

        this.kind = 0;

        this.target = phraseManagerPanel;
        this.stamp = rowStamp;
        this.item = phrase;
        // `onSelect` must also be a Kotlin `Lambda` instance, or this cast throws.
        this.callback = (Lambda)onSelect;
    }

    public ActionClickListener(CursorTextView mutationState, LinearLayout item, long l, kotlin.jvm.functions.Function0 onClick, int kind) {
        this.kind = kind;
        this.target = mutationState;
        this.item = item;
        this.stamp = l;
        this.callback = onClick;
    }

    /**
     * Builds a kind-2 listener whose stamp is checked against the candidate bar's `extensionTick`.
     */
    public ActionClickListener(long l, CandidateBar candidateBar, TextDrawableButton textDrawableButton, List list) {
        this.kind = 2;
        this.stamp = l;
        this.target = candidateBar;
        this.item = textDrawableButton;
        this.callback = list;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {

        switch (kind) {
            case 0 -> {
                PhraseManagerActivity obj = (PhraseManagerActivity)this.target;
                UserPhrases phrase = (UserPhrases)this.item;
                Lambda lambda = (Lambda)this.callback;
                // Null check on the phrase: `getClass()` throws before any panel state is read.
                phrase.getClass();
                // Ignored unless the panel is live and active and this click belongs to the popup
                // shown under its current request id.
                if (!obj.dismissed && obj.isActive() && obj.requestId == stamp) {
                    UserPhrases phraseState = obj.state;
                    String ident = phraseState != null ? phraseState.identity : null;
                    // The panel's current phrase must still have the clicked phrase's identity; a
                    // null state gives null, which matches only a phrase whose identity is also
                    // null.
                    if (Intrinsics.areEqual(ident, phrase.identity)) {
                        PopupWindow popup = obj.popup;
                        if (popup != null) {
                            popup.dismiss();
                        }
                        // The popup is dismissed and the keyboard hidden before the selected
                        // action runs.
                        obj.hideKeyboard();
                        ((Action)lambda).run();
                    }
                }
                return;
            }
            case 1 -> {
                CursorTextView cursorView = (CursorTextView)this.target;
                CustomerSearchView searchView = (CustomerSearchView)this.item;
                kotlin.jvm.functions.Function0 request = (kotlin.jvm.functions.Function0)this.callback;
                request.getClass();

                // Only a click for the still-current search request opens search and reloads
                // orders; any other click is dropped.
                if (CustomerSearchView.isCurrentRequest(this.stamp, searchView, request)) {
                    ActionDispatch.dispatchAction(cursorView, UiAction.SEARCH_OPEN);
                    searchView.host.reloadOrders();
                    return;
                }

                return;
            }
            case 2 -> {
                CandidateBar target = (CandidateBar)this.target;
                View item = (TextDrawableButton)this.item;
                List list = (List)this.callback;
                long extensionTick = target.extensionTick;
                // Acts only when all of these hold: the tick is unchanged, the button is attached
                // and shown, the bar's layout name is `"layout"`, and continuation and extensions
                // are both enabled.
                if (this.stamp == extensionTick && item.isAttachedToWindow() && item.isShown() && Intrinsics.areEqual(target.layoutName, "layout") && target.allowContinuation && target.extensionsReady) {
                    List allCandidates = target.allCandidates;
                    // The captured list must still equal the bar's candidates; the check uses
                    // `equals`, not reference identity.
                    if (Intrinsics.areEqual(allCandidates, list)) {
                        // The flag is true only when the button holds focus outside touch mode,
                        // that is, when it was reached by key navigation.
                        target.showExtensionOverflow(list, item.isFocused() && !item.isInTouchMode());
                    }
                }
                return;
            }
            default -> {
                final CursorTextView mutationState = (CursorTextView)this.target;
                ProductLookupView lookupView = (ProductLookupView) this.item;
                final kotlin.jvm.functions.Function0 payload = (kotlin.jvm.functions.Function0)this.callback;
        
                payload.getClass();
                // Both the lookup currency check and the visibility of the text view must pass.
                if (ProductLookupView.isCurrent(lookupView, this.stamp, payload) && mutationState.isShown()) {
                    ActionDispatch.dispatchAction(mutationState, UiAction.SEARCH_OPEN);
                    ProductExtension extension = (ProductExtension) lookupView.extensionHost.extension;

                    // With an active tracker, the work goes through `runIfActive`; otherwise the
                    // session's composition is refreshed directly.
                    if (extension.tracker.active) {
                        ProductActions actions = new ProductActions(extension, 0);
                        extension.runIfActive(actions);
                    } else {
                        CustomerData session = extension.session;
                        if (session != null) {
                            try {
                                // The refresh is skipped when there is no session or its lifecycle
                                // is no longer alive.
                                if (session.lifecycle.isAlive()) {
                                    extension.clearPending();
                                    ChannelDispatcher channel = session.channel();
                                    if (channel != null) {
                                        ChannelDispatcher channelDispatcher = channel;
                                        channelDispatcher.refreshComposition();
                                    }
                                }
                            } catch (Exception e1) {
                                // Any failure during the refresh closes the session with `true`;
                                // an exception from `close` itself is swallowed so the reset check
                                // below still runs.
                                try {
                                    session.close(true);
                                } catch (Exception e2) {
                                }
                                // Reset only if the failed session is still the current one
                                if (extension.session == session) {
                                    extension.resetState();
                                }
                            }
                        }
                    }

                    return;
                }

                return;
            }
        }

    }
}
