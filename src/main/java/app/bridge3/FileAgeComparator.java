/*
 * Swapping the arguments to Long.compare puts larger lastModified values first. Order 0 and every
 * other value compare the same way, and arguments that are not Files throw ClassCastException.
 */
package app.bridge3;

import java.io.File;
import java.util.Comparator;

import app.compat2.CommonUtils;

/** Orders files newest first. */
public final class FileAgeComparator implements Comparator {
   public final int order;

   public FileAgeComparator(int order) {
      this.order = order;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch(this.order) {
      case 0:
         return Long.compare(((File)second).lastModified(), ((File)first).lastModified());
      default:
         return Long.compare(((File)second).lastModified(), ((File)first).lastModified());
      }
   }
}
