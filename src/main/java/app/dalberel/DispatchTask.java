/*
 * A Runnable that runs one of several unrelated jobs over five untyped slots, chosen by mode. The
 * jobs are timing out a pending share, completing a download, forwarding WebView login and
 * HTTP-auth requests over a Flutter message channel, reporting an identity operation's outcome,
 * and disconnecting an HTTP post. Each case casts the slots to the types its constructor call put
 * there, so the slot order at construction must match the case that reads them. Mode 0 shares its
 * AtomicBoolean with WechatShareSession.admit, so whichever of timeout or admission sets it first
 * wins.
 */
package app.dalberel;

import android.content.Context;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import app.attribution.ActiveSessions;
import app.attribution.EntryMatcher;
import app.attribution.RequestBundle;
import app.camera2.Utils;
import app.camerax.PluginUtils;
import app.identity.SessionKey;
import app.norvorix.HttpPoster;
import app.norvorix.NorvoRixException;
import app.octopus.util.OctopusUtils;

import dev.octopus.ime.dalberel.DalbeRelMediaProvider;

import dalberel.DalbeRelManager;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bridge2.e0_2;
import app.bridge2.o0_2;

public final class DispatchTask implements Runnable {
    // selects which action this task runs
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixes mode 1. The second and fifth arguments are cast to kb.j_2 here, so anything else fails
     * with ClassCastException at construction rather than in run.
     */
    public DispatchTask(kb.l_2 first, jb.l_2 second, kb.p_2 third, kb.p_2 fourth, jb.l_2 fifth) {
        this.mode = 1;
        this.first = first;
        this.second = (kb.j_2) second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = (kb.j_2) fifth;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // share timed out before admission
                AtomicBoolean admitted = (AtomicBoolean) this.first;
                DalbeRelManager shareStore = (DalbeRelManager) this.second;
                String value = (String) this.third;
                Context context = (Context) this.fourth;
                Listener channel = (Listener) this.fifth;
                // These getClass calls act as null checks: a null share id or listener throws
                // NullPointerException before the flag is touched.
                value.getClass();
                channel.getClass();
                // Only if admission has not already set the flag is the share marked failed, its
                // lease revoked and the SDK detached. Because both paths use compareAndSet on the
                // same flag, only one of them proceeds.
                if (admitted.compareAndSet(false, true)) {
                    shareStore.execute(value, "failed");
                    int flags = DalbeRelMediaProvider.NO_FLAGS;
                    context.getClass();
                    OctopusUtils.revokeDalbeRelLease(context, value);
                    ((WechatClient) channel).api.detach();
                }
                return;
            }
            case 1:
                PluginUtils.completeDownload((kb.l_2) this.first, null, (jb.l_2) (kb.j_2) this.second, (kb.p_2) this.third, (kb.p_2) this.fourth, (jb.l_2) (kb.j_2) this.fifth);
                return;
            case 2: {
                o0_2 client = (o0_2) this.first;
                WebView view = (WebView) this.second;
                String realm = (String) this.third;
                String account = (String) this.fourth;
                String args = (String) this.fifth;
                pa.h_2 api = client.a;
                ia.a_2 callback = new ia.a_2(11);
                api.getClass();
                view.getClass();
                realm.getClass();
                args.getClass();
                a9.e_2 registrar = api.a;
                registrar.getClass();
                // Only a client registered in the instance manager is forwarded; otherwise nothing
                // is sent on the channel.
                if (!((ia.q_2) registrar.d).d(client)) {
                    new pa.a_2("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    io.flutter.plugin.common.BinaryMessenger messenger = (io.flutter.plugin.common.BinaryMessenger) registrar.c;
                    io.flutter.plugin.common.MessageCodec codec = registrar.v();
                    // Sends client, view, realm, account and args on the onReceivedLoginRequest
                    // channel, and routes the reply to the ia.a_2 callback.
                    new b0.z_2(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest", codec,
                            null, 6).E(xa.l_2.R(client, view, realm, account, args), new p2.u_2(27, callback));
                }
                return;
            }
            case 3: {
                o0_2 client = (o0_2) this.first;
                WebView view = (WebView) this.second;
                // The mode 3 constructor stores the handler in fourth and the host in third, so
                // these reads follow slot order, not argument order.
                HttpAuthHandler handler = (HttpAuthHandler) this.fourth;
                String host = (String) this.third;
                String realm = (String) this.fifth;
                pa.h_2 api = client.a;
                ia.a_2 callback = new ia.a_2(11);
                api.getClass();
                view.getClass();
                handler.getClass();
                host.getClass();
                realm.getClass();
                a9.e_2 registrar = api.a;
                registrar.getClass();
                // Same registration check as mode 2: an unregistered client is not forwarded.
                if (!((ia.q_2) registrar.d).d(client)) {
                    new pa.a_2("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.",
                            "");
                } else {
                    io.flutter.plugin.common.BinaryMessenger messenger = (io.flutter.plugin.common.BinaryMessenger) registrar.c;
                    io.flutter.plugin.common.MessageCodec codec = registrar.v();
                    new b0.z_2(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                            codec, null, 6).E(xa.l_2.R(client, view, handler, host, realm), new e0_2(4, callback));
                }
                return;
            }
            case 4: {
                SessionKey sessionKey = (SessionKey) this.first;
                RequestBundle requestBundle = (RequestBundle) this.second;
                ca.k_2 rr = (ca.k_2) this.third;
                Throwable failure = (Throwable) this.fourth;
                // Only the bundle still registered under this session key may report. A replaced
                // or removed bundle always gets IDENTITY_NOT_OWNER, even if the operation
                // succeeded.
                if (ActiveSessions.sessions.get(sessionKey) != requestBundle) {
                    rr.a("IDENTITY_NOT_OWNER", "\u8eab\u4efd\u64cd\u4f5c\u5df2\u8fc7\u671f", null);
                } else if (failure != null) {
                    // searches the cause chain for a native UC error
                    ia.a_2 causeStep = new ia.a_2(23);
                    gb.h_2 causes = new gb.h_2(new ob.k_2(0, failure), causeStep, 2);
                    EntryMatcher matcher = EntryMatcher.entryMatcher;
                    NorvoRixException norvoRixException = (NorvoRixException) ob.i_2.U(new ob.e_2(causes, true, matcher));
                    // A NorvoRixException anywhere in the cause chain yields "UC_" followed by its
                    // reason name; otherwise IDENTITY_OPERATION_FAILED.
                    rr.a(norvoRixException != null ? Utils.concatPair("UC_", norvoRixException.reason.name()) : "IDENTITY_OPERATION_FAILED",
                            "\u8eab\u4efd\u64cd\u4f5c\u672a\u786e\u8ba4", null);
                } else {
                    // On success with no failure, the fifth slot is passed through as the result.
                    rr.d(this.fifth);
                }
                return;
            }
            default: {
                AtomicBoolean aborted = (AtomicBoolean) this.first;
                AtomicBoolean drained = (AtomicBoolean) this.second;
                AtomicBoolean disconnected = (AtomicBoolean) this.third;
                HttpPoster httpPost = (HttpPoster) this.fourth;
                HttpURLConnection conn = (HttpURLConnection) this.fifth;
                // Does nothing once the post is aborted. Otherwise drained is set before
                // disconnectOnce runs, and the shared disconnected flag is handed along with the
                // poster and connection.
                if (!aborted.get()) {
                    drained.set(true);
                    HttpPoster.disconnectOnce(disconnected, httpPost, conn);
                }
                return;
            }
        }
    }

    /**
     * General constructor. mode picks the case in run, and each slot must hold the type that case
     * casts it to, or run throws ClassCastException.
     */
    public DispatchTask(Object first, Object second, Object third, Object fourth, Object fifth, int i) {
        this.mode = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Fixes mode 3. The handler comes before the host in the parameter list; they land in fourth
     * and third respectively.
     */
    public DispatchTask(o0_2 first, WebView second, HttpAuthHandler fourth, String third, String fifth) {
        this.mode = 3;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
    }
}
