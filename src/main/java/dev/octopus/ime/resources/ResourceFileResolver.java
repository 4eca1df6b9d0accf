/*
 * Checks a candidate pack directory in one of two ways. Any Throwable is passed on unchanged
 * through rethrow. Both variants first require the file's canonical parent to pass kb.i_2.a
 * against the canonical install root; otherwise they log INVALID_RESOURCE_PATH and return null.
 * Variant 0 handles an engine initialization failure: it records the pack identity, calls
 * markDownloaded, and for MSIME falls back to the bundled manifest. The other variant confirms a
 * pack as healthy. It reuses a matching .healthy marker, or verifies the pack and writes a new
 * marker before saving state.
 */
package dev.octopus.ime.resources;

import app.keyboard.settings.InputEngine;
import app.state.Logger2;
import java.io.File;

public final class ResourceFileResolver extends kb.j_2 implements jb.a_2 {
   public final int variant;
   public final File file;
   public final ResourceInstaller installer;

   public ResourceFileResolver(File file, ResourceInstaller installer, int variant) {
      super(0);
      this.variant = variant;
      this.file = file;
      this.installer = installer;
   }

   @Override
   public final Object b() {
      try {
         switch(this.variant) {
         case 0: {
            File file = this.file;
            File parentFile = file.getParentFile();
            File resolved = null;
            // Canonical paths resolve ".." segments and symbolic links, so the file is judged by
            // where it actually lives.
            File parent = parentFile != null ? parentFile.getCanonicalFile() : null;
            ResourceInstaller installer = this.installer;
            if(!kb.i_2.a(parent, installer.installRoot.getCanonicalFile())) {
               Logger2.error("INVALID_RESOURCE_PATH");
               return null;
            } else {
               // The identity comes from the instance findInstance locates. If none is found, it
               // comes from the file name passed through pb.h_2.B0 with '-'. Either way it must
               // match SHA256_PATTERN before any state is written.
               PackKey pack = ResourceInstaller.findInstance(installer, file.getName(), false, 4);
               String identity;
               if(pack != null) {
                  identity = pack.identity;
               } else {
                  identity = pb.h_2.B0(file.getName(), '-');
               }

               if(!ResourceInstaller.SHA256_PATTERN.b(identity)) {
                  Logger2.error("INVALID_RESOURCE_PATH");
                  return null;
               }

               // Saves a copy of the state carrying this identity before markDownloaded is called
               // with it and the ENGINE_INITIALIZATION_FAILED reason.
               DictionaryState state = DictionaryState.copy(ResourceInstaller.loadState(installer), null, null, null, null, identity, null, null, 0L, 239);
               installer.saveState(state);
               File restored = installer.markDownloaded(state, identity, "ENGINE_INITIALIZATION_FAILED", false);
               // A non-null directory from markDownloaded ends the check.
               if(restored != null) {
                  return restored;
               }

               // Only the MSIME engine can fall back to the bundled archive.
               if(installer.engine == InputEngine.MSIME) {
                  byte[] bundled = ResourceInstaller.readManifestBytes(installer);
                  // If the bundled manifest bytes hash to this same identity, resolved is still
                  // null. Null is returned rather than installing the same bundled content again.
                  if(ResourceInstaller.sha256Hex(bundled).equals(identity)) {
                     return resolved;
                  }

                  // Installs from the bundled manifest, then saves the new directory name together
                  // with the ENGINE_INITIALIZATION_FAILED reason.
                  resolved = installer.installFromManifest(bundled, installer.parseManifest(bundled), state, false).directory;
                  installer.saveState(DictionaryState.copy(state, resolved.getName(), null, null, "ENGINE_INITIALIZATION_FAILED", null, null, null, 0L, 246));
               }

               // Engines other than MSIME return null when markDownloaded found nothing.
               return resolved;
            }
         }
         default: {
            File file = this.file;
            File parentFile = file.getParentFile();
            File parent = parentFile != null ? parentFile.getCanonicalFile() : null;
            ResourceInstaller installer = this.installer;
            if(!kb.i_2.a(parent, installer.installRoot.getCanonicalFile())) {
               Logger2.error("INVALID_RESOURCE_PATH");
               return null;
            }

            DictionaryState state = ResourceInstaller.loadState(installer);
            String healthy = state.healthy;
            // The fast path applies only when state.prepared and state.healthy both pass kb.i_2.a
            // against this file's name.
            if(kb.i_2.a(state.prepared, file.getName()) && kb.i_2.a(healthy, file.getName())) {
               PackKey installed = ResourceInstaller.findInstance(installer, file.getName(), false, 4);
               Object marker;

               try {
                  File healthyFile = ResourceInstaller.resolveChild(file, ".healthy");
                  // A marker counts only when its file is exactly 64 bytes long. Any exception
                  // from resolveChild or the read yields no marker instead of failing the call.
                  if(healthyFile.length() != 64L) {
                     healthyFile = null;
                  }

                  if(healthyFile != null) {
                     Object text;
                     try {
                        text = gb.j_2.l0(healthyFile);
                     } catch (Throwable error) {
                        text = new wa.e_2(error);
                     }

                     marker = (String)(text instanceof wa.e_2 ? null : text);
                  } else {
                     marker = null;
                  }
               } catch (Throwable error) {
                  marker = new wa.e_2(error);
               }

               String recorded = (String)(marker instanceof wa.e_2 ? null : marker);
               // The recorded marker passes against the installed identity, so the pack is already
               // confirmed and state is left untouched.
               if(installed != null && kb.i_2.a(recorded, installed.identity)) {
                  return wa.k_2.a;
               }
            }

            // Looks the pack up again with 6 instead of 4. A null result logs
            // RESOURCE_CHECKSUM_MISMATCH and returns null.
            PackKey verified = ResourceInstaller.findInstance(installer, file.getName(), false, 6);
            if(verified == null) {
               Logger2.error("RESOURCE_CHECKSUM_MISMATCH");
               return null;
            } else {
               File healthyFile = ResourceInstaller.resolveChild(file, ".healthy");
               byte[] bytes = verified.identity.getBytes(pb.a_2.a);
               // Writes the verified identity as the new marker before the state is saved.
               ResourceInstaller.writeBytesSynced(healthyFile, bytes);
               String previous;
               // If this file was already the healthy one, the stored previous value is kept;
               // otherwise the old healthy name becomes previous. Example: healthy A and file B
               // give previous A. Healthy B and file B keep the earlier previous, so previous is
               // not overwritten with the file's own name.
               if(kb.i_2.a(healthy, file.getName())) {
                  previous = state.previous;
               } else {
                  previous = healthy;
               }

               // Saves the file name into the first two copied fields, along with the chosen
               // previous value.
               installer.saveState(DictionaryState.copy(state, file.getName(), file.getName(), previous, null, null, null, null, 0L, 248));
               return wa.k_2.a;
            }
         }
         }
      } catch (Throwable thrown) {
         // IOException from getCanonicalFile, and any other Throwable, reaches the caller
         // unchanged.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
