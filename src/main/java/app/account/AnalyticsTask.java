package app.account;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import app.media.MediaHub;

import dev.octopus.ime.resources.SharedPhoneAnalytics;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds and sends one analytics event on the logger's executor. Every failure silently drops the
 * event.
 */
public final class AnalyticsTask implements Runnable {
    public final Context context;
    public final String epoch;
    public final String action;
    public final boolean isLogin;
    public final String scene;
    public final Date time;
    public final String outcome;
    public final long startTime;

    public AnalyticsTask(Context context, String epoch, String action, boolean isLogin, String scene, Date time, String outcome, long startTime) {
        this.context = context;
        this.epoch = epoch;
        this.action = action;
        this.isLogin = isLogin;
        this.scene = scene;
        this.time = time;
        this.outcome = outcome;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        String scene = this.scene;
        Date time = this.time;
        String outcome = this.outcome;
        long elapsedRealtime;
        try {
            elapsedRealtime = SystemClock.elapsedRealtime();
        } catch (Exception | LinkageError e) {
            return;
        }
        long startTime = this.startTime;
        // startTime is taken at enqueue time, so time spent waiting in the queue counts toward the
        // 30-second limit.
        long elapsed = elapsedRealtime - startTime;
        Context context = this.context;
        String epoch = this.epoch;
        String appVersion;
        JSONObject json;
        try {
            // Only fresh events whose epoch is still the current one are reported
            if (elapsed >= 30000L || !AccountClient.isCurrentEpoch(context, epoch)) {
                return;
            }
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (appVersion == null) {
                // A missing versionName is sent as an empty string.
                appVersion = "";
            }
            json = new JSONObject().put("epoch", epoch);
        } catch (Exception | LinkageError e) {
            return;
        }
        String action = this.action;
        // Any action makes the event "plugin_action", whatever isLogin holds.
        String usageEventName;
        if (action != null) {
            usageEventName = "plugin_action";
        } else {
            usageEventName = this.isLogin ? "login" : "usage";
        }
        try {
            JSONObject event = json.put("event", usageEventName).put("scene", scene).put("platform", "android")
                    .put("productVersion", appVersion).put("systemVersion", "Android " + Build.VERSION.RELEASE)
                    .put("model", Build.BRAND + "," + Build.MODEL)
                    .put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(time));
            if (action != null) {
                event.put("action", action).put("outcome", outcome);
            }
            // In this branch the whole event is dropped unless the stored session matches this
            // epoch and uses an slh or sspd credential.
            if (SharedPhoneAnalytics.b(epoch)) {
                AccountResult result = AccountClient.instance.readAccount(context);
                MediaHub session = result != null ? result.session : null;
                if (session == null) {
                    return;
                }
                MediaHub current = ((String) session.primary).equals(epoch) ? session : null;
                if (current == null) {
                    return;
                }
                AccountCredential credential = (AccountCredential) current.secondary;
                String scheme = credential.providerType;
                Map attributes = credential.scope;
                if (!ArraysKt.asList(new String[]{"slh", "sspd"}).contains(scheme)) {
                    return;
                }
                String issuer = credential.authorizationIssuer;
                JSONObject withSession = event.put("scheme", scheme)
                        .put("issuer", issuer == null ? "" : issuer)
                        .put("sessionId", credential.sessionId);
                // Missing attributes are sent as empty strings, so every key is always present.
                String subject = (String) attributes.get("subject");
                JSONObject withSubject = withSession.put("subject", subject == null ? "" : subject);
                String enterpriseSn = (String) attributes.get("enterpriseSn");
                JSONObject withEnterprise = withSubject.put("enterpriseSn", enterpriseSn == null ? "" : enterpriseSn);
                String accountSetId = (String) attributes.get("accountSetId");
                JSONObject withAccountSet = withEnterprise.put("accountSetId", accountSetId == null ? "" : accountSetId);
                String shopId = (String) attributes.get("shopId");
                JSONObject withShop = withAccountSet.put("shopId", shopId == null ? "" : shopId);
                String nativeTenantId = (String) attributes.get("nativeTenantId");
                JSONObject withTenant = withShop.put("nativeTenantId", nativeTenantId == null ? "" : nativeTenantId);
                String directBase = credential.slhDirectBase;
                withTenant.put("directBase", directBase == null ? "" : directBase);
            }
            String body = event.toString();
            byte[] bytes = body.getBytes(Charsets.UTF_8);
            SharedPhoneAnalytics.c(bytes, new AnalyticsRequest(context, epoch, startTime));
        } catch (Exception | LinkageError e) {
            // Analytics failures are ignored
        }
    }
}
