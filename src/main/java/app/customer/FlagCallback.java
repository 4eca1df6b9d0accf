/*
 * Adapts a one-argument callback that receives a Boolean into a call on a ValueForwarder: it
 * forwards kb.i_2.a applied to the value and Boolean.TRUE, then returns wa.k_2.a. Both modes do
 * exactly the same thing.
 */
package app.customer;

public final class FlagCallback extends kb.j_2 implements jb.l_2 {
  public final int mode;
  public final ValueForwarder callback;

  public FlagCallback(ValueForwarder callback, int mode) {
    super(1);
    this.mode = mode;
    this.callback = callback;
  }

  @Override
  public final Object a(Object value) {
    switch (this.mode) {
      case 0:
        {
          Boolean flag = kb.i_2.a((Boolean) value, Boolean.TRUE);
          this.callback.a(flag);
          return wa.k_2.a;
        }
      default:
        {
          Boolean flag = kb.i_2.a((Boolean) value, Boolean.TRUE);
          this.callback.a(flag);
          return wa.k_2.a;
        }
    }
  }
}
