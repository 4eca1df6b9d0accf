package dev.octopus.ime.resources;

import app.compat2.CommonUtils;
import java.io.File;
import java.util.Comparator;

// Orders pack directories by the modification time of their ".healthy" marker, newest first.
public final class HealthyFileComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // A missing marker has lastModified 0, so those directories sort last.
      Long secondModified = new File((File)second, ".healthy").lastModified();
      return CommonUtils.compareNullable(secondModified, (new File((File)first, ".healthy")).lastModified());
   }
}
