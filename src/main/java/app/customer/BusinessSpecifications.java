/*
 * Groups a list of items with the customer, style, date window and optional shop they belong to,
 * as an immutable value with field-by-field equality, hashing and a readable string.
 */
package app.customer;

import java.util.ArrayList;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import kb.i_2;

public final class BusinessSpecifications {
   public final String customerId;
   public final String styleId;
   public final BusinessDateWindow window;
   public final String shopId;
   public final ArrayList items;

   public BusinessSpecifications(String customerId, String styleId, BusinessDateWindow window, String shopId, ArrayList items) {
      this.customerId = customerId;
      this.styleId = styleId;
      this.window = window;
      this.shopId = shopId;
      this.items = items;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BusinessSpecifications) {
            BusinessSpecifications that = (BusinessSpecifications)other;
            // customerId, styleId, window and items are compared with equals and must be non-null;
            // only shopId goes through i_2.a.
            if (this.customerId.equals(that.customerId) && this.styleId.equals(that.styleId) && this.window.equals(that.window) && i_2.a(this.shopId, that.shopId) && this.items.equals(that.items)) {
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
      int combined = PluginUtils.hashCombineWithString(this.customerId.hashCode() * 31, 31, this.styleId);
      int windowHash = this.window.hashCode();
      String shop = this.shopId;
      int shopHash;
      // A null shop contributes 0, so an instance without a shop still hashes.
      if (shop == null) {
         shopHash = 0;
      } else {
         shopHash = shop.hashCode();
      }

      // With combined 10, windowHash 5 and no shop this gives items hash + (0 + 15 * 31) * 31,
      // that is items hash + 14415.
      return this.items.hashCode() + (shopHash + (windowHash + combined) * 31) * 31;
   }

   public String toString() {
      return Utils.newBuilder5("BusinessSpecifications(customerId=", this.customerId, ", styleId=", this.styleId, ", window=").append(this.window).append(", shopId=").append(this.shopId).append(", items=").append(this.items).append(")").toString();
   }
}
