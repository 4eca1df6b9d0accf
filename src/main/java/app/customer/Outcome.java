/*
 * Supplies a fixed set of named, stateless callbacks that loaders return as handles when a request
 * ends at once without being queued. The missing-order and invalid-page cases in
 * RemoteCustomerData are examples. Each constant differs only in its code, and b() dispatches on
 * that code alone. Callers can compare them by identity because each name refers to one shared
 * instance.
 */
package app.customer;

/**
 * Shared no-argument callbacks; index 18 yields {@code true}, every other one does nothing.
 */
public final class Outcome extends kb.j_2 implements jb.a_2, app.functions.Callback0 {
  /**
   * Every constant is built with arity 0, which is passed to the superclass constructor.
   */
  public static final Outcome NOT_HANDLED = new Outcome(0, 0);
  public static final Outcome MOCK_HANDLED = new Outcome(0, 1);
  public static final Outcome TAB_NOT_LOADED = new Outcome(0, 2);
  public static final Outcome DOCUMENT_NOT_FOUND = new Outcome(0, 3);
  public static final Outcome DETAIL_UNSUPPORTED = new Outcome(0, 4);
  public static final Outcome CUSTOMER_REQUIRED = new Outcome(0, 5);
  public static final Outcome LOOKUP_UNAVAILABLE = new Outcome(0, 6);
  public static final Outcome RESULTS_CHANGED = new Outcome(0, 7);
  public static final Outcome SELECTION_UNAVAILABLE = new Outcome(0, 8);
  public static final Outcome NO_SCOPE_RESULT = new Outcome(0, 9);
  public static final Outcome UNAVAILABLE_RESULT = new Outcome(0, 10);
  public static final Outcome NONE = new Outcome(0, 11);
  public static final Outcome SORT_BUTTON = new Outcome(0, 12);
  public static final Outcome RANGE_ACTION = new Outcome(0, 13);
  public static final Outcome MISSING_SALE = new Outcome(0, 14);
  public static final Outcome VALUE_15 = new Outcome(0, 15);
  public static final Outcome INVALID_PAGE = new Outcome(0, 16);
  public static final Outcome MISSING_ORDER = new Outcome(0, 17);
  public static final Outcome TRUE_VALUE = new Outcome(0, 18);
  public static final Outcome PLACEHOLDER_ACTION = new Outcome(0, 19);
  public static final Outcome CANCEL_UNAVAILABLE = new Outcome(0, 20);
  public static final Outcome CANCEL_RESULTS_CHANGED = new Outcome(0, 21);
  public static final Outcome VALUE_22 = new Outcome(0, 22);
  public static final Outcome VALUE_23 = new Outcome(0, 23);
  public static final Outcome VALUE_24 = new Outcome(0, 24);
  public static final Outcome VALUE_25 = new Outcome(0, 25);
  /**
   * Codes 0 to 25 each belong to exactly one constant. Any code outside that range takes the
   * default branch.
   */
  public final int code;

  /**
   * The constructor is public, so other codes can be created. Any such code behaves like the
   * default branch.
   */
  public Outcome(int arity, int code) {
    super(arity);
    this.code = code;
  }

  @Override
  public final Object b() {
    switch (this.code) {
      case 0:
        return wa.k_2.a;
      case 1:
        return wa.k_2.a;
      case 2:
        return wa.k_2.a;
      case 3:
        return wa.k_2.a;
      case 4:
        return wa.k_2.a;
      case 5:
        return wa.k_2.a;
      case 6:
        return wa.k_2.a;
      case 7:
        return wa.k_2.a;
      case 8:
        return wa.k_2.a;
      case 9:
        return wa.k_2.a;
      case 10:
        return wa.k_2.a;
      case 11:
        return wa.k_2.a;
      case 12:
        return wa.k_2.a;
      case 13:
        return wa.k_2.a;
      case 14:
        return wa.k_2.a;
      case 15:
        return wa.k_2.a;
      case 16:
        return wa.k_2.a;
      case 17:
        return wa.k_2.a;
      case 18:
        // Code 18 is TRUE_VALUE.
        return Boolean.TRUE;
      case 19:
        return wa.k_2.a;
      case 20:
        return wa.k_2.a;
      case 21:
        return wa.k_2.a;
      case 22:
        return wa.k_2.a;
      case 23:
        return wa.k_2.a;
      case 24:
        return wa.k_2.a;
      default:
        return wa.k_2.a;
    }
  }
}
