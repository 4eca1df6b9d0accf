/*
 * Handles a click in one of two ways, chosen by the variant passed in or fixed by the constructor.
 * Variants 0 and 1 run only when the ConditionCheck returns true. They dispatch an INVENTORY
 * action from the layout, write the index into the ProductLookupView and then call b() on the
 * RedrawTask; variant 0 also collapses stockExpanded first. Any other variant dismisses a
 * PopupWindow and may forward the index to a SelectionCallback.
 */
package app.keyboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.customer.SelectionCallback;
import app.customer.SelectionGate;
import app.octopus.ActionDispatch;
import app.octopus.UiAction;

public final class ClickAction2 implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 takes the popup path, including one passed to the first
     * constructor.
     */
    public final int variant;
    public final View view;
    public final Object state;
    /**
     * Holds the index: it becomes stockIndex in variants 0 and 1 and the onItemSelected argument
     * on the popup path.
     */
    public final int _layout;
    public final Object window;
    public final Object callback;

    public ClickAction2(LinearLayout layout, ProductLookupView productLookupView, int i, RedrawTask redrawTask,
            ConditionCheck gridConfig, int i2) {
        // Here the variant comes from the caller's last argument, so 0 and 1 pick the inventory
        // branches.
        this.variant = i2;
        this.view = layout;
        this.state = productLookupView;
        this._layout = i;
        this.window = redrawTask;
        this.callback = gridConfig;
    }

    public ClickAction2(TextDrawableButton textDrawableButton, SelectionGate selectionGate,
            PopupWindow popupWindow, SelectionCallback selectionCallback, int i) {
        // The popup constructor fixes variant 2, which reaches the default branch of onClick.
        this.variant = 2;
        this.view = textDrawableButton;
        this.state = selectionGate;
        this.window = popupWindow;
        this.callback = selectionCallback;
        this._layout = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                // When the check returns false the click is ignored entirely, with no dispatch and
                // no redraw.
                if ((Boolean) ((ConditionCheck) this.callback).invoke()) {
                    ActionDispatch.dispatchAction((LinearLayout) this.view, UiAction.INVENTORY);
                    ProductLookupView productLookupView = (ProductLookupView) this.state;
                    // The new index is written before the redraw so that b() sees it.
                    productLookupView.stockIndex = this._layout;
                    productLookupView.stockExpanded = false;
                    ((RedrawTask) this.window).b();
                }
                return;
            }
            case 1: {
                if ((Boolean) ((ConditionCheck) this.callback).invoke()) {
                    ActionDispatch.dispatchAction((LinearLayout) this.view, UiAction.INVENTORY);
                    ((ProductLookupView) this.state).stockIndex = this._layout;
                    ((RedrawTask) this.window).b();
                }
                return;
            }
            default: {
                View button = (TextDrawableButton) this.view;
                SelectionGate selectionGate = (SelectionGate) this.state;
                // The gate is read once before dismissing and again afterwards. The selection
                // fires only if the button was attached and both reads were true. The popup is
                // dismissed in every case.
                boolean zIsAttachedToWindow = button.isAttachedToWindow() && (Boolean) selectionGate.b();
                ((PopupWindow) this.window).dismiss();
                if (zIsAttachedToWindow && (Boolean) selectionGate.b()) {
                    ((SelectionCallback) this.callback).onItemSelected(this._layout);
                }
                return;
            }
        }
    }
}
