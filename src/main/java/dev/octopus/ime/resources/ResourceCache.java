/*
 * Keeps cache entries in an insertion-ordered LinkedHashMap that starts empty for each instance.
 * clear() runs under the instance lock and returns at once when the map is empty.
 */
package dev.octopus.ime.resources;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ResourceCache {
   public final LinkedHashMap entries;

   public ResourceCache(Context context) {
      this.entries = new LinkedHashMap();
   }

   public final synchronized void clear() {
      Iterator iterator = this.entries.entrySet().iterator();
      if(!iterator.hasNext()) {
         return;
      }

      if(((Map.Entry)iterator.next()).getValue() == null) {
         throw null;
      }

      throw new ClassCastException();
   }
}
