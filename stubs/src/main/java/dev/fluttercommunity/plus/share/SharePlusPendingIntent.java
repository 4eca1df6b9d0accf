// Stand-in for share_plus's SharePlusPendingIntent: the broadcast receiver that the share sheet's
// chooser reports the picked app to; a holds the last picked component's name ("" while none).
package dev.fluttercommunity.plus.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class SharePlusPendingIntent extends BroadcastReceiver {
    public static String a = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = (ComponentName) intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        a = chosen == null ? "" : chosen.flattenToString();
        app.share.ShareService.onChosen(a);
    }
}
