/*
 * Pairs a preference name with its quantity as a value object, with field-wise equals, hashCode
 * and toString.
 */
package app.customer;

public final class PreferenceItem {
   public final String name;
   public final String quantity;

   public PreferenceItem(String name, String quantity) {
      this.name = name;
      this.quantity = quantity;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PreferenceItem)) {
         return false;
      } else {
         PreferenceItem item = (PreferenceItem)other;
         // equals and hashCode call methods on this object's name and quantity, so both fields
         // must be non-null. A null field on the other object just makes equals return false.
         if (!this.name.equals(item.name)) {
            return false;
         } else {
            return this.quantity.equals(item.quantity);
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.name.hashCode();
      return hash * 31 + this.quantity.hashCode();
   }

   @Override
   public final String toString() {
      return "Preference(name=" + this.name + ", quantity=" + this.quantity + ')';
   }
}
