/*
 * Adapts installer.openVerified into a one-argument function. Each call casts its argument to
 * String and forwards it with the wait and preserveCache flags fixed at construction.
 */
package dev.octopus.ime.resources;

public final class ResourceQueryFunction extends kb.j_2 implements jb.l_2 {
   public final ResourceInstaller installer;
   public final boolean wait;
   public final boolean preserveCache;

   public ResourceQueryFunction(ResourceInstaller installer, boolean wait, boolean preserveCache) {
      super(1);
      this.installer = installer;
      this.wait = wait;
      this.preserveCache = preserveCache;
   }

   @Override
   public final Object a(Object name) {
      return this.installer.openVerified((String)name, this.wait, this.preserveCache);
   }
}
