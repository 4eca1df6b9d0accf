/*
 * An immutable option record that holds an id, a display title, a selected flag and the
 * DelayedAction tied to it. Equality, hashing and toString all cover every one of these four
 * fields.
 */
package app.customer;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.task.DelayedAction;
import app.text.StringFormat;

public final class Choice {
   public final boolean selected;
   public final String id;
   public final DelayedAction action;
   public final String title;

   public Choice(String id, String title, boolean selected, DelayedAction action) {
      // Fails fast with a NullPointerException when title is null, so a Choice can never be built
      // without a title.
      title.getClass();
      this.id = id;
      this.title = title;
      this.selected = selected;
      this.action = action;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Choice)) {
         return false;
      } else {
         Choice other = (Choice) o;
         // Two Choices are equal only when the id, title, selected flag and action all match.
         if (!this.id.equals(other.id)
            || !kb.i_2.a(this.title, other.title)
            || this.selected != other.selected
            || !this.action.equals(other.action)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // The hash mixes all four fields, starting from id's hash times 31, so it agrees with
      // equals.
      return this.action.hashCode() + StringFormat.hashCombineWithBoolean(PluginUtils.hashCombineWithString(this.id.hashCode() * 31, 31, this.title), 31, this.selected);
   }

   @Override
   public String toString() {
      StringBuilder builder = Utils.newBuilder5("Choice(id=", this.id, ", title=", this.title, ", selected=");
      builder.append(this.selected);
      builder.append(", action=");
      builder.append(this.action);
      builder.append(")");
      return builder.toString();
   }
}
