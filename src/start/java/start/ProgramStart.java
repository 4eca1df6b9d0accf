package start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import analytics.AnalyticsServer;
import app.account.AccountCredential;
import app.account.AccountParser;
import app.account.SspdAuthClient;
import app.account.SspdHandoff;
import app.keyboard.CandidateBar;
import backend.BackendServer;
import backend.BackendTls;
import channelstub.DictionaryChannelServer;
import com.ralvevia.cockpit_mobile.MainActivity;
import com.ralvevia.cockpit_mobile.OctopusApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import dev.octopus.ime.resources.SharedSlhCustomers;
import dev.octopus.ime.resources.SharedSspd;
import dev.octopus.ime.service.OctopusInputMethodService;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the program under Robolectric, the Android host. It starts the stand-in servers on
 * 127.0.0.1 (the ports of the dictionary channel and analytics come from the manifest's meta-data),
 * takes the application Robolectric created from the manifest, launches MainActivity (the Flutter
 * stand-in creates the engine and registers the plugins and channels), hands the keyboard an
 * account through the dev.octopus.ime/control channel as Dart would, shows the input method's
 * keyboard on a text field, types a few letters and commits a candidate, and opens the settings
 * activities the manifest declares. Every screen it opens is drawn into target/start/*.png; the
 * lines it prints (channels, components, results) go to target/start/start.txt too.
 * Runs only with -Dstart=true.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {
    private static final String CONTROL_CHANNEL = "dev.octopus.ime/control";
    private static final String SESSION_ID = "tenant-session-1";
    private static final String GUID = "100000001";
    private static final String SAAS_ID = "29";
    private static final String UC_BEARER = "uc-bearer-1";
    /** The SSPD hand-off the back end's sessions.json knows: its session, person and tenant client. */
    private static final String SSPD_HANDOFF_SESSION = "sspd-handoff-1";
    private static final String SSPD_GUID = "100000002";
    private static final String SSPD_CLIENT_ID = "shop5001";

    private final File out = new File("target/start");
    private final List<String> lines = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private final List<Runnable> stops = new ArrayList<>();
    private final Map<String, Object> sspdAccount = new LinkedHashMap<>();

    @Test
    public void start() throws Exception {
        Assume.assumeTrue("the start runs with -Dstart=true", Boolean.parseBoolean(System.getProperty("start")));
        out.mkdirs();
        try {
            run();
        } finally {
            for (int i = stops.size() - 1; i >= 0; i--) {
                try {
                    stops.get(i).run();
                } catch (RuntimeException ignored) {
                }
            }
            Files.write(new File(out, "start.txt").toPath(), String.join("\n", lines).concat("\n").getBytes(StandardCharsets.UTF_8));
        }
        if (!failures.isEmpty()) {
            throw new AssertionError("steps that failed: " + failures);
        }
    }

    private void run() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        Application application = RuntimeEnvironment.getApplication();
        print("application " + application.getClass().getName() + (application instanceof OctopusApplication ? "" : " (not OctopusApplication)"));
        String backendUrl = startServers(application);
        printComponents(application);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(500, () -> false);
        MainActivity activity = main.get();
        snap(activity.getWindow().getDecorView(), "main-activity");
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        MainActivityHolder.dart = dart;
        for (String channel : dart.getRegisteredChannels()) {
            print("channel " + channel);
        }

        step("backend", () -> probeBackend(backendUrl));
        step("account", () -> setAccount(dart, backendUrl));
        step("keyboard", () -> keyboard(application));
        step("settings", () -> openSettings(application));
        main.pause().stop().destroy();
    }

    /** Starts the stand-in servers; returns the https base the account names for the back ends. */
    private String startServers(Context context) throws Exception {
        Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String channelValue = metaValue(context, metaData, "dev.octopus.ime.msimeDictionaryChannel");
        String analyticsValue = metaValue(context, metaData, "dev.octopus.ime.analytics.BASE");

        // First: the channel installs the trust store that holds its 127.0.0.1 certificate.
        DictionaryChannelServer channel = new DictionaryChannelServer(new File(out, "channel"), 1)
                .start(portOf(channelValue));
        stops.add(channel::stop);
        print("server dictionary channel " + channel.channelUrl());

        AnalyticsServer analytics = AnalyticsServer.start(portOf(analyticsValue));
        stops.add(analytics::stop);
        print("server analytics " + analytics.eventsUrl());

        BackendServer backend = BackendServer.start(0, null);
        stops.add(backend::stop);
        print("server backend " + backend.baseUrl());

        // The account parser takes https back-end urls only: an https front, on a test certificate
        // for 127.0.0.1 and the SSPD host names the account parser knows (now trusted by this JVM),
        // hands each request on to the back end. The JVM's https proxy setting points those host
        // names at this machine: the tunnel opens them on the front.
        Set<String> sspdHosts = new LinkedHashSet<>();
        for (String name : new String[]{"PROD_ISSUER", "TEST_ISSUER", "PROD_CID_BASE", "TEST_CID_BASE"}) {
            sspdHosts.add(URI.create(accountParserConstant(name)).getHost());
        }
        // The product images name the first of them (the app loads images from https hosts on 443 only).
        backend.setImageHost(sspdHosts.iterator().next());
        HttpsServer front = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front.setHttpsConfigurator(new HttpsConfigurator(BackendTls.serverContext(new File(out, "backend"), sspdHosts)));
        front.createContext("/", exchange -> forward(exchange, backend.baseUrl()));
        front.setExecutor(Executors.newFixedThreadPool(2));
        front.start();
        stops.add(() -> front.stop(0));
        String frontUrl = "https://127.0.0.1:" + front.getAddress().getPort() + "/";
        print("server backend (https) " + frontUrl);
        BackendTls.Tunnel tunnel = BackendTls.Tunnel.start(front.getAddress().getPort(), sspdHosts);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.port()));
        stops.add(() -> {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            tunnel.stop();
        });
        print("server backend tunnel 127.0.0.1:" + tunnel.port() + " for " + sspdHosts);

        usercenter.UserCenterServer userCenter = usercenter.UserCenterServer.start(0, null);
        stops.add(userCenter::stop);
        print("server user centre " + userCenter.baseUrl());

        List<String> grants = new ArrayList<>();
        grants.add(UC_BEARER + ":" + GUID + ":" + SAAS_ID);
        phrasecloud.PhraseCloudServer cloud = phrasecloud.PhraseCloudServer.start(0, null, grants);
        stops.add(cloud::stop);
        System.setProperty("octopus.phrasecloud.url", "http://127.0.0.1:" + cloud.port() + "/");
        print("server phrase cloud " + System.getProperty("octopus.phrasecloud.url"));
        return frontUrl;
    }

    private static String metaValue(Context context, Bundle metaData, String key) {
        Object value = metaData == null ? null : metaData.get(key);
        if (value instanceof Integer) {
            return context.getString((Integer) value);
        }
        if (value == null) {
            throw new IllegalStateException("the manifest names no " + key);
        }
        String text = value.toString();
        if (text.startsWith("@string/")) {
            return context.getString(context.getResources().getIdentifier(text.substring(8), "string", context.getPackageName()));
        }
        return text;
    }

    private static int portOf(String url) {
        int port = URI.create(url).getPort();
        if (port <= 0) {
            throw new IllegalStateException("no port in " + url);
        }
        return port;
    }

    private static void forward(HttpExchange exchange, String base) throws java.io.IOException {
        try {
            URI uri = exchange.getRequestURI();
            String target = base + uri.getRawPath().substring(1) + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod(exchange.getRequestMethod());
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                String name = header.getKey();
                if (name.equalsIgnoreCase("Host") || name.equalsIgnoreCase("Content-Length") || name.equalsIgnoreCase("Connection")) {
                    continue;
                }
                for (String value : header.getValue()) {
                    connection.addRequestProperty(name, value);
                }
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length > 0) {
                connection.setDoOutput(true);
                try (OutputStream request = connection.getOutputStream()) {
                    request.write(body);
                }
            }
            int code = connection.getResponseCode();
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] answer = stream == null ? new byte[0] : stream.readAllBytes();
            String type = connection.getContentType();
            if (type != null) {
                exchange.getResponseHeaders().set("Content-Type", type);
            }
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            if (answer.length > 0) {
                try (OutputStream response = exchange.getResponseBody()) {
                    response.write(answer);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private void printComponents(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
        printAll("activity", info.activities);
        printAll("service", info.services);
        printAll("receiver", info.receivers);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                print("provider " + provider.name + " " + provider.authority);
            }
        }
    }

    private void printAll(String kind, ComponentInfo[] components) {
        if (components != null) {
            for (ComponentInfo component : components) {
                print(kind + " " + component.name);
            }
        }
    }

    /** A constant of the account parser (the SSPD issuer and tenant bases the code names). */
    private static String accountParserConstant(String name) throws Exception {
        java.lang.reflect.Field field = AccountParser.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    /**
     * The path from account to back end, through the app's own checks and clients: the SLH base
     * passes the account parser and an SLH customer search answers; an SSPD hand-off naming the
     * issuer and tenant base the parser knows is authorized at the back end (reached by the proxy
     * setting) and the keyboard session it gets answers a customer search.
     */
    private void probeBackend(String backendUrl) throws Exception {
        print("slh base " + AccountParser.normalizeSlhUrl(backendUrl + "slh/"));
        URI base = URI.create(backendUrl);
        try (SharedSlhCustomers customers = new SharedSlhCustomers(base.getScheme() + "://" + base.getRawAuthority(), "/slh/", SESSION_ID, () -> true)) {
            SharedSlhCustomers.Reply reply = customers.d(1L, new JSONObject().put("op", "search").put("keyword", "").toString());
            print("slh customers/search -> " + reply.a + " " + (reply.c == null ? null : scopeOf(new JSONObject(new String(reply.c, StandardCharsets.UTF_8)))));
        }
        String issuer = accountParserConstant("PROD_ISSUER");
        JSONObject handoff = new JSONObject().put("scheme", "sspd").put("sessionId", SSPD_HANDOFF_SESSION).put("issuer", issuer)
                .put("guid", SSPD_GUID).put("enterpriseSn", "E5001")
                .put("bizTenantUrl", accountParserConstant("PROD_CID_BASE") + "/slh/?_cid=" + SSPD_CLIENT_ID)
                .put("accountSetId", "1").put("shopId", "11");
        SspdHandoff parsed = AccountParser.parseSession(handoff, true);
        JSONObject authorized = new JSONObject((String) SspdAuthClient.INSTANCE.authorize(parsed, (BooleanSupplier) () -> true));
        print("sspd authorize -> " + authorized);
        if (authorized.has("error")) {
            throw new IllegalStateException("SSPD authorize refused: " + authorized);
        }
        handoff.put("sessionId", authorized.getString("sessionId"));
        for (String key : (Iterable<String>) handoff::keys) {
            sspdAccount.put(key, handoff.get(key));
        }
        AccountCredential sspd = AccountParser.toAccount(new JSONObject(handoff.toString()));
        print("sspd account " + sspd.providerType + " " + sspd.scope + " issuer " + sspd.authorizationIssuer);
        try (SharedSspd client = SharedSspd.f(sspd.authorizationIssuer, SSPD_CLIENT_ID, sspd.sessionId, null, "E5001", "1", "11", () -> true)) {
            SharedSspd.Reply reply = client.d(1L, new JSONObject().put("kind", "customers").put("keyword", "").toString());
            print("sspd customers -> " + reply.a + " " + (reply.c == null ? null : scopeOf(new JSONObject(new String(reply.c, StandardCharsets.UTF_8)))));
        }
    }

    private static String scopeOf(JSONObject data) {
        return "providerType=" + data.opt("providerType") + " subject=" + data.opt("subject") + " enterpriseSn=" + data.opt("enterpriseSn")
                + " accountSetId=" + data.opt("accountSetId") + " total=" + data.opt("total");
    }

    /** The SLH account for the local back end, given the way the host gives it (setAccount). */
    private void setAccount(DartExecutor dart, String backendUrl) throws Exception {
        Map<String, Object> scope = new LinkedHashMap<>();
        scope.put("accountSetId", "1");
        scope.put("subject", "staff:" + GUID);
        scope.put("enterpriseSn", "E5001");
        scope.put("shopId", "11");
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("scheme", "slh");
        account.put("sessionId", SESSION_ID);
        account.put("serverUrl", backendUrl + "slh/");
        account.put("slhDirectBase", backendUrl + "slh/");
        account.put("authorizationIssuer", backendUrl);
        account.put("issuer", "https://accounts.example/confc");
        account.put("guid", GUID);
        account.put("phoneSn", "start-phone");
        account.put("staffId", "1");
        account.put("scope", scope);
        // the keyboard's cloud grant from the user centre (production issuer; the phrase cloud above knows its bearer), so the strip offers 话术
        account.put("keyboardCloudUc", Map.of("bearer", UC_BEARER, "guid", GUID, "saasId", Integer.valueOf(SAAS_ID), "environment", "production"));
        print("setAccount -> " + callChannel(dart, CONTROL_CHANNEL, "setAccount", account));
        print("getStatus -> " + callChannel(dart, CONTROL_CHANNEL, "getStatus", null));
    }

    /** Calls a method on a channel as Dart would, with the standard method codec. */
    private Object callChannel(DartExecutor dart, String channel, String method, Object arguments) throws Exception {
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        if (!dart.handleMessageFromDart(channel, message, answer -> {
            reply.set(answer);
            done.countDown();
        })) {
            throw new IllegalStateException("no handler on " + channel);
        }
        settle(15000, () -> done.getCount() == 0);
        if (done.getCount() != 0) {
            throw new IllegalStateException(method + ": no reply");
        }
        ByteBuffer answer = reply.get();
        if (answer == null) {
            return "(not implemented)";
        }
        answer.rewind();
        return StandardMethodCodec.INSTANCE.decodeEnvelope(answer);
    }

    /** Shows the keyboard on a text field, types "nihao" on its keys and commits the first candidate. */
    private void keyboard(Application application) throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = host.get();
        EditText field = new EditText(activity);
        field.setHint("start");
        LinearLayout content = new LinearLayout(activity);
        content.addView(field, new LinearLayout.LayoutParams(-1, -2));
        activity.setContentView(content);
        field.requestFocus();
        InputMethodManager manager = activity.getSystemService(InputMethodManager.class);
        manager.showSoftInput(field, 0);
        print("soft input shown: " + Shadows.shadowOf(manager).isSoftInputVisible());
        settle(200, () -> false);
        snap(activity.getWindow().getDecorView(), "text-field");

        ServiceController<OctopusInputMethodService> ime = Robolectric.buildService(OctopusInputMethodService.class).create();
        OctopusInputMethodService service = ime.get();
        EditorInfo editorInfo = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editorInfo);
        editorInfo.packageName = application.getPackageName();
        InputMethod method = service.onCreateInputMethodInterface();
        method.startInput(connection, editorInfo);
        View input = service.onCreateInputView();
        service.onStartInputView(editorInfo, false);
        settle(1000, () -> false);
        snap(input, "keyboard");

        CandidateBar bar = service.candidateView;
        for (char letter : "nihao".toCharArray()) {
            Object key = bar.buttonsByTag.get(String.valueOf(letter));
            if (key == null) {
                key = bar.buttonsByTag.get(String.valueOf(letter).toUpperCase());
            }
            if (!(key instanceof View)) {
                throw new IllegalStateException("no key " + letter + " on the keyboard");
            }
            ((View) key).performClick();
            settle(100, () -> false);
        }
        settle(10000, () -> !bar.candidateViews2.isEmpty());
        print("typed nihao: " + bar.candidateViews2.size() + " candidates");
        snap(input, "keyboard-typed");
        if (bar.candidateViews2.isEmpty()) {
            throw new IllegalStateException("no candidates for nihao");
        }
        ((View) bar.candidateViews2.get(0)).performClick();
        // the typed letters stand in the field as its composition until the candidate replaces them
        settle(2000, () -> field.getText().length() > 0 && BaseInputConnection.getComposingSpanStart(field.getText()) < 0);
        print("committed: \"" + field.getText() + "\"");
        snap(input, "keyboard-committed");
        snap(activity.getWindow().getDecorView(), "text-field-committed");
        // The panels draw only while shown (CommerceView.isReady): the input view goes into the window under the field, as the system shows it.
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(input, new LinearLayout.LayoutParams(-1, -2));
        settle(100, () -> false);
        step("extensions", () -> openExtensions(service, input));
        // then the SSPD account the back-end probe had authorized, and its panels
        step("sspd extensions", () -> {
            print("setAccount (sspd) -> " + callChannel(MainActivityHolder.dart, CONTROL_CHANNEL, "setAccount", sspdAccount));
            openExtensions(service, input);
        });
        service.onFinishInputView(true);
        service.onFinishInput();
        ime.destroy();
        host.pause().stop().destroy();
    }

    /** Opens each keyboard extension that the account is offered (as the strip's entries do), draws its panel and closes it with back. */
    private void openExtensions(OctopusInputMethodService service, View input) throws Exception {
        DartExecutor dart = MainActivityHolder.dart;
        for (Object entry : (List<?>) ((Map<?, ?>) callChannel(dart, CONTROL_CHANNEL, "getExtensions", null)).get("entries")) {
            Map<?, ?> fields = (Map<?, ?>) entry;
            String id = (String) fields.get("id");
            if (!Boolean.TRUE.equals(fields.get("available"))) {
                print("extension " + id + " not offered: " + fields.get("unavailableReason"));
                continue;
            }
            step("extension " + id, () -> {
                service.openExtension(id, null);
                settle(3000, () -> false);
                if (service.pendingRequest == null || service.pendingRequest.panelView == null) {
                    throw new IllegalStateException("no panel for " + id);
                }
                snap(input, "extension-" + id);
                print("opened extension " + id);
                service.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
                settle(500, () -> false);
            });
        }
    }

    /** The engine's Dart side of MainActivity, for the steps that call a channel. */
    private static final class MainActivityHolder {
        static DartExecutor dart;
    }

    /** Opens each settings activity the manifest declares (the Octopus_Settings theme). */
    private void openSettings(Application application) throws Exception {
        PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
        int settingsTheme = application.getResources().getIdentifier("Octopus_Settings", "style", application.getPackageName());
        for (ActivityInfo activity : info.activities != null ? info.activities : new ActivityInfo[0]) {
            boolean settings = settingsTheme != 0 && activity.theme == settingsTheme
                    || activity.name.endsWith("SettingsActivity") || activity.name.endsWith("ManagementActivity");
            if (!settings) {
                continue;
            }
            step(activity.name, () -> {
                Class<? extends Activity> type = Class.forName(activity.name).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
                settle(1000, () -> false);
                String name = activity.name.substring(activity.name.lastIndexOf('.') + 1);
                snap(controller.get().getWindow().getDecorView(), name);
                print("opened " + activity.name);
                controller.pause().stop().destroy();
            });
        }
    }

    /** Draws a view into target/start/NAME.png; a view outside a window is laid out at the screen's size first. */
    private void snap(View view, String name) throws Exception {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.isAttachedToWindow()) {
            boolean attached = view.isAttachedToWindow();
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    attached ? View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        print("screenshot " + file.getPath());
    }

    /** Runs the main looper (and lets background work finish) until done or the time is up. */
    private static void settle(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private interface Step {
        void run() throws Exception;
    }

    private void step(String name, Step step) {
        try {
            step.run();
        } catch (Throwable e) {
            failures.add(name);
            print("FAILED " + name + ": " + e);
            e.printStackTrace();
        }
    }

    private void print(String line) {
        System.out.println(line);
        lines.add(line);
    }
}
