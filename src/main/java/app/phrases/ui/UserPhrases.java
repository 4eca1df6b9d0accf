/*
 * Holds one immutable snapshot of a user's phrase library: its revision, phrase items, groups,
 * identity values, sync status and size limits. A full constructor stores values as given, and a
 * second one fills several of them from a bit mask. copy and copy$default build a new snapshot
 * with a new revision, items and groups, while the mask decides which other values survive;
 * PhraseAction uses copy$default to store a saved phrase. groupName and itemsInGroup read items
 * and groups. equals, hashCode and toString cover all sixteen fields.
 */
package app.phrases.ui;

import app.camera2.Utils;
import app.collections.CollectionUtils;
import app.collections.CollectionUtils2;
import app.collections.CollectionUtils3;
import kotlin.jvm.internal.Intrinsics;
import app.util2.CommonUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class UserPhrases {
  public final long revision;
  /**
   * items holds UserPhrase values and groups holds PhraseGroup values; groupName and itemsInGroup
   * cast elements to those types.
   */
  public final List items;
  public final List groups;
  public final String identity;
  public final String ownerKey;
  public final String writeToken;
  public final boolean available;
  public final boolean cloudMode;
  /**
   * copy$default resets syncState to "unconfirmed" unless mask bit 0x100 is set.
   */
  public final String syncState;
  public final String syncMessage;
  /**
   * maxTitle and maxBody are the length limits whose numbers the phrase save shows in its error
   * text.
   */
  public final int maxTitle;
  public final int maxGroupName;
  public final int maxGroups;
  /**
   * writesEnabled becomes false in every copy$default result unless mask bit 0x2000 is set.
   */
  public final boolean writesEnabled;
  public final int maxBody;
  /**
   * When true, saving a phrase keeps the title untrimmed and keeps the old order; the mask
   * constructor sets it true unless bit 0x8000 is set.
   */
  public final boolean preserveUnchangedText;

  public UserPhrases(
      long revision,
      List items,
      List groups,
      String identity,
      String ownerKey,
      String writeToken,
      boolean available,
      boolean cloudMode,
      String syncState,
      String syncMessage,
      int maxTitle,
      int maxGroupName,
      int maxGroups,
      boolean writesEnabled,
      int maxBody,
      boolean preserveUnchangedText) {
    // Only syncMessage is null-checked here, since getClass throws NullPointerException on null;
    // the other references are stored as given.
    syncMessage.getClass();
    this.revision = revision;
    this.items = items;
    this.groups = groups;
    this.identity = identity;
    this.ownerKey = ownerKey;
    this.writeToken = writeToken;
    this.available = available;
    this.cloudMode = cloudMode;
    this.syncState = syncState;
    this.syncMessage = syncMessage;
    this.maxTitle = maxTitle;
    this.maxGroupName = maxGroupName;
    this.maxGroups = maxGroups;
    this.writesEnabled = writesEnabled;
    this.maxBody = maxBody;
    this.preserveUnchangedText = preserveUnchangedText;
  }

  // Set bits of defaultsMask replace the matching values with their defaults.
  public UserPhrases(
      long revision,
      List items,
      List groups,
      String identity,
      String ownerKey,
      String writeToken,
      boolean available,
      boolean cloudMode,
      String syncState,
      String syncMessage,
      int maxTitle,
      int maxGroupName,
      int maxGroups,
      boolean writesEnabled,
      int defaultsMask) {
    // maxBody has no parameter here: bit 0x4000 picks 1000, otherwise 100. Example: mask 0x4040
    // gives available true and maxBody 1000, keeps syncMessage and writesEnabled as passed, and
    // leaves preserveUnchangedText true.
    this(revision, items, groups, identity, ownerKey, writeToken, (defaultsMask & 0x40) != 0 ? true : available, cloudMode, syncState, (defaultsMask & 0x200) != 0 ? "" : syncMessage, maxTitle, maxGroupName, maxGroups, (defaultsMask & 0x2000) != 0 ? true : writesEnabled, (defaultsMask & 0x4000) != 0 ? 1000 : 100, (defaultsMask & 0x8000) == 0);
  }

  /** copy$default for callers holding any List. */
  public static UserPhrases copy(UserPhrases userPhrases, long revision, List items, List groups, int mask) {
    // The lists are copied into new ArrayLists and a null stays null; a null list only passes
    // copy$default when the mask bit for that list keeps the source's list.
    return copy$default(userPhrases, revision, items == null ? null : new ArrayList(items),
        groups == null ? null : new ArrayList(groups), mask);
  }

  // Set bits of mask keep the source's value instead of the given or fixed one.
  public static UserPhrases copy$default(
      UserPhrases userPhrases, long revision, ArrayList items, ArrayList groups, int mask) {
    // Bits 1, 2 and 4 choose revision, items and groups. identity, ownerKey, writeToken,
    // syncMessage, available, cloudMode and all four limits always come from the source.
    long newRevision = (mask & 1) != 0 ? userPhrases.revision : revision;
    List newItems = (mask & 2) != 0 ? userPhrases.items : items;
    List newGroups = (mask & 4) != 0 ? userPhrases.groups : groups;
    String identity = userPhrases.identity;
    String ownerKey = userPhrases.ownerKey;
    String writeToken = userPhrases.writeToken;
    // A clear 0x100 bit resets syncState and a clear 0x2000 bit turns writesEnabled off, so a copy
    // made with mask 0 is "unconfirmed" with writesEnabled false.
    String syncState = (mask & 0x100) != 0 ? userPhrases.syncState : "unconfirmed";
    String syncMessage = userPhrases.syncMessage;
    boolean writesEnabled = (mask & 0x2000) != 0 ? userPhrases.writesEnabled : false;
    // These checks throw NullPointerException before anything is built, for example when mask bit
    // 2 is clear and items is null.
    userPhrases.getClass();
    newItems.getClass();
    newGroups.getClass();
    identity.getClass();
    ownerKey.getClass();
    writeToken.getClass();
    syncState.getClass();
    syncMessage.getClass();
    return new UserPhrases(newRevision, newItems, newGroups, identity, ownerKey, writeToken, userPhrases.available, userPhrases.cloudMode, syncState, syncMessage, userPhrases.maxTitle, userPhrases.maxGroupName, userPhrases.maxGroups, writesEnabled, userPhrases.maxBody, userPhrases.preserveUnchangedText);
  }

  public final String groupName(String groupId) {
    groupId.getClass();
    Object next;
    // A linear scan takes the first group with that id; no match, or a match with a null name,
    // gives the same fallback label that the move dialog in PhraseAction pairs with "ungrouped".
    Iterator iter = groups.iterator();
    while (true) {
      if (!iter.hasNext()) { next = null; break; }
      next = iter.next();
      if (Intrinsics.areEqual(((PhraseGroup) next).groupId, groupId)) break;
    }
    PhraseGroup group = (PhraseGroup) next;
    String name = group != null ? group.name : null;
    return name == null ? "未分组" : name;
  }

  public final ArrayList itemsInGroup(String groupId) {
    groupId.getClass();
    // For "all", ids is "ungrouped" followed by every group id in list order, and each id's
    // matches, in items order, go to CollectionUtils3.addAll with gather. An item whose groupId is
    // none of these ids matches no filter and is left out, e.g. items in group "x" when no group
    // "x" is defined.
    if (groupId.equals("all")) {
      Collection ungrouped = (Collection) CommonUtils.singletonList("ungrouped");
      ArrayList groupIds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(groups, 10));
      for (Object group : groups) {
        groupIds.add(((PhraseGroup) group).groupId);
      }
      ArrayList ids = CollectionUtils.plus(ungrouped, groupIds);
      ArrayList gather = new ArrayList();
      int size = ids.size();
      for (int index = 0; index < size; index++) {
        String id2 = (String) ids.get(index);
        ArrayList matching = new ArrayList();
        for (Object item : items) {
          if (Intrinsics.areEqual(((UserPhrase) item).groupId, id2)) {
            matching.add(item);
          }
        }
        CollectionUtils3.addAll(matching, gather);
      }
      return gather;
    }
    // Any other id returns only the items whose groupId equals it, in items order, or an empty
    // list when none match.
    ArrayList target = new ArrayList();
    for (Object element : items) {
      if (Intrinsics.areEqual(((UserPhrase) element).groupId, groupId)) {
        target.add(element);
      }
    }
    return target;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof UserPhrases)) return false;
    UserPhrases that = (UserPhrases) other;
    if (this.revision != that.revision) return false;
    // Lists are compared by their elements through Intrinsics.areEqual, so two snapshots built
    // from different list objects with equal contents are equal.
    if (!Intrinsics.areEqual(this.items, that.items)) return false;
    if (!Intrinsics.areEqual(this.groups, that.groups)) return false;
    if (!Intrinsics.areEqual(this.identity, that.identity)) return false;
    if (!Intrinsics.areEqual(this.ownerKey, that.ownerKey)) return false;
    if (!Intrinsics.areEqual(this.writeToken, that.writeToken)) return false;
    if (this.available != that.available) return false;
    if (this.cloudMode != that.cloudMode) return false;
    if (!Intrinsics.areEqual(this.syncState, that.syncState)) return false;
    if (!Intrinsics.areEqual(this.syncMessage, that.syncMessage)) return false;
    if (this.maxTitle != that.maxTitle) return false;
    if (this.maxGroupName != that.maxGroupName) return false;
    if (this.maxGroups != that.maxGroups) return false;
    if (this.writesEnabled != that.writesEnabled) return false;
    if (this.maxBody != that.maxBody) return false;
    return this.preserveUnchangedText == that.preserveUnchangedText;
  }

  @Override
  public int hashCode() {
    // Folds the same sixteen fields that equals compares, in the same order, with multiplier 31 at
    // each step.
    int h0 = Utils.hashWithList(Long.hashCode(revision) * 31, items, 31);
    h0 = Utils.hashWithList(h0, groups, 31);
    h0 = app.bridge.PluginUtils.hashCombineWithString(h0, 31, identity);
    h0 = app.bridge.PluginUtils.hashCombineWithString(h0, 31, ownerKey);
    h0 = app.bridge.PluginUtils.hashCombineWithString(h0, 31, writeToken);
    h0 = app.text.StringFormat.hashCombineWithBoolean(h0, 31, available);
    h0 = app.text.StringFormat.hashCombineWithBoolean(h0, 31, cloudMode);
    h0 = app.bridge.PluginUtils.hashCombineWithString(h0, 31, syncState);
    h0 = app.bridge.PluginUtils.hashCombineWithString(h0, 31, syncMessage);
    h0 = app.text.StringFormat.hashCombineWithInt(maxTitle, h0, 31);
    h0 = app.text.StringFormat.hashCombineWithInt(maxGroupName, h0, 31);
    h0 = app.text.StringFormat.hashCombineWithInt(maxGroups, h0, 31);
    h0 = app.text.StringFormat.hashCombineWithBoolean(h0, 31, writesEnabled);
    h0 = app.text.StringFormat.hashCombineWithInt(maxBody, h0, 31);
    return Boolean.hashCode(preserveUnchangedText) + h0;
  }

  @Override
  public String toString() {
    // Every field is written with its name, including ownerKey and writeToken; appendFour receives
    // two label and value pairs at a time.
    StringBuilder builder = new StringBuilder();
    builder.append("UserPhrases(revision=");
    builder.append(this.revision);
    builder.append(", items=");
    builder.append(this.items);
    builder.append(", groups=");
    builder.append(this.groups);
    builder.append(", identity=");
    builder.append(this.identity);
    Utils.appendFour(builder, ", ownerKey=", this.ownerKey, ", writeToken=", this.writeToken);
    builder.append(", available=");
    builder.append(this.available);
    builder.append(", cloudMode=");
    builder.append(this.cloudMode);
    Utils.appendFour(builder, ", syncState=", this.syncState, ", syncMessage=", this.syncMessage);
    builder.append(", maxTitle=");
    builder.append(this.maxTitle);
    builder.append(", maxGroupName=");
    builder.append(this.maxGroupName);
    builder.append(", maxGroups=");
    builder.append(this.maxGroups);
    builder.append(", writesEnabled=");
    builder.append(this.writesEnabled);
    builder.append(", maxBody=");
    builder.append(this.maxBody);
    builder.append(", preserveUnchangedText=");
    builder.append(this.preserveUnchangedText);
    builder.append(')');
    return builder.toString();
  }
}
