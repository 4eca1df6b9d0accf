/*
 * Push provider for one device vendor, exposed as a shared instance under the id returned by
 * getId. Registering initializes the vendor's push client with the privacy statement accepted and
 * turns push on only when the device supports it. Availability requires the vendor's push service
 * package to be installed and enabled, and configuration is read from a boolean resource.
 */
package app.bridge3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import app.analysis.ResultAction;

import com.ralvevia.bazhuayu.R;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;

public final class VivoPushProvider implements VendorPushProvider {
    public static final VivoPushProvider instance = new VivoPushProvider();

    @Override
    public final void register(Context context) throws VivoPushException {
        PushClient client = PushClient.getInstance(context);
        PushConfig pushConfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
        client.initialize(pushConfig);
        // Unsupported devices only log through the manager, and push is never turned on for them.
        if (!client.isSupport()) {
            Handler handler = VendorPushManager.mainHandler;
            VendorPushManager.postLog("vivo");
            return;
        }
        // The outcome is handled by a ResultAction of kind 13, which holds the client and the
        // context.
        client.turnOnPush(new ResultAction(13, client, context));
    }

    @Override
    public final boolean isAvailable(Context context) {
        context.getClass();
        String[] candidates = {"com.vivo.pushservice"};
        boolean found = false;
        for (String packageName : candidates) {
            boolean enabled = false;
            try {
                // A package that is not installed throws NameNotFoundException, which leaves
                // enabled false, so a missing package counts as unavailable.
                enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
            } catch (PackageManager.NameNotFoundException unused) {
            }
            if (enabled) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public final boolean isConfigured(Context context) {
        context.getClass();
        return context.getResources().getBoolean(R.bool.octopus_push_vivo_configured);
    }

    @Override
    public final String getId() {
        return "vivo";
    }
}
