package testsupport;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.ralvevia.cockpit_mobile.MainActivity;
import dev.octopus.ime.service.OctopusInputMethodService;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** What the job tests share: the program's host as the start joins it (MainActivity with the Flutter stand-in, the keyboard on a text field). */
public final class Host {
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
        ByteBuffer message = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        boolean[] answered = new boolean[1];
        if (!dart.handleMessageFromDart(channel, message, answer -> {
            reply.set(answer);
            answered[0] = true;
        })) {
            throw new AssertionError("no handler on " + channel);
        }
        if (!settle(15000, () -> answered[0])) {
            throw new AssertionError(method + " on " + channel + ": no reply");
        }
        ByteBuffer answer = reply.get();
        if (answer == null) {
            throw new AssertionError(method + " on " + channel + ": not implemented");
        }
        answer.rewind();
        return StandardMethodCodec.INSTANCE.decodeEnvelope(answer);
    }

    /** The input method shown on a text field of an activity, as the system binds it. */
    public static final class Keyboard {
        public final ActivityController<Activity> host;
        public final EditText field;
        public final ServiceController<OctopusInputMethodService> controller;
        public final OctopusInputMethodService service;

        public Keyboard() {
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

        public void close() {
            service.onFinishInputView(true);
            service.onFinishInput();
            controller.destroy();
            host.pause().stop().destroy();
        }
    }
}
