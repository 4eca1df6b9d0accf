package app.ime;

import android.app.Activity;
import android.os.Handler;

import app.camera2.Utils;

import c2.OctopusMethodHandler;


import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one channel method call and posts its outcome to the plugin's main-thread handler.
 */
public final class ChannelCallTask implements jb.a_2 {
    public final OctopusMethodHandler api;
    public final da.m_2 call;
    public final Map arguments;
    public final Activity activity;
    public final AtomicReference generation;
    public final ImePlugin plugin;
    public final int requestId;
    public final ca.k_2 result;

    public ChannelCallTask(
            final OctopusMethodHandler api,
            final da.m_2 call,
            final Map arguments,
            final Activity activity,
            final AtomicReference generation,
            final ImePlugin plugin,
            final int requestId,
            final ca.k_2 result
    ) {
        this.api = api;
        this.call = call;
        this.arguments = arguments;
        this.activity = activity;
        this.generation = generation;
        this.plugin = plugin;
        this.requestId = requestId;
        this.result = result;
    }

    @Override
    public final Object b() {
        final OctopusMethodHandler api = this.api;
        final da.m_2 call = this.call;
        final Map arguments = this.arguments;
        final Activity activity = this.activity;
        final AtomicReference generation = this.generation;
        final ImePlugin plugin = this.plugin;
        final Handler handler = plugin.handler;
        // Carries the attach count the call was scheduled under.
        final int id = requestId;
        final ca.k_2 result = this.result;

        String errorCode;
        try {
            final Object data = api.handleMethodCall(call.a, arguments, activity);

            // Only a String "generation" is stored; a missing, non-map or non-string value clears
            // it to null.
            if (call.a.equals("registerDalbeRelHandler")) {
                final Map map = (data instanceof Map) ? (Map) data : null;

                final Object generationValue = (map != null) ? map.get("generation") : null;
                final String validGeneration = (generationValue instanceof String) ? (String) generationValue : null;

                generation.set(validGeneration);
            }

            // Answers only while the plugin is still attached as it was when the call came in.
            handler.post(() -> { if (plugin.attachCounter.get() == id) result.d(data); });
        } catch (final Exception e) {
            // Error code defaults to INTERNAL_ERROR, including when the exception has no message.
            errorCode = "INTERNAL_ERROR";
            final String message = e.getMessage();

            if (message != null) {
                final String prefix = pb.h_2.B0(message, ':');
                // The prefix becomes the code only if it is all capitals and underscores:
                // "NOT_FOUND" is kept, "Oops" gives INTERNAL_ERROR.
                if (Utils.matches("[A-Z_]+", prefix)) {
                    errorCode = prefix;
                }
                if (errorCode == null) {
                    errorCode = "INTERNAL_ERROR";
                }
            }

            // Both success and failure reach the caller through the main-thread handler.
            final String code = errorCode;
            handler.post(() -> { if (plugin.attachCounter.get() == id) result.a(code, e.getMessage(), null); });
        }
        return wa.k_2.a;
    }
}
