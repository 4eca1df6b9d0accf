/*
 * Holds one immutable snapshot of the keyboard settings screen: settings, IME status, entries, the
 * learning flag, nine-key flick settings and two toggles. copy derives a new snapshot with chosen
 * fields replaced. equals and toString cover all seven fields.
 */
package app.core;

import app.camera2.Utils;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.NineKeyFlickSettings;
import app.status.ImeStatus;
import app.text.StringFormat;

import java.util.List;

public final class SettingsState {
  public final KeyboardSettings settings;
  public final ImeStatus status;
  public final List entries;
  /**
   * May be null; hashCode adds 0 for it.
   */
  public final Boolean learning;
  public final NineKeyFlickSettings nineFlick;
  public final boolean keyPreviewEnabled;
  public final boolean continuationEnabled;

  public SettingsState(
      KeyboardSettings settings,
      ImeStatus status,
      List entries,
      Boolean learning,
      NineKeyFlickSettings nineFlick,
      boolean keyPreviewEnabled,
      boolean continuationEnabled) {
    this.settings = settings;
    this.status = status;
    this.entries = entries;
    this.learning = learning;
    this.nineFlick = nineFlick;
    this.keyPreviewEnabled = keyPreviewEnabled;
    this.continuationEnabled = continuationEnabled;
  }

  /** Copies the state; a set bit in the mask keeps the receiver's value for that field. */
  public static SettingsState copy(
      SettingsState receiver,
      KeyboardSettings settings,
      NineKeyFlickSettings nineFlick,
      boolean keyPreviewEnabled,
      boolean continuationEnabled,
      int mask) {
    // Only bits 1, 16, 32 and 64 are read; status, entries and learning always come from the
    // receiver. Mask 33 keeps the receiver's settings and keyPreviewEnabled, and takes nineFlick
    // and continuationEnabled from the arguments.
    KeyboardSettings acceptanceFloor = (mask & 1) != 0 ? receiver.settings : settings;
    ImeStatus prev = receiver.status;
    List nullLayoutRules = receiver.entries;
    Boolean ruleIndex = receiver.learning;
    NineKeyFlickSettings nextRules = (mask & 16) != 0 ? receiver.nineFlick : nineFlick;
    boolean range =
        (mask & 32) != 0 ? receiver.keyPreviewEnabled : keyPreviewEnabled;
    boolean hadRules =
        (mask & 64) != 0 ? receiver.continuationEnabled : continuationEnabled;
    return new SettingsState(
        acceptanceFloor, prev, nullLayoutRules, ruleIndex, nextRules, range, hadRules);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SettingsState)) return false;
    SettingsState o = (SettingsState) other;
    // status and entries are compared by calling equals on them directly, so both must be non-null
    // here.
    if (!kb.i_2.a(this.settings, o.settings)
        || !this.status.equals(o.status)
        || !this.entries.equals(o.entries)
        || !kb.i_2.a(this.learning, o.learning)
        || !kb.i_2.a(this.nineFlick, o.nineFlick)
        || this.keyPreviewEnabled != o.keyPreviewEnabled
        || this.continuationEnabled != o.continuationEnabled) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = this.settings.hashCode() * 31;
    // settings and status are dereferenced directly, so neither may be null when hashing.
    result = Utils.hashWithList((this.status.hashCode() + result) * 31, this.entries, 31);
    Boolean learning = this.learning;
    result = (result + (learning == null ? 0 : learning.hashCode())) * 31;
    // Only nineFlick.distanceDp enters the hash, so states that differ in other nineFlick fields
    // can share a hash; nineFlick must be non-null here.
    result =
        StringFormat.mixBooleanHash(
            StringFormat.mixHash(this.nineFlick.distanceDp, result, 31), 31, this.keyPreviewEnabled);
    return Boolean.hashCode(this.continuationEnabled) + result;
  }

  @Override
  public String toString() {
    // The text starts with State( rather than the class name.
    return "State(settings="
        + this.settings
        + ", status="
        + this.status
        + ", entries="
        + this.entries
        + ", learning="
        + this.learning
        + ", nineFlick="
        + this.nineFlick
        + ", keyPreviewEnabled="
        + this.keyPreviewEnabled
        + ", continuationEnabled="
        + this.continuationEnabled
        + ")";
  }
}
