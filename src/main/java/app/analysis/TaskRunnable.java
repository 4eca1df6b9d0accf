/*
 * Packs one of two deferred jobs into a single Runnable, with the kind fixed by whichever
 * constructor was used. The analysis job builds a frame from the incoming callback's tags,
 * timestamp and state, the rotation and transform matrix, and an optional crop. It passes the
 * frame to a processor and then completes a future. The installer job sends a method-channel call
 * to an installer by name. The result or the error is posted back through the host's handler, so
 * the callback runs on that handler's thread.
 */
package app.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;

import app.bridge3.DispatchRunnable;
import app.bridge3.ErrorReportTask;
import app.camera.FrameTags;
import app.channel.UnmatchedBranch;
import app.concurrent.FutureHolder;
import io.flutter.plugin.common.MethodChannel;
import app.task.CandidateView;
import app.util.Equality;

import java.io.File;

/**
 * kind 0 delivers an analyzed frame; kind 1 runs an installer call and posts its result.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Eight untyped slots shared by both kinds. Each constructor stores its arguments under a
     * different mapping and run casts them back, so slot names only match their content for kind
     * 1; kind 0 keeps the matrix in context and the second callback in buildNumber.
     */
    public final int kind;
    public final Object owner;
    public final Object method;
    public final Object buildNumber;
    public final Object context;
    public final Object filePath;
    public final Object sessionId;
    public final Object result;

    /**
     * Builds a kind 0 job: the first callback supplies the frame info and the second becomes the
     * frame's source.
     */
    public TaskRunnable(AnalyzerBase analyzer, OrderCallback orderCallback, Matrix matrix, OrderCallback orderCallback2, Rect rect, EnglishWords englishWords, FutureHolder futureHolder) {
        kind = 0;
        owner = analyzer;
        method = orderCallback;
        context = matrix;
        buildNumber = orderCallback2;
        filePath = rect;
        sessionId = englishWords;
        result = futureHolder;
    }

    /**
     * Builds a kind 1 job; build and session may be null, and the methods that read them treat
     * null as missing input rather than failing.
     */
    public TaskRunnable(CandidateView miniProgramInstaller, String name, Long build, Context context, String path, Integer session, MethodChannel.Result callback) {
        kind = 1;
        owner = miniProgramInstaller;
        method = name;
        buildNumber = build;
        this.context = context;
        filePath = path;
        sessionId = session;
        result = callback;
    }

    @Override
    public final void run() {
        // Any kind other than 0 runs this installer branch, so the default label is what handles
        // kind 1.
        switch (kind) {
            default: {
                CandidateView host = (CandidateView) owner;
                String name = (String) method;
                Long build = (Long) buildNumber;
                Context ctx = (Context) context;
                String path = (String) filePath;
                Integer session = (Integer) sessionId;
                MethodChannel.Result callback = (MethodChannel.Result) result;
                // Normal responses and any thrown exception are both posted to the host handler
                // rather than answered on the calling thread.
                try {
                    CandidateView installer = (CandidateView) host.installer;
                    int sdkInt = Build.VERSION.SDK_INT;
                    Object response = null;
                    boolean flag = false;
                    // Below API 31, or with no installer, only canAutoInstall gets a real answer
                    // (false); any other name is answered with null and no session is abandoned.
                    if (sdkInt < 31 || installer == null) {
                        if (name.equals("canAutoInstall")) {
                            response = Boolean.FALSE;
                        }
                    } else {
                        handled: {
                            // The hash switch narrows the name and each case's equals check
                            // confirms it, so a name that only shares a hash drops out to the
                            // session release below.
                            switch (name.hashCode()) {
                                case -1947397380:
                                    if (name.equals("canAutoInstall")) {
                                        response = installer.canAutoInstall();
                                        break handled;
                                    }
                                    break;
                                case -153055710:
                                    if (name.equals("supportsSilentUpdate")) {
                                        if (build != null) {
                                            long longValue = build.longValue();
                                            Context appContext = (Context) installer.context;
                                            // Silent updates need this app to have a fixed package
                                            // name and the install permission. The stored build
                                            // must then differ from the requested one: stored 41
                                            // with build 42 gives true, stored 42 gives false, and
                                            // a missing entry reads as -1.
                                            boolean equals = Equality.areEqual(appContext.getPackageName(), "com.example.silentapp");
                                            if (equals) {
                                                equals = appContext.getPackageManager().canRequestPackageInstalls();
                                            }
                                            if (equals && ((SharedPreferences) installer.preferences).getLong("build", -1) != longValue) {
                                                flag = true;
                                            }
                                        }
                                        response = flag;
                                        break handled;
                                    }
                                    break;
                                case -137366000:
                                    if (name.equals("commitSilentApk")) {
                                        // Without a session id the answer is false rather than an
                                        // error.
                                        if (session != null) {
                                            response = installer.commitSession(session.intValue());
                                            break handled;
                                        }
                                        response = flag;
                                        break handled;
                                    }
                                    break;
                                case 1855417385:
                                    if (name.equals("stageSilentApk")) {
                                        // getClass forces a NullPointerException here if no
                                        // context was passed, before the path is resolved.
                                        ctx.getClass();
                                        File apkFile = CandidateView.resolveApkFile(ctx, path);
                                        if (apkFile == null) {
                                            // Caught below and delivered to the caller as an error
                                            // instead of a result.
                                            throw new IllegalArgumentException("Required value was null.");
                                        }
                                        response = installer.stageApk(apkFile);
                                        break handled;
                                    }
                                    break;
                            }
                            // Methods not handled above release the given session.
                            if (session != null) {
                                installer.abandonSession(session);
                            }
                        }
                    }
                    ((Handler) host.handler).post(new DispatchRunnable(0, callback, response));
                } catch (Exception error) {
                    ((Handler) host.handler).post(new ErrorReportTask(callback, error, 1));
                }
                return;
            }
            case 0: {
                AnalyzerBase analyzer = (AnalyzerBase) owner;
                OrderCallback image = (OrderCallback) method;
                Matrix matrix = (Matrix) context;
                OrderCallback source = (OrderCallback) buildNumber;
                Rect rect = (Rect) filePath;
                EnglishWords englishWords = (EnglishWords) sessionId;
                FutureHolder futureHolder = (FutureHolder) result;
                // A detached analyzer fails the future with an exception instead of processing the
                // frame.
                if (analyzer.attached) {
                    FrameTags tags = image.getInfo().getTags();
                    long timestamp = image.getInfo().getTimestamp();
                    // If rotation was already applied the frame reports 0 degrees; otherwise the
                    // analyzer's value, such as 90, is passed through.
                    int rotation = analyzer.rotationApplied ? 0 : analyzer.rotationDegrees;
                    int state = image.getInfo().getState();
                    KeyBinding keyBinding = new KeyBinding(tags, timestamp, rotation, matrix, state);
                    ViewStyle frame = new ViewStyle(source, null, keyBinding);
                    // An empty rect means no crop is set on the frame.
                    if (!rect.isEmpty()) {
                        frame.setCropRect(rect);
                    }
                    englishWords.process(frame);
                    // The future completes with null only after process has returned.
                    futureHolder.set(null);
                } else {
                    futureHolder.setException(new UnmatchedBranch("ImageAnalysis is detached"));
                }
            }
        }
    }
}
