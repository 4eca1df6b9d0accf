/* Stand-in for AndroidX ProfileInstaller.writeProfile (here LoginTask.sync; defaultSource is its EMPTY_DIAGNOSTICS). There is no ART profile directory to install into off a device, so it does the part that is the app's own: once per installed version (its lastUpdateTime), it looks for the baseline profile in the assets and records in files/ that the version was handled (the result code says what it found). */
package app.login;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class LoginTask {
    /** Diagnostics that ignore every result (EMPTY_DIAGNOSTICS). */
    public static final Object defaultSource = new Object();

    /** Result codes as the profile installer reports them. */
    public static final int RESULT_ALREADY_INSTALLED = 2;
    public static final int RESULT_BASELINE_PROFILE_NOT_FOUND = 6;
    public static final int RESULT_INSTALL_SUCCESS = 1;

    private LoginTask() {
    }

    public static int sync(Context context, Executor executor, Object diagnostics, boolean force) {
        Context app = context.getApplicationContext();
        long lastUpdate;
        try {
            lastUpdate = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return RESULT_BASELINE_PROFILE_NOT_FOUND;
        }
        File marker = new File(app.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        if (!force && marker.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(marker))) {
                if (in.readLong() == lastUpdate) {
                    return RESULT_ALREADY_INSTALLED;
                }
            } catch (IOException ignored) {
                // An unreadable marker is written again below.
            }
        }
        boolean found;
        try (InputStream in = app.getAssets().open("dexopt/baseline.prof")) {
            found = in.read() >= 0;
        } catch (IOException e) {
            found = false;
        }
        if (!found) {
            return RESULT_BASELINE_PROFILE_NOT_FOUND;
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(marker))) {
            out.writeLong(lastUpdate);
        } catch (IOException e) {
            return RESULT_BASELINE_PROFILE_NOT_FOUND;
        }
        return RESULT_INSTALL_SUCCESS;
    }
}
