// Stand-in for the remote-service lookup: the class name registered for the context, read from the
// application's meta-data entry "service.RemoteService" (null when none is registered).
package helpers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ServiceLocator {
    public static final String META_DATA_KEY = "service.RemoteService";

    private ServiceLocator() {
    }

    public static String serviceClassName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString(META_DATA_KEY) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
