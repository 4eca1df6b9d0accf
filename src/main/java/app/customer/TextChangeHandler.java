/*
 * Holds two text callbacks for a CommerceView, chosen by constructor argument order. With the
 * supplier first, it updates the view's filter text. With the view first, it asks the view for a
 * goods image built from the text and the supplier.
 */
package app.customer;

import jb.Consumer;
import kb.Intrinsics;
import kb.Lambda;
import wa.Unit;

public final class TextChangeHandler extends Lambda implements Consumer {
   public final int kind;
   public final CommerceView presenter;
   public final PanelValidityTask enabledSupplier;

   public TextChangeHandler(PanelValidityTask enabledSupplier, CommerceView presenter) {
      super(1);
      this.kind = 0;
      this.presenter = presenter;
      this.enabledSupplier = enabledSupplier;
   }

   public TextChangeHandler(CommerceView presenter, PanelValidityTask enabledSupplier) {
      super(1);
      this.kind = 1;
      this.presenter = presenter;
      this.enabledSupplier = enabledSupplier;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.kind) {
      case 0:
         String text2 = (String) input;
         Intrinsics.checkNotNullParameter(text2, "text");
         // The filter changes, and the view rebuilds, only when the supplier allows it and the
         // text differs from the current filterText.
         if (((Boolean) this.enabledSupplier.invoke()).booleanValue()) {
            CommerceView commerceView = this.presenter;
            if (!text2.equals(commerceView.filterText)) {
               commerceView.filterText = text2;
               commerceView.rebuild();
            }
         }
         break;
      default:
         String text = (String) input;
         // Unlike kind 0, this branch passes the text on without a null check.
         return this.presenter.createGoodsImage(text, this.enabledSupplier);
      }
      return Unit.INSTANCE;
   }
}
