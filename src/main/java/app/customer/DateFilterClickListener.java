/*
 * Opens a date-range menu from a filter button. A click must pass both the enabled supplier and
 * the button's own enabled flag; then a FILTER_DATE action is recorded, each DateRange becomes a
 * ChoiceOption bound to a ConfirmAction carrying the multiSelect flag, presenter, filter and
 * range, and the list goes to the presenter's showMenu.
 */
package app.customer;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.keyboard.TextDrawableButton;
import app.octopus.ActionDispatch;
import app.octopus.UiAction;
import jb.Action;
import app.runtime.AdaptedFunction;
import xa.CollectionUtils2;

public final class DateFilterClickListener implements View.OnClickListener {
   public final TextDrawableButton view;
   public final CommerceView presenter;
   public final List items;
   public final CustomerBusinessQuery filterState;
   public final boolean multiSelect;
   public final kotlin.jvm.functions.Function0 enabledSupplier;

   public DateFilterClickListener(final kotlin.jvm.functions.Function0 enabledSupplier, final TextDrawableButton view, final CommerceView presenter, final List items, final CustomerBusinessQuery filterState, final boolean multiSelect) {
      this.enabledSupplier = enabledSupplier;
      this.view = view;
      this.presenter = presenter;
      this.items = items;
      this.filterState = filterState;
      this.multiSelect = multiSelect;
   }

   @Override
   public final void onClick(View view) {
      CustomerBusinessQuery filter = this.filterState;
      boolean multi = this.multiSelect;
      // Throws on a null filter before the supplier is invoked.
      filter.getClass();
      if ((Boolean)this.enabledSupplier.invoke()) {
         View button = this.view;
         // A disabled button shows no menu even when the supplier allows it.
         if (button.isEnabled()) {
            ActionDispatch.dispatchAction((View)button, UiAction.FILTER_DATE);
            Iterable ranges = this.items;
            // Options keep the order of items, one per range.
            Collection choices = (Collection)(new ArrayList(CollectionUtils2.collectionSizeOrDefault(ranges, 10)));
            Iterator iterator = ranges.iterator();

            while(iterator.hasNext()) {
               DateRange range = (DateRange)iterator.next();
               // The id is "range." followed by the range label; an option is marked selected
               // where its range is the same reference as filter.range.
               choices.add(new ChoiceOption("range.".concat(range.label), CommerceView.dateRangeLabel(range), filter.range == range, (Action)(new ConfirmAction(multi, this.presenter, filter, range))));
            }

            List options = (List)choices;
            // The enabled supplier is also passed as the menu's Action, so it must implement
            // Action or this cast throws ClassCastException.
            this.presenter.showMenu(button, options, (Action)this.enabledSupplier);
         }
      }

   }
}
