/*
 * Loads more customer results as the user scrolls near the bottom. On each scroll change it first
 * asks ProductLookupView.isCurrent whether the captured version is still current. It then asks the
 * product extension for a refresh only when more results exist and none are loading.
 */
package app.keyboard;

import android.content.Context;
import android.widget.ScrollView;
import app.functions.Action;
import dev.octopus.ime.extension.commerce.ProductExtension;

public final class ScrollWatcherView extends ScrollView {
    public final CustomerSearchState searchState;
    public final ProductLookupView host;
    /**
     * Version captured at construction; once the host moves on, scroll events from this view are
     * ignored.
     */
    public final long version;
    public final kotlin.jvm.functions.Function0 isCurrent;

    public ScrollWatcherView(CustomerSearchState customerSearchState, ProductLookupView keyboardHost, long j, kotlin.jvm.functions.Function0 action, Context context) {
        super(context);
        this.searchState = customerSearchState;
        this.host = keyboardHost;
        this.version = j;
        this.isCurrent = action;
    }

    @Override
    public final void onScrollChanged(int i, int t, int i2, int i3) {
        super.onScrollChanged(i, t, i2, i3);
        long version = this.version;
        kotlin.jvm.functions.Function0 action = this.isCurrent;
        ProductLookupView keyboardHost = this.host;
        if (ProductLookupView.isCurrent(keyboardHost, version, action)) {
            CustomerSearchState customerSearchState = this.searchState;
            // Load the next page once the bottom is within 128 dp.
            if (customerSearchState.hasMore && !customerSearchState.loading && getChildAt(0).getHeight() - t - getHeight() < keyboardHost.dp(128)) {
                // Remaining distance is child height minus scroll top minus viewport height.
                // Example: a 2000 px child scrolled to 1500 in a 400 px viewport leaves 100 px.
                // The loading check skips events that arrive while a load is running.
                ProductExtension.refreshWith((ProductExtension) keyboardHost.extensionHost.extension, null, 2);
            }
        }
    }
}
