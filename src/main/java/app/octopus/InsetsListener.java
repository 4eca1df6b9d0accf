/*
 * Decides per view whether to take part in insets handling, and builds the action to run when
 * insets are applied.
 */
package app.octopus;

import android.view.View;

import jb.a_2;

import jb.l_2;

public interface InsetsListener {
    boolean shouldHandle(View view);

    a_2 onApplyInsets(View view, a_2 action, l_2 consumer);
}
