package app.task;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ralvevia.cockpit_mobile.SilentUpdateResultReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analysis.BridgeState;
import app.analysis.TaskRunnable;
import app.bridge3.ApiCompatHelper35;
import app.channel.MethodResult;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The app updater bridge on "com.ralvevia.octopus/updater". The bridge instance (no-argument
 * constructor, held by MainActivity) answers the install-permission calls itself and hands the
 * installer calls (canAutoInstall, supportsSilentUpdate, stageSilentApk, commitSilentApk, and any
 * other name, which releases the given session) to app.analysis.TaskRunnable on its executor.
 * The installer instance (context constructor) stages an APK in a PackageInstaller session that
 * needs no user action and commits it; the result arrives at SilentUpdateResultReceiver. Bytes
 * written while staging go out on "com.ralvevia.octopus/updater_progress".
 */
public final class CandidateView implements MethodChannel.MethodCallHandler {
    public Object pendingResult;
    public Object executor;
    public Object progressChannel;
    public Object handler;
    public Object installer;
    public Object inner;
    public Object context;
    public Object preferences;
    public Object sessionId;
    public Object activity;
    public Object progressSink;
    /** The installer's bridge, whose progress listener gets the staging progress. */
    public CandidateView bridge;

    public CandidateView() {
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** The workphone product back end's client: actions go out through the back end's caller. */
    public app.bridge.DispatchingCallback caller;

    public CandidateView(app.bridge.DispatchingCallback caller) {
        this.caller = caller;
    }

    /** Sends action with its payload through the back end's caller and returns the reply. */
    public org.json.JSONObject handleRequest(String action, org.json.JSONObject payload) {
        return this.caller.sendJson(action, payload);
    }

    /** The installer role, working on the application context. */
    public CandidateView(Context context) {
        Context app = context.getApplicationContext();
        this.context = app;
        this.preferences = app.getSharedPreferences("octopus.updater", Context.MODE_PRIVATE);
    }

    /** Registers the updater channels for this activity. */
    public void attach(Activity activity, BinaryMessenger messenger) {
        this.activity = activity;
        CandidateView created = new CandidateView(activity);
        created.bridge = this;
        this.installer = created;
        this.inner = created;
        new MethodChannel(messenger, "com.ralvevia.octopus/updater").setMethodCallHandler(this);
        BridgeState progress = new BridgeState(messenger, "com.ralvevia.octopus/updater_progress");
        progress.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                progressSink = events;
            }

            @Override
            public void onCancel(Object arguments) {
                progressSink = null;
            }
        });
        this.progressChannel = progress;
    }

    /** Whether this app may install packages (the unknown-sources permission). */
    public static Boolean installPermissionResult(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Boolean.TRUE;
        }
        return activity.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * The APK to stage: an existing ".apk" file inside this app's files or cache folders, else
     * null.
     */
    public static File resolveApkFile(Context context, String path) {
        if (path == null || !path.endsWith(".apk")) {
            return null;
        }
        try {
            File file = new File(path).getCanonicalFile();
            String files = context.getFilesDir().getCanonicalPath() + File.separator;
            String cache = context.getCacheDir().getCanonicalPath() + File.separator;
            String name = file.getPath();
            if ((name.startsWith(files) || name.startsWith(cache)) && file.isFile()) {
                return file;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Activity current = (Activity) this.activity;
        switch (call.method) {
            case "installPermissionStatus":
                result.success(installPermissionResult(current));
                return;
            case "requestInstallPermission":
                if (installPermissionResult(current)) {
                    result.success(Boolean.TRUE);
                    return;
                }
                if (pendingResult != null) {
                    result.error("busy", null, null);
                    return;
                }
                pendingResult = result;
                try {
                    current.startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                            Uri.parse("package:" + current.getPackageName())), 48271);
                } catch (RuntimeException e) {
                    pendingResult = null;
                    result.success(Boolean.FALSE);
                }
                return;
            default:
                Object build = call.argument("build");
                Object session = call.argument("session");
                Long buildNumber = build instanceof Number ? ((Number) build).longValue() : null;
                Integer sessionNumber = session instanceof Number ? ((Number) session).intValue() : null;
                String path = call.argument("path");
                ((ExecutorService) executor).execute(new TaskRunnable(this, call.method, buildNumber, current, path,
                        sessionNumber, new MethodResult(result)));
        }
    }

    // The installer role.

    public Boolean canAutoInstall() {
        Context app = (Context) context;
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && app.getPackageManager().canRequestPackageInstalls();
    }

    /** Writes the APK into a new session that needs no user action; returns the session id. */
    public Integer stageApk(File apk) throws IOException {
        Context app = (Context) context;
        PackageInstaller packageInstaller = app.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(app.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ApiCompatHelper35.setNoUserActionRequired(params);
        }
        int id = packageInstaller.createSession(params);
        long total = apk.length();
        try (PackageInstaller.Session session = packageInstaller.openSession(id);
             InputStream in = new FileInputStream(apk);
             OutputStream out = session.openWrite("base.apk", 0, total)) {
            byte[] buffer = new byte[65536];
            long written = 0;
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                written += read;
                reportProgress(written, total);
            }
            session.fsync(out);
        } catch (IOException | RuntimeException e) {
            packageInstaller.abandonSession(id);
            throw e;
        }
        this.sessionId = id;
        return id;
    }

    /** Commits a staged session; the outcome goes to SilentUpdateResultReceiver. */
    public Boolean commitSession(int id) throws IOException {
        Context app = (Context) context;
        PackageInstaller packageInstaller = app.getPackageManager().getPackageInstaller();
        if (packageInstaller.getSessionInfo(id) == null) {
            return Boolean.FALSE;
        }
        Intent intent = new Intent(app, SilentUpdateResultReceiver.class);
        // FLAG_MUTABLE: the installer adds the status extras.
        PendingIntent callback = PendingIntent.getBroadcast(app, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        try (PackageInstaller.Session session = packageInstaller.openSession(id)) {
            session.commit(callback.getIntentSender());
        }
        if (sessionId instanceof Integer && (Integer) sessionId == id) {
            sessionId = null;
        }
        return Boolean.TRUE;
    }

    public void abandonSession(Integer id) {
        try {
            ((Context) context).getPackageManager().getPackageInstaller().abandonSession(id);
        } catch (RuntimeException ignored) {
            // Unknown or already finished sessions.
        }
        if (sessionId != null && sessionId.equals(id)) {
            sessionId = null;
        }
    }

    /** Drops the session still staged when the activity goes away. */
    public void applySession(int id) {
        abandonSession(id);
    }

    private void reportProgress(long written, long total) {
        CandidateView owner = bridge;
        if (owner == null || owner.progressSink == null) {
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("written", written);
        event.put("total", total);
        new Handler(Looper.getMainLooper()).post(() -> {
            EventChannel.EventSink events = (EventChannel.EventSink) owner.progressSink;
            if (events != null) {
                events.success(event);
            }
        });
    }

    // The app.pigeon video player API (ApiMessageHandler): one android.media.MediaPlayer per id,
    // drawing into the SurfaceProducer under the same id in producers when textures is set.
    /** The TextureRegistry new players draw into; without one they play with no surface. */
    public Object textures;
    /** SurfaceProducer per player id. */
    public Object producers = new android.util.SparseArray<io.flutter.view.TextureRegistry.SurfaceProducer>();
    /** MediaPlayer per player id. */
    public Object players = new android.util.SparseArray<android.media.MediaPlayer>();
    private int nextPlayerId = 1;

    private android.media.MediaPlayer player(Long id) {
        android.media.MediaPlayer player =
                ((android.util.SparseArray<android.media.MediaPlayer>) players).get((int) id.longValue());
        if (player == null) {
            throw new IllegalStateException("No player with id " + id);
        }
        return player;
    }

    /** Opens a player on input.uri; replies with the uri and the new player's id once it is prepared. */
    public void fetchAccount(app.pigeon.PersistedSnapshot input, app.pigeon.ReplyCallback callback) {
        android.media.MediaPlayer player = new android.media.MediaPlayer();
        int id;
        if (textures != null) {
            io.flutter.view.TextureRegistry.SurfaceProducer producer =
                    ((io.flutter.view.TextureRegistry) textures).createSurfaceProducer();
            id = (int) producer.id();
            ((android.util.SparseArray) producers).put(id, producer);
            player.setSurface(producer.getSurface());
        } else {
            id = nextPlayerId++;
        }
        ((android.util.SparseArray<android.media.MediaPlayer>) players).put(id, player);
        app.pigeon.ResultPayload payload = new app.pigeon.ResultPayload();
        payload.key = input.uri;
        payload.value = (long) id;
        player.setOnPreparedListener(prepared -> callback.onSuccess(payload));
        player.setOnErrorListener((failed, what, extra) -> {
            releasePlayer(id);
            callback.onError(new app.channel.UnmatchedBranch("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            player.setDataSource(input.uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releasePlayer(id);
            callback.onError(new app.channel.UnmatchedBranch(e));
        }
    }

    /** Seeks to input.position milliseconds. */
    public void flush(app.pigeon.CacheWriteTask input) {
        player(input.id).seekTo((int) input.position.longValue());
    }

    /** Replies with the current position in milliseconds. */
    public void lookup(app.pigeon.FrameQueue input, app.pigeon.ReplyCallback2 callback) {
        app.pigeon.ResultPayload payload = new app.pigeon.ResultPayload();
        payload.key = "position";
        payload.value = (long) player(input.id).getCurrentPosition();
        callback.onSuccess(payload);
    }

    /** Replies with the duration in milliseconds. */
    public void query(app.pigeon.FrameQueue input, app.pigeon.ReplyCallback callback) {
        app.pigeon.ResultPayload payload = new app.pigeon.ResultPayload();
        payload.key = "duration";
        payload.value = (long) player(input.id).getDuration();
        callback.onSuccess(payload);
    }

    /** Releases the player and its surface. */
    public void dispose(app.pigeon.SessionState input) {
        player(input.id);
        releasePlayer((int) input.id.longValue());
    }

    private void releasePlayer(int id) {
        ((android.util.SparseArray<android.media.MediaPlayer>) players).get(id).release();
        ((android.util.SparseArray) players).remove(id);
        io.flutter.view.TextureRegistry.SurfaceProducer producer =
                ((android.util.SparseArray<io.flutter.view.TextureRegistry.SurfaceProducer>) producers).get(id);
        if (producer != null) {
            producer.release();
            ((android.util.SparseArray) producers).remove(id);
        }
    }

    /** The player's state as strings; the codec writes it as the map it is. */
    static final class PlayerState extends LinkedHashMap<String, String> implements app.registry.StringLookup {
        @Override
        public String getString(String key, String defaultValue) {
            return getOrDefault(key, defaultValue);
        }
    }

    /** Replies with the player's state read as strings: position, duration, width, height, playing. */
    public void prepare(app.pigeon.AuthorTypeSnapshot input, app.pigeon.ReplyCallback2 callback) {
        android.media.MediaPlayer player = player(input.id);
        PlayerState state = new PlayerState();
        state.put("position", String.valueOf(player.getCurrentPosition()));
        state.put("duration", String.valueOf(player.getDuration()));
        state.put("width", String.valueOf(player.getVideoWidth()));
        state.put("height", String.valueOf(player.getVideoHeight()));
        state.put("playing", String.valueOf(player.isPlaying()));
        callback.onSuccess(state);
    }

    /** Replies with the player's id and video size. */
    public void fetch(app.pigeon.FetchRequest input, app.pigeon.ReplyCallback callback) {
        android.media.MediaPlayer player = player(input.id);
        app.pigeon.SessionInfo info = new app.pigeon.SessionInfo();
        info.id = input.id;
        info.width = (long) player.getVideoWidth();
        info.height = (long) player.getVideoHeight();
        callback.onSuccess(info);
    }

    /** Pauses the player. */
    public void release(app.pigeon.SessionState input) {
        player(input.id).pause();
    }

    /** The number of open players. */
    public Long readStatus() {
        return (long) ((android.util.SparseArray) players).size();
    }

    /** Starts (or resumes) the player, looping when input.looping is true. */
    public void start(app.pigeon.StartRequest input, app.pigeon.ReplyCallback2 callback) {
        android.media.MediaPlayer player = player(input.id);
        player.setLooping(Boolean.TRUE.equals(input.looping));
        player.start();
        callback.onSuccess(null);
    }
}
