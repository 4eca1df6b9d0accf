/*
 * StatePlaceholderView subclass that passes every constructor argument straight to its parent and
 * adds no behavior of its own.
 */
package app.keyboard;

import android.content.Context;

import app.customer.CommerceStateView;
import kotlin.jvm.functions.Function0;

public final class EditorPanel extends StatePlaceholderView {
    public EditorPanel(Context context, String title, jb.a_2 onRetry, jb.a_2 onChangeStore, boolean isStale, String staleText, boolean showLegacyLookup, CommerceStateView primaryFeature, int secondaryFeature) {
        super(context, title, onRetry, onChangeStore, isStale, staleText, showLegacyLookup, primaryFeature, secondaryFeature);
    }
}
