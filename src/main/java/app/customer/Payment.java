/*
 * Value record for one payment row. It holds a key for list identity, an id and kind, an optional
 * number, date and staff, two Amount values and a list of methods. Equality and hashing cover all
 * nine fields.
 */
package app.customer;

import java.util.List;

public final class Payment extends KeyedItem {
  public final String key;
  public final String id;
  public final String kind;
  public final String number;
  public final String date;
  public final Amount amount;
  public final Amount received;
  public final String staff;
  public final List methods;


  public Payment(String key, String id, String kind, String number, String date, Amount amount, Amount received, String staff, List methods) {
    this.key = key;
    this.id = id;
    this.kind = kind;
    this.number = number;
    this.date = date;
    this.amount = amount;
    this.received = received;
    this.staff = staff;
    this.methods = methods;
  }

  @Override
  public final String getKey() {
    // Returns the key field, which is separate from id; both fields take part in equals.
    return this.key;
  }

  @Override
  public final int hashCode() {
    // Hash with a multiplier of 31 over the fields in declaration order. number, date and staff
    // may be null and add 0. key, id, kind, amount, received and methods are dereferenced directly
    // and must be non-null.
    int result = this.key.hashCode();
    result = result * 31 + this.id.hashCode();
    result = result * 31 + this.kind.hashCode();
    String text = this.number;
    result = result * 31 + (text == null ? 0 : text.hashCode());
    text = this.date;
    result = result * 31 + (text == null ? 0 : text.hashCode());
    result = result * 31 + this.amount.hashCode();
    result = result * 31 + this.received.hashCode();
    text = this.staff;
    result = result * 31 + (text == null ? 0 : text.hashCode());
    result = result * 31 + this.methods.hashCode();
    return result;
  }

  @Override
  public final boolean equals(Object other) {
    // Compares fields in the same order as hashCode, so payments that are equal also hash alike.
    // The nullable fields are compared through kb.i_2.a.
    if (this == other) {
      return true;
    } else if (!(other instanceof Payment)) {
      return false;
    } else {
      Payment payment = (Payment) other;
      if (!this.key.equals(payment.key)) {
        return false;
      } else if (!this.id.equals(payment.id)) {
        return false;
      } else if (!this.kind.equals(payment.kind)) {
        return false;
      } else if (!kb.i_2.a(this.number, payment.number)) {
        return false;
      } else if (!kb.i_2.a(this.date, payment.date)) {
        return false;
      } else if (!this.amount.equals(payment.amount)) {
        return false;
      } else if (!this.received.equals(payment.received)) {
        return false;
      } else if (!kb.i_2.a(this.staff, payment.staff)) {
        return false;
      } else {
        return this.methods.equals(payment.methods);
      }
    }
  }

  @Override
  public final String toString() {
    return "Payment(key=" + this.key + ", id=" + this.id + ", kind=" + this.kind + ", number=" + this.number + ", date=" + this.date + ", amount=" + this.amount + ", received=" + this.received + ", staff=" + this.staff + ", methods=" + this.methods + ")";
  }
}
