/*
 * Wraps four vendor push SDKs behind VendorPushProvider, with one shared instance per vendor
 * chosen by index: 0 Honor, 1 HMS, 2 OPPO, and any other value Xiaomi. isConfigured reads a
 * boolean resource for each vendor. isAvailable checks whether the vendor's system service or
 * package is installed and enabled. register initialises the SDK and starts token retrieval. For
 * Honor, OPPO and Xiaomi, a failed support check sends the vendor id to VendorPushManager.postLog
 * instead of registering; getId returns those same ids.
 */
package app.bridge3;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.push.HmsMessaging;
import com.ralvevia.bazhuayu.R;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;

import c2.OctopusMethodHandler;

public final class PushVendor implements VendorPushProvider {
   public static final PushVendor HMS = new PushVendor(1);
   public static final PushVendor HONOR = new PushVendor(0);
   public static final PushVendor OPPO = new PushVendor(2);
   public static final PushVendor XIAOMI = new PushVendor(3);
   public final int index;

   public PushVendor(int index) {
      this.index = index;
   }

   @Override
   public void register(Context context) {
      switch(this.index) {
      case 0: {
         // The token is requested only after init and a passing support check; the result goes to
         // an OctopusMethodHandler built with code 7.
         HonorPushClient client = HonorPushClient.getInstance();
         client.init(context, false);
         if(!client.checkSupportHonorPush(context)) {
            Handler handler = VendorPushManager.mainHandler;
            VendorPushManager.postLog("honor");
         } else {
            client.getPushToken(new OctopusMethodHandler(context, 7, false));
         }
         return;
      }
      case 1: {
         Log.i("AGConnectInstance", "AGConnectInstance#initialize");
         ArrayList instances = e7.c_2.b;
         // SDK setup runs under a lock on e7.c_2 and only while e7.c_2.c is empty, so a repeated
         // register call logs a warning instead of initialising again.
         synchronized(e7.c_2.class) {
            Log.w("AGC_Instance", "agc sdk initialize");
            if(e7.c_2.c.size() > 0) {
               Log.w("AGC_Instance", "Repeated invoking initialize");
            } else {
               e7.c_2.c(context, b7.a_2.d(context));
            }
         }

         // Auto-init is switched off. PushTokenTask then fetches the token on its own thread named
         // octopus-hms-token, so register returns without waiting.
         HmsMessaging.getInstance(context).setAutoInitEnabled(false);
         (new Thread(new PushTokenTask(context, 0), "octopus-hms-token")).start();
         return;
      }
      case 2:
         HeytapPushManager.init(context, false);
         if(!HeytapPushManager.isSupportPush(context)) {
            Handler handler = VendorPushManager.mainHandler;
            VendorPushManager.postLog("oppo");
         } else {
            // OPPO registration needs the app key and secret from string resources; the outcome
            // goes to an OctopusMethodHandler built with code 8.
            HeytapPushManager.register(context, context.getString(R.string.octopus_push_oppo_app_key),
                    context.getString(R.string.octopus_push_oppo_app_secret), new OctopusMethodHandler(context, 8, false));
         }
         return;
      default:
         if(!MiPushClient.shouldUseMIUIPush(context)) {
            Handler handler = VendorPushManager.mainHandler;
            VendorPushManager.postLog("xiaomi");
         } else {
            MiPushClient.registerPush(context, context.getString(R.string.octopus_push_xiaomi_app_id),
                    context.getString(R.string.octopus_push_xiaomi_app_key));
            // An id the SDK already holds is tagged right away under "xiaomi"; when getRegId
            // returns null, nothing is tagged during this call.
            String regId = MiPushClient.getRegId(context);
            if(regId != null) {
               Handler handler = VendorPushManager.mainHandler;
               VendorPushManager.setPushTag(context, "xiaomi", regId);
            }
         }
         return;
      }
   }

   @Override
   public boolean isAvailable(Context context) {
      int index = this.index;
      context.getClass();
      switch(index) {
      case 0: {
         boolean available = false;
         try {
            // Honor availability depends on the HiPushService component under the android package:
            // both the service and its application must be enabled, and a missing component counts
            // as unavailable.
            ServiceInfo serviceInfo = context.getPackageManager()
                    .getServiceInfo(new ComponentName("android",
                    "com.hihonor.android.pushagentproxy.HiPushService"), 0);
            if(serviceInfo.enabled && serviceInfo.applicationInfo.enabled) {
               available = true;
            }
         } catch (PackageManager.NameNotFoundException ignored) {
         }
         return available;
      }
      case 1:
         return anyPackageEnabled(context, new String[]{"com.huawei.hwid", "com.huawei.hms", "com.huawei.android.pushagent"});
      case 2:
         return anyPackageEnabled(context, new String[]{"com.heytap.mcs", "com.coloros.mcs"});
      default:
         return anyPackageEnabled(context, new String[]{"com.xiaomi.xmsf"});
      }
   }

   // True if one of the packages is installed and enabled.
   private static boolean anyPackageEnabled(Context context, String[] packageNames) {
      // Uninstalled packages throw NameNotFoundException and count as disabled; the loop stops at
      // the first enabled package, and an empty array yields false.
      boolean available = false;
      for(String packageName : packageNames) {
         boolean enabled = false;
         try {
            enabled = context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
         } catch (PackageManager.NameNotFoundException ignored) {
         }
         if(enabled) {
            available = true;
            break;
         }
      }
      return available;
   }

   @Override
   public boolean isConfigured(Context context) {
      int index = this.index;
      context.getClass();
      switch(index) {
      case 0:
         // Configuration comes only from the app's boolean resources; nothing here checks at run
         // time.
         return context.getResources().getBoolean(R.bool.octopus_push_honor_configured);
      case 1:
         return context.getResources().getBoolean(R.bool.octopus_push_hms_configured);
      case 2:
         return context.getResources().getBoolean(R.bool.octopus_push_oppo_configured);
      default:
         return context.getResources().getBoolean(R.bool.octopus_push_xiaomi_configured);
      }
   }

   @Override
   public String getId() {
      switch(this.index) {
      case 0:
         return "honor";
      case 1:
         return "hms";
      case 2:
         return "oppo";
      default:
         return "xiaomi";
      }
   }
}
