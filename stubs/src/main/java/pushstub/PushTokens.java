// Stand-in helper shared by the vendor push SDK stand-ins (Huawei HMS, Honor, HeyTap, vivo, Xiaomi):
// the vendors' push servers can't be had, so a registration token is built on the device from the
// device id, the app's package and the vendor, and kept in the app's preferences.
package pushstub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PushTokens {
    private PushTokens() {
    }

    /** Same device, app and vendor give the same token; the token is remembered once issued. */
    public static synchronized String issue(Context context, String vendor, String appId) {
        SharedPreferences prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String key = vendor + ":" + appId;
        String token = prefs.getString(key, null);
        if (token == null) {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            token = sha256Hex(vendor + "|" + device + "|" + Build.MANUFACTURER + "|" + context.getPackageName() + "|" + appId);
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }

    /** The token issued before, or null when this vendor never registered the app. */
    public static synchronized String issued(Context context, String vendor, String appId) {
        return context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE).getString(vendor + ":" + appId, null);
    }

    /** The vendor's push service runs only on its own phones. */
    public static boolean onVendorDevice(String... brands) {
        for (String brand : brands) {
            if (brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
