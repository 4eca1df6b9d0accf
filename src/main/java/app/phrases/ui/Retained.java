/*
 * Immutable record of a collection, a draft, a non-null original string and a list of groups, with
 * value equality over all four. collection and draft may be null and then hash as 0. groups is
 * compared and hashed directly, so equals and hashCode need it non-null.
 */
package app.phrases.ui;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class Retained {
  public final UserPhrases collection;
  public final Draft draft;
  public final String original;
  public final List groups;

  public Retained(
      UserPhrases collection,
      Draft draft,
      String original,
      List groups) {
    // Only original is null-checked; a null there throws NullPointerException at construction.
    original.getClass();
    this.collection = collection;
    this.draft = draft;
    this.original = original;
    this.groups = groups;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Retained)) return false;
    Retained that = (Retained) other;
    if (!Intrinsics.areEqual(this.collection, that.collection)) return false;
    if (!Intrinsics.areEqual(this.draft, that.draft)) return false;
    if (!Intrinsics.areEqual(this.original, that.original)) return false;
    return this.groups.equals(that.groups);
  }

  @Override
  public int hashCode() {
    UserPhrases collection = this.collection;
    int h0 = (collection != null ? collection.hashCode() : 0) * 31;
    Draft draft = this.draft;
    // Example: a null collection and a null draft leave h0 = 0 after this line, so the hash comes
    // from original and groups alone.
    h0 = (h0 + ((draft != null ? draft.hashCode() : 0))) * 31;
    h0 = app.bridge.PluginUtils.hashCombineWithString(h0, 31, original);
    return h0 + groups.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Retained(collection=");
    builder.append(this.collection);
    builder.append(", draft=");
    builder.append(this.draft);
    builder.append(", original=");
    builder.append(this.original);
    builder.append(", groups=");
    builder.append(this.groups);
    builder.append(')');
    return builder.toString();
  }
}
