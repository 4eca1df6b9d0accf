package app.customer;

public final class ValidityCheck extends kb.g_2 implements jb.a_2 {
  public final int mode;
  public final SaleDocumentView owner;
  /**
   * Captured at creation. Once owner.refreshCount moves on, this check stays false for good.
   */
  public final long generation;

  public ValidityCheck(SaleDocumentView owner, long generation, int mode) {
    super(0, kb.h_2.class, "valid",
        "richSale$valid(Ldev/octopus/ime/extension/commerce/BusinessDocumentDetailView;J)Z", 0);
    this.mode = mode;
    this.owner = owner;
    this.generation = generation;
  }

  // True while the view is active and still on the same generation.
  @Override
  public final Object b() {
    switch (mode) {
      case 0:
        {
          SaleDocumentView owner = this.owner;
          // itemLayoutSource must return a Boolean; a null result throws when unboxed. Both modes are
          // identical.
          return (Boolean) ((jb.a_2) owner.itemLayoutSource).b() && owner.refreshCount == generation;
        }
      default:
        {
          SaleDocumentView owner = this.owner;
          return (Boolean) ((jb.a_2) owner.itemLayoutSource).b() && owner.refreshCount == generation;
        }
    }
  }
}
