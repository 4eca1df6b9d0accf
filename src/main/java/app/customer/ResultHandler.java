/*
 * Packs four single-argument callbacks into one class chosen by $r8$classId, each reading the
 * stored $callback object and the boolean $current. Ids 0 and 1 apply a loaded page or a failure
 * status to a CommerceView or a SaleDocumentsView and then redraw it. Id 2 handles the result of
 * saving keyboard settings, and any other id forwards a Boolean to a ProductLookupView's host
 * state. $current tells the page branches whether to pass old and new items to xa.k_2.u0, sets the
 * stored settings value, and blocks forwarding in the last branch.
 */
package app.customer;

import android.view.KeyEvent;
import android.widget.Toast;

import app.core.SettingsState;
import app.keyboard.ProductLookupView;
import dev.octopus.ime.settings.KeyboardSettingsActivity;

import java.util.Collection;

public final class ResultHandler extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
    public final KeyEvent.Callback $callback;
    public final boolean $current;
    public final int $r8$classId;

    /**
     * This constructor always uses id 3, which falls to the Boolean-forwarding default branch.
     */
    public ResultHandler(boolean z, ProductLookupView keyboardHost) {
        super(1);
        this.$r8$classId = 3;
        this.$current = z;
        this.$callback = keyboardHost;
    }

    /**
     * $callback must have the type the chosen branch casts it to, or that branch throws
     * ClassCastException.
     */
    public ResultHandler(KeyEvent.Callback callback, boolean z, int i) {
        super(1);
        this.$r8$classId = i;
        this.$callback = callback;
        this.$current = z;
    }

    @Override
    public final Object a(Object obj) {
        boolean z = this.$current;
        wa.k_2 unit = wa.k_2.a;
        Object obj2 = this.$callback;
        switch (this.$r8$classId) {
            case 0:
                Listener listener = (Listener) obj;
                CommerceView commerceView = (CommerceView) obj2;
                listener.getClass();
                // A result that arrives while the view is not ready is dropped with no state
                // change and no rebuild.
                if (commerceView.isReady()) {
                    commerceView.searching2 = false;
                    commerceView.loadedAll = false;
                    if (listener instanceof Ready) {
                        BusinessCustomerPage businessCustomerPage = (BusinessCustomerPage) ((Ready) listener).value;
                        // With $current set, the existing customers and the page items both go to
                        // xa.k_2.u0; otherwise the page items replace the list.
                        commerceView.customers = z ? xa.k_2.u0((Collection) commerceView.customers, businessCustomerPage.items) : businessCustomerPage.items;
                        commerceView.expanded2 = businessCustomerPage.hasMore;
                        commerceView.attached = false;
                        commerceView.cancelled = false;
                    } else if (listener instanceof FailedResult) {
                        // On failure, $current goes into cancelled, and the status is stored both
                        // raw in errorCode and as cached text in errorCode2.
                        commerceView.cancelled = z;
                        commerceView.errorCode2 = CommerceView.cachedTextOf(commerceView, commerceView.errorCode = ((FailedResult) listener).status);
                    }
                    // A listener that is neither Ready nor FailedResult still resets both flags
                    // and triggers a rebuild.
                    commerceView.rebuild();
                }
                return unit;
            case 1:
                Listener listener2 = (Listener) obj;
                SaleDocumentsView saleDocumentsView = (SaleDocumentsView) obj2;
                listener2.getClass();
                // As in the commerce branch, a result for a view that is not current is ignored.
                if (saleDocumentsView.current()) {
                    saleDocumentsView.loading = false;
                    if (listener2 instanceof Ready) {
                        BusinessDocumentPage businessDocumentPage = (BusinessDocumentPage) ((Ready) listener2).value;
                        saleDocumentsView.lookupResult = businessDocumentPage;
                        saleDocumentsView.results = z ? xa.k_2.u0((Collection) saleDocumentsView.results, businessDocumentPage.items) : businessDocumentPage.items;
                    } else if (listener2 instanceof FailedResult) {
                        saleDocumentsView.errorMessage = SaleDocumentsView.errorMessageFor(saleDocumentsView, ((FailedResult) listener2).status);
                    }
                    saleDocumentsView.render();
                }
                return unit;
            case 2:
                Object obj3 = ((wa.f) obj).a;
                KeyboardSettingsActivity keyboardSettingsActivity = (KeyboardSettingsActivity) obj2;
                keyboardSettingsActivity.busy = false;
                // busy is cleared for every outcome. The settings copy and the saved footer text
                // apply only when the wrapped value is not a wa.e_2, and the retry toast shows
                // only when wa.f.a returns non-null.
                if (!(obj3 instanceof wa.e_2)) {
                    SettingsState settingsState = keyboardSettingsActivity.settingsState;
                    // A null settingsState stays null; otherwise the copy receives $current.
                    keyboardSettingsActivity.settingsState = settingsState != null ? SettingsState.copy(settingsState, null, null, false, this.$current, 63) : null;
                    keyboardSettingsActivity.footerText = "已保存，下次显示键盘时应用。";
                }
                if (wa.f.a(obj3) != null) {
                    Toast.makeText(keyboardSettingsActivity, "联想设置未保存，请重试", 0).show();
                }
                keyboardSettingsActivity.rebuildContent();
                return unit;
            default:
                Boolean bool = (Boolean) obj;
                bool.getClass();
                // When $current is set, the Boolean is not forwarded, and a null hostState also
                // skips forwarding.
                if (!z) {
                    Object obj4 = ((ProductLookupView) obj2).hostState;
                    if (obj4 != null) {
                        ((MultiStepCallback) obj4).invoke(Boolean.valueOf(bool.booleanValue()));
                    }
                }
                return unit;
        }
    }
}
