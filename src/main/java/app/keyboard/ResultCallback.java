/*
 * Receives an outcome as a success flag plus a MultiStepCallback reason.
 */
package app.keyboard;

import app.customer.MultiStepCallback;

public interface ResultCallback {
    void onResult(boolean success, MultiStepCallback reason);
}
