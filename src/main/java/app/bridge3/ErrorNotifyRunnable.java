/*
 * Carries a failure message to BridgeState.onWebViewFailure when posted; every kind value, listed
 * or not, makes that same call with message, so kind changes nothing in what runs.
 */
package app.bridge3;

import app.analysis.BridgeState;

public final class ErrorNotifyRunnable implements Runnable {
   public final int kind;
   public final BridgeState owner;
   public final String message;

   public ErrorNotifyRunnable(BridgeState owner, String message, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.message = message;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         this.owner.onWebViewFailure(this.message);
         break;
      case 1:
         this.owner.onWebViewFailure(this.message);
         break;
      case 2:
         this.owner.onWebViewFailure(this.message);
         break;
      case 3:
         this.owner.onWebViewFailure(this.message);
         break;
      default:
         this.owner.onWebViewFailure(this.message);
      }

   }
}
