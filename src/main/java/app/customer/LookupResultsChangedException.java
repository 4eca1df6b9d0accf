/*
 * An IllegalArgumentException whose code is always LOOKUP_RESULTS_CHANGED.
 */
package app.customer;

public final class LookupResultsChangedException extends IllegalArgumentException {
   public final String code;

   public LookupResultsChangedException() {
      this.code = "LOOKUP_RESULTS_CHANGED";
   }
}
