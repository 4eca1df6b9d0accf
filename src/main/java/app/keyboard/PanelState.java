/*
 * Lists twelve panel states, each carrying the drawable resource for its icon in iconRes.
 */
package app.keyboard;

import com.ralvevia.bazhuayu.R;

public enum PanelState {
    LOAD_FAILED(R.drawable.octopus_state_load_failed),
    DATA_ERROR(R.drawable.octopus_state_data_error),
    CHARTS(R.drawable.octopus_state_charts),
    CUSTOMERS(R.drawable.octopus_state_customers),
    DATA(R.drawable.octopus_state_data),
    ORDERS(R.drawable.octopus_state_orders),
    RESULTS(R.drawable.octopus_state_results),
    NETWORK(R.drawable.octopus_state_network),
    PERMISSION(R.drawable.octopus_state_permission),
    IMAGES(R.drawable.octopus_state_images),
    COUPONS(R.drawable.octopus_state_coupons),
    DYNAMICS(R.drawable.octopus_state_dynamics);

    /**
     * The field is final and set from each constant's declaration, so a state's icon never changes
     * at runtime.
     */
    public final int iconRes;

    PanelState(int iconRes) {
        this.iconRes = iconRes;
    }
}
