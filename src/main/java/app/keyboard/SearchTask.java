/*
 * Runs one of three tag-editing actions for an OrderDetailView against a TagEditDraft, chosen by
 * the code given at construction. Code 0 adds the typed tag name to the draft. Code 1 opens the
 * tag picker. Any other code saves the draft's tags for the view's order. Each path that changes
 * the view calls the view's callback so that it can refresh.
 */
package app.keyboard;

import java.util.Collection;

import app.customer.ValueForwarder;
import app.ime.input.EngineMethodRef;
import app.task.ActionDispatcher;
import collections.CollectionUtils;
import core.VoidValue;
import functions.Action;
import lang.BaseLambda;
import lang.ValueRef;
import text.StringUtils;

public final class SearchTask extends BaseLambda implements Action {
    public final int which;
    public final OrderDetailView view;
    public final TagEditDraft tags;

    public SearchTask(OrderDetailView orderDetailView, TagEditDraft tagEditDraft, int i) {
        super(0);
        this.which = i;
        this.view = orderDetailView;
        this.tags = tagEditDraft;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                OrderDetailView state = this.view;
                TagEditDraft tagEditDraft = this.tags;
                String str = state.newTagName;
                // A null tag name is treated as empty, so it fails the length check below and adds
                // nothing.
                if (str == null) {
                    str = "";
                }
                String obj = StringUtils.trim(str).toString();
                // A name that is blank after trimming, or one the repository refuses, leaves both
                // the draft and the typed name unchanged.
                if (obj.length() > 0 && state.repository.canAddTag(obj)) {
                    // The new draft is built from the old list plus the name and then passed
                    // through a set, so adding a tag that is already present leaves a single copy.
                    state.viewState = new TagEditDraft(CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.plus((Collection) tagEditDraft.draft, obj))));
                    state.newTagName = null;
                    ActionDispatcher actionDispatcher2 = state.tagRequest;
                    if (actionDispatcher2 != null) {
                        actionDispatcher2.invoke();
                    }
                    state.callback.invoke();
                }
                return VoidValue.INSTANCE;
            case 1:
                OrderDetailView state2 = this.view;
                // The typed name is set to empty and the view notified before the picker opens.
                state2.newTagName = "";
                state2.callback.invoke();
                EngineMethodRef callback = state2.tagPicker;
                // Having no picker counts the same as a picker whose open call returns false: the
                // typed name goes back to null and the view is notified again.
                if (callback != null ? !((Boolean) callback.open(new StateCallback(state2, 3), new SearchActionHandler(state2, this.tags, 0))).booleanValue() : true) {
                    state2.newTagName = null;
                    state2.callback.invoke();
                }
                return VoidValue.INSTANCE;
            default:
                OrderDetailView detailView = this.view;
                String str2 = detailView.orderKey;
                // Without an order key nothing is saved and the view is not notified.
                if (str2 != null) {
                    // The saving flags are set before the request starts, so the view shows saving
                    // and no earlier failure while the request runs.
                    detailView.saving = true;
                    detailView.saveFailed = false;
                    SearchActionHandler onResult = new SearchActionHandler(detailView, this.tags, 1);
                    String str3 = detailView.orderKey;
                    // The request id is read now and handed to the result handler together with
                    // the order key.
                    int i = detailView.requestId;
                    // The holder starts false; the handle that saveTags returns is stored in its b
                    // field, and the result handler receives the same holder.
                    kb.p_2 ref = new kb.p_2(false);
                    SearchResultHandler callback2 = new SearchResultHandler(ref, detailView, i, str3, onResult);
                    Action other = (Action) (ref.b = detailView.repository.saveTags(str2, this.tags.draft, new ValueForwarder(2, callback2)));
                    // The handle is also added to the view's pending requests before the view is
                    // notified.
                    detailView.pendingRequests.add(other);
                    detailView.callback.invoke();
                }
                return VoidValue.INSTANCE;
        }
    }
}
