/*
 * Describes a document search by keyword, optional customer id, date range, sort key and the
 * oldest flag, with a mask-driven copy helper and value equality.
 */
package app.customer;

import app.bridge.PluginUtils;
import kb.i_2;

public final class DocumentBusinessQuery {
   public final String keyword;
   public final String customerId;
   public final DateRange range;
   public final String sort;
   public final boolean oldest;

   public DocumentBusinessQuery(String keyword, String customerId, DateRange range, String sort, boolean oldest) {
      // Throws NullPointerException when range is null, since getClass needs an instance.
      range.getClass();
      this.keyword = keyword;
      this.customerId = customerId;
      this.range = range;
      this.sort = sort;
      this.oldest = oldest;
   }

   /**
    * Each set mask bit takes the stored value over the argument: 1 keyword, 2 customerId, 4 range,
    * 8 sort, 16 oldest; mask 30 keeps every stored field except keyword, which comes from the
    * argument.
    */
   public static DocumentBusinessQuery copy$default(DocumentBusinessQuery query, String keyword, DateRange range, String sort, boolean oldest, int mask) {
      if ((mask & 1) != 0) {
         keyword = query.keyword;
      }

      String customerId;
      if ((mask & 2) != 0) {
         customerId = query.customerId;
      } else {
         // There is no customerId argument, so clearing bit 2 always gives the copy a null
         // customer id.
         customerId = null;
      }

      if ((mask & 4) != 0) {
         range = query.range;
      }

      if ((mask & 8) != 0) {
         sort = query.sort;
      }

      boolean oldestValue = oldest;
      if ((mask & 16) != 0) {
         oldestValue = query.oldest;
      }

      // After defaulting, keyword, range and sort must be non-null or these calls throw before
      // anything is built.
      query.getClass();
      keyword.getClass();
      range.getClass();
      sort.getClass();
      return new DocumentBusinessQuery(keyword, customerId, range, sort, oldestValue);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DocumentBusinessQuery) {
            DocumentBusinessQuery that = (DocumentBusinessQuery)other;
            if (this.keyword.equals(that.keyword) && i_2.a(this.customerId, that.customerId) && this.range == that.range && this.sort.equals(that.sort) && this.oldest == that.oldest) {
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
      int keywordHash = this.keyword.hashCode() * 31;
      String customer = this.customerId;
      int customerHash;
      if (customer == null) {
         customerHash = 0;
      } else {
         customerHash = customer.hashCode();
      }

      // The keyword hash times 31 plus the customer hash (0 when null), times 31, plus the range
      // hash, times 31, is folded with sort, and the oldest flag's Boolean hash is added last.
      return Boolean.hashCode(this.oldest) + PluginUtils.hashCombineWithString((this.range.hashCode() + (customerHash + keywordHash) * 31) * 31, 31, this.sort);
   }

   public String toString() {
      return "DocumentBusinessQuery(keyword=" + this.keyword + ", customerId=" + this.customerId + ", range=" + this.range + ", sort=" + this.sort + ", oldest=" + this.oldest + ")";
   }
}
