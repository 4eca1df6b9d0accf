/*
 * Holds one page of business customer results: the page number, the total count, whether more
 * pages follow, and the page's items. All four fields are final and set once, and equality and
 * hashing cover every field. The item list itself is a raw, mutable ArrayList.
 */
package app.customer;

import java.util.ArrayList;

import app.camera2.Utils;
import app.text.StringFormat;

public final class BusinessCustomerPage {
   public final int page;
   public final long total;
   public final boolean hasMore;
   public final ArrayList items;

   public BusinessCustomerPage(int page, long total, boolean hasMore, ArrayList items) {
      this.page = page;
      this.total = total;
      this.hasMore = hasMore;
      this.items = items;
   }

   /**
    * Two pages are equal only when page, total, hasMore and the item lists all match. Items must
    * be non-null here, because its equals is called directly.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BusinessCustomerPage) {
            BusinessCustomerPage that = (BusinessCustomerPage)other;
            if (this.page == that.page && this.total == that.total && this.hasMore == that.hasMore && this.items.equals(that.items)) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Folds page, total and hasMore through the combining helpers with multiplier 31, then adds
      // the items hash, so equal pages produce equal hashes.
      return this.items.hashCode() + StringFormat.hashCombineWithBoolean(Utils.hashWithLong(Integer.hashCode(this.page) * 31, 31, this.total), 31, this.hasMore);
   }

   public String toString() {
      return "BusinessCustomerPage(page=" + this.page + ", total=" + this.total + ", hasMore=" + this.hasMore + ", items=" + this.items + ")";
   }
}
