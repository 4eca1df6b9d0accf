package dev.octopus.ime.dalberel;

import app.task.DelayedAction;
import task.TaskRunnable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.analysis.SendCallback;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dalberel.DalbeRelManager;

import app.dalberel.PendingShareTask;
import app.dalberel.SaveImagesRunnable;
import app.dalberel.ShareDialogCancelListener;
import app.dalberel.ShareDialogClickListener;
import app.dalberel.ShareHostBridge;
import app.dalberel.ShareTaskRunnable;
import app.dalberel.WechatShare;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kb.i_2;

import app.state.c_2;

import org.json.JSONArray;
import org.json.JSONObject;

import xa.k_2;
import xa.t_2;

public final class AlbumShareActivity extends Activity {
    /**
     * Whether the share may go on. It is false once onDestroy has cleared active, when there is no
     * request id, or when the store's mode-2 PendingShareTask reports false. A null store is an
     * error.
     */
    public final boolean inferSchemaAndDefaults() {
        if (active) {
            String str = requestId;
            if (str != null) {
                DalbeRelManager dalbeRelManager = store;
                if (dalbeRelManager == null) {
                    i_2.f("store");
                    throw null;
                }
                return ((Boolean) dalbeRelManager.runWithCache(new PendingShareTask(dalbeRelManager, str, 2))).booleanValue();
            }
        }
        return false;
    }

