/*
 * Represents a failed lookup reply that carries only a non-null status, which ActivityCallback
 * passes straight to its failure continuation. As a ResponseSource it reports that status as its
 * name, and it always returns null for result and data. Equality and the hash depend on the status
 * alone.
 */
package app.customer;

import app.camera2.Utils;
import app.octopus.ResponseSource;
import app.task.Candidate;
import kb.Intrinsics;
import org.json.JSONObject;

public final class FailedResult extends Listener implements ResponseSource {
   public final String status;

   public FailedResult(String status) {
      Intrinsics.checkNotNullParameter(status, "status");
      this.status = status;
   }

   /** The callbacks that read a reply as a ResponseSource: the status, with no data or candidate. */
   @Override
   public String getName() {
      return this.status;
   }

   @Override
   public Candidate getResult() {
      return null;
   }

   @Override
   public JSONObject getData() {
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FailedResult)) {
         return false;
      } else {
         FailedResult result = (FailedResult)other;
         return Intrinsics.areEqual(this.status, result.status);
      }
   }

   @Override
   public final int hashCode() {
      return this.status.hashCode();
   }

   @Override
   public final String toString() {
      // Prints as Failed(status=...).
      return Utils.concatThree("Failed(status=", this.status, ")");
   }
}
