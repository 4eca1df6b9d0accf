/*
 * One click listener class serves two click behaviours, picked by the constructor used and
 * recorded in kind. The five generic fields hold that constructor's arguments and are cast back to
 * their real types in onClick. With kind 0, a click first asks the PanelValidityTask; when it
 * returns true, the listener builds one ChoiceOption per shop in the group, marks the shop whose
 * id equals the selector owner's shopId, and shows the options as a menu at the anchor. With kind
 * 1, a click dispatches the UiAction from the view and then runs the handoff action, but only
 * while the view is enabled and the panel allows the action for the key.
 */
package app.customer;

import android.view.View;
import android.view.ViewGroup;

import app.collections.CollectionUtils2;
import app.functions.Action;
import app.keyboard.TextDrawableButton;
import app.octopus.ActionDispatch;
import app.octopus.UiAction;
import app.phrases.PhrasesPanel;
import app.task.DispatchTask;

import java.util.ArrayList;
import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object traceId;
    public final ViewGroup revisionId;
    public final Object getTarget;
    public final Object getRenderRevision;
    public final Object faceToFaceController;

    /**
     * Builds the kind 1 listener. The key is kept in getTarget and passed unchanged to
     * isActionAllowed.
     */
    public ClickActionListener(View view, PhrasesPanel panel, Object key, UiAction action, Action onAccessHandoff) {
        kind = 1;
        this.traceId = view;
        this.revisionId = panel;
        this.getTarget = key;
        this.getRenderRevision = action;
        this.faceToFaceController = onAccessHandoff;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PanelValidityTask check = (PanelValidityTask) traceId;
                CommerceView commerceView = (CommerceView) revisionId;
                TextDrawableButton anchor = (TextDrawableButton) getTarget;
                BusinessShopScope group = (BusinessShopScope) getRenderRevision;
                ExtensionState selector = (ExtensionState) faceToFaceController;
                // The validity check gates the menu, and the same check object is also handed to
                // showMenu.
                if ((Boolean) check.invoke()) {
                    ArrayList shops = group.shops;
                    // Initial capacity is derived from the shops list by collectionSizeOrDefault,
                    // with 10 as the default argument.
                    ArrayList options = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(shops, 10));
                    for (Object element : shops) {
                        BusinessShop shop = (BusinessShop) element;
                        // Each option key is "shop." followed by the shop id, so id 42 gives
                        // "shop.42". Choosing an option runs a kind 1 DispatchTask for this view,
                        // selector and shop.
                        options.add(new ChoiceOption("shop.".concat(shop.id), shop.name, shop.id.equals(selector.owner.shopId),
                                new DispatchTask(commerceView, selector, shop, 1)));
                    }
                    commerceView.showMenu(anchor, options, check);
                }
                return;
            }
            default: {
                View target = (View) traceId;
                PhrasesPanel panel = (PhrasesPanel) revisionId;
                UiAction action = (UiAction) getRenderRevision;
                Action onAccessHandoff = (Action) faceToFaceController;

                Objects.requireNonNull(action);
                // The handoff runs only after a dispatch, so a disabled view or a refused action
                // produces no effect at all.
                if (target.isEnabled() && panel.isActionAllowed(getTarget, target)) {
                    ActionDispatch.dispatchAction(target, action);
                    onAccessHandoff.invoke();
                }
                return;
            }
        }
    }

    /**
     * Builds the kind 0 shop-menu listener.
     */
    public ClickActionListener(PanelValidityTask check, CommerceView commerceView, TextDrawableButton anchor, BusinessShopScope group, ExtensionState selector) {
        kind = 0;
        this.traceId = check;
        this.revisionId = commerceView;
        this.getTarget = anchor;
        this.getRenderRevision = group;
        this.faceToFaceController = selector;
    }
}
