/*
 * Mutable editor copy of one phrase: title, body and group can change, while id and revision stay
 * fixed. PhraseAction reads it on save. There a null id means a new phrase to append, a non-null
 * id names the stored phrase to replace, and the revision is written into the saved collection.
 */
package app.phrases.ui;

import app.camera2.Utils;
import kotlin.jvm.internal.Intrinsics;

public final class Draft {
  public final String id;
  public String title;
  public String body;
  public String group;
  public final long revision;

  public Draft(
      String id,
      String title,
      String body,
      String group,
      long revision) {
    // A null group fails here with a NullPointerException; id, title and body are not checked.
    group.getClass();
    this.id = id;
    this.title = title;
    this.body = body;
    this.group = group;
    this.revision = revision;
  }

  // Set bits of mask keep the source's group or revision.
  public static Draft copy$default(Draft draft, String newGroup, long newRevision, int mask) {
    String id = draft.id;
    String title = draft.title;
    String body = draft.body;
    // Example: mask 0x10 with newGroup "g1" gives a copy in group "g1" with the source's revision,
    // while mask 0 takes both new values.
    String group = (mask & 8) != 0 ? draft.group : newGroup;
    long revision = (mask & 0x10) != 0 ? draft.revision : newRevision;
    // Title and body are copied as they are but must be non-null, as must the chosen group.
    draft.getClass();
    title.getClass();
    body.getClass();
    group.getClass();
    return new Draft(id, title, body, group, revision);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Draft)) return false;
    Draft that = (Draft) other;
    if (!Intrinsics.areEqual(this.id, that.id)) return false;
    if (!Intrinsics.areEqual(this.title, that.title)) return false;
    if (!Intrinsics.areEqual(this.body, that.body)) return false;
    if (!Intrinsics.areEqual(this.group, that.group)) return false;
    return this.revision == that.revision;
  }

  @Override
  public int hashCode() {
    int h0 = (id != null ? id.hashCode() : 0) * 31;
    h0 = app.bridge.PluginUtils.hashCombineWithString(h0, 31, title);
    h0 = app.bridge.PluginUtils.hashCombineWithString(h0, 31, body);
    h0 = app.bridge.PluginUtils.hashCombineWithString(h0, 31, group);
    return Long.hashCode(revision) + h0;
  }

  @Override
  public String toString() {
    StringBuilder builder = Utils.builderOfFive("Draft(id=", this.id, ", title=", this.title, ", body=");
    Utils.appendFour(builder, this.body, ", group=", this.group, ", revision=");
    return Utils.appendLongAndString(builder, this.revision, ")");
  }
}
