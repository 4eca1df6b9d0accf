/*
 * Returns the application context of a context, or the context itself when getApplicationContext
 * gives null.
 */
package app.platform;

import android.content.Context;

/**
 * The application context behind a context.
 */
public final class PlatformContextProvider {
    private PlatformContextProvider() {
    }

    public static Context getAppContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
