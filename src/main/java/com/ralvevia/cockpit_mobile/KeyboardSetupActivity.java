/*
 * Activity that opens the keyboard settings through CommonUtils and finishes at once, so it never
 * shows a screen of its own.
 */
package com.ralvevia.cockpit_mobile;

import android.app.Activity;
import android.os.Bundle;

import app.util2.CommonUtils;

public final class KeyboardSetupActivity extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CommonUtils.openKeyboardSettings(this);
        finish();
    }
}
