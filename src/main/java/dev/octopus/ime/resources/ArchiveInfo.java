/*
 * Immutable value describing one downloadable archive by its URI, its SHA-256 text and its size in
 * bytes. Equality, hashing and the text form all use these three fields.
 */
package dev.octopus.ime.resources;

import app.bridge.PluginUtils;
import app.camera2.Utils;

import java.net.URI;

public final class ArchiveInfo {
   public final URI url;
   public final String sha256;
   public final long bytes;

   public ArchiveInfo(URI url, String sha256, long bytes) {
      this.url = url;
      this.sha256 = sha256;
      this.bytes = bytes;
   }

   @Override
   public final boolean equals(Object other) {
      // Returns true for the same instance. Otherwise it returns true only when other is an
      // ArchiveInfo whose url, sha256 and bytes all match. The equal flag is never set to true, so
      // any mismatch falls through to false.
      boolean result = false;
      if(this == other) {
         result = true;
      } else {
         boolean equal = result;
         if(other instanceof ArchiveInfo) {
            ArchiveInfo archive = (ArchiveInfo)other;
            equal = result;
            if(this.url.equals(archive.url)) {
               equal = result;
               if(this.sha256.equals(archive.sha256)) {
                  equal = result;
                  if(this.bytes == archive.bytes) {
                     return true;
                  }
               }
            }
         }

         return equal;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Combines url.hashCode() times 31 with sha256 through PluginUtils.hashCombineWithString,
      // then adds Long.hashCode(bytes). Equal archives share all three fields, so they hash alike.
      return Long.hashCode(this.bytes) + PluginUtils.hashCombineWithString(this.url.hashCode() * 31, 31, this.sha256);
   }

   @Override
   public final String toString() {
      // Builds the "Archive(url=…, sha256=…, bytes=" prefix here; the size and the closing ")" go
      // through Utils.appendLongAndString.
      StringBuilder builder = (new StringBuilder("Archive(url=")).append(this.url).append(", sha256=").append(this.sha256).append(", bytes=");
      long size = this.bytes;
      return Utils.appendLongAndString(builder, size, ")");
   }
}
