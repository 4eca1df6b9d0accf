/*
 * Routes search events from a customer data controller into a ProductExtension, acting only while
 * that controller is still the extension's current one. Mode 0 handles typed query text: it
 * updates the tracker, cancels any pending refresh task, and either clears the results or
 * schedules a delayed lookup. Mode 1 submits a query: it clears the input session, stores the
 * query and starts a search. Modes 2 and 3 forward a draft state or open a search lookup, and they
 * check currentSession instead of activeController.
 */
package app.customer;

import android.view.View;

import app.keyboard.CustomerSearchState;
import app.keyboard.QueryInputSession;
import app.lookup.LookupSession;
import app.octopus.DraftState;
import app.task.CustomerData;
import task.TaskRunnable;

import dev.octopus.ime.extension.commerce.ProductExtension;

public final class ProductQueryCallback extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
  /**
   * Chooses the branch in a() and fixes the type of the incoming value: a String for modes 0, 1
   * and 3, and a DraftState for mode 2.
   */
  public final int mode;
  public final ProductExtension extension;
  public final CustomerData controller;

  public ProductQueryCallback(ProductExtension extension, CustomerData controller, int mode) {
    super(1);
    this.mode = mode;
    this.extension = extension;
    this.controller = controller;
  }

  @Override
  public final Object a(Object value) {
    switch (mode) {
      case 0:
        {
          String query = (String) value;
          ProductExtension extension = this.extension;
          CustomerData active = extension.activeController();
          CustomerData controller = this.controller;
          // Text from a controller that is no longer active, or arriving while the tracker is
          // inactive, is ignored completely, including the refresh.
          if (active == controller && extension.tracker.active) {
            // Stores the typed query in the tracker; the other arguments and 509 are passed to
            // copy as given.
            extension.tracker = CustomerSearchState.copy(extension.tracker, query, false, null, false, false, false, null, null, 509);
            TaskRunnable pending = extension.refreshTask;
            // Removes the previously posted task before a new one may be posted, so at most one
            // delayed lookup waits at a time.
            if (pending != null) {
              View root = extension.activeLoader;
              if (root != null) {
                root.removeCallbacks(pending);
              }
            }
            QueryInputSession session = controller.inputSession();
            DraftState context;
            // The draft context is only read when an input session exists; without one no lookup
            // can be scheduled.
            if (session != null) {
              context = controller.state;
            } else {
              context = null;
            }
            // When p0 holds for the query, results are cleared and searchKeyword is reset.
            // Otherwise a lookup is scheduled only when the context is present and ready and its
            // query differs from searchKeyword.
            if (pb.h_2.p0(query)) {
              LookupSession panel = extension.lookupHandle;
              if (panel != null) {
                panel.reset();
              }
              // Clearing searchKeyword makes the comparison below treat the next non-empty context
              // query as new.
              extension.searchKeyword = null;
              extension.tracker = CustomerSearchState.copy(extension.tracker, null, false, xa.t_2.a, false, false, false, null, null, 295);
            } else if (context != null && context.ready && !kb.i_2.a(context.query, extension.searchKeyword)) {
              // Look the text up after a short pause in typing.
              TaskRunnable task = extension.refreshTask = new TaskRunnable(extension, controller, context);
              View root = extension.activeLoader;
              if (root != null) {
                // 350 ms delay. Without a loader view the task is stored but never posted.
                root.postDelayed(task, 350L);
              }
            }
            // refresh runs after every accepted change, whether results were cleared, a lookup was
            // scheduled or neither happened.
            ProductExtension.refresh(extension);
          }
          return wa.k_2.a;
        }
      case 1:
        {
          String query = (String) value;
          ProductExtension extension = this.extension;
          CustomerData active = extension.activeController();
          CustomerData controller = this.controller;
          if (active == controller) {
            QueryInputSession session = controller.inputSession();
            if (session != null) {
              session.clearSession();
            }
            // Unlike mode 0, a submit does not require tracker.active, only that the controller is
            // still active.
            extension.tracker = CustomerSearchState.copy(extension.tracker, query, false, null, false, false, false, null, null, 505);
            ProductExtension.search(extension, query, 1);
          }
          return wa.k_2.a;
        }
      case 2:
        {
          DraftState context = (DraftState) value;
          ProductExtension extension = this.extension;
          // Modes 2 and 3 compare against the extension's current session.
          if (extension.currentSession() == this.controller) {
            extension.runIfActive(new SwitchingLambda(14, extension, context));
          }
          return wa.k_2.a;
        }
      default:
        {
          String query = (String) value;
          ProductExtension extension = this.extension;
          if (extension.currentSession() == this.controller) {
            ProductExtension.openLookup(extension, SearchMode.SEARCH, query, 4);
          }
          return wa.k_2.a;
        }
    }
  }
}
