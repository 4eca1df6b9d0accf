/*
 * Packs a kind number and four untyped arguments into one Runnable, so that unrelated jobs can
 * each be queued as a plain task. run() casts the four fields back to the types its branch
 * expects. A kind that does not match its arguments shows up only as a ClassCastException when the
 * task runs. The jobs are: finishing a share, showing a confirmation popup, bounded image decoding
 * with cancellation, forwarding WebViewClient events over Flutter message channels, copying picked
 * files, reading audio duration, relaying camera and method-channel results, and delivering
 * session snapshots only if they are still current. Several branches do not return their result;
 * they post it through a Handler or runOnUiThread.
 */
package app.analysis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvevia.cockpit_mobile.MainActivity;

import dev.octopus.ime.dalberel.AlbumShareActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.bridge2.InstanceError;
import app.bridge2.ProxyApi;
import app.bridge2.ResponseCallback;
import app.bridge2.WebViewClientProxy;
import app.bridge3.AudioImportResultTask;
import app.bridge3.FilePicker;
import app.bridge3.StagedFile;
import app.camera.CaptureCallbackAdapter;
import app.channel.MethodResult;
import app.collections.ListUtils;
import app.customer.DismissListener;
import app.customer.SwitchingLambda;
import app.errors.Errors;
import app.functions.Function1;
import app.functions.Function2;
import app.ime.input.StateUpdateCallback;
import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;
import app.ime.session.SnapshotKey;
import app.instances.IgnoringCallback;
import app.instances.InstanceManager;
import app.keyboard.ButtonStyle;
import app.keyboard.DiscardDialogAction;
import app.keyboard.ImageFetcher;
import app.keyboard.OrderDetailView;
import app.keyboard.RenderAllowedTask;
import app.keyboard.RenderGoAction;
import app.keyboard.UiFactory;
import app.lang.Intrinsics;
import app.media.ImageSource;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import app.outcome.Failure;
import app.posting.FailurePostTask;
import app.replies.ReplyAdapter;
import app.results.ResultChecks;
import dalberel.DalbeRelManager;
import app.strings.StringParsing;
import app.tasks.ApiRegistrar;
import app.tasks.ResultPostTask;
import app.uitasks.IntResultTask;

