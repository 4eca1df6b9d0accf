/*
 * Immutable phrase item whose constructor checks every field before storing it: an id and a group
 * id of 1 to 128 characters starting with a letter or digit, a single-line title, multi-line text,
 * an order from 0 to 100000 and a non-negative version. A failed id, group or range check is
 * logged and then raises NullPointerException through throw null. Equality and hashing cover all
 * six fields.
 */
package app.galdezo;

import java.util.Objects;

import app.state.Logger2;

public final class PhraseEntry {
   public final String id;
   public final String title;
   public final String text;
   public final String groupId;
   public final int order;
   public final long version;

   public PhraseEntry(String id, String title, String text, int order, long version, String groupId) {
      if (id != null && id.matches("[A-Za-z0-9][A-Za-z0-9_.:-]{0,127}")) {
         validateText(title, "PHRASE_TITLE", 50, false);
         validateText(text, "PHRASE_TEXT", 1000, true);
         // The group id "all" is rejected even though it fits the id pattern.
         if (groupId != null && groupId.matches("[A-Za-z0-9][A-Za-z0-9_.:-]{0,127}") && !"all".equals(groupId) && order >= 0 && order <= 100000 && version >= 0L) {
            this.id = id;
            this.title = title;
            this.text = text;
            this.order = order;
            this.version = version;
            this.groupId = groupId;
         } else {
            Logger2.e("PHRASE_GROUP_OR_VERSION");
            throw null;
         }
      } else {
         Logger2.e("PHRASE_ID");
         throw null;
      }
   }

   public PhraseEntry(String id, String title, String text) {
      // Short form used for local phrases: order 0, version 0, ungrouped.
      this(id, title, text, 0, 0L, "ungrouped");
   }

   // Reports the error unless the text fits the limit, has well-formed surrogates,
   // no disallowed control characters and at least one visible character.
   public static void validateText(String value, String error, int maximum, boolean multiLine) {
      // Limits count code points, so a surrogate pair such as an emoji counts once toward the
      // maximum.
      if (value == null || value.codePointCount(0, value.length()) > maximum) {
         Logger2.e(error);
      } else {
         boolean visible = false;

         for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (Character.isHighSurrogate(ch)) {
               if (i + 1 >= value.length() || !Character.isLowSurrogate(value.charAt(i + 1))) {
                  Logger2.e(error);
                  return;
               }

               i++;
            } else if (Character.isLowSurrogate(ch) || Character.isISOControl(ch) && (!multiLine || ch != '\n' && ch != '\t')) {
               Logger2.e(error);
               return;
            }

            // After a pair, ch is still the high surrogate, which is not whitespace, so a pair
            // counts as visible.
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
               visible = true;
            }
         }

         if (!visible) {
            Logger2.e(error);
         }
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (!(object instanceof PhraseEntry)) {
         return false;
      } else {
         PhraseEntry other = (PhraseEntry)object;
         return this.id.equals(other.id)
            && this.title.equals(other.title)
            && this.text.equals(other.text)
            && this.groupId.equals(other.groupId)
            && this.order == other.order
            && this.version == other.version;
      }
   }

   @Override
   public final int hashCode() {
      Integer order = this.order;
      Long version = this.version;
      return Objects.hash(this.id, this.title, this.text, this.groupId, order, version);
   }
}
