/*
 * Lists the period filters a query can use, each with a fixed string label kept in label.
 */
package app.customer;

public enum DateRange {
   ALL("all"),
   TODAY("today"),
   YESTERDAY("yesterday"),
   LAST7("last7Days"),
   LAST30("last30Days"),
   CALENDAR_MONTH("calendarMonth"),
   MONTH("month"),
   PREVIOUS_MONTH("previousMonth"),
   WEEK("week"),
   YEAR("year"),
   QUARTER("quarter");

   public final String label;

   private DateRange(String label) {
      this.label = label;
   }
}
