/*
 * Keeps one settings object per package name. getInstance keys by the application context's
 * package and creates a PackageSettings on the first request. Later calls for that package return
 * the cached object.
 */
package app.registry;

import android.content.Context;

import app.preferences.PackageSettings;
import app.settings.SettingsSource;

import java.util.HashMap;

public abstract class ContextInstances implements SettingsSource {
    public static final HashMap INSTANCES = new HashMap();
    public static final Object LOCK = new Object();

    public static ContextInstances getInstance(Context context) {
        String s;
        Context appContext = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        if (appContext == null) {
            appContext = context;
        }
        s = appContext.getPackageName();
        // The lock makes concurrent first calls for one package create and store a single
        // instance.
        synchronized (LOCK) {
            HashMap map = INSTANCES;
            ContextInstances existing = (ContextInstances) map.get(s);
            if (existing == null) {
                existing = new PackageSettings(appContext, s);
                map.put(s, existing);
            }
            return existing;
        }
    }
}
