/*
 * Implements one callback object whose kind picks which of six behaviours a() runs against its
 * CommerceView. Kinds 0 to 2 take a Result and change the view only while it is ready. Each clears
 * a flag, stores the Ready value or text derived from a failure's status, then rebuilds or
 * refreshes the view. Kind 3 takes a code string and either resets the view or loads a cached
 * report. Kind 4 cancels pending requests and starts a detail load. Any other kind stores a
 * Candidate on the view.
 */
package app.customer;

import app.state.Logger2;
import app.task.Candidate;
import jb.l_2;
import kb.j_2;
import wa.k_2;

public final class StateEventHandler extends j_2 implements l_2, app.functions.Callback1 {
   // selects which of the view's callbacks this instance serves
   public final int kind;
   public final CommerceView owner;

   public StateEventHandler(CommerceView owner, int kind) {
      super(1);
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * The expected type of value depends on kind, and a mismatched argument throws
    * ClassCastException at the cast.
    */
   public final Object a(Object value) {
      int kind = this.kind;
      Object detail = null;
      k_2 unit;
      CommerceView view;
      Result result;
      switch (kind) {
         case 0:
            result = (Result)value;
            view = this.owner;
            // getClass() makes a null result throw NullPointerException before any view state is
            // touched.
            result.getClass();
            unit = k_2.a;
            // Results that arrive after the view stops being ready are dropped, and unit is still
            // returned.
            if (view.isReady()) {
               view.searching = false;
               view.expanded = true;
               if (result instanceof Ready) {
                  view.summary = (BusinessShopScope)((Ready)result).value;
               }

               // The reconciliation tab gets a refresh request, while every other tab is only
               // rebuilt.
               if (view.tab == OrderType.RECONCILIATION) {
                  view.requestRefresh(false);
               } else {
                  view.rebuild();
               }
            }

            return unit;
         case 1:
            result = (Result)value;
            view = this.owner;
            result.getClass();
            unit = k_2.a;
            if (view.isReady()) {
               view.analysisRequested = false;
               if (result instanceof Ready) {
                  view.analysis = (CustomerBusinessAnalysis)((Ready)result).value;
               } else if (result instanceof FailedResult) {
                  // A failure keeps the previously stored analysis and only records text derived
                  // from the failure's status.
                  view.analysisKey = CommerceView.cachedTextOf(view, ((FailedResult)result).status);
               }

               view.rebuild();
            }

            return unit;
         case 2:
            result = (Result)value;
            view = this.owner;
            result.getClass();
            unit = k_2.a;
            if (view.isReady()) {
               view.emptyState = false;
               if (result instanceof Ready) {
                  Ready ready = (Ready)result;
                  view.dataSource = (ReconciliationProducts)ready.value;
                  // Both the products and the Ready's result are taken from the same success, so
                  // they always change together.
                  view.detailTarget = ready.result;
                  view.columnCount = 15;
               } else if (result instanceof FailedResult) {
                  view.pendingKey = CommerceView.cachedTextOf(view, ((FailedResult)result).status);
               }

               view.rebuild();
            }

            return unit;
         case 3:
            String code = (String)value;
            view = this.owner;
            code.getClass();
            // The access-denied code resets the view only when a customer is set. The reset uses
            // the open order's tab, or the view's own tab when there is no order or it has no tab.
            // Every other code loads a cached report.
            if (code.equals("LOOKUP_ACCESS_DENIED") && view.customer != null) {
               BusinessDocumentDetail cached = view.order;
               OrderType type;
               if (cached == null || (type = cached.tab) == null) {
                  type = view.tab;
               }

               CommerceView.resetForType(view, type);
            } else {
               CommerceView.loadCachedReport(view, code);
            }

            return k_2.a;
         case 4:
            l_2 callback = (l_2)value;
            view = this.owner;
            callback.getClass();
            // Pending requests are cancelled even when no load follows because openRecordKey is
            // null.
            view.cancelPendingRequests();
            LookupManager manager = view.dispatcher;
            OrderType tab = view.tab;
            String message = view.openRecordKey;
            if (message != null) {
               detail = manager.loadDetail(tab, message, new SwitchingLambda(4, view, callback));
            } else {
               Logger2.error("Required value was null.");
            }

            // Returns the loader's result, or null when openRecordKey was null and nothing was
            // loaded.
            return detail;
         // Any kind outside 0 to 4 lands here and replaces the view's listener2 with the
         // candidate.
         default:
            Candidate candidate = (Candidate)value;
            view = this.owner;
            candidate.getClass();
            view.listener2 = candidate;
            return k_2.a;
      }
   }
}
