/*
 * Immutable value that combines a page cursor, a scope window and an SlhBusinessQuery into one
 * sale-orders request. equals and hashCode use all three, so two queries match only when every
 * part matches.
 */
package app.lookup;

public final class SaleOrdersQuery {
      public final PageCursor cursor;
      public final ScopeWindow window;
      public final SlhBusinessQuery query;

      /**
       * Compares cursor, then window, then query. All three are dereferenced, so none may be null.
       */
      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SaleOrdersQuery)) {
            return false;
         } else {
            SaleOrdersQuery that = (SaleOrdersQuery)other;
            if (!this.cursor.equals(that.cursor)) {
               return false;
            } else if (!this.window.equals(that.window)) {
               return false;
            } else {
               return this.query.equals(that.query);
            }
         }
      }

      @Override
      public final int hashCode() {
         // The result is (cursor·31 + window)·31 + query, built with the usual multiplier of 31.
         int result = this.cursor.hashCode() * 31;
         result = (this.window.hashCode() + result) * 31;
         return this.query.hashCode() + result;
      }

      @Override
      public final String toString() {
         return "SaleOrders(cursor=" + this.cursor + ", window=" + this.window + ", query=" + this.query + ")";
      }

      public final SlhBusinessQuery getQuery() {
         return this.query;
      }

      public final ScopeWindow getWindow() {
         return this.window;
      }

      public SaleOrdersQuery(PageCursor cursor, ScopeWindow window, SlhBusinessQuery query) {
         this.cursor = cursor;
         this.window = window;
         this.query = query;
      }
   }
