/*
 * Connects keyboard share actions to the host app. It builds a DalbeRelManager store under the
 * no-backup files directory, signs a share request with it, and starts the host package's launch
 * intent with the signed request as an extra. sharePayload and shareImage run only when a
 * caller-supplied action returns true. If the launch fails they show a toast and still report
 * true. isShareSupported first tries WechatShare and then the store's authorization check. The
 * static helpers turn org.json trees into plain maps and lists and read the generation field.
 */
package app.dalberel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.AccountStorage;
import app.state.Logger2;
import dalberel.DalbeRelManager;
import util.Ranges;

public final class ShareHostBridge {

    public static final ShareHostBridge INSTANCE = new ShareHostBridge();

    static {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Only a String value counts; a missing key or any other type logs HOST_SHARE_INVALID through
     * Logger2.illegalState and returns null.
     */
    public static final String extractGeneration(Map map) {
        Object objN = map.get("generation");
        String str = objN instanceof String ? (String) objN : null;
        if (str != null) {
            return str;
        }
        Logger2.illegalState("HOST_SHARE_INVALID");
        return null;
    }

    /**
     * Converts a JSONObject into a LinkedHashMap in the object's key iteration order, sending
     * every value through unwrapJson so nested objects and arrays convert too.
     */
    public static LinkedHashMap jsonToMap(JSONObject jSONObject) throws JSONException {
        Iterator<String> itKeys = jSONObject.keys();
        itKeys.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = ob.i_2.T(itKeys).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            linkedHashMap.put(next, unwrapJson(jSONObject.get((String) next)));
        }
        return linkedHashMap;
    }

