package ui;

import android.view.View;

/** Tells whether a view is one the caller looks for. */
public interface ViewMatcher {
    boolean matches(View view);
}
