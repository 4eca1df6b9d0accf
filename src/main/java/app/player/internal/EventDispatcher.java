package app.player.internal;

import android.os.Handler;

import engine.Engine;
import engine.PlayerMessage;
import media.DefaultCallback;
import runnables.DispatchTask;

public final class EventDispatcher {
   public final Handler handler;
   public final Engine session;

   /**
    * Mode 1 keeps the handler as given; any other mode keeps it only with a non-null session, and
    * then requires it to be non-null.
    */
   public EventDispatcher(Handler handler, Engine session, int mode) {
      switch(mode) {
      case 1:
         this.handler = handler;
         this.session = session;
         return;
      default:
         Handler checked = null;
         if (session != null) {
            handler.getClass();
            checked = handler;
         }

         this.handler = checked;
         this.session = session;
      }
   }

   public void postSessionUpdate(PlayerMessage message) {
      // Orders this thread after writes made under the message's monitor.
      synchronized(message){}

      Handler handler = this.handler;
      // Without a handler the update is dropped.
      if (handler != null) {
         handler.post(new TaskRunnable(18, this, message));
      }

   }

   public void postEvent(DefaultCallback callback) {
      Handler handler = this.handler;
      if (handler != null) {
         handler.post(new DispatchTask(28, this, callback));
      }

   }
}
