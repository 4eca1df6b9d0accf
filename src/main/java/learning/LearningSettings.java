/*
 * Immutable value that pairs whether learning is enabled with a revision number; equality and
 * hashing cover both fields.
 */
package learning;

public final class LearningSettings {
  public final boolean enabled;
  public final long revision;

  /**
   * Arguments come as (revision, enabled), the reverse of the field order that toString prints.
   */
  public LearningSettings(long revision, boolean enabled) {
    this.enabled = enabled;
    this.revision = revision;
    return;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LearningSettings)) {
      return false;
    }
    if (!(this.enabled == ((LearningSettings) other).enabled)) {
      return false;
    }
    return this.revision == ((LearningSettings) other).revision;
  }

  @Override
  public int hashCode() {
    var enabled = Boolean.hashCode(this.enabled);
    // Example: enabled true (Boolean hash 1231) and revision 5 give 1231 * 31 + 5 = 38166.
    return (enabled * 31) + Long.hashCode(this.revision);
  }

  @Override
  public String toString() {
    return "LearningSettings(enabled=" + this.enabled + ", revision=" + this.revision + ")";
  }

}
