/*
 * Immutable value pairing an image item with an optional backup string.
 */
package app.customer;

import app.keyboard.ImageItem;

public final class MediaBackup {
  public final ImageItem image;
  public final String backup;

  public MediaBackup(ImageItem image, String backup) {
    this.image = image;
    this.backup = backup;
  }

  @Override
  public final int hashCode() {
    int result = this.image.hashCode();
    String text = this.backup;
    // backup may be null and then adds 0. image is dereferenced directly here and in equals, so it
    // must be non-null.
    int backupHash = text == null ? 0 : text.hashCode();
    result = result * 31 + backupHash;
    return result;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof MediaBackup)) {
      return false;
    } else {
      MediaBackup mediaBackup = (MediaBackup) other;
      if (!this.image.equals(mediaBackup.image)) {
        return false;
      } else {
        return kb.i_2.a(this.backup, mediaBackup.backup);
      }
    }
  }

  @Override
  public final String toString() {
    return "MediaBackup(image=" + this.image + ", backup=" + this.backup + ")";
  }
}
