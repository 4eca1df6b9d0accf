package app.player.internal;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import engine.RenderSink;
import media.DefaultCallback;
import tasks.TimedTask;

/**
 * Forwards renderer callbacks to the renderer's dispatcher and sink.
 */
public final class RendererEventAdapter implements RendererListener {
   public final CacheEntry renderer;

   public RendererEventAdapter(CacheEntry renderer) {
      this.renderer = renderer;
   }

   @Override
   public final void onFormatChanged(DefaultCallback callback) {
   }

   @Override
   public final void onRenderedFirstFrame() {
      CacheEntry renderer = this.renderer;
      Surface surface = renderer.outputSurface;
      // Without an output surface the first frame is not reported.
      if (surface != null) {
         EventDispatcher dispatcher = renderer.eventDispatcher;
         Handler handler = dispatcher.handler;
         if (handler != null) {
            // The time is taken now, when the frame was rendered, not when the task runs.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new TimedTask(dispatcher, surface, elapsedRealtime, 2));
         }

         // Set even when no handler exists to report it.
         renderer.firstFrameRendered = true;
      }

   }

   @Override
   public final void onFrameDropped() {
      CacheEntry renderer = this.renderer;
      if (renderer.outputSurface != null) {
         renderer.updateSurfaceSize(0, 1);
      }

   }

   @Override
   public final void onStreamEnded() {
      RenderSink sink = this.renderer.renderSink;
      // No sink means the end of stream goes unreported.
      if (sink != null) {
         sink.notifyEnd();
      }

   }
}
