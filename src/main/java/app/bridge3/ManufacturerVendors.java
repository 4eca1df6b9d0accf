/*
 * Maps a device manufacturer or brand name to one of five push provider ids and enables the app
 * components that provider needs. resolveVendor lower-cases the name and groups sibling brands
 * under a shared id, returning null for any other name. setVendorComponentsEnabled takes one of
 * those ids and turns on each listed receiver, service or provider class in this app's package.
 */
package app.bridge3;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.Locale;

import app.util2.a_2;
import xa.EmptyList;
import xa.l_2;
import pb.h_2;

/** Centralizes Android manufacturer-to-provider routing. */
public final class ManufacturerVendors {
    public static final ManufacturerVendors INSTANCE = new ManufacturerVendors();

    private static final String XIAOMI = "xiaomi";
    private static final String HMS = "hms";
    private static final String OPPO = "oppo";
    private static final String VIVO = "vivo";
    private static final String HONOR = "honor";

    private ManufacturerVendors() {}

    /**
     * The switch matches the id strings that resolveVendor returns. An unknown id falls to the
     * empty list, so nothing changes. A null providerId throws NullPointerException, because a
     * switch on a String does.
     */
    public static void setVendorComponentsEnabled(Context context, String providerId) {
        List<String> vendorComponentClasses;
        switch (providerId) {
            case XIAOMI:
                vendorComponentClasses = l_2.R(
                        "com.ralvevia.cockpit_mobile.OctopusXiaomiPushReceiver",
                        "com.xiaomi.push.service.receivers.PingReceiver",
                        "com.xiaomi.push.service.XMPushService",
                        "com.xiaomi.push.service.XMJobService",
                        "com.xiaomi.mipush.sdk.PushMessageHandler",
                        "com.xiaomi.mipush.sdk.MessageHandleService",
                        "com.xiaomi.push.service.UploadLogSDKService",
                        "com.xiaomi.push.service.logupload.LogUploadFileProvider");
                break;
            case HMS:
                vendorComponentClasses = l_2.R(
                        "com.ralvevia.cockpit_mobile.OctopusHmsMessageService",
                        "com.huawei.hms.support.api.push.service.HmsMsgService",
                        "com.huawei.hms.support.api.push.PushMsgReceiver",
                        "com.huawei.hms.support.api.push.PushReceiver",
                        "com.huawei.hms.support.api.push.PushProvider");
                break;
            case OPPO:
                vendorComponentClasses = l_2.R(
                        "com.ralvevia.cockpit_mobile.OctopusOppoDataMessageService",
                        "com.heytap.msp.push.service.DataMessageReceivingService");
                break;
            case VIVO:
                vendorComponentClasses = l_2.R(
                        "com.ralvevia.cockpit_mobile.OctopusVivoPushReceiver",
                        "com.vivo.push.sdk.service.CommandClientService");
                break;
            case HONOR:
                vendorComponentClasses = a_2.w(
                        "com.ralvevia.cockpit_mobile.OctopusHonorMessageService");
                break;
            default:
                vendorComponentClasses = EmptyList.a;
                break;
        }
        // Each component is set to ENABLED with DONT_KILL_APP, so the running process survives the
        // change. Repeated calls only set the same state again.
        for (String componentClass : vendorComponentClasses) {
            ComponentName component = new ComponentName(context, componentClass);
            context.getPackageManager().setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /** Resolves a manufacturer or brand name to its push provider, including OEM siblings. */
    public static final String resolveVendor(String manufacturer) {
        String normalized = h_2.E0(manufacturer).toString();
        Locale locale = Locale.ROOT;
        String str1 = normalized.toLowerCase(locale);

        // Brands that share a provider return the same id, so an upper-case spelling of any listed
        // brand lower-cases to its label and gets that group's id. Names with no label fall
        // through to null, which callers must treat as a device with no supported provider.
        switch (str1) {
            case "xiaomi":
            case "redmi":
            case "poco":
                return XIAOMI;
            case "huawei":
                return HMS;
            case "oppo":
            case "realme":
            case "oneplus":
                return OPPO;
            case "vivo":
            case "iqoo":
                return VIVO;
            case "honor":
                return HONOR;
        }

        return null;
    }
}
