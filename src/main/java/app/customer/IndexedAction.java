package app.customer;

public final class IndexedAction extends kb.j_2 implements jb.a_2 {
  public final int mode;
  public final CustomerDetailView owner;
  public final int index;

  public IndexedAction(CustomerDetailView owner, int index, int mode) {
    // Arity 0, so b() takes no argument.
    super(0);
    this.mode = mode;
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final Object b() {
    // Mode 0 (the trend toggles) passes the index to secondaryStyle; every other mode (the tabs)
    // passes it to primaryStyle, the tab handler the view was built with.
    switch (this.mode) {
      case 0:
        {
          this.owner.secondaryStyle.a(this.index);
          return wa.k_2.a;
        }
      default:
        {
          this.owner.primaryStyle.a(this.index);
          return wa.k_2.a;
        }
    }
  }
}
