/*
 * Pairs a color and a size with an insertion-ordered map of values, giving value equality, hashing
 * and a readable string.
 */
package app.customer;

import java.util.LinkedHashMap;

import app.bridge.PluginUtils;
import app.camera2.Utils;

public final class BusinessSpecification {
   public final String color;
   public final String size;
   public final LinkedHashMap values;

   public BusinessSpecification(String color, String size, LinkedHashMap values) {
      this.color = color;
      this.size = size;
      this.values = values;
   }

   /**
    * color and size are dereferenced here and in hashCode, so both must be non-null; the map
    * comparison follows Map.equals and so ignores insertion order.
    */
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BusinessSpecification) {
            BusinessSpecification that = (BusinessSpecification)other;
            if (this.color.equals(that.color) && this.size.equals(that.size) && this.values.equals(that.values)) {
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
    * Starts from color's hash times 31, folds in size through the helper, then adds the map's
    * hash.
    */
   public int hashCode() {
      return this.values.hashCode() + PluginUtils.hashCombineWithString(this.color.hashCode() * 31, 31, this.size);
   }

   public String toString() {
      return Utils.newBuilder5("BusinessSpecification(color=", this.color, ", size=", this.size, ", values=").append(this.values).append(")").toString();
   }
}
