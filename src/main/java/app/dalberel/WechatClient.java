/*
 * Holds one WeChat SDK handle: the constructor looks up the app id for the given context and
 * creates an IWXAPI on its application context with that id.
 */
package app.dalberel;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Set;

public final class WechatClient implements Listener {
    public final String appId;
    public final IWXAPI api;

    public WechatClient(Context command) {
        command.getClass();
        Set capabilities = WechatShare.ALLOWED_SHARE_TARGETS;
        this.appId = WechatShare.getWechatAppId(command);
        this.api = WXAPIFactory.createWXAPI(command.getApplicationContext(), this.appId, true);
    }
}