    /**
     * JSONObject becomes LinkedHashMap, JSONArray becomes ArrayList in index order,
     * JSONObject.NULL becomes Java null, and anything else is returned as is; e.g. {"a":[1,null]}
     * becomes {a=[1, null]}.
     */
    public static Object unwrapJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray jSONArray = (JSONArray) value;
            mb.a_2 range = Ranges.range(0, jSONArray.length());
            ArrayList arrayList = new ArrayList(xa.m_2.X(range, 10));
            Iterator it = range.iterator();
            while (true) {
                mb.b_2 rangeIterator = (mb.b_2) it;
                if (!rangeIterator.c) {
                    return arrayList;
                }
                arrayList.add(unwrapJson(jSONArray.get(rangeIterator.nextInt())));
            }
        } else if (kb.i_2.a(value, JSONObject.NULL)) {
            return null;
        } else {
            return value;
        }
    }

    /**
     * A new DalbeRelManager is built on every call, and each share method below calls this, so no
     * store object is kept between calls.
     */
    public static DalbeRelManager createStore(ShareHostBridge shareHostBridge, Context context) {
        try {
            AccountStorage accountStorage = new AccountStorage(context);
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28; older releases use the int versionCode field.
            String versionCode = Build.VERSION.SDK_INT >= 28 ? String.valueOf(packageInfo.getLongVersionCode())
                    : String.valueOf(packageInfo.versionCode);
            ConcurrentHashMap stores = StoreRegistry.STORES;
            File noBackupFilesDir = context.getNoBackupFilesDir();
            // Canonicalising gives the store one absolute path under the no-backup directory,
            // which Android leaves out of backups.
            File canonicalFile = new File(noBackupFilesDir, "octopus").getCanonicalFile();
            canonicalFile.getClass();
            // The host version joins package name, version code and a fixed suffix with colons,
            // e.g. "pkg:42:" followed by the suffix.
            String hostVersion = context.getPackageName() + ":" + versionCode + ":1.0.0-direct.23";
            WallClock wallClock = WallClock.INSTANCE;
            ElapsedClock elapsedClock = ElapsedClock.INSTANCE;
            DeviceStateProbe deviceStateProbe = new DeviceStateProbe(context, 0);
            ShareValidityCheck shareValidityCheck = new ShareValidityCheck(accountStorage, context);
            return new DalbeRelManager(canonicalFile, hostVersion, deviceStateProbe, shareValidityCheck);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Works only on the main looper; on any other thread it logs a failed check and returns false.
     * The payload is copied by reparsing its text, so the signer gets its own object. A false
     * action result or a video payload returns false without signing.
     */
    public final boolean sharePayload(Context context, JSONObject payload, String str, String str2, long j10, jb.a_2 action)
            throws JSONException {
        if (kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            JSONObject payloadCopy = new JSONObject(payload.toString());
            if ((Boolean) action.b() && !kb.i_2.a(payloadCopy.optString("kind"), "video")) {
                String strSignPayload = createStore(this, context).signPayload(str, payloadCopy, str2, null, j10);
                Object objQ;
                try {
                    // A null launch intent is turned into an exception so it follows the same
                    // toast path as a failed startActivity.
                    Intent intentAddFlags = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intentAddFlags == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    context.startActivity(intentAddFlags.addFlags(805306368).putExtra("dev.octopus.ime.HOST_SHARE_REQUEST", strSignPayload));
                    objQ = wa.k_2.a;
                } catch (Throwable th) {
                    objQ = new wa.e_2(th);
                }
                // A launch failure still returns true because the signed request exists; the long
                // toast asks the user to open the host app by hand.
                if (objQ instanceof wa.e_2) {
                    Toast.makeText(context, "请手动打开宿主 App 继续分享（60 秒内有效）", 1).show();
                }
                return true;
            }
            return false;
        }
        Logger2.illegalState("Check failed.");
        return false;
    }

    /**
     * Unlike sharePayload it has no main-looper check and catches any Exception. A message of
     * exactly HOST_SHARE_BUSY shows a busy toast, any other exception shows an
     * authorization-expired toast, and in both cases false is returned.
     */
    public final boolean shareImage(Context context, File file, String str, String str2, long j10, String str3, jb.a_2 action) {
        file.getClass();
        str.getClass();
        str2.getClass();
        str3.getClass();
        boolean z10 = false;
        try {
            if (!(Boolean) action.b()) {
                return false;
            }
            DalbeRelManager store = createStore(this, context);
            // getCanonicalPath can throw IOException, which falls into the outer catch and its
            // toast.
            JSONObject request = new JSONObject().put("kind", "image").put("target", "session").put("imagePath", file.getCanonicalPath());
            String strSignPayload = store.signPayload(str, request, str2, str3, j10);
            Object objQ;
            try {
                Intent intentAddFlags = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intentAddFlags == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                context.startActivity(intentAddFlags.addFlags(805306368).putExtra("dev.octopus.ime.HOST_SHARE_REQUEST", strSignPayload));
                objQ = wa.k_2.a;
            } catch (Throwable th) {
                objQ = new wa.e_2(th);
            }
            if (objQ instanceof wa.e_2) {
                Toast.makeText(context, "请手动打开宿主 App 继续分享（60 秒内有效）", 1).show();
            }
            z10 = true;
        } catch (Exception e10) {
            Toast.makeText(context, kb.i_2.a(e10.getMessage(), "HOST_SHARE_BUSY") ? "上一条分享仍在处理中" : "分享授权已失效，请打开宿主 App 后重试", 1).show();
        }
        return z10;
    }

    /**
     * album is allowed only for target session, with no store lookup. video depends only on
     * WechatShare.canShare. Any other kind passes if WechatShare accepts it, or otherwise if the
     * store's checkAuthorization returns true; an exception there counts as false.
     */
    public final boolean isShareSupported(Context context, String kind, String target) {
        if (kind.equals("album")) {
            return target.equals("session");
        }
        if (kind.equals("video")) {
            Set kinds = WechatShare.ALLOWED_SHARE_TARGETS;
            return WechatShare.canShare(context, kind, target);
        }
        Set kinds = WechatShare.ALLOWED_SHARE_TARGETS;
        if (!WechatShare.canShare(context, kind, target)) {
            Object supported;
            try {
                supported = createStore(this, context).checkAuthorization(kind, target);
            } catch (Throwable th) {
                supported = new wa.e_2(th);
            }
            Boolean fallback = Boolean.FALSE;
            if (!(Boolean) (supported instanceof wa.e_2 ? fallback : supported)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Throws the caught throwable itself, so checked exceptions escape without being declared or
     * wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
