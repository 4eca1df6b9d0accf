package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.registry.ContextInstances;

/** The settings of one package, kept in its default shared preferences file. */
public final class PackageSettings extends ContextInstances {
    public final SharedPreferences preferences;

    public PackageSettings(Context context, String packageName) {
        this.preferences = context.getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
