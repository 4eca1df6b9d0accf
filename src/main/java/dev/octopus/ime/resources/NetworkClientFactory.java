/*
 * Two static instances share this class and differ only by variant. Each b() call builds a new
 * object and never caches one, so a caller that needs one shared instance must keep the result
 * itself.
 */
package dev.octopus.ime.resources;

import java.util.concurrent.TimeUnit;

// Variant 0 builds the HTTP client, any other variant the shared trust manager.
public final class NetworkClientFactory extends kb.j_2 implements jb.a_2 {
   public static final NetworkClientFactory httpClient = new NetworkClientFactory(0, 0);
   public static final NetworkClientFactory trustManager = new NetworkClientFactory(0, 1);
   public final int variant;

   public NetworkClientFactory(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   @Override
   public final Object b() {
      switch(this.variant) {
      case 0:
         bc.s_2 builder = new bc.s_2();
         builder.h = false;
         builder.i = false;
         TimeUnit unit = TimeUnit.SECONDS;
         // Passes 15 and 30 seconds through cc.b_2.b into two builder fields, and 5 minutes to
         // builder.a, before the builder is handed to bc.t_2.
         builder.x = cc.b_2.b(15L, unit);
         builder.y = cc.b_2.b(30L, unit);
         builder.a(5L, TimeUnit.MINUTES);
         return new bc.t_2(builder);
      default:
         return new SharedTrustManager(0);
      }
   }
}
