/*
 * A deferred check of the persisted dictionary state against a target version, a capacity value
 * and an archive hash, run through b(). Variant 0 asks ResourceInstaller.shouldUpdate. If that
 * returns false, it either records an already resolved pack or returns a new staging directory;
 * otherwise it returns null. Any other variant returns a Boolean telling whether work is needed,
 * or null with a RESOURCE_INCOMPATIBLE log.
 */
package dev.octopus.ime.resources;

import app.state.Logger2;
import java.io.File;

public final class ResourceDownloadCheck extends kb.j_2 implements jb.a_2 {
   public final int variant;
   public final ResourceInstaller installer;
   public final String version;
   public final long capacity;
   public final String archiveSha256;

   public ResourceDownloadCheck(ResourceInstaller installer, String version, long capacity, String archiveSha256, int variant) {
      super(0);
      this.variant = variant;
      this.installer = installer;
      this.version = version;
      this.capacity = capacity;
      this.archiveSha256 = archiveSha256;
   }

   @Override
   public final Object b() {
      switch(this.variant) {
      case 0: {
         ResourceInstaller installer = this.installer;
         DictionaryState state = ResourceInstaller.loadState(installer);
         File staging = null;
         if(!ResourceInstaller.shouldUpdate(installer, state, this.version, this.capacity, this.archiveSha256)) {
            // Reached only when shouldUpdate returned false. A pack found for this archive hash is
            // written into state with this version and capacity, and no staging directory is made.
            PackKey pack = ResourceInstaller.resolveInstall(installer, state, this.archiveSha256);
            if(pack != null) {
               String name = pack.directory.getName();
               installer.saveState(DictionaryState.copy(state, null, null, null, null, null, name, this.version, this.capacity, 31));
            } else {
               // No matching pack exists, so a fresh staging directory is returned to the caller.
               staging = installer.createStagingDir();
            }
         }

         return staging;
      }
      default: {
         ResourceInstaller installer = this.installer;
         DictionaryState state = ResourceInstaller.loadState(installer);
         String downloaded = state.downloaded;
         long revision = state.revision;
         String channel = state.channel;
         Boolean result;
         // Same channel and revision but a different archive cannot be reconciled.
         if(kb.i_2.a(channel, this.version) && revision == this.capacity && !kb.i_2.a(downloaded != null ? pb.h_2.B0(downloaded, '-') : null, this.archiveSha256)) {
            Logger2.error("RESOURCE_INCOMPATIBLE");
            result = null;
         } else {
            boolean needed;
            // If channel and version pass kb.i_2.a and capacity is at most the stored revision,
            // work is needed only in one case. The revisions must be equal, the B0-reduced
            // downloaded value must pass against the hash, the hash must not be the rejected one,
            // and either a failure is recorded or findInstance finds nothing. Any other channel,
            // or a larger capacity, always needs work. Example: stored revision 5 with capacity 7
            // gives true, and capacity 3 gives false.
            if(kb.i_2.a(channel, this.version) && this.capacity <= revision) {
               needed = false;
               if(this.capacity == revision
                     && kb.i_2.a(downloaded != null ? pb.h_2.B0(downloaded, '-') : null, this.archiveSha256)
                     && !kb.i_2.a(state.rejected, this.archiveSha256)
                     && (state.failure != null || ResourceInstaller.findInstance(installer, downloaded, false, 4) == null)) {
                  needed = true;
               }
            } else {
               needed = true;
            }

            result = needed;
         }

         return result;
      }
      }
   }
}
