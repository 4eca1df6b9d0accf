package dev.octopus.ime.resources;

import android.util.Log;

import app.account.AnalyticsRequest;

import java.nio.charset.StandardCharsets;

/**
 * The keyboard's usage-analytics sender. The analytics service it reports to can't be had here,
 * so this stand-in keeps the events on the device: each event is written to the log under the tag
 * OctopusAnalytics with its epoch, and nothing leaves the machine.
 */
public final class SharedPhoneAnalytics {
    private SharedPhoneAnalytics() {
    }

    /** Whether events of this account epoch carry the session fields (any non-empty epoch does). */
    public static boolean b(String epoch) {
        return epoch != null && !epoch.isEmpty();
    }

    /** Sends one event, given as UTF-8 JSON. */
    public static void c(byte[] event, AnalyticsRequest request) {
        Log.i("OctopusAnalytics", request.epoch + " " + new String(event, StandardCharsets.UTF_8));
    }
}
