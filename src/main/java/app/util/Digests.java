package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Static helpers: SHA-256 digests, the launcher badge, popups and rounded paths.
 */
public final class Digests {
    private Digests() {
    }

    /** Lower-case hex SHA-256 of the UTF-8 text. */
    public static String hexDigest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                out.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request digest an identity operation is matched by (hex SHA-256). */
    public static String digest(String text) {
        return hexDigest(text);
    }

    /**
     * Shows the unread count on the launcher icon. Huawei and Honor launchers take it through
     * their badge provider; other launchers through the badge broadcast. Throws when the launcher
     * takes neither.
     */
    public static void setBadgeCount(Context context, int count) {
        String brand = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String launcherClass = launch != null && launch.getComponent() != null
                ? launch.getComponent().getClassName() : null;
        if (launcherClass == null) {
            throw new IllegalStateException("no launcher activity");
        }
        if (brand.contains("huawei") || brand.contains("honor")) {
            Bundle extras = new Bundle();
            extras.putString("package", context.getPackageName());
            extras.putString("class", launcherClass);
            extras.putInt("badgenumber", count);
            ContentResolver resolver = context.getContentResolver();
            String authority = brand.contains("honor") ? "com.hihonor.android.launcher.settings" : "com.huawei.android.launcher.settings";
            resolver.call(Uri.parse("content://" + authority + "/badge/"), "change_badge", null, extras);
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClass);
        java.util.List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null || receivers.isEmpty()) {
            throw new IllegalStateException("launcher has no badge support");
        }
        context.sendBroadcast(intent);
    }

    /** Opens the menu under its anchor, aligned to the anchor's start edge. */
    public static void showPopup(PopupWindow popup, View anchor, View owner) {
        if (!anchor.isAttachedToWindow() || !owner.isAttachedToWindow()) {
            popup.dismiss();
            return;
        }
        popup.showAsDropDown(anchor, 0, 0, 8388611);
    }

    /** Replaces the path with a rounded rectangle inside rect. */
    public static void roundedRectPath(RectF rect, float radius, Path path) {
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    public static void buildRoundedPath(RectF rect, float radius, Path path) {
        roundedRectPath(rect, radius, path);
    }
}
