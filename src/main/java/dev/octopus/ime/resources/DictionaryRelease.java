/*
 * Immutable value for one dictionary release: a revision number, version and identity strings, an
 * optional pack base URI and an optional ArchiveInfo. Equality and hashing cover all five fields.
 * hashCode counts a null packBaseURL or archive as 0.
 */
package dev.octopus.ime.resources;

import app.bridge.PluginUtils;
import java.net.URI;

public final class DictionaryRelease {
   public final long revision;
   public final String version;
   public final String identity;
   public final URI packBaseURL;
   public final ArchiveInfo archive;

   public DictionaryRelease(long revision, String version, String identity, URI packBaseURL, ArchiveInfo archive) {
      this.revision = revision;
      this.version = version;
      this.identity = identity;
      this.packBaseURL = packBaseURL;
      this.archive = archive;
   }

   @Override
   public final boolean equals(Object other) {
      // Checks revision first. Then it compares version and identity with String.equals, so both
      // must be non-null on this object. Last, it passes packBaseURL and archive to kb.i_2.a; the
      // result for archive decides the outcome.
      return this == other?true:(!(other instanceof DictionaryRelease)?false:(this.revision != ((DictionaryRelease)other).revision?false:(!this.version.equals(((DictionaryRelease)other).version)?false:(!this.identity.equals(((DictionaryRelease)other).identity)?false:(!kb.i_2.a(this.packBaseURL, ((DictionaryRelease)other).packBaseURL)?false:kb.i_2.a(this.archive, ((DictionaryRelease)other).archive))))));
   }

   @Override
   public final int hashCode() {
      // Folds revision, version and identity together first. Then the hash becomes (hash +
      // urlPart) * 31 + archivePart, where a null field counts as 0. With both optional fields
      // null, that is hash * 31.
      int hash = PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(Long.hashCode(this.revision) * 31, 31, this.version), 31, this.identity);
      URI baseUrl = this.packBaseURL;
      int part;
      if(baseUrl == null) {
         part = 0;
      } else {
         part = baseUrl.hashCode();
      }

      hash = (hash + part) * 31;
      ArchiveInfo archiveInfo = this.archive;
      if(archiveInfo != null) {
         part = archiveInfo.hashCode();
      } else {
         part = 0;
      }

      return hash + part;
   }

   @Override
   public final String toString() {
      return "DictionaryRelease(revision=" + this.revision + ", version=" + this.version + ", identity=" + this.identity + ", packBaseURL=" + this.packBaseURL + ", archive=" + this.archive + ")";
   }
}
