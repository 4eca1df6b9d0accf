/*
 * Immutable value grouping a business analysis for one customer id: an optional date window, a
 * summary map, two goods reports, trend and category lists and a shop scope. equals, hashCode and
 * toString follow all eight fields in declaration order.
 */
package app.customer;

import java.util.List;
import java.util.Map;

public final class CustomerBusinessAnalysis {
   /**
    * The only field that equals and hashCode dereference directly, so it must be non-null; every
    * other field may be null and then hashes as 0.
    */
   public final String customerId;
   public final BusinessDateWindow window;
   public final Map summary;
   public final BusinessGoodsReport goods;
   public final BusinessGoodsReport totals;
   public final List trend;
   public final List categories;
   public final BusinessShopScope shops;

   public CustomerBusinessAnalysis(String customerId, BusinessDateWindow window, Map summary, BusinessGoodsReport goods, BusinessGoodsReport totals, List trend, List categories, BusinessShopScope shops) {
      this.customerId = customerId;
      this.window = window;
      this.summary = summary;
      this.goods = goods;
      this.totals = totals;
      this.trend = trend;
      this.categories = categories;
      this.shops = shops;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof CustomerBusinessAnalysis)) {
            return false;
         }

         CustomerBusinessAnalysis analysis = (CustomerBusinessAnalysis)other;
         // customerId is compared with its own equals, the seven nullable fields through kb.i_2.a.
         if (!this.customerId.equals(analysis.customerId) || !kb.i_2.a(this.window, analysis.window) || !kb.i_2.a(this.summary, analysis.summary) || !kb.i_2.a(this.goods, analysis.goods) || !kb.i_2.a(this.totals, analysis.totals) || !kb.i_2.a(this.trend, analysis.trend) || !kb.i_2.a(this.categories, analysis.categories) || !kb.i_2.a(this.shops, analysis.shops)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // A 31-multiplier chain over the fields in order; the final shops term is added without
      // multiplying, so two analyses differing only in shops hash apart by the difference of their
      // shops hashes.
      int hash = this.customerId.hashCode() * 31;
      BusinessDateWindow window = this.window;
      hash = (hash + (window == null ? 0 : window.hashCode())) * 31;
      Map summary = this.summary;
      hash = (hash + (summary == null ? 0 : summary.hashCode())) * 31;
      BusinessGoodsReport goods = this.goods;
      hash = (hash + (goods == null ? 0 : goods.hashCode())) * 31;
      BusinessGoodsReport totals = this.totals;
      hash = (hash + (totals == null ? 0 : totals.hashCode())) * 31;
      List trend = this.trend;
      hash = (hash + (trend == null ? 0 : trend.hashCode())) * 31;
      List categories = this.categories;
      hash = (hash + (categories == null ? 0 : categories.hashCode())) * 31;
      BusinessShopScope shops = this.shops;
      return hash + (shops != null ? shops.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "CustomerBusinessAnalysis(customerId=" + this.customerId + ", window=" + this.window + ", summary=" + this.summary + ", goods=" + this.goods + ", totals=" + this.totals + ", trend=" + this.trend + ", categories=" + this.categories + ", shops=" + this.shops + ")";
   }
}
