/*
 * One click listener class serving two screens, chosen by kind. The first constructor sets kind 0
 * for an extension button on a toolbar; the second sets kind 1 for an image tile in a product
 * lookup. The generic Object fields hold different types for each kind and are cast back in
 * onClick, so each constructor's argument types fix what the matching branch expects. Both
 * branches compare the stored id with the owner's current state, so listeners from an older build
 * do nothing.
 */
package app.keyboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.List;

import app.octopus.ActionDispatch;
import app.octopus.UiAction;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final long id;
    public final ViewGroup container;
    public final Object target;
    public final Object filter;
    public final Object host;
    public final Object callback;
    public final Object items;

    /**
     * Field mapping for kind 0: container holds the toolbar, target the button, filter the entry,
     * host the bar, callback the action type and items the list.
     */
    public ClickAction(long id, ExtensionToolbar toolbar, TextDrawableButton button, ExtensionEntry extensionEntry, CandidateBar candidateBar, ActionType sceneTag, List list) {
        this.kind = 0;
        this.id = id;
        this.container = toolbar;
        this.target = button;
        this.filter = extensionEntry;
        this.host = candidateBar;
        this.callback = sceneTag;
        this.items = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExtensionToolbar extensionToolbar = (ExtensionToolbar) this.container;
                View button = (TextDrawableButton) this.target;
                ExtensionEntry extensionEntry = (ExtensionEntry) this.filter;
                CandidateBar candidateBar = (CandidateBar) this.host;
                ActionType sceneTag = (ActionType) this.callback;
                List list = (List) this.items;
                // candidateBar and list must be non-null; getClass throws a NullPointerException
                // before any other check runs.
                candidateBar.getClass();
                list.getClass();
                // The click counts only if the toolbar's generation is unchanged since this
                // listener was made, the button is enabled and selectCallback returns true for it.
                if (this.id == extensionToolbar.generation && button.isEnabled() && ((Boolean) ((jb.l_2) extensionToolbar.selectCallback).a(button)).booleanValue()) {
                    if (extensionEntry != null) {
                        // The entry must be the only candidate with its id
                        Iterator it = candidateBar.allCandidates.iterator();
                        Object next = null;
                        // z marks that one match was found. A second match breaks out of the loop
                        // before next is set, so next stays null when the id repeats or is absent.
                        boolean z = false;
                        Object single = null;
                        while (true) {
                            if (!it.hasNext()) {
                                if (z) {
                                    next = single;
                                }
                                break;
                            }
                            Object candidate = it.next();
                            if (!((ExtensionEntry) candidate).id.equals(extensionEntry.id)) {
                                continue;
                            }
                            if (z) {
                                break;
                            }
                            z = true;
                            single = candidate;
                        }
                        if (!kb.i_2.a(next, extensionEntry)) {
                            return;
                        }
                    }
                    ((jb.r_2) extensionToolbar.actionCallback).f(sceneTag, extensionEntry, list, button);
                }
                return;
            default:
                FrameLayout frame = (FrameLayout) this.container;
                ProductSearchState productSearchState = (ProductSearchState) this.target;
                ProductLookupView imageManager = (ProductLookupView) this.filter;
                ImageKey imageKey = (ImageKey) this.host;
                jb.a_2 commentLoadCallback = (jb.a_2) this.callback;
                ImageLoader2 realGoHistoryService = (ImageLoader2) this.items;
                productSearchState.getClass();
                imageKey.getClass();
                commentLoadCallback.getClass();
                realGoHistoryService.getClass();
                // The tile must still belong to the current lookup and be on screen, and no search
                // may be loading.
                if (ProductLookupView.isCurrent(imageManager, this.id, commentLoadCallback) && frame.isShown() && !productSearchState.loading) {
                    // Dispatch action
                    ActionDispatch.dispatchAction(frame, UiAction.IMAGE_SELECT);
                    // The selection is stored before reloadContent runs, so the reload sees the
                    // newly chosen image.
                    imageManager.selectionStore.select(imageKey);
                    ProductLookupView.reloadContent(imageManager, productSearchState, commentLoadCallback, realGoHistoryService);
                    return;
                }
                return;
        }
    }

    public ClickAction(FrameLayout frameLayout, ProductSearchState productSearchState, ProductLookupView lookupView, ImageKey imageKey, long id, jb.a_2 commentLoadCallback, ImageLoader2 realGoHistoryService) {
        this.kind = 1;
        this.container = frameLayout;
        this.target = productSearchState;
        this.filter = lookupView;
        this.host = imageKey;
        this.id = id;
        this.callback = commentLoadCallback;
        this.items = realGoHistoryService;
    }
}
