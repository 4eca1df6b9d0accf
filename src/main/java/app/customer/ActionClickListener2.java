/*
 * Routes a row click to one of three paths chosen by the kind fixed at construction, each gated
 * first by the presenter callback returning true. Kind 0 and the default path record a UI action
 * on the view, then act on the item's key. Kind 1 treats the item as a Payment: a sale selects by
 * payment id, while a collection entry passes a chain of view-state checks before the view's
 * filter fields are reset and rebuilt. The listener keeps no mutable state; every change lands in
 * the CommerceView.
 */
package app.customer;

import android.view.View;

import java.util.Collection;
import java.util.Iterator;

import app.octopus.ActionDispatch;
import app.octopus.UiAction;
import app.task.Candidate;
import app.task.CustomerData;

/**
 * Kind 0 opens a sale's detail, kind 1 handles a payment row and any other kind opens a style
 * detail. Each does nothing unless presenter.invoke() returns true.
 */
public final class ActionClickListener2 implements View.OnClickListener {
   public final int kind;
   public final PanelValidityTask presenter;
   public final CommerceView view;
   public final KeyedItem item;

   public ActionClickListener2(PanelValidityTask presenter, CommerceView view, KeyedItem item, int kind) {
      this.kind = kind;
      this.presenter = presenter;
      this.view = view;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
      case 0:
    	  KeyedItem key = this.item;
    	  // getClass() serves as a null check, so a null item throws NullPointerException before
    	  // the presenter is consulted.
    	  key.getClass();
    	  if ((Boolean)this.presenter.invoke()) {
    		  CommerceView target = this.view;
    		  ActionDispatch.dispatchAction(target, UiAction.DETAIL);
    		  target.selectSale(key.getKey());
    	  }
    	  break;
      case 1:
         CommerceView dc = this.view;
         CustomerData store = dc.store;
         KeyedItem selected = this.item;
         selected.getClass();
         if ((Boolean)this.presenter.invoke()) {
        	 // A click while the current tab's state is loading changes nothing.
        	 if (dc.stateForCurrentType().loading) {
        		 return;
        	 }
             Candidate candidate = dc.listener2;
             if (candidate == null) {
                 return;
             }

              // The view's candidate must be present and pass store.isValid before the payment is
              // examined at all.
              if (!store.isValid(candidate)) {
                  return;
              }

              // The cast assumes kind 1 listeners are built with Payment items; any other
              // KeyedItem throws ClassCastException.
              Payment pm = (Payment) selected;
              String type = pm.kind;
              if (type.equals("collection")) {
                  ActionDispatch.dispatchAction(dc, UiAction.DETAIL);
                  // These checks run after DETAIL is dispatched, so the action is recorded even
                  // when the view is not ready, not on the PAYMENTS tab or loading.
                  if (!dc.isReady()) {
                      return;
                  }

                  if (dc.tab != OrderType.PAYMENTS) {
                      return;
                  }

                  if (dc.stateForCurrentType().loading) {
                      return;
                  }

                  if (type.equals("collection")) {
                      Iterable items = (Iterable)dc.stateForCurrentType().items;
                      if (items instanceof Collection && ((Collection)items).isEmpty()) {
                          return;
                      }

                      Iterator iterator = items.iterator();

                      // Searches by reference (!=), not equals: the payment must be the very
                      // object in the current list, and an empty list or a miss returns with no
                      // change.
                      do {
                          if (!iterator.hasNext()) {
                              return;
                          }
                      } while ((KeyedItem)iterator.next() != (KeyedItem)pm);

                      // The candidate is checked again after the dispatch and list search.
                      Candidate current = dc.listener2;
                      if (current == null) {
                          return;
                      }

                      if (!store.isValid(current)) {
                          return;
                      }

                      // Pending requests are dropped first, then the filter and open record are
                      // set to this payment and the other selection fields reset; rebuild() runs
                      // last so it sees the complete new state.
                      dc.clearPendingRequest();
                      dc.cancelPendingRequests();
                      dc.filter = pm;
                      dc.openRecordKey = pm.key;
                      dc.customerId = null;
                      dc.compact = false;
                      dc.order = null;
                      dc.logistics = false;
                      dc.placeholderData = null;
                      dc.rebuild();
                  }
              } else if (type.equals("sale")) {
                  ActionDispatch.dispatchAction(dc, UiAction.DETAIL);
                  dc.selectSale(pm.id);
              }
        }
        break;
      default:
         KeyedItem entry = this.item;
         entry.getClass();
         if ((Boolean)this.presenter.invoke()) {
            // Every kind other than 0 and 1 lands here.
            ActionDispatch.dispatchAction(this.view, UiAction.SPECIFICATION);
            this.view.loadStyleDetail(entry.getKey(), false);
         }
         break;
      }

   }
}
