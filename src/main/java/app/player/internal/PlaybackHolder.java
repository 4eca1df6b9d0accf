package app.player.internal;

import android.content.Context;
import android.os.Handler;

import codec.CodecAdapterFactory;
import engine.Engine;
import factories.ContextBoundFactory;

public final class PlaybackHolder {
   public boolean prepared;
   public long timestampUs;
   public final Context context;
   public Handler handler;
   public CodecAdapterFactory loadControl;
   public Engine session;
   public int count;

   public PlaybackHolder(Context context) {
      this.context = context;
      // Starts with a factory bound to the context; the field stays replaceable.
      this.loadControl = new ContextBoundFactory(context, 11, false);
   }
}
