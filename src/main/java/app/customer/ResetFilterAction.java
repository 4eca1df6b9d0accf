/*
 * Zero-argument action that re-applies CommerceView's default query with one filter field set to
 * the stored value, mode 0 filling one slot and other modes another, both with the boolean false,
 * through CommerceView.applyAnalysisFilter.
 */
package app.customer;

public final class ResetFilterAction extends kb.j_2 implements jb.a_2 {

    public final int mode;
    public final CommerceView screen;
    public final String value;

    public ResetFilterAction(CommerceView commerceView, String str, int i) {
        super(0);
        this.mode = i;
        this.screen = commerceView;
        this.value = str;
    }

    @Override
    public final Object b() {
        switch (mode) {
            case 0:
                CommerceView commerceView = screen;
                CustomerBusinessQuery customerBusinessQuery = commerceView.defaultQuery;
                String str = value;
                // value goes into the fifth data slot here and the fourth in the other branch; the
                // remaining nulls and the trailing int are left to CustomerBusinessQuery.copy.
                CommerceView.applyAnalysisFilter(commerceView, CustomerBusinessQuery.copy(customerBusinessQuery, null, null, null, null, str, false, 47));
                return wa.k_2.a;
            default:
                CommerceView commerceView2 = screen;
                CustomerBusinessQuery customerBusinessQuery2 = commerceView2.defaultQuery;
                String str2 = value;
                CommerceView.applyAnalysisFilter(commerceView2, CustomerBusinessQuery.copy(customerBusinessQuery2, null, null, null, str2, null, false, 55));
                return wa.k_2.a;
        }
    }
}
