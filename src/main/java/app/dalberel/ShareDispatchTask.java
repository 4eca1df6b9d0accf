package app.dalberel;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.octopus.util.OctopusUtils;
import dalberel.DalbeRelManager;

/**
 * The host's dispatch of a claimed host share (dispatchDalbeRel): the store hands it a copy of
 * the share payload once the share is marked dispatching, and it sends the WeChat request with
 * the images the host prepared (thumbData, or hdImageData for a mini program). An image share
 * goes out as the lease prepareDalbeRelDispatch cached for the id. A refused request throws, and
 * the store then records the share as failed.
 */
public final class ShareDispatchTask extends kb.j_2 implements jb.l_2 {
    public final Context context;
    public final String shareId;
    public final DalbeRelManager store;
    public final Map prepared;

    public ShareDispatchTask(Context context, String shareId, DalbeRelManager store, Map prepared) {
        super(1);
        this.context = context;
        this.shareId = shareId;
        this.store = store;
        this.prepared = prepared;
    }

    @Override
    public final Object invoke(Object payload) {
        JSONObject request = (JSONObject) payload;
        String kind = request.optString("kind");
        byte[] thumb = (byte[]) prepared.get("thumbData");
        if (kind.equals("miniProgram") && prepared.get("hdImageData") != null) {
            thumb = (byte[]) prepared.get("hdImageData");
        }
        String mediaUri = null;
        if (kind.equals("image")) {
            Uri uri = OctopusUtils.dalbeRelUri(context, shareId);
            context.grantUriPermission("com.tencent.mm", uri, 1);
            mediaUri = uri.toString();
        }
        WechatClient client = new WechatClient(context);
        if (!client.api.registerApp(client.appId)) {
            throw new IllegalStateException("HOST_SHARE_UNAVAILABLE");
        }
        SendMessageToWX.Req req = WechatShare.buildShareRequest(request, shareId, mediaUri, thumb);
        if (!client.api.sendReq(req)) {
            throw new IllegalStateException("HOST_SHARE_REJECTED");
        }
        return kotlin.Unit.INSTANCE;
    }
}
