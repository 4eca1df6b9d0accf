/*
 * Two-argument comparison returning a boxed Integer for CommerceView lists: mode 0 orders goods
 * rows by parsed amount, largest first, and any other mode orders customers by name, comparing
 * digit runs by numeric value and other runs with the view's collator.
 */
package app.customer;

import java.math.BigDecimal;
import java.util.List;

public final class NaturalSortComparator extends kb.j_2 implements jb.p_2 {

    public final CommerceView presenter;

    public final int mode;

    public NaturalSortComparator(CommerceView commerceView, int i) {
        super(2);
        this.mode = i;
        this.presenter = commerceView;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        BigDecimal firstAmount;
        BigDecimal secondAmount;
        int result;
        switch (this.mode) {
            case 0:
                BusinessGoodsRow businessGoodsRow = (BusinessGoodsRow) obj;
                BusinessGoodsRow businessGoodsRow2 = (BusinessGoodsRow) obj2;
                businessGoodsRow.getClass();
                firstAmount = CommerceView.parseAmount(this.presenter, businessGoodsRow);
                businessGoodsRow2.getClass();
                secondAmount = CommerceView.parseAmount(this.presenter, businessGoodsRow2);
                // Rows without a parsed amount go last; example: amounts 5 and 12 give
                // 12.compareTo(5) = 1, so the 12 row sorts before the 5 row.
                if (firstAmount == null && secondAmount == null) {
                    return Integer.valueOf(0);
                }
                if (firstAmount == null) {
                    return 1;
                }
                return Integer.valueOf(secondAmount == null ? -1 : secondAmount.compareTo(firstAmount));
            default:
                BusinessCustomer businessCustomer = (BusinessCustomer) obj;
                BusinessCustomer businessCustomer2 = (BusinessCustomer) obj2;
                String firstName = businessCustomer.name;
                String secondName = businessCustomer2.name;
                // Split names into runs of digits and non-digits
                kb.p_2 ref = new kb.p_2("[0-9]+|[^0-9]+");
                gb.h_2 firstMatches = kb.p_2.a(ref, CommerceView.toHalfWidth(firstName));
                ResponseParser groupTextAlt = ResponseParser.groupText;
                List firstParts = ob.i_2.W(new gb.h_2(firstMatches, groupTextAlt));
                gb.h_2 secondMatches = kb.p_2.a(ref, CommerceView.toHalfWidth(secondName));
                groupTextAlt = ResponseParser.groupTextAlt;
                List secondParts = ob.i_2.W(new gb.h_2(secondMatches, groupTextAlt));
                for (Object item : xa.k_2.H0((Iterable) firstParts, (Iterable) secondParts)) {
                    wa.d_2 pair = (wa.d_2) item;
                    String str = (String) pair.a;
                    String str2 = (String) pair.b;
                    // Since each regex run is wholly digits or wholly non-digits, this tells
                    // numeric runs from text runs; a digit run paired with a text run goes to the
                    // collator.
                    if (Character.isDigit(pb.h_2.j0(str)) && Character.isDigit(pb.h_2.j0(str2))) {
                        // Compare numeric runs by value, ignoring leading zeros
                        String firstDigits = pb.h_2.F0(str, '0');
                        // A run of only zeros becomes "0", so "00" and "0" compare equal.
                        if (firstDigits.length() == 0) {
                            firstDigits = "0";
                        }
                        String secondDigits = pb.h_2.F0(str2, '0');
                        if (secondDigits.length() == 0) {
                            secondDigits = "0";
                        }
                        // Without leading zeros a longer digit string is the larger number, and
                        // same-length digit strings order correctly as text; example: "9" against
                        // "10" is decided by lengths 1 and 2 alone.
                        result = firstDigits.length() != secondDigits.length() ? kb.i_2.c(firstDigits.length(), secondDigits.length()) : firstDigits.compareTo(secondDigits);
                    } else {
                        result = this.presenter.collator.compare(str, str2);
                    }
                    if (result != 0) {
                        return Integer.valueOf(result);
                    }
                }
                // When every compared pair ties, the run counts decide.
                return Integer.valueOf(kb.i_2.c(firstParts.size(), secondParts.size()));
        }
    }
}