    /**
     * Shows at most once per sent card. It needs a card in flight, a return from WeChat and window
     * focus; sendNextCard resets these flags.
     */
    public final void showContinueDialog() {
        try {
            if (!inferSchemaAndDefaults()) {
                finishShare(false, false);
                return;
            }
            if (awaitingReturn && returnedFromWechat && !dialogShown && hasWindowFocus()) {
                dialogShown = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                int i = cardIndex;
                JSONObject jSONObject = payload;
                if (jSONObject != null) {
                    // The title shows the card counter over the total, for example "（2/5）".
                    builder.setTitle("小程序连发（" + i + '/' + jSONObject.getJSONArray("cards").length() + "）").setMessage("返回 App 后继续下一款；微信中的发送结果请以微信为准。").setNegativeButton("结束连发", new ShareDialogClickListener(this, 0)).setPositiveButton("发送下一款", new ShareDialogClickListener(this, 1)).setOnCancelListener(new ShareDialogCancelListener(this)).show();
                } else {
                    c_2.e("Required value was null.");
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sends the card at cardIndex to WeChat. A failure anywhere ends the share as failed.
     */
    public final void sendNextCard() {
        try {
            if (!inferSchemaAndDefaults()) {
                finishShare(false, false);
                return;
            }
            JSONObject jSONObject = payload;
            if (jSONObject == null) {
                c_2.e("Required value was null.");
                return;
            }
            JSONArray jSONArray = jSONObject.getJSONArray("cards");
            // An index equal to the card count means every card was sent, so the share ends as
            // launched.
            if (cardIndex >= jSONArray.length()) {
                finishShare(true, false);
                return;
            }
            String wechatAppId = WechatShare.getWechatAppId(this);
            if (wechatAppId == null) {
                finishShare(false, false);
                return;
            }
            IWXAPI iwxapi = wxApi;
            if (iwxapi == null) {
                // Created once and reused for later cards; it is detached in onDestroy.
                iwxapi = WXAPIFactory.createWXAPI(this, wechatAppId, true);
                wxApi = iwxapi;
            }
            if (iwxapi.registerApp(wechatAppId) && iwxapi.isWXAppInstalled()) {
                // Works on a copy, so adding kind and target leaves payload unchanged.
                JSONObject put = new JSONObject(jSONArray.getJSONObject(cardIndex).toString()).put("kind", "miniProgram").put("target", "session");
                // A card without a matching image fails the whole share.
                byte[] cardImage = (byte[]) k_2.l0(cardIndex, (List) mediaUris);
                if (cardImage != null) {
                    // Cleared before sending, so the continue dialog waits for a fresh return from
                    // WeChat.
                    awaitingReturn = false;
                    returnedFromWechat = false;
                    dialogShown = false;
                    // The random UUID makes each transaction unique. Its prefix is not
                    // "octopus-sdk:", so WechatShareCallbackActivity forwards the response to the
                    // meta-data callback.
                    if (!iwxapi.sendReq(WechatShare.buildShareRequest(put, "octopus-album:" + UUID.randomUUID(), null, cardImage), new SendCallback(7, this, jSONArray))) {
                        finishShare(false, false);
                    }
                    return;
                }
                finishShare(false, false);
                return;
            }
            finishShare(false, false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 101 matters; the result code and data are ignored.
        if (i == 101) {
            this.mainHandler.post(new SaveImagesRunnable(this, 0));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A restored instance closes at once, because none of its fields are saved in the bundle.
        if (bundle != null) {
            finish();
            return;
        }
        this.store = ShareHostBridge.createStore(ShareHostBridge.INSTANCE, this);
        this.requestId = getIntent().getStringExtra("dev.octopus.ime.HOST_SHARE_REQUEST");
        try {
            DalbeRelManager dalbeRelManager = this.store;
            if (dalbeRelManager == null) {
                i_2.f("store");
                throw null;
            }
            Set sessionKeys = a.a_2.Y("album:session");
            String optString = (String) dalbeRelManager.runWithCache(new DelayedAction(21, sessionKeys, dalbeRelManager));
            this.sessionKey = optString;
            DalbeRelManager dalbeRelManager3 = this.store;
            if (dalbeRelManager3 == null) {
                i_2.f("store");
                throw null;
            }
            // The stored record must exist, its id must equal the intent's request id and its
            // payload kind must be "album"; otherwise the catch below fails the share.
            JSONObject jSONObject = (JSONObject) dalbeRelManager3.runWithCache(new PendingShareTask(dalbeRelManager3, optString, 0));
            if (jSONObject == null) {
                throw new IllegalStateException("HOST_SHARE_STALE");
            }
            if (!i_2.a(jSONObject.getString("id"), this.requestId)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            JSONObject jSONObject2 = jSONObject.getJSONObject("payload");
            if (!i_2.a(jSONObject2.optString("kind"), "album")) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            this.payload = jSONObject2;
            // Loading runs on the single worker thread, off the main thread.
            this.worker.execute(new TaskRunnable(this, jSONObject2, optString, 11));
        } catch (Exception e) {
            finishShare(false, false);
        }
    }

    @Override
    public final void onDestroy() {
        // Cleared first, so later finishShare calls do nothing and inferSchemaAndDefaults returns
        // false.
        active = false;
        worker.shutdownNow();
        IWXAPI iwxapi = wxApi;
        if (iwxapi != null) {
            iwxapi.detach();
        }
        String requestId = this.requestId;
        if (requestId != null) {
            AlbumChooserReceiver.pendingRequests.remove(requestId);
        }
        for (File file : (List<File>) cleanupFiles) {
            file.delete();
        }
        Context applicationContext = getApplicationContext();
        List paths = k_2.C0((Iterable) cachedPaths);
        // Cached files are cleaned up five minutes later
        mainHandler.postDelayed(new ShareTaskRunnable(0, applicationContext, paths), 300000L);
        // A share that never finished is reported as cancelled. Store errors are swallowed so
        // teardown completes.
        if (!finished) {
            DalbeRelManager dalbeRelManager = store;
            if (dalbeRelManager != null) {
                String currentRequestId = this.requestId;
                if (currentRequestId != null) {
                    try {
                        if (sessionMode) {
                            dalbeRelManager.execute(currentRequestId, "cancelled");
                        } else {
                            String sessionKey = this.sessionKey;
                            if (sessionKey != null) {
                                dalbeRelManager.schedule(currentRequestId, sessionKey, "cancelled");
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving for WeChat pauses the activity; the next focus gain counts as a return.
        if (this.awaitingReturn || this.sessionMode) {
            this.returnedFromWechat = true;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            JSONObject jSONObject = this.payload;
            // Only the "miniPrograms" action drives the continue dialog.
            if (i_2.a(jSONObject != null ? jSONObject.optString("action") : null, "miniPrograms")) {
                showContinueDialog();
            }
        }
    }

    /**
     * z means launched and z2 means cancelled. This runs once, and only while active. The toast
     * appears only when neither flag is set.
     */
    public final void finishShare(boolean z, boolean z2) {
        String str;
        if (this.active && !this.finished) {
            this.finished = true;
            DalbeRelManager dalbeRelManager = this.store;
            if (!(dalbeRelManager == null || (str = this.requestId) == null)) {
                try {
                    if (this.sessionMode) {
                        dalbeRelManager.execute(str, z ? "launched" : z2 ? "cancelled" : "failed");
                    } else {
                        String str2 = this.sessionKey;
                        if (str2 != null) {
                            dalbeRelManager.schedule(str, str2, "failed");
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            if (!z && !z2) {
                Toast.makeText(this, "分享未完成，请返回输入法重试", 0).show();
            }
            finish();
        }
    }

    /** True while the share this activity serves is still open (the activity is alive and not finished). */
    public final boolean isSessionValid() {
        return this.active && !this.finished;
    }

    // Rethrows a checked exception (such as JSONException) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final int RESULT_NONE = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public DalbeRelManager store;
    public IWXAPI wxApi;
    public String requestId;
    public String sessionKey;
    public boolean sessionMode;
    public boolean finished;
    public boolean sendPending;
    /**
     * Volatile so the change made in onDestroy is seen by other threads.
     */
    public volatile boolean active = true;
    public JSONObject payload;
    /**
     * Index of the next card to send.
     */
    public int cardIndex;
    /** Set once any item of the share was sent. */
    public boolean anySent;
    public Object mediaUris = t_2.a;
    public boolean awaitingReturn;
    public boolean returnedFromWechat;
    public boolean dialogShown;
    public ArrayList tempFiles = new ArrayList();
    public List cleanupFiles = t_2.a;
    public Object cachedPaths = t_2.a;
}
