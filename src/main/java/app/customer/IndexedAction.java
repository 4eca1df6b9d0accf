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
    // Mode 0 passes the index to primaryHandler; every other mode passes it to secondaryHandler.
    switch (this.mode) {
      case 0:
        {
          this.owner.primaryHandler.a(this.index);
          return wa.k_2.a;
        }
      default:
        {
          this.owner.secondaryHandler.a(this.index);
          return wa.k_2.a;
        }
    }
  }
}
