package dev.octopus.ime.dalberel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.dalberel.WechatShare;

import pb.p_2;

/**
 * Receives WeChat SDK result intents from both onCreate and onNewIntent and always finishes
 * afterwards.
 */
public final class WechatShareCallbackActivity extends Activity implements IWXAPIEventHandler {
    public final void handleWechatIntent(Intent intent) {
        String wechatAppId = WechatShare.getWechatAppId(this);
        if (wechatAppId != null) {
            // A new API object is made for each intent. The finally block detaches it even when
            // handling throws, and handling errors are dropped.
            IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this.getApplicationContext(), wechatAppId, true);
            try {
                createWXAPI.handleIntent(intent, this);
            } catch (Exception e) {
            } finally {
                createWXAPI.detach();
            }
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        handleWechatIntent(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleWechatIntent(intent);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are ignored
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        String str = baseResp.transaction;
        if (str == null || !p_2.e0(str, "octopus-sdk:", false)) {
            // Other responses go to the callback activity named in the manifest meta-data
            Bundle bundle;
            try {
                // 128 is PackageManager.GET_META_DATA; without it metaData is not filled.
                bundle = getPackageManager().getApplicationInfo(getPackageName(), 128).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                throw rethrow(e);
            }
            String string = null;
            if (bundle != null) {
                string = bundle.getString("dev.octopus.ime.wechat.LEGACY_CALLBACK");
            }
            // Empty names and this class itself are skipped, so forwarding cannot loop back here.
            if (string != null && string.length() != 0 && !string.equals(WechatShareCallbackActivity.class.getName())) {
                try {
                    // Sends a copy of the original intent with only the component replaced. Launch
                    // failures are ignored.
                    startActivity(new Intent(getIntent()).setComponent(new ComponentName(getPackageName(), string)));
                } catch (Throwable e) {
                }
            }
            return;
        }
        int i = baseResp.errCode;
        // errCode 0 is success and -2 is a user cancel; any other value is logged as failed.
        Log.i("OctopusWechatShare", i != 0 ? i != -2 ? "callback_failed" : "callback_cancelled" : "callback_ok");
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
