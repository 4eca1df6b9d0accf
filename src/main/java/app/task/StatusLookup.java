/*
 * Holds one static map that sc.a_2.m builds from all ImageError values.
 */
package app.task;

import app.octopus.ImageError;

public abstract class StatusLookup {
   public static final db.a_2 statusMap = sc.a_2.m(ImageError.values());
}
