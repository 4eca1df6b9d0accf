/*
 * Receives UI actions with their outcome; handling an Intent is optional and does nothing by
 * default.
 */
package app.octopus;

import android.content.Intent;

public interface ActionListener {
    default void onIntent(Intent intent) {
    }

    void onAction(UiAction action, ActionOutcome outcome);
}
