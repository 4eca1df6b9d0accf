/*
 * Checks and starts shares to WeChat through its OpenSDK, one at a time. canShare requires a
 * well-formed app ID in manifest meta-data, a properly set WXEntryActivity alias, an allowed
 * kind:target pair and an installed WeChat package. startShare rechecks its guard, runs a
 * ShareSubmitTask under PermissionLock to get a share id and package name, stores the new session
 * in currentTask, arms an 8000 ms timeout and hands payload work to the executor.
 * buildShareRequest turns a payload into a SendMessageToWX.Req, and cancelCurrentShare finishes an
 * unfinished session with false.
 */
package app.dalberel;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import dev.octopus.ime.dalberel.WechatShareCallbackActivity;

import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.dalberel.ShareHostBridge;
import app.http.ActionLambda;
import dalberel.DalbeRelManager;
import task.TaskRunnable;

public final class WechatShare {

    /**
     * Holds the running session; startShare refuses a new share while this is set, and
     * cancelCurrentShare reads it.
     */
    public static WechatShareSession currentTask;

    /**
     * Each entry is kind:target; only these eight pairs pass canShare, so miniProgram and video
     * shares may go to a session but never to the timeline.
     */
    public static final Set ALLOWED_SHARE_TARGETS = xa.i_2.Y(new String[]{
            "text:session", "text:timeline", "image:session", "image:timeline",
            "webpage:session", "webpage:timeline", "miniProgram:session", "video:session"
    });

    public static final wa.h_2/* Handler */ mainHandler = new wa.h_2(ShareLazyFactory.mainHandlerFactory);

    public static final wa.h_2/* ThreadPoolExecutor */ executor = new wa.h_2(ShareLazyFactory.executorFactory);

