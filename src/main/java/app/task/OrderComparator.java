/*
 * Bundles several Comparator orderings, chosen by kind, with source holding what each one needs: a
 * position map, a wrapped comparator, a target Rational or a list. Kinds 1 and 2 wrap another
 * OrderComparator and break its ties by descriptor order or id, so nesting instances builds chains
 * such as position, then order, then id. Kinds 3 to 5 break a FieldComparator's ties by map entry
 * key or slice name. Every tie-break goes through l0.i_2.e.
 */
package app.task;

import android.util.Rational;

import app.customer.FieldComparator;
import app.customer.Slice;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Comparators that share one class; {@code kind} selects the ordering and
 * {@code source} holds what that ordering depends on.
 */
public final class OrderComparator implements Comparator {
   /**
    * Kinds 0 to 6 have their own cases, and any other value runs the list-position ordering.
    */
   public final int kind;
   public final Object source;

   public OrderComparator(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch(this.kind) {
         case 0: {
            // Descriptors missing from the position map sort last.
            Integer fallback = Integer.MAX_VALUE;
            ExtensionDescriptor descriptor = (ExtensionDescriptor)first;
            LinkedHashMap positions = (LinkedHashMap)this.source;
            Integer firstPosition = (Integer)positions.get(descriptor.id);
            Integer left = firstPosition == null ? fallback : firstPosition;
            Integer secondPosition = (Integer)positions.get(((ExtensionDescriptor)second).id);
            // For example, with positions {a=0, b=2}, comparing a with an unmapped c compares 0
            // with Integer.MAX_VALUE, so a sorts first.
            return l0.i_2.e(left, secondPosition != null ? secondPosition : fallback);
         }
         case 1: {
            // The wrapped comparator decides first, and descriptor order is used only when it
            // reports a tie.
            int result = ((OrderComparator)this.source).compare(first, second);
            return result == 0
                  ? l0.i_2.e(Integer.valueOf(((ExtensionDescriptor)first).order), Integer.valueOf(((ExtensionDescriptor)second).order))
                  : result;
         }
         case 2: {
            int result = ((OrderComparator)this.source).compare(first, second);
            return result == 0 ? l0.i_2.e(((ExtensionDescriptor)first).id, ((ExtensionDescriptor)second).id) : result;
         }
         case 3: {
            // Kinds 3 and 4 share this body: entries the field comparator sees as equal are
            // ordered by key.
            int result = ((FieldComparator)this.source).compare(first, second);
            return result == 0
                  ? l0.i_2.e((Comparable)((Map.Entry)first).getKey(), (Comparable)((Map.Entry)second).getKey())
                  : result;
         }
         case 4: {
            int result = ((FieldComparator)this.source).compare(first, second);
            return result == 0
                  ? l0.i_2.e((Comparable)((Map.Entry)first).getKey(), (Comparable)((Map.Entry)second).getKey())
                  : result;
         }
         case 5: {
            int result = ((FieldComparator)this.source).compare(first, second);
            return result == 0 ? l0.i_2.e(((Slice)first).name, ((Slice)second).name) : result;
         }
         case 6: {
            // Ratios closer to the target ratio sort first.
            Rational left = (Rational)first;
            Rational right = (Rational)second;
            Rational targetRatio = (Rational)this.source;
            float leftValue = left.floatValue();
            float targetValue = targetRatio.floatValue();
            float leftCloseness;
            // The smaller value is always divided by the larger one, so closeness falls in (0, 1].
            // For example, with target 16/9 ≈ 1.778, the ratio 4/3 gives 0.75 and 2/1 gives 0.889,
            // so 2/1 sorts first.
            if(leftValue > targetValue) {
               leftCloseness = targetValue / leftValue;
            } else {
               leftCloseness = leftValue / targetValue;
            }

            float rightValue = right.floatValue();
            float targetValue2 = targetRatio.floatValue();
            float rightCloseness;
            if(rightValue > targetValue2) {
               rightCloseness = targetValue2 / rightValue;
            } else {
               rightCloseness = rightValue / targetValue2;
            }

            // The arguments are swapped so that higher closeness sorts earlier.
            return Float.compare(rightCloseness, leftCloseness);
         }
         default: {
            // Orders by the lowest position any item of each entry has in the source list.
            List order = ((y.f0_2)this.source).g;
            Iterator iterator = ((y.c0_2)first).l.iterator();
            // Each entry is ranked by the lowest indexOf among its items. An item missing from the
            // list gives -1, so an entry with any unlisted item sorts before entries whose items
            // are all listed. For example, items at 3 and 1 give 1, which beats 2.
            if(iterator.hasNext()) {
               Integer firstMin = order.indexOf((u.a0_2)iterator.next());

               while(iterator.hasNext()) {
                  Integer index = order.indexOf((u.a0_2)iterator.next());
                  if(firstMin.compareTo(index) > 0) {
                     firstMin = index;
                  }
               }

               Iterator otherIterator = ((y.c0_2)second).l.iterator();
               if(otherIterator.hasNext()) {
                  Integer secondMin = order.indexOf((u.a0_2)otherIterator.next());

                  while(otherIterator.hasNext()) {
                     Integer index = order.indexOf((u.a0_2)otherIterator.next());
                     if(secondMin.compareTo(index) > 0) {
                        secondMin = index;
                     }
                  }

                  return l0.i_2.e(firstMin, secondMin);
               }
            }

            // This is reached only when either entry has no items.
            pa.e0_2.d();
            return 0;
         }
      }
   }
}
