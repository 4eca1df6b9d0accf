/*
 * Immutable value holding one line of a business document: style and item codes, name, colour and
 * size, five Amount figures, a photo list and a replenishment flag. equals, hashCode and toString
 * cover all twelve fields in the same declaration order, so lines with matching field values
 * compare and hash alike.
 */
package app.customer;

import java.util.List;

import app.bridge.PluginUtils;
import app.camera2.Utils;

public final class BusinessDocumentLine {
   public final String styleId;
   public final String code;
   public final String name;
   public final String color;
   public final String size;
   public final Amount quantity;
   public final Amount price;
   public final Amount amount;
   public final Amount delivered;
   public final Amount outstanding;
   /**
    * Typed as Object but only ever set from the List constructor argument, which getPhotos casts
    * back.
    */
   public final Object photos;
   public final Boolean replenishment;

   /**
    * equals calls equals directly on the five Amount fields and photos, and hashCode calls
    * photos.hashCode, so these must be non-null; the five strings and replenishment may be null.
    */
   public BusinessDocumentLine(String styleId, String code, String name, String color, String size, Amount quantity, Amount price, Amount amount, Amount delivered, Amount outstanding, List photos, Boolean replenishment) {
      this.styleId = styleId;
      this.code = code;
      this.name = name;
      this.color = color;
      this.size = size;
      this.quantity = quantity;
      this.price = price;
      this.amount = amount;
      this.delivered = delivered;
      this.outstanding = outstanding;
      this.photos = photos;
      this.replenishment = replenishment;
   }

   public final List getPhotos() {
      return (List)this.photos;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof BusinessDocumentLine)) {
            return false;
         }

         BusinessDocumentLine line = (BusinessDocumentLine)other;
         // The nullable string fields and replenishment go through kb.i_2.a, while the Amount
         // fields and photos use their own equals; the first mismatch in field order ends the
         // check.
         if (!kb.i_2.a(this.styleId, line.styleId) || !kb.i_2.a(this.code, line.code) || !kb.i_2.a(this.name, line.name) || !kb.i_2.a(this.color, line.color) || !kb.i_2.a(this.size, line.size) || !this.quantity.equals(line.quantity) || !this.price.equals(line.price) || !this.amount.equals(line.amount) || !this.delivered.equals(line.delivered) || !this.outstanding.equals(line.outstanding) || !this.photos.equals(line.photos) || !kb.i_2.a(this.replenishment, line.replenishment)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // A 31-multiplier chain: each field's hash is added to the running value, which is then
      // multiplied by 31, with null strings contributing 0.
      String styleId = this.styleId;
      int hash = (styleId == null ? 0 : styleId.hashCode()) * 31;
      String code = this.code;
      hash = (hash + (code == null ? 0 : code.hashCode())) * 31;
      String name = this.name;
      hash = (hash + (name == null ? 0 : name.hashCode())) * 31;
      String color = this.color;
      hash = (hash + (color == null ? 0 : color.hashCode())) * 31;
      String size = this.size;
      hash = (hash + (size == null ? 0 : size.hashCode())) * 31;
      // The five Amount fields are folded in through PluginUtils with the same constant 31,
      // keeping their place in the field order.
      hash = PluginUtils.hashCombineWithObject(this.quantity, hash, 31);
      hash = PluginUtils.hashCombineWithObject(this.price, hash, 31);
      hash = PluginUtils.hashCombineWithObject(this.amount, hash, 31);
      hash = PluginUtils.hashCombineWithObject(this.delivered, hash, 31);
      hash = PluginUtils.hashCombineWithObject(this.outstanding, hash, 31);
      hash = (this.photos.hashCode() + hash) * 31;
      Boolean replenishment = this.replenishment;
      // replenishment is the last term, so it is added without a further multiply; null adds 0.
      return hash + (replenishment != null ? replenishment.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // The remaining fields are appended in declaration order after the first five pieces, closed
      // by a parenthesis.
      StringBuilder builder = Utils.newBuilder5("BusinessDocumentLine(styleId=", this.styleId, ", code=", this.code, ", name=");
      builder.append(this.name);
      builder.append(", color=");
      builder.append(this.color);
      builder.append(", size=");
      builder.append(this.size);
      builder.append(", quantity=");
      builder.append(this.quantity);
      builder.append(", price=");
      builder.append(this.price);
      builder.append(", amount=");
      builder.append(this.amount);
      builder.append(", delivered=");
      builder.append(this.delivered);
      builder.append(", outstanding=");
      builder.append(this.outstanding);
      builder.append(", photos=");
      builder.append(this.photos);
      builder.append(", replenishment=");
      builder.append(this.replenishment);
      builder.append(")");
      return builder.toString();
   }
}
