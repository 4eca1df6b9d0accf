/*
 * Adapts a result value for RemoteCustomerData: depending on kind it passes the order detail or
 * tag state held in the value's a field to the wrapped callback, and in the tag branch also stores
 * the list from b on the owner.
 */
package app.customer;

import java.util.List;

import app.keyboard.OrderDetail;
import app.keyboard.TagState;
import jb.l_2;
import kb.j_2;
import wa.d_2;
import wa.k_2;

public final class ListenerHandler extends j_2 implements l_2 {
   public final l_2 callback;
   public final int kind;
   public final RemoteCustomerData owner;

   public ListenerHandler(RemoteCustomerData owner, String key, l_2 callback, int kind) {
      super(1);
      this.kind = kind;
      this.owner = owner;
      this.callback = callback;
   }

   /**
    * This form always uses kind 2, which reaches the default, tag-handling branch.
    */
   public ListenerHandler(RemoteCustomerData owner, l_2 callback) {
      super(1);
      this.kind = 2;
      this.owner = owner;
      this.callback = callback;
   }

   public final Object a(Object value) {
      switch (this.kind) {
         case 0: {
            d_2 pair = (d_2)value;
            if (pair != null) {
               // The getClass calls only throw if the Boolean in b or the owner's orders state is
               // null; nothing is read from or changed on either.
               PageState paging = this.owner.orders;
               ((Boolean)pair.b).getClass();
               paging.getClass();
            }

            OrderDetail detail = pair != null ? (OrderDetail)pair.a : null;
            this.callback.a(detail);
            return k_2.a;
         }
         case 1: {
            d_2 pair = (d_2)value;
            if (pair != null) {
               // Same as kind 0, but the owner state checked is saleOrders.
               PageState paging = this.owner.saleOrders;
               ((Boolean)pair.b).getClass();
               paging.getClass();
            }

            OrderDetail detail = pair != null ? (OrderDetail)pair.a : null;
            this.callback.a(detail);
            return k_2.a;
         }
         default: {
            d_2 pair = (d_2)value;
            // A null value leaves owner.tags untouched and passes null to the callback.
            if (pair != null) {
               List tags = (List)pair.b;
               this.owner.tags = tags;
            }

            TagState state = pair != null ? (TagState)pair.a : null;
            this.callback.a(state);
            return k_2.a;
         }
      }
   }
}
