/*
 * Runnable for one of three deferred actions, fixed by the constructor that built it: restoring a
 * customer list's scroll position, restoring a product lookup view's vertical scroll and stock-tab
 * horizontal scroll, or passing an update request's error to its handler. The generic target,
 * owner and extra fields are cast back in run according to switchId. In case 0 the token must
 * equal the list's render count, and in case 1 it is passed to ProductLookupView.isCurrent, so a
 * task posted before a newer render does nothing.
 */
package app.customer;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import app.keyboard.ProductLookupView;
import app.update.UpdateHandler;
import app.update.UpdateRequest;
import dev.octopus.ime.extension.commerce.SspdCustomerExtension;

public final class ScrollTask implements Runnable {
   /**
    * Set only by the constructors to 0, 1 or 2; run casts the Object fields to the types that
    * constructor took.
    */
   public final int switchId;
   public final Object target;
   /**
    * Vertical scroll offset in cases 0 and 1; passed unchanged to onError in case 2.
    */
   public final int position;
   public final Object owner;
   /**
    * Render count in case 0, checked by isCurrent in case 1, passed to onError in case 2.
    */
   public final long token;
   public final Object extra;

   public ScrollTask(ScrollView target, int position, ProductLookupView owner, long token, jb.a_2 extra) {
      this.switchId = 1;
      this.target = target;
      this.position = position;
      this.owner = owner;
      this.token = token;
      this.extra = extra;
   }

   @Override
   public final void run() {
      switch (this.switchId) {
         case 0:
            {
               SspdCustomerExtension extension = (SspdCustomerExtension)this.target;
               CustomerListView listView = (CustomerListView)this.owner;
               View scrollView = (DragScrollView)this.extra;
               // Skip the scroll if the list was rendered again since it was posted.
               if (extension.isReady() && listView.scrollView == scrollView) {
                  long renderCount = listView.renderCount;
                  if (this.token == renderCount) {
                     scrollView.scrollTo(0, this.position);
                     listView.rendered = false;
                  }
               }
               return;
            }
         case 1:
            {
               ScrollView scrollView = (ScrollView)this.target;
               ProductLookupView lookupView = (ProductLookupView)this.owner;
               jb.a_2 action = (jb.a_2)this.extra;
               if (ProductLookupView.isCurrent(lookupView, this.token, action)) {
                  scrollView.scrollTo(0, this.position);
                  // The tabs are found by tag; if none is present only the vertical scroll is
                  // applied.
                  HorizontalScrollView tabs = (HorizontalScrollView)scrollView.findViewWithTag("lookup-stock-tabs");
                  if (tabs != null) {
                     tabs.scrollTo(lookupView.tabScrollX, 0);
                  }
               }
               return;
            }
         default:
            {
               UpdateHandler handler = (UpdateHandler)this.target;
               UpdateRequest request = (UpdateRequest)this.owner;
               Throwable error = (Throwable)this.extra;
               handler.onError(request, this.token, this.position, error);
               return;
            }
      }
   }

   /**
    * Builds the customer-list scroll task; extra holds the scroll view that must still be the
    * list's current one when the task runs.
    */
   public ScrollTask(SspdCustomerExtension target, CustomerListView owner, DragScrollView extra, long token, int position) {
      this.switchId = 0;
      this.target = target;
      this.owner = owner;
      this.extra = extra;
      this.token = token;
      this.position = position;
   }

   /**
    * Builds the error-report task; extra holds the throwable for onError.
    */
   public ScrollTask(UpdateHandler target, UpdateRequest owner, long token, int position, Throwable extra) {
      this.switchId = 2;
      this.target = target;
      this.owner = owner;
      this.token = token;
      this.position = position;
      this.extra = extra;
   }
}
