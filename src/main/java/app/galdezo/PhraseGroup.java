/*
 * Immutable phrase group with a checked id, a non-empty name of at most 30 code points and an
 * order; the ungrouped factory builds the one group allowed order 0.
 */
package app.galdezo;

import java.util.Objects;

import app.state.Logger2;

public final class PhraseGroup {
   public final String id;
   public final String name;
   public final int order;

   public static final PhraseGroup ungrouped() {
      return new PhraseGroup(0, "ungrouped", "未分组");
   }

   public PhraseGroup(int order, String id, String name) {
      if (id != null && id.matches("[A-Za-z0-9][A-Za-z0-9_.:-]{0,127}") && !"all".equals(id)) {
         if (name != null && !name.isEmpty()) {
            PhraseEntry.validateText(name, "PHRASE_GROUP_NAME", 30, false);
            // Order 0 is reserved for the id "ungrouped", which must also carry its fixed name;
            // e.g. id "work" with order 0, or "ungrouped" with order 2, both fail.
            if (order >= 0 && order <= 100000 && ("ungrouped".equals(id) || order != 0) && (!"ungrouped".equals(id) || ("未分组".equals(name) && order == 0))) {
               this.id = id;
               this.name = name;
               this.order = order;
            } else {
               Logger2.e("PHRASE_GROUP_ORDER");
               throw null;
            }
         } else {
            Logger2.e("PHRASE_GROUP_NAME");
            throw null;
         }
      } else {
         Logger2.e("PHRASE_GROUP_ID");
         throw null;
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (!(object instanceof PhraseGroup)) {
         return false;
      } else {
         PhraseGroup group = (PhraseGroup)object;
         return this.id.equals(group.id) && this.name.equals(group.name) && this.order == group.order;
      }
   }

   @Override
   public final int hashCode() {
      Integer order = this.order;
      return Objects.hash(this.id, this.name, order);
   }
}
