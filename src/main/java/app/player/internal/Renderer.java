package app.player.internal;

import android.view.Surface;

import common.SurfaceSize;
import media.TrackFormat;

import java.util.List;

/**
 * Video renderer driven by the player's render loop.
 */
public interface Renderer {
   void clearPendingState();

   void flush();

   Surface getInputSurface();

   boolean hasPendingOutput();

   boolean isReady();

   void queueInput(TrackFormat format, long timeUs, int flags, List effects);

   void release();

   /**
    * Advances output to positionUs; failures arrive wrapped with the track format.
    */
   void render(long positionUs, long elapsedTimeUs) throws RendererException;

   /**
    * Returns whether the requested frame was rendered.
    */
   boolean renderBuffer(long timeUs, FrameRequest request);

   void resetState();

   void setActive(boolean active);

   void setCallback(Channel channel);

   void setEnabled(boolean enabled);

   void setListener(RendererEventAdapter listener);

   void setOutputMode(int mode);

   void setOutputSurface(Surface surface, SurfaceSize size);

   void setPlaybackSpeed(float speed);

   void setStartTimeUs(long startTimeUs);

   void setTracks(List tracks);

   void signalEndOfStream();

   void start();

   void stop();

   boolean supportsFormat(TrackFormat format);

   /**
    * force is passed through; the result reports whether draining succeeded.
    */
   boolean tryDrain(boolean force);
}
