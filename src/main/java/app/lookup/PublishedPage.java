/*
 * Immutable value for one page of a published result within a scope. It holds two strings, two
 * long counters and a flag for whether more follows. Equality, hashing and the text form all cover
 * the same five fields, so two pages with equal fields behave as one key in hash-based
 * collections.
 */
package app.lookup;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;

public final class PublishedPage {
   public final String scope;
   public final String result;
   public final long snapshot;
   public final long number;
   public final boolean more;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PublishedPage)) {
         return false;
      } else {
         PublishedPage that = (PublishedPage)other;
         // Fields are compared in declaration order and the first mismatch returns false; a null
         // scope or result on this object throws here instead of comparing.
         if (!this.scope.equals(that.scope)) {
            return false;
         } else if (!this.result.equals(that.result)) {
            return false;
         } else if (this.snapshot != that.snapshot) {
            return false;
         } else if (this.number != that.number) {
            return false;
         } else {
            return this.more == that.more;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Feeds scope, result, snapshot and number to the helpers with factor 31, in the same order
      // equals checks them, then adds the flag's hash last.
      int hash = Utils.hashWithLong(Utils.hashWithLong(PluginUtils.hashCombineWithString(this.scope.hashCode() * 31, 31, this.result), 31, this.snapshot), 31, this.number);
      return Boolean.hashCode(this.more) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = Utils.builderOfFive("PublishedPage(scope=", this.scope, ", result=", this.result, ", snapshot=");
      builder.append(this.snapshot);
      StringFormat.appendLong(builder, ", number=", this.number, ", more=");
      return builder.append(this.more).append(")").toString();
   }

   public PublishedPage(String scope, String result, long snapshot, long number, boolean more) {
      this.scope = scope;
      this.result = result;
      this.snapshot = snapshot;
      this.number = number;
      this.more = more;
   }
}
