package app.player.internal;

import media.DefaultCallback;

public interface RendererListener {
   /**
    * Shared listener that ignores every callback.
    */
   NoOpRendererListener NONE = new NoOpRendererListener();

   default void onFormatChanged(DefaultCallback callback) {
   }

   default void onRenderedFirstFrame() {
   }

   default void onFrameDropped() {
   }

   default void onStreamEnded() {
   }
}
