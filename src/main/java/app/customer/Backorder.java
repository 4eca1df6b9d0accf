/*
 * Holds one backorder line as an immutable value of key, name, code, four Amount figures and a
 * photo list, with equals, hashCode and toString all built from every field.
 */
package app.customer;

import java.util.List;

import app.bridge.PluginUtils;
import kb.i_2;

public final class Backorder extends KeyedItem {
   public final String key;
   public final String name;
   public final String code;
   public final Amount ordered;
   public final Amount delivered;
   public final Amount outstanding;
   public final Amount inventory;
   public final List photos;

   public Backorder(String key, String name, String code, Amount ordered, Amount delivered, Amount outstanding, Amount inventory, List photos) {
      this.key = key;
      this.name = name;
      this.code = code;
      this.ordered = ordered;
      this.delivered = delivered;
      this.outstanding = outstanding;
      this.inventory = inventory;
      this.photos = photos;
   }

   public String getKey() {
      return this.key;
   }

   /**
    * Two instances are equal only when all eight fields match; name and code go through i_2.a
    * while key, the four amounts and photos use their own equals, so those six must be non-null
    * here.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Backorder) {
            Backorder that = (Backorder)other;
            if (this.key.equals(that.key) && i_2.a(this.name, that.name) && i_2.a(this.code, that.code) && this.ordered.equals(that.ordered) && this.delivered.equals(that.delivered) && this.outstanding.equals(that.outstanding) && this.inventory.equals(that.inventory) && this.photos.equals(that.photos)) {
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

   /**
    * Folds the fields in declaration order with multiplier 31, treating a null name or code as 0:
    * for a key hash of 1 with both null, keyHash is 31, (0 + 31) * 31 + 0 gives 961, and 961 * 31
    * = 29791 enters the helper chain.
    */
   public int hashCode() {
      int keyHash = this.key.hashCode() * 31;
      String text = this.name;
      int codeHash = 0;
      int nameHash;
      if (text == null) {
         nameHash = 0;
      } else {
         nameHash = text.hashCode();
      }

      text = this.code;
      if (text != null) {
         codeHash = text.hashCode();
      }

      // ordered, delivered, outstanding and inventory are folded from innermost to outermost, and
      // the photo list's hash is added last without a further multiplier.
      return this.photos.hashCode() + PluginUtils.hashCombineWithObject(this.inventory, PluginUtils.hashCombineWithObject(this.outstanding, PluginUtils.hashCombineWithObject(this.delivered, PluginUtils.hashCombineWithObject(this.ordered, ((nameHash + keyHash) * 31 + codeHash) * 31, 31), 31), 31), 31);
   }

   public String toString() {
      return "Backorder(key=" + this.key + ", name=" + this.name + ", code=" + this.code + ", ordered=" + this.ordered + ", delivered=" + this.delivered + ", outstanding=" + this.outstanding + ", inventory=" + this.inventory + ", photos=" + this.photos + ")";
   }
}
