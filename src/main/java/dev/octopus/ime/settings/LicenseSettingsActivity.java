/*
 * Settings screen for open-source licenses. On creation it sets the header and a loading title,
 * then runs LicenseLoader in the background and passes the result to a CallbackDispatch bound to
 * this screen.
 */
package dev.octopus.ime.settings;

import app.task.CallbackDispatch;

import android.os.Bundle;

import app.core.LicenseLoader;
import app.core.SettingsActivity;

public final class LicenseSettingsActivity extends SettingsActivity {
    public static final int $stable = 0;

    public final void loadLicenseText() {
        SettingsActivity.setHeader$default(this, "开源许可", "返回输入法设置", null, 28);
        SettingsActivity.addSectionTitle(this, "正在加载许可文本…");
        runAsync(new LicenseLoader(this, 0), new CallbackDispatch(18, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loadLicenseText();
    }
}