/**
 * A runnable that carries up to four arguments and performs the job selected by {@link #kind}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 14 have their own case, and any other value falls
     * to the default branch, which does the revision-checked snapshot delivery.
     */
    public final int kind;
    /**
     * The four argument slots have no fixed meaning. Each branch of run() gives them its own types
     * and order, and the constructors must place values in the slots that branch reads.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds a kind-14 task: the controller and snapshot are compared when the task runs, and next
     * is passed to callback only if the snapshot is still current.
     */
    public DispatchTask(SessionController controller, EngineSnapshot snapshot, jb.p_2 callback,
            EngineSnapshot next) {
        kind = 14;
        this.first = controller;
        this.second = snapshot;
        third = callback;
        fourth = next;
    }

    @Override
    public final void run() {
        // Each case casts first to fourth back to its own types and returns right after its work,
        // so no case falls through to the next.
        switch (kind) {
            // Kind 0 only forwards its three remaining arguments to the stage's attach method.
            case 0:
                ((PipelineStage) first).attach((StageInput) second, (Executor) third, (MessageChannel) fourth);
                return;
            case 1:
                {
                    AlbumShareActivity activity = (AlbumShareActivity) first;
                    Serializable result = (Serializable) second;
                    String request = (String) third;
                    JSONObject payload = (JSONObject) fourth;
                    int launchCount = AlbumShareActivity.RESULT_NONE;
                    // The success path needs two things: the activity must still be active, and
                    // the result must not be a wa.e_2 instance. Otherwise the else branch cleans
                    // up and finishes the share.
                    if (activity.active && !(result instanceof wa.e_2)) {
                        // Called before the cast below, so a failed result is raised as an
                        // exception here instead of being stored as the file list.
                        ResultChecks.throwOnFailure(result);
                        // Keeps the list on the activity as cleanupFiles, which differs from the
                        // else branch that deletes the files straight away.
                        activity.cleanupFiles = (List) result;
                        DalbeRelManager store = activity.store;
                        // An unset store is reported with the field name "store" and then aborts;
                        // the throw null only ends the path for the compiler.
                        if (store == null) {
                            Intrinsics.throwUninitialized("store");
                            throw null;
                        }
                        String targetId = activity.requestId;
                        if (targetId != null) {
                            // The share stays open only when lookup returns exactly "dispatching";
                            // any other return value, including null, finishes the share at once
                            // with both flags false.
                            if (!Intrinsics.areEqual(
                                    store.lookup(targetId, request, new SwitchingLambda(21, activity, payload)),
                                    "dispatching")) {
                                activity.finishShare(false, false);
                            }
                        } else {
                            Errors.fail("Required value was null.");
                        }
                    } else {
                        // On this path a wa.e_2 result is treated as having no files, so only a
                        // real list is iterated and its files deleted before the share is
                        // finished.
                        List files = (List) (result instanceof wa.e_2 ? null : result);
                        if (files != null) {
                            for (File file : (List<File>) files) {
                                file.delete();
                            }
                        }
                        activity.finishShare(false, false);
                    }
                    return;
                }
            case 2:
                {
                    OrderDetailView panel = (OrderDetailView) first;
                    RenderAllowedTask visibility = (RenderAllowedTask) second;
                    View anchor = (LinearLayout) third;
                    RenderGoAction session = (RenderGoAction) fourth;
                    UiFactory ui = panel.ui;
                    // The popup is built only when the panel has scrolled, visibility.invoke()
                    // returns true and no popup is already stored on the panel, so repeated runs
                    // do not stack windows.
                    if (panel.scrolled && (Boolean) visibility.invoke() && panel.popupWindow == null) {
                        ViewParent parent = anchor.getParent();
                        View host = parent instanceof View ? (View) parent : null;
                        if (host != null) {
                            int maxWidth = ui.dpToPx(280);
                            int available = host.getWidth() - ui.dpToPx(48);
                            int minWidth = ui.dpToPx(160);
                            // The width is clamped between 160 dp and 280 dp around the host width
                            // minus 48 dp. For example, at one pixel per dp a host 300 wide gives
                            // 252. A host 180 wide gives 132, raised to 160. A host 400 wide gives
                            // 352, capped at 280.
                            int width = Math.min(maxWidth, available < minWidth ? minWidth : available);
                            LinearLayout layout = ui.linearLayout(0);
                            layout.setBackground(UiFactory.roundedBackground(ui, ui.surfaceColor, 12, 0, 0, 12));
                            TextView title = UiFactory.label(ui, "\u653e\u5f03\u4fee\u6539\uff1f", 17.0F, 0, false,
                                    true, 0, 44);
                            title.setGravity(17);
                            title.setPadding(ui.dpToPx(16), ui.dpToPx(16), ui.dpToPx(16), 0);
                            layout.addView(title, new LinearLayout.LayoutParams(-1, -2));
                            TextView message = UiFactory.label(ui,
                                    "\u672c\u6b21\u6807\u7b7e\u4fee\u6539\u5c1a\u672a\u4fdd\u5b58\u3002", 14.0F,
                                    ui.secondaryTextColor, false, false, 2, 24);
                            message.setGravity(17);
                            message.setPadding(ui.dpToPx(16), ui.dpToPx(8), ui.dpToPx(16), ui.dpToPx(16));
                            layout.addView(message, new LinearLayout.LayoutParams(-1, -2));
                            layout.addView(ui.divider(), new LinearLayout.LayoutParams(-1, ui.dpToPx(1)));
                            // Each button row holds two equal-weight buttons split by a one-dp
                            // divider. Each gets a DiscardDialogAction for the same session and
                            // panel, with modes 0 and 1.
                            ViewGroup buttons = ui.row(16);
                            ButtonStyle style = ButtonStyle.PLAIN;
                            buttons.addView(UiFactory.createButtonDefault(ui, "\u7ee7\u7eed\u7f16\u8f91", style, false, 0.0F,
                                    visibility, new DiscardDialogAction(session, panel, 0), 12),
                                    new LinearLayout.LayoutParams(0, ui.dpToPx(44), 1.0F));
                            buttons.addView(ui.divider(), new LinearLayout.LayoutParams(ui.dpToPx(1), -1));
                            TextView discard = UiFactory.createButtonDefault(ui, "\u653e\u5f03\u4fee\u6539", style, false, 0.0F,
                                    visibility, new DiscardDialogAction(session, panel, 1), 12);
                            // Only the second button is recoloured with the factory's danger
                            // colour; the first keeps the plain style.
                            discard.setTextColor(ui.dangerColor);
                            buttons.addView(discard, new LinearLayout.LayoutParams(0, ui.dpToPx(44), 1.0F));
                            layout.addView(buttons, new LinearLayout.LayoutParams(-1, ui.dpToPx(44)));
                            // The layout is measured at the chosen width before the window exists,
                            // because its measured height is needed below to centre it vertically
                            // over the host.
                            layout.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824),
                                    View.MeasureSpec.makeMeasureSpec(0, 0));
                            PopupWindow window = new PopupWindow(layout, width, -2, true);
                            window.setBackgroundDrawable(UiFactory.roundedBackground(ui, ui.surfaceColor, 12, 0, 0, 12));
                            window.setElevation(ui.dpToPxF(12.0F));
                            window.setOutsideTouchable(false);
                            window.setInputMethodMode(2);
                            // The dismiss listener receives the panel and the visibility callback.
                            // The window is stored on the panel straight after, which is what the
                            // null check at the top of this case tests.
                            window.setOnDismissListener(new DismissListener(2, panel, visibility));
                            panel.popupWindow = window;
                            int[] location = new int[2];
                            host.getLocationInWindow(location);
                            // Centres horizontally. For example, a host 300 wide at window x 20
                            // with a 252 wide popup gives (300 - 252) / 2 + 20 = 44.
                            int x = (host.getWidth() - width) / 2 + location[0];
                            // If the popup is taller than the host, this goes negative. The clamp
                            // below then replaces it with 8 dp, so the top edge stays at least
                            // that far below the host's top.
                            int offset = (host.getHeight() - layout.getMeasuredHeight()) / 2;
                            int minOffset = ui.dpToPx(8);
                            // Centre the popup over the parent view, keeping a small top margin.
                            window.showAtLocation(host, 8388659, x, location[1] + (offset < minOffset ? minOffset : offset));
                        }
                    }
                    return;
                }
            case 3:
                {
                    ImageSource source = (ImageSource) first;
                    AtomicBoolean cancelled = (AtomicBoolean) second;
                    Handler handler = (Handler) third;
                    Function1 callback = (Function1) fourth;
                    Bitmap bitmap = null;
                    try {
                        // The whole image is read into memory once; the same bytes serve the
                        // bounds-only pass and the real decode.
                        byte[] bytes = ImageFetcher.readBytes(source);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds only outWidth and outHeight are filled in and no
                        // pixels are allocated. Bytes that cannot be decoded leave them below 1,
                        // which the check below rejects.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        int outWidth = options.outWidth;
                        int outHeight = options.outHeight;
                        // Rejects a side outside 1 to 32768 or a total above 64,000,000 pixels.
                        // The product is computed in long to avoid int overflow. For example,
                        // 10000 by 7000 is 70,000,000 pixels and fails.
                        if (outWidth < 1 || outWidth > 32768 || outHeight < 1 || outHeight > 32768
                                || (long) outWidth * outHeight > 64000000L) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        // Halve the size until both sides fit within 1024 pixels.
                        int sampleSize = 1;
                        // For 3000 by 2000 the loop tries 1 (3000 too wide), 2 (1500 still too
                        // wide) and stops at 4, giving roughly 750 by 500. A 1024 by 1024 image
                        // keeps sample size 1.
                        while (options.outWidth / sampleSize > 1024 || options.outHeight / sampleSize > 1024) {
                            sampleSize *= 2;
                        }
                        // Skips the costly full decode if cancellation was set while reading or
                        // measuring; bitmap then stays null.
                        if (!cancelled.get()) {
                            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                            decodeOptions.inSampleSize = sampleSize;
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
                        }
                    } catch (Exception ignored) {
                    }
                    // Always reached, even after a failure. The bitmap is null on rejection,
                    // cancellation or any exception, and the cancelled flag goes along with the
                    // result task.
                    handler.post(new ResultPostTask(cancelled, callback, bitmap));
                    return;
                }
            case 4:
                {
                    AtomicBoolean cancelled = (AtomicBoolean) first;
                    ImageSource source = (ImageSource) second;
                    Future future = (Future) third;
                    Function1 callback = (Function1) fourth;
                    // compareAndSet lets only the first run with an unset flag do the cancel
                    // steps, so the source, future and callback are acted on once however often
                    // this task runs. Once set, a kind-3 task sharing the flag skips its full
                    // decode.
                    if (cancelled.compareAndSet(false, true)) {
                        source.cancel();
                        future.cancel(true);
                        // The callback receives null as the cancelled outcome; true passed to
                        // future.cancel allows the running decode thread to be interrupted.
                        callback.invoke(null);
                    }
                    return;
                }
            case 5:
                {
                    WebViewClientProxy client = (WebViewClientProxy) first;
                    WebView webView = (WebView) second;
                    Message dontResend = (Message) third;
                    Message resend = (Message) fourth;
                    ProxyApi api = client.api;
                    IgnoringCallback onReply = new IgnoringCallback(11);
                    ApiRegistrar registrar = api.registrar;
                    // Cases 5 to 8 share one pattern. The event is sent to the Dart side only when
                    // the client is known to the registrar's instance manager; otherwise nothing
                    // is sent.
                    if (!((InstanceManager) registrar.instanceManager).containsInstance(client)) {
                        new InstanceError("missing-instance-error",
                                "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                                "");
                    } else {
                        BinaryMessenger messenger = (BinaryMessenger) registrar.messenger;
                        MessageCodec codec = registrar.getCodec();
                        // A new channel is built per event on the registrar's messenger and codec.
                        // The client, the WebView and the two event arguments go as a four-item
                        // list, and the reply goes to a ResponseCallback wrapping the
                        // IgnoringCallback.
                        new MessageChannel(messenger,
                                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec,
                                null, 6).send(ListUtils.listOf(client, webView, dontResend, resend),
                                        new ResponseCallback(5, onReply));
                    }
                    return;
                }
            case 6:
                {
                    WebViewClientProxy client = (WebViewClientProxy) first;
                    WebView webView = (WebView) second;
                    SslErrorHandler handler = (SslErrorHandler) third;
                    SslError error = (SslError) fourth;
                    ProxyApi api = client.api;
                    IgnoringCallback onReply = new IgnoringCallback(11);
                    ApiRegistrar registrar = api.registrar;
                    // Same check and send as the form-resubmission case, for an SSL error with its
                    // handler; only the channel name and the ResponseCallback mode differ.
                    if (!((InstanceManager) registrar.instanceManager).containsInstance(client)) {
                        new InstanceError("missing-instance-error",
                                "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                                "");
                    } else {
                        BinaryMessenger messenger = (BinaryMessenger) registrar.messenger;
                        MessageCodec codec = registrar.getCodec();
                        new MessageChannel(messenger,
                                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec,
                                null, 6).send(ListUtils.listOf(client, webView, handler, error),
                                        new ResponseCallback(6, onReply));
                    }
                    return;
                }
            case 7:
                {
                    WebViewClientProxy client = (WebViewClientProxy) first;
                    WebView webView = (WebView) second;
                    WebResourceRequest request = (WebResourceRequest) third;
                    WebResourceError error = (WebResourceError) fourth;
                    ProxyApi api = client.api;
                    IgnoringCallback onReply = new IgnoringCallback(11);
                    ApiRegistrar registrar = api.registrar;
                    // Same pattern for a request error, with the WebResourceRequest and
                    // WebResourceError as the last two list items.
                    if (!((InstanceManager) registrar.instanceManager).containsInstance(client)) {
                        new InstanceError("missing-instance-error",
                                "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                                "");
                    } else {
                        BinaryMessenger messenger = (BinaryMessenger) registrar.messenger;
                        MessageCodec codec = registrar.getCodec();
                        new MessageChannel(messenger,
                                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                                codec, null, 6).send(ListUtils.listOf(client, webView, request, error),
                                        new ResponseCallback(2, onReply));
                    }
                    return;
                }
            case 8:
                {
                    WebViewClientProxy client = (WebViewClientProxy) first;
                    WebView webView = (WebView) second;
                    WebResourceRequest request = (WebResourceRequest) third;
                    WebResourceResponse response = (WebResourceResponse) fourth;
                    ProxyApi api = client.api;
                    IgnoringCallback onReply = new IgnoringCallback(11);
                    ApiRegistrar registrar = api.registrar;
                    // Same pattern for an HTTP error response, except that the reply is handled by
                    // a ReplyAdapter instead of a ResponseCallback.
                    if (!((InstanceManager) registrar.instanceManager).containsInstance(client)) {
                        new InstanceError("missing-instance-error",
                                "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                                "");
                    } else {
                        BinaryMessenger messenger = (BinaryMessenger) registrar.messenger;
                        MessageCodec codec = registrar.getCodec();
                        new MessageChannel(messenger,
                                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec,
                                null, 6).send(ListUtils.listOf(client, webView, request, response),
                                        new ReplyAdapter(25, onReply));
                    }
                    return;
                }
            case 9:
                {
                    List uris = (List) first;
                    FilePicker picker = (FilePicker) second;
                    Context context = (Context) third;
                    app.galdezo.SyncRecord request = (app.galdezo.SyncRecord) fourth;
                    // Collects each copied file in order, so on failure exactly the files already
                    // staged can be removed.
                    ArrayList staged = new ArrayList<>();
                    try {
                        for (Uri uri : (List<Uri>) uris) {
                            // Checked before each file. An interrupted thread turns into an
                            // IOException, so it takes the same cleanup and failure path as a
                            // failed copy.
                            if (Thread.currentThread().isInterrupted()) {
                                throw new IOException("Picker closed");
                            }
                            // The value passed to pickFile as its third argument is the request's
                            // timestamp field, read again for each uri.
                            long sizeLimit = request.timestamp;
                            staged.add(FilePicker.pickFile(context, uri, sizeLimit));
                        }
                        // Reached only if every uri was staged, so the result task gets the full
                        // list in the order of the input uris.
                        picker.mainHandler.post(new ResultPostTask(picker, request, staged, 26));
                    } catch (Exception e) {
                        // Remove the files copied so far before reporting the failure.
                        int size = staged.size();
                        // Deletes only staged entries whose file is non-null; entries are read as
                        // StagedFile, so the list must hold only that type.
                        for (int i = 0; i < size; i++) {
                            Object item = staged.get(i);
                            File file = ((StagedFile) item).file;
                            if (file != null) {
                                file.delete();
                            }
                        }
                        // The failure is posted to the main handler without the exception, so
                        // callers see only that the pick failed, not why.
                        picker.mainHandler.post(new FailurePostTask(26, picker, request));
                    }
                    return;
                }
            case 10:
                {
                    String format = (String) first;
                    String path = (String) second;
                    Activity activity = (MainActivity) third;
                    ca.k_2 result = (ca.k_2) fourth;
                    int launchCount = MainActivity.NO_REQUEST;
                    try {
                        int duration;
                        // Without a format, the platform retriever is used. Other formats go
                        // through AppUtils.getAudioDurationSeconds, which converts the audio into format (the destination path).
                        if (format == null) {
                            // Used only when no format is given.
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            long seconds;
                            try {
                                retriever.setDataSource(path);
                                String raw = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                Long parsed;
                                long millis;
                                // A missing or non-numeric duration value becomes 0 rather than an
                                // error, so the reported duration is 0 seconds.
                                if (raw != null && (parsed = StringParsing.toLongOrNull(raw)) != null) {
                                    millis = parsed;
                                } else {
                                    millis = 0L;
                                }
                                // Integer division truncates toward zero. For example, 61999 ms
                                // becomes 61 seconds.
                                seconds = millis / 1000;
                            } catch (Throwable t) {
                                retriever.release();
                                throw t;
                            }
                            // Narrowed to int after the seconds value; the retriever is released
                            // straight after on the success path.
                            duration = (int) seconds;
                            retriever.release();
                        } else {
                            // With a format, the duration in seconds comes from
                            // AppUtils.getAudioDurationSeconds given the source path and the
                            // format string.
                            duration = app.util3.AppUtils.getAudioDurationSeconds(path, format);
                        }
                        // The result object is only touched on the activity's UI thread; mode 11
                        // of IntResultTask carries the computed duration.
                        activity.runOnUiThread(new IntResultTask(result, duration, 11));
                    } catch (Exception e) {
                        // Any failure in either branch is reported on the UI thread through
                        // AudioImportResultTask with mode 0, not through the duration task.
                        activity.runOnUiThread(new AudioImportResultTask(result, 0));
                    }
                    return;
                }
            case 11:
                {
                    CaptureCallbackAdapter adapter = (CaptureCallbackAdapter) first;
                    CameraCaptureSession session = (CameraCaptureSession) second;
                    CaptureRequest request = (CaptureRequest) third;
                    TotalCaptureResult result = (TotalCaptureResult) fourth;
                    // Relays a completed capture to the wrapped callback on whatever thread runs
                    // this task, with the session, request and result unchanged.
                    adapter.callback.onCaptureCompleted(session, request, result);
                    return;
                }
            case 12:
                {
                    CaptureCallbackAdapter adapter = (CaptureCallbackAdapter) first;
                    CameraCaptureSession session = (CameraCaptureSession) second;
                    CaptureRequest request = (CaptureRequest) third;
                    CaptureFailure failure = (CaptureFailure) fourth;
                    // Same relay for a failed capture, forwarding the CaptureFailure to the
                    // wrapped callback's onCaptureFailed.
                    adapter.callback.onCaptureFailed(session, request, failure);
                    return;
                }
            case 13:
                {
                    // Forwards an error's code, message and details unchanged to the wrapped
                    // delegate result, on the thread that runs this task.
                    MethodResult wrapper = (MethodResult) first;
                    String code = (String) second;
                    String message = (String) third;
                    Object details = fourth;
                    ((MethodResult) wrapper.delegate).error(code, message, details);
                    return;
                }
            case 14:
                {
                    SessionController controller = (SessionController) first;
                    EngineSnapshot snapshot = (EngineSnapshot) second;
                    jb.p_2 callback = (jb.p_2) third;
                    EngineSnapshot next = (EngineSnapshot) fourth;
                    // Deliver only if the session has not moved on since the snapshot was taken.
                    if (controller.generation.get() == snapshot.generation && controller.dispatchEpoch.get() == snapshot.dispatchEpoch) {
                        // When either counter has changed, next is dropped silently and the
                        // callback is never called.
                        callback.invoke(next, null);
                    }
                    return;
                }
            default:
                {
                    // Also used for every kind not listed above. It adds a revision check to the
                    // generation and epoch checks, so a snapshot is dropped even when only the
                    // revision has advanced.
                    SessionController controller = (SessionController) first;
                    SnapshotKey key = (SnapshotKey) second;
                    StateUpdateCallback callback = (StateUpdateCallback) third;
                    EngineSnapshot next = (EngineSnapshot) fourth;
                    // All three values must equal the ones in the key. For example, a key taken at
                    // generation 3, epoch 5, revision 7 is dropped if the revision is now 8.
                    if (controller.generation.get() == key.generation && controller.dispatchEpoch.get() == key.epoch
                            && controller.revision.get() == key.revision) {
                        callback.g(next, null);
                    }
                    return;
                }
        }
    }

    /**
     * Builds a kind-3 decode task. The handler receives the result task, and the flag lets a
     * kind-4 task stop the full decode.
     */
    public DispatchTask(ImageSource source, AtomicBoolean cancelled, Handler handler, Function1 callback) {
        kind = 3;
        this.first = source;
        this.second = cancelled;
        this.third = handler;
        fourth = callback;
    }

    /**
     * General form: the caller chooses the kind and must place the arguments in the slots and
     * types that kind's case casts to.
     */
    public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds a kind-4 cancel task; the argument order differs from the kind-3 constructor, with
     * the flag first and the source second.
     */
    public DispatchTask(AtomicBoolean cancelled, ImageSource source, Future future, Function1 callback) {
        kind = 4;
        this.first = cancelled;
        this.second = source;
        this.third = future;
        fourth = callback;
    }

    /**
     * Builds a kind-1 share-finish task. The result is either a file list or a wa.e_2 instance,
     * and the activity's state decides the path.
     */
    public DispatchTask(AlbumShareActivity activity, Serializable result, String request, JSONObject payload) {
        kind = 1;
        this.first = activity;
        second = result;
        this.third = request;
        fourth = payload;
    }
}
