package dev.octopus.ime.resources;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import app.account.AnalyticsRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The keyboard's usage-analytics sender. Each event (UTF-8 JSON, built by AnalyticsTask) is posted
 * to analytics/events under the collector base that the application's meta-data
 * dev.octopus.ime.analytics.BASE names. Without a base the event is dropped. Failures only log:
 * AnalyticsTask drops the event on any failure.
 */
public final class SharedPhoneAnalytics {
    public static final String BASE_KEY = "dev.octopus.ime.analytics.BASE";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile OkHttpClient client;

    private SharedPhoneAnalytics() {
    }

    /** Whether events of this account epoch carry the session fields (any non-empty epoch does). */
    public static boolean b(String epoch) {
        return epoch != null && !epoch.isEmpty();
    }

    /** Sends one event, given as UTF-8 JSON, on the caller's thread. */
    public static void c(byte[] event, AnalyticsRequest request) {
        String base = base(request.context);
        if (base == null) {
            Log.w("OctopusAnalytics", "analytics_dropped reason=NO_BASE");
            return;
        }
        Request post = new Request.Builder()
                .url(base + (base.endsWith("/") ? "" : "/") + "analytics/events")
                .post(RequestBody.create(event, JSON))
                .build();
        try (Response response = client().newCall(post).execute()) {
            if (!response.isSuccessful()) {
                Log.w("OctopusAnalytics", "analytics_rejected status=" + response.code());
            }
        } catch (Exception e) {
            Log.w("OctopusAnalytics", "analytics_failed " + e.getClass().getSimpleName());
        }
    }

    private static String base(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String base = metaData != null ? metaData.getString(BASE_KEY) : null;
            return base == null || base.isEmpty() ? null : base;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static OkHttpClient client() {
        OkHttpClient current = client;
        if (current == null) {
            synchronized (SharedPhoneAnalytics.class) {
                current = client;
                if (current == null) {
                    current = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS).callTimeout(30, TimeUnit.SECONDS).build();
                    client = current;
                }
            }
        }
        return current;
    }
}
