package app.player.internal;

import media.TrackFormat;

public final class RendererException extends Exception {
   public final TrackFormat format;

   /**
    * Keeps the track format that was being rendered when the cause was thrown.
    */
   public RendererException(Exception cause, TrackFormat format) {
      super(cause);
      this.format = format;
   }
}
