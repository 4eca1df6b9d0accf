// Stand-in for the Heytap push SDK's MCS settings: the MCS service package and its message action.
package app.mcs;

import android.content.Context;
import android.content.pm.PackageManager;

public final class McsConfig {
    private static final String HEYTAP_PACKAGE = "com.heytap.mcs";
    private static final String COLOROS_PACKAGE = "com.coloros.mcs";

    private McsConfig() {
    }

    public static String getPackage(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HEYTAP_PACKAGE, 0);
            return HEYTAP_PACKAGE;
        } catch (PackageManager.NameNotFoundException e) {
            return COLOROS_PACKAGE;
        }
    }

    public static String getAction(Context context) {
        return getPackage(context) + ".action.RECEIVE_SDK_MESSAGE";
    }
}
