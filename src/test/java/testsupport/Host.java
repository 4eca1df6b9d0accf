package testsupport;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import channelstub.DictionaryChannelServer;
import com.ralvevia.cockpit_mobile.MainActivity;
import dev.octopus.ime.service.OctopusInputMethodService;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** What the job tests share: the program's host as the start joins it (MainActivity with the Flutter stand-in, the keyboard on a text field). */
public final class Host {
    /** The dictionary channel stand-in's directory for this run: its certificate is trusted by the JVM before the app builds its one HTTP client. */
    public static final File CHANNEL = new File(System.getProperty("java.io.tmpdir"), "octopus-channel-" + ProcessHandle.current().pid());

    static {
        try {
            new DictionaryChannelServer(CHANNEL, 0).start(0).stop();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Host() {
    }

    /** Runs the main looper (and lets background work run) until done or the time is up; returns done. */
    public static boolean settle(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** MainActivity set up; its engine has run the plugin registration and the host channels. */
    public static DartExecutor dart(ActivityController<MainActivity> main) {
        return main.get().getFlutterEngine().getDartExecutor();
    }

    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(200, () -> false);
        return main;
    }

    /** Calls a method on a channel as Dart does (standard method codec); a channel's error comes back as FlutterException. */
    public static Object call(DartExecutor dart, String channel, String method, Object arguments) {
        Reply reply = send(dart, channel, method, arguments);
        if (!settle(15000, reply::answered)) {
            throw new AssertionError(method + " on " + channel + ": no reply");
        }
        return reply.get();
    }

    /** Sends a method call as Dart does without waiting for the reply (for calls answered after a later event). */
    public static Reply send(DartExecutor dart, String channel, String method, Object arguments) {
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        Reply reply = new Reply(method + " on " + channel);
        if (!dart.handleMessageFromDart(channel, message, reply::set)) {
            throw new AssertionError("no handler on " + channel);
        }
        return reply;
    }

    /** The reply to a sent call. */
    public static final class Reply {
        private final String name;
        private final AtomicReference<ByteBuffer> answer = new AtomicReference<>();
        private volatile boolean answered;

        Reply(String name) {
            this.name = name;
        }

        void set(ByteBuffer value) {
            answer.set(value);
            answered = true;
        }

        public boolean answered() {
            return answered;
        }

        /** The decoded result; a channel's error comes back as FlutterException. */
        public Object get() {
            ByteBuffer value = answer.get();
            if (value == null) {
                throw new AssertionError(name + (answered ? ": not implemented" : ": no reply"));
            }
            value.rewind();
            return StandardMethodCodec.INSTANCE.decodeEnvelope(value);
        }
    }

    /** The method calls the app has sent toward Dart on a channel so far, oldest first. */
    public static java.util.List<MethodCall> sentTo(DartExecutor dart, String channel) {
        java.util.List<MethodCall> calls = new java.util.ArrayList<>();
        for (DartExecutor.SentMessage sent : dart.getSentMessages()) {
            if (sent.channel.equals(channel) && sent.message != null) {
                calls.add(StandardMethodCodec.INSTANCE.decodeMethodCall(sent.message.duplicate()));
            }
        }
        return calls;
    }

    /** Drops the process's one engine controller, which an earlier test bound to that test's application (and its files). */
    public static void freshEngine() {
        // one engine per application, as on a device: a keyboard shown again in the same test keeps it (and its learning lock)
        if (app.ime.session.EngineHolder.instance != null && app.ime.session.EngineHolder.instance.appContext != org.robolectric.RuntimeEnvironment.getApplication()) {
            app.ime.session.EngineHolder.instance = null;
        }
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing this text, or the nearest clickable view around it, as a tap does; false when none is on screen. */
    public static boolean clickText(View root, String text) {
        View view = viewWithText(root, text);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view != null && view.isShown() && view.isEnabled() && view.performClick();
    }

    /** A finger's tap at the centre of view (once it is laid out), dispatched to its window as the screen does: the view drawn on top there takes it. */
    public static void touch(View view) {
        settle(2000, () -> view.isShown() && view.getWidth() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        settle(50, () -> false);
    }

    /** Whether view is on screen whole, inside the visible bounds of panel. */
    public static boolean onScreen(View panel, View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect rect = new android.graphics.Rect();
        return view != null && panel.getGlobalVisibleRect(shown) && view.getGlobalVisibleRect(rect) && rect.height() == view.getHeight() && shown.contains(rect);
    }

    /**
     * A commerce panel's search by touch: a tap on its field shows the query keys below it (the field stays above them); pinyin
     * and word picked on them, then 搜索, close the keys and put the result row (waited for) on screen; a second tap on the field
     * brings live keys back, whose x goes into the query.
     */
    public static void searchByTouch(Keyboard keyboard, java.util.function.Supplier<View> field, String pinyin, String word, java.util.function.Supplier<View> row) {
        View panel = keyboard.service.pendingRequest.panelView;
        app.task.CustomerData session = keyboard.service.pendingRequest.outline.currentSession;
        touch(field.get());
        if (!settle(1000, () -> session.queryInput != null && session.queryInput.container.isShown() && onScreen(panel, field.get()))) {
            throw new AssertionError("the field above the query keys");
        }
        app.keyboard.QueryInputSession query = session.queryInput;
        int[] keys = new int[2];
        int[] top = new int[2];
        query.container.getLocationInWindow(keys);
        field.get().getLocationInWindow(top);
        if (top[1] + field.get().getHeight() > keys[1]) {
            throw new AssertionError("the keys cover the field");
        }
        for (char letter : pinyin.toCharArray()) {
            touch(viewWithText(query.keyboardView.board, String.valueOf(letter)));
        }
        if (!settle(3000, () -> viewWithText(query.keyboardView.candidateRow, word) != null)) {
            throw new AssertionError(word);
        }
        touch(viewWithText(query.keyboardView.candidateRow, word));
        touch(viewWithText(query.keyboardView.board, "\u641c\u7d22"));
        if (!settle(5000, () -> query.container.getParent() == null && onScreen(panel, row.get()))) {
            throw new AssertionError("the keys gone and the result row on screen");
        }
        touch(field.get());
        if (!settle(1000, () -> session.queryInput != null && session.queryInput.container.isShown())) {
            throw new AssertionError("the keys back");
        }
        touch(viewWithText(session.queryInput.keyboardView.board, "x"));
        if (!settle(3000, () -> (word + "x").equals(session.state.display))) {
            throw new AssertionError("x in the query: " + session.state.display);
        }
    }

    /**
     * The shop back ends' stand-in (backend.BackendServer) over TLS on 127.0.0.1, one for the whole run: the app's
     * back-end clients share one HTTP client, which trusts the certificates in force when it is first built. The
     * certificate also names the SSPD hosts the account parser knows. slhAccount hands the keyboard the SLH account
     * of the stand-in's sessions.json with setAccount on dev.octopus.ime/control, as Dart does.
     */
    public static final class Shop {
        private static backend.BackendServer server;
        /** The server's TLS (its certificate is the one the JVM trusts), for a test's own back end from other data files. */
        public static javax.net.ssl.SSLContext tls;

        public static synchronized String url() throws Exception {
            if (server == null) {
                keystore.AndroidKeyStoreStandIn.install();
                java.util.Set<String> hosts = new java.util.LinkedHashSet<>();
                for (String name : new String[]{"PROD_ISSUER", "TEST_ISSUER", "PROD_CID_BASE", "TEST_CID_BASE"}) {
                    java.lang.reflect.Field field = app.account.AccountParser.class.getDeclaredField(name);
                    field.setAccessible(true);
                    hosts.add(java.net.URI.create((String) field.get(null)).getHost());
                }
                server = backend.BackendServer.startTls(0, null, tls = backend.BackendTls.serverContext(new File(CHANNEL, "backend"), hosts));
                // The product images name one of those hosts (the app loads https on 443 only); a tunnel behind the
                // JVM's https proxy setting opens those hosts on this server.
                server.setImageHost(hosts.iterator().next());
                // The keyboard's image client takes no proxy: the test hosts file names the image host 203.0.113.7.
                backend.BackendTls.routeDirect("203.0.113.7", server.port());
                System.setProperty("https.proxyHost", "127.0.0.1");
                System.setProperty("https.proxyPort", String.valueOf(backend.BackendTls.Tunnel.start(server.port(), hosts).port()));
            }
            return server.baseUrl();
        }

        public static void slhAccount(DartExecutor dart) throws Exception {
            slhAccount(dart, url());
        }

        /** The SLH account on the back end at url. */
        public static void slhAccount(DartExecutor dart, String url) throws Exception {
            java.util.Map<String, Object> scope = new java.util.LinkedHashMap<>();
            scope.put("accountSetId", "1");
            scope.put("subject", "staff:100000001");
            scope.put("enterpriseSn", "E5001");
            scope.put("shopId", "11");
            java.util.Map<String, Object> account = new java.util.LinkedHashMap<>();
            account.put("scheme", "slh");
            account.put("sessionId", "tenant-session-1");
            account.put("serverUrl", url + "slh/");
            account.put("slhDirectBase", url + "slh/");
            account.put("authorizationIssuer", url);
            account.put("issuer", url);
            account.put("guid", "100000001");
            account.put("phoneSn", "test-phone");
            account.put("staffId", "1");
            account.put("scope", scope);
            call(dart, "dev.octopus.ime/control", "setAccount", account);
        }
    }

    /** The input method shown on a text field of an activity, as the system binds it. */
    public static final class Keyboard {
        public final ActivityController<Activity> host;
        public final EditText field;
        public final ServiceController<OctopusInputMethodService> controller;
        public final OctopusInputMethodService service;

        public Keyboard() {
            freshEngine();
            host = Robolectric.buildActivity(Activity.class).setup();
            Activity activity = host.get();
            field = new EditText(activity);
            LinearLayout content = new LinearLayout(activity);
            content.addView(field, new LinearLayout.LayoutParams(-1, -2));
            activity.setContentView(content);
            field.requestFocus();
            controller = Robolectric.buildService(OctopusInputMethodService.class).create();
            service = controller.get();
            EditorInfo editorInfo = new EditorInfo();
            InputConnection connection = field.onCreateInputConnection(editorInfo);
            editorInfo.packageName = activity.getPackageName();
            service.onCreateInputMethodInterface().startInput(connection, editorInfo);
            service.onCreateInputView();
            service.onStartInputView(editorInfo, false);
            settle(300, () -> false);
        }

        /** Puts the input view into the host's window under the field, as the system shows it, for views that act only while shown. */
        public void show() {
            LinearLayout content = (LinearLayout) field.getParent();
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(service.insetsLayout, new LinearLayout.LayoutParams(-1, -2));
            settle(100, () -> false);
        }

        /** Taps the extension's button on the strip (or in the panel of its "more" button) and answers the panel it opens. */
        public View openExtension(String id) {
            View bar = service.candidateView;
            View button = entry(bar, id);
            if (button == null) {
                bar.findViewWithTag("extension-more").performClick();
                settle(300, () -> false);
                button = (View) service.candidateView.buttonsById.get(id);
            }
            button.performClick();
            if (!settle(2000, () -> service.pendingRequest != null && service.pendingRequest.panelView != null)) {
                throw new AssertionError("panel of " + id);
            }
            return service.pendingRequest.panelView;
        }

        private static View entry(View view, String id) {
            if (view.getTag() instanceof app.keyboard.ExtensionEntry && ((app.keyboard.ExtensionEntry) view.getTag()).id.equals(id)) {
                return view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = entry(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        public void close() {
            service.onFinishInputView(true);
            service.onFinishInput();
            controller.destroy();
            host.pause().stop().destroy();
        }
    }
}
