// Stand-in for androidx.profileinstaller's ProfileInstallReceiver: a receiver whose result code
// reports the profile install outcome. No profile is installed here.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
