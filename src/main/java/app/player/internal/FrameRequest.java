package app.player.internal;

import codec.CodecAdapter;

/**
 * Pairs an index with the renderer and codec adapter it belongs to.
 */
public final class FrameRequest {
   public final int index;
   public final CacheEntry renderer;
   public final CodecAdapter source;

   public FrameRequest(CacheEntry renderer, CodecAdapter source, int index, long timeUs) {
      this.renderer = renderer;
      this.source = source;
      this.index = index;
   }
}
