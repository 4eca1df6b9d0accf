package app.customer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * EMPTY and PLACEHOLDER both hold null, so both format as the dash.
 */
public final class Amount {
   public static final Amount EMPTY = new Amount((String)null);
   public static final Amount PLACEHOLDER = new Amount((String)null);
   public final String value;
   /** value under the name the panels read it. */
   public final String raw;

   public Amount(String value) {
      this.value = value;
      this.raw = value;
   }

   /** formatted() under the name the panels call it. */
   public final String display() {
      return formatted();
   }

   /**
    * The value is rounded half-up to two places, then trailing zeros are dropped. For example,
    * "12.345" gives "12.35", "12.50" gives "12.5" and "100" gives "100". Non-numeric text throws
    * NumberFormatException.
    */
   public final String formatted() {
      String text = this.value;
      BigDecimal decimal = text != null ? new BigDecimal(text) : null;
      if (decimal != null) {
         decimal = decimal.setScale(2, RoundingMode.HALF_UP);
         BigDecimal normalized;
         // zero is rebuilt so it prints as a plain "0" instead of a scaled zero
         if (decimal.signum() == 0) {
            normalized = new BigDecimal(BigInteger.ZERO, 0);
         } else {
            normalized = decimal.stripTrailingZeros();
         }

         return normalized.toPlainString();
      }

      return "\u2014";
   }
}