    public static final Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }

    /**
     * Get the WeChat App ID from the application's meta-data.
     *
     * @param context The context.
     * @return The App ID, or null if not found or invalid.
     */
    public static String getWechatAppId(Context context) {
        String appId;
        try {
            // 128 is PackageManager.GET_META_DATA; without that flag the application's metaData
            // would be null.
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            appId = null;
            if (metaData != null) {
                appId = metaData.getString("dev.octopus.ime.wechat.APP_ID");
                if (appId != null) {
                    // A valid ID is wx followed by exactly 16 ASCII letters or digits, 18
                    // characters in all; a mismatch, a missing key or any lookup failure yields
                    // null.
                    Pattern pattern = Pattern.compile("wx[A-Za-z0-9]{16}");
                    if (!pattern.matcher(appId).matches()) {
                        appId = null;
                    }
                }
            }
        } catch (Throwable e) {
            appId = null;
        }
        return appId;
    }

    /**
     * Cancel the current share task if one is running.
     */
    public static void cancelCurrentShare() {
        WechatShareSession task = currentTask;
        if (task != null) {
            if (!task.finished) {
                task.finish(false);
            }
        }
    }

    /**
     * Start a share task with the given payload.
     *
     * @param context     The context.
     * @param payload     The share payload.
     * @param bridgeGuard A lambda to guard bridge operations.
     * @param callback    The callback to invoke on completion.
     */
    public static void startShare(Context context, JSONObject payload, String hostId,
                                  String hostApiVersion, long sessionId, String sessionKey,
                                  jb.a_2 bridgeGuard, jb.l_2 callback) {
        if (!kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalStateException("Check failed.");
        }

        // A share starts only when no session is current and bridgeGuard.b() yields true;
        // otherwise, or when canShare fails, the callback gets FALSE once at the end.
        if (currentTask == null && (Boolean) bridgeGuard.b()) {
            String kind = payload.optString("kind");
            String target = payload.optString("target");

            if (canShare(context, kind, target)) {
                DalbeRelManager bridge = ShareHostBridge.createStore(ShareHostBridge.INSTANCE, context);
                DeviceStateProbe wechatShareHooks = new DeviceStateProbe(context, 1);
                if (!kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
                    throw new IllegalStateException("Check failed.");
                }

                // The guard is checked again before the submission is made.
                if (currentTask != null || !(Boolean) bridgeGuard.b()) {
                    callback.a(Boolean.FALSE);
                    return;
                }

                wa.d_2 submitted;
                try {
                    // The submit task runs under the directory lock; any Exception from it,
                    // including HOST_SHARE_UNAVAILABLE when the lock directory cannot be made,
                    // reports FALSE and no session is created.
                    submitted = (wa.d_2) PermissionLock.runExclusive(context,
                            new ShareSubmitTask(bridge, payload, hostId, hostApiVersion, sessionId, sessionKey));
                } catch (Exception e) {
                    callback.a(Boolean.FALSE);
                    return;
                }

                // Fields a and b of the submit result become the session's share id and package
                // name.
                String shareId = (String) submitted.a;
                String packageName = (String) submitted.b;
                hostApiVersion.equals("octopus.album");
                WechatShareSession session = new WechatShareSession(context, bridge, shareId, packageName,
                        bridgeGuard, callback, wechatShareHooks);
                // currentTask is set before the timeout and payload job start, so any later
                // startShare sees a share in progress.
                currentTask = session;

                // The session's timeoutRunnable is queued on the main handler to run after 8000
                // ms.
                getMainHandler().postDelayed(session.timeoutRunnable, 8000L);

                ActionLambda payloadFunction = new ActionLambda(10, payload);
                try {
                    ((ThreadPoolExecutor) executor.getValue()).submit(
                            new TaskRunnable(session, payloadFunction, payload, 12));
                } catch (Exception e) {
                    // If the executor rejects the job, the session is finished with false at once
                    // rather than waiting for the timeout.
                    session.finish(false);
                }
                return;
            }
        }
        callback.a(Boolean.FALSE);
    }

    /**
     * Build a SendMessageToWX.Req from the payload.
     *
     * @param payload       The share payload.
     * @param transactionId The suffix of the request transaction.
     * @param imagePath     Optional path to a local image.
     * @param thumbData     Optional thumbnail data.
     * @return The request object.
     */
    public static SendMessageToWX.Req buildShareRequest(JSONObject payload, String transactionId, String imagePath, byte[] thumbData) {
        try {
            String kind = payload.getString("kind");
            // The thumbnail limit is 131072 bytes when the kb.i_2.a check against miniProgram
            // passes and 65536 otherwise; a 70000-byte thumbnail passes only under the larger
            // limit, and a null thumbnail skips this test.
            if (thumbData != null && thumbData.length > (kb.i_2.a(kind, "miniProgram") ? 131072 : 65536)) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            // A miniProgram also needs its target check against session to pass and a non-null
            // thumbnail; the miniProgram case below repeats this test.
            if (kb.i_2.a(kind, "miniProgram")
                    && (!kb.i_2.a(payload.getString("target"), "session") || thumbData == null)) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            WXMediaMessage.IMediaObject obj;
            // Unknown kinds throw HOST_SHARE_UNSUPPORTED; a missing required field such as text or
            // url makes getString throw JSONException, which rethrow passes on unchecked.
            switch (payload.getString("kind")) {
                case "text": {
                    WXTextObject textObject = new WXTextObject();
                    obj = textObject;
                    textObject.text = payload.getString("text");
                    break;
                }
                case "image": {
                    WXImageObject imageObject = new WXImageObject();
                    obj = imageObject;
                    if (imagePath != null) {
                        imageObject.imagePath = imagePath;
                    } else {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    break;
                }
                case "webpage": {
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    obj = webpageObject;
                    webpageObject.webpageUrl = payload.getString("url");
                    break;
                }
                case "miniProgram": {
                    WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                    obj = miniProgramObject;
                    if (kb.i_2.a(payload.getString("target"), "session") && thumbData != null) {
                        miniProgramObject.userName = payload.getString("userName");
                        miniProgramObject.path = payload.getString("path");
                        miniProgramObject.webpageUrl = payload.getString("url");
                        miniProgramObject.miniprogramType = payload.getInt("miniProgramType");
                    } else {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    break;
                }
                case "video": {
                    WXVideoObject videoObject = new WXVideoObject();
                    obj = videoObject;
                    videoObject.videoUrl = payload.getString("url");
                    break;
                }
                default:
                    throw new IllegalStateException("HOST_SHARE_UNSUPPORTED");
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is octopus-sdk: followed by transactionId, so an id of 42 gives
            // octopus-sdk:42.
            req.transaction = "octopus-sdk:".concat(transactionId);
            WXMediaMessage message = new WXMediaMessage(obj);
            // optString does not throw when title or description is absent, unlike the getString
            // calls above.
            message.title = payload.optString("title");
            message.description = payload.optString("description");
            message.thumbData = thumbData;
            req.message = message;

            // scene is 1 when the target check against timeline passes and 0 otherwise, the SDK's
            // timeline and session scene values.
            req.scene = kb.i_2.a(payload.getString("target"), "timeline") ? 1 : 0;
            return req;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Check if all pre-requirements for sharing are met.
     *
     * @param context The context.
     * @param kind    The share kind (e.g., "text", "image").
     * @param target  The share target (e.g., "session", "timeline").
     * @return True if all requirements are met, false otherwise.
     */
    public static boolean canShare(Context context, String kind, String target) {
        String appId = getWechatAppId(context);
        if (appId == null) {
            return false;
        }

        boolean requiredActivitiesExist;
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(
                    new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"), 0);
            requiredActivitiesExist = info.enabled
                    && info.exported
                    && kb.i_2.a(info.targetActivity, WechatShareCallbackActivity.class.getName())
                    && kb.i_2.a(info.processName, context.getPackageName() + ":octopus_ime");
        } catch (Throwable e) {
            // A missing component throws NameNotFoundException, which counts here as not
            // configured.
            requiredActivitiesExist = false;
        }
        if (!requiredActivitiesExist) {
            return false;
        }

        // An image bound for the timeline gives image:timeline, which passes, while video:timeline
        // fails.
        if (!ALLOWED_SHARE_TARGETS.contains(kind + ":" + target)) {
            return false;
        }

        boolean isPackageInstalled;
        try {
            // Only the WeChat package's presence is probed; any lookup failure counts as not
            // installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            isPackageInstalled = true;
        } catch (Throwable e) {
            isPackageInstalled = false;
        }
        return isPackageInstalled;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
