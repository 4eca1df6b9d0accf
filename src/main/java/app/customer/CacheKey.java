/*
 * Keys a cached entry by query, screen and an optional identifier, with equals and hashCode built
 * from the same three fields so that equal keys hash alike.
 */
package app.customer;

import kb.Intrinsics;

public final class CacheKey {
   public final DocumentBusinessQuery query;
   public final QueryMode screen;
   public final String identifier;

   public CacheKey(DocumentBusinessQuery query, QueryMode screen, String identifier) {
      // query and screen must be non-null. identifier may be null; then it adds 0 to the hash and
      // equals only another null.
      Intrinsics.checkNotNullParameter(query, "query");
      Intrinsics.checkNotNullParameter(screen, "screen");
      this.query = query;
      this.screen = screen;
      this.identifier = identifier;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CacheKey)) {
         return false;
      } else {
         CacheKey key = (CacheKey)other;
         if (!Intrinsics.areEqual(this.query, key.query)) {
            return false;
         } else if (this.screen != key.screen) {
            return false;
         } else {
            return Intrinsics.areEqual(this.identifier, key.identifier);
         }
      }
   }

   @Override
   public final int hashCode() {
      // This is a standard fold with 31 as the multiplier: (query*31 + screen)*31 + identifier.
      return (this.query.hashCode() * 31 + this.screen.hashCode()) * 31 + (this.identifier == null ? 0 : this.identifier.hashCode());
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("Key(query=")).append(this.query).append(", screen=").append(this.screen).append(", id=").append(this.identifier).append(')');
      return builder.toString();
   }
}
