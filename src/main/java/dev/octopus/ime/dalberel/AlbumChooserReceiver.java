package dev.octopus.ime.dalberel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ConcurrentHashMap;

import jb.a_2;

/**
 * Runs a pending album callback when a broadcast carries a known requestId; a missing or unknown
 * id is ignored.
 */
public final class AlbumChooserReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        a_2 action;
        String stringExtra = intent.getStringExtra("requestId");
        // Runs the callback registered for this request, at most once
        if (stringExtra != null && (action = (a_2) pendingRequests.remove(stringExtra)) != null) {
            action.b();
        }
    }

    /**
     * Keyed by request id. AlbumShareActivity.onDestroy also removes its own entry.
     */
    public static final ConcurrentHashMap pendingRequests = new ConcurrentHashMap();
}
