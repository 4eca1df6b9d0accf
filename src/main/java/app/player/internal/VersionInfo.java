package app.player.internal;

public final class VersionInfo {
   public int major;
   public int minor;
   public int patch;

   public VersionInfo(int major, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
   }

   /**
    * Leaves all three parts at 0.
    */
   public VersionInfo() {
   }
}
