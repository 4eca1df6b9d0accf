// Stand-in for media3's NetworkTypeObserver display-info callback (the app names it
// app.player.DisplayInfoCallback): on API 31+ a 4G report may be 5G non-standalone, which the telephony
// display info's override network type tells; the tracker gets 10 (5G NSA) or 5 (4G).
package app.player;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final NetworkTypeTracker tracker;

    public DisplayInfoCallback(NetworkTypeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        boolean is5gNsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        tracker.updateType(is5gNsa ? 10 : 5);
    }
}
