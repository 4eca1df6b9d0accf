// Stand-in for the Huawei HMS Push Kit messaging client: keeps the auto-init setting per app.
package com.huawei.hms.push;

import android.content.Context;

/**
 * Keeps the auto-init flag in the app's shared preferences; when unset, it reads as true.
 */
public class HmsMessaging {
    private static HmsMessaging instance;
    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging(context);
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE).edit().putBoolean("hms:auto_init", enabled).apply();
    }

    public boolean isAutoInitEnabled() {
        return context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE).getBoolean("hms:auto_init", true);
    }
}
