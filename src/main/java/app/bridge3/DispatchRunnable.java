/*
 * Defers one of many small actions as a single Runnable that carries a kind code, a target and an
 * argument. When run() is called, it casts target and argument to the types that kind expects and
 * performs that action. The actions include callback delivery, GL surface creation and release,
 * playlist refresh, codec stop, listener removal and executor hand-off. The general constructor
 * takes any kind, while three other constructors fix kinds 25, 26 and 27. The largest branch, kind
 * 24, handles one received RTSP message: responses are matched to pending requests by CSeq and
 * drive the client's state, and requests from the server get a 405 reply.
 */
package app.bridge3;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;

import app.action.ActionAdapter;
import app.analysis.OutputEvent;
import app.analysis.ProbeHandler;
import app.analysis.ProbeSession;
import app.analysis.ResultAction;
import app.analysis.SurfaceRequest;

import app.bridge.CaptureCallback;
import app.bridge.DataUtils;

import app.camera.CameraState;
import app.camera.CodecTask;
import app.camera.ListenerGroup;
import app.camera.ListenerRegistry;

import app.capture.CaptureRequestInfo;
import app.capture.Dispatcher;

import app.channel.MethodResult;

import app.errors.Errors;

import app.codec.CodecController;
import app.codec.MediaCodecAdapter;
import app.codec.ResourceLock;

import app.collect.Cues;
import app.collect.EmptyTimeline;
import app.collect.HeaderFactoryB;
import app.collect.HeadersB;
import app.collect.LineBuilder;

import app.consumer.ValueConsumer;

import app.delay.DelayHandle;
import app.delay.DelayUtils;

import app.deque.TaskDeque;

import app.device.DeviceUtils;

import app.dualrender.DualRenderSession;
import app.dualrender.DualRenderState;

import app.executor.GlExecutor;

import app.font.FontCallback;

import app.function.Function2;

import app.gl.GlChecks;

import app.media.MediaHub;

import app.ime.session.CandidateWindow;
import app.ime.session.SessionController;

import app.keyboard.AccountTask;

import app.lang.Ref;

import app.parse.ParserException;

import app.playlist.PlaylistEntry;
import app.playlist.PlaylistSource;
import app.playlist.PlaylistTracker;

import app.record.DataRecord;

import app.refresh.PlaylistBundle;

import app.release.SurfaceReleaser;

import app.render.Frame;
import app.render.FrameCallback;
import app.render.Layer;
import app.render.RenderSession;
import app.render.RenderState;

import app.rtsp.ErrorMessage;
import app.rtsp.KeepAliveTask;
import app.rtsp.PendingRequest;
import app.rtsp.RangeHeader;
import app.rtsp.RtpInfoParser;
import app.rtsp.RtspClient;
import app.rtsp.RtspHeaders;
import app.rtsp.RtspUtil;
import app.rtsp.SdpParser;
import app.rtsp.Writer;

import app.session.SessionListener;

import app.tags.Collector;

import app.text.LineJoiner;

import app.util.EventListener;

import app.values.Pair;

import app.video.Broadcaster;
import app.video.HeaderBuilder;
import app.video.Player;
import app.video.RecordEvent;
import app.video.RecordingListener;

import app.wire.Channel;

import com.hihonor.push.sdk.BaseExtensionService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The kind code must be paired with a target and argument of the types its branch casts to, or
 * run() throws ClassCastException; any kind above 28 or below 0 reaches the final branch.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(); the dedicated constructors set it to 25, 26 or 27, and the
     * general one takes it from the caller.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Sets kind 26, so run() calls function2 with value as its first argument and null as its
     * second.
     */
    public DispatchRunnable(Object value, Function2 function2) {
        this.kind = 26;
        this.target = function2;
        this.argument = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MethodResult) this.target).deliver(this.argument);
                return;
            // Reports the capture sequence as aborted to the callback's listener, using -1 as the
            // sequence id.
            case 1: {
                CaptureCallback result = (CaptureCallback) this.target;
                CameraCaptureSession capture = (CameraCaptureSession) this.argument;
                result.listener.onCaptureSequenceAborted(capture, -1);
                return;
            }
            case 2:
                ((Dispatcher) this.target).dispatch((CaptureRequestInfo) this.argument);
                return;
            // Releases both objects, the Surface before the SurfaceTexture.
            case 3: {
                Surface surface = (Surface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                surface.release();
                surfaceTexture.release();
                return;
            }
            // Marks the current thread as inside a callback only while the runnable runs; the
            // finally block removes the marker even if the runnable throws, so the thread does not
            // keep it afterwards.
            case 4: {
                EventListener listener = (EventListener) this.target;
                Runnable runnable = (Runnable) this.argument;
                ThreadLocal threadLocal = listener.inCallback;
                threadLocal.set(Boolean.TRUE);
                try {
                    runnable.run();
                    return;
                } finally {
                    threadLocal.remove();
                }
            }
            case 5:
                ((RenderSession) this.target).layers.add((Layer) this.argument);
                return;
            // Gets the frame's surface on the session's executor, with an ActionAdapter of kind 1
            // as the frame's callback. It then registers the surface with the render state and
            // maps the frame to it in the session.
            case 6: {
                RenderSession session = (RenderSession) this.target;
                Frame frame = (Frame) this.argument;
                Surface surface2 = frame.getSurface(session.executor, new ActionAdapter(1, session, frame));
                session.state.registerSurface(surface2);
                session.surfaces.put(frame, surface2);
                return;
            }
            // Counts the new surface, then checks that the GL state is initialized and that this
            // runs on the GL thread; both checks come before any texture object is made.
            case 7: {
                RenderSession result = (RenderSession) this.target;
                SurfaceRequest request = (SurfaceRequest) this.argument;
                result.surfaceCount = result.surfaceCount + 1;
                RenderState state = result.state;
                GlChecks.checkInitialized(state.initialized, true);
                GlChecks.checkGlThread(state.glThread);
                // Wraps the state's texture id and sizes the default buffers to the request, so a
                // 1920x1080 request gives 1920x1080 buffers.
                SurfaceTexture surfaceTexture2 = new SurfaceTexture(state.textureId);
                android.util.Size size = request.size;
                surfaceTexture2.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface3 = new Surface(surfaceTexture2);
                GlExecutor context = result.executor;
                // Both the info listener and the surface callback run on the session's executor.
                request.setInfoListener(context, new ResultAction(14, result, request));
                request.provideSurface(surface3, context, new FrameCallback(result, request, surfaceTexture2, surface3));
                // New frames are reported to the session itself, on the session handler's thread.
                surfaceTexture2.setOnFrameAvailableListener(result, result.handler);
                return;
            }
            case 8: {
                Frame frame = (Frame) this.target;
                ((ValueConsumer) ((AtomicReference) this.argument).get()).accept(new OutputEvent(frame));
                return;
            }
            case 9:
                ((FontCallback) this.target).onTypefaceLoaded((Typeface) this.argument);
                return;
            // Same setup as kind 7, but the request's primary flag picks the primary or the
            // secondary texture id.
            case 10: {
                DualRenderSession session = (DualRenderSession) this.target;
                SurfaceRequest request = (SurfaceRequest) this.argument;
                session.surfaceCount++;
                DualRenderState state = session.state;
                boolean primary = request.primary;
                android.util.Size size = request.size;
                GlChecks.checkInitialized(state.initialized, true);
                GlChecks.checkGlThread(state.glThread);
                SurfaceTexture surfaceTexture3 = new SurfaceTexture(primary ? state.primaryTextureId : state.secondaryTextureId);
                surfaceTexture3.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface4 = new Surface(surfaceTexture3);
                request.provideSurface(surface4, session.executor, new SurfaceReleaser(session, surfaceTexture3, surface4));
                // Only the secondary texture gets a frame-available listener; the primary texture
                // is stored without one.
                if (primary) {
                    session.primaryTexture = surfaceTexture3;
                    return;
                } else {
                    session.secondaryTexture = surfaceTexture3;
                    surfaceTexture3.setOnFrameAvailableListener(session, session.handler);
                    return;
                }
            }
            // Same as kind 6 for the dual session, with an ActionAdapter of kind 2 as the frame's
            // callback.
            case 11: {
                DualRenderSession session = (DualRenderSession) this.target;
                Frame frame = (Frame) this.argument;
                Surface surface5 = frame.getSurface(session.executor, new ActionAdapter(2, session, frame));
                session.state.registerSurface(surface5);
                session.surfaces.put(frame, surface5);
                return;
            }
            // Finds the bundle registered under the entry's URI in the registry of the source's
            // tracker and refreshes it with true.
            case 12: {
                PlaylistSource source = (PlaylistSource) this.target;
                PlaylistEntry entry = (PlaylistEntry) this.argument;
                PlaylistTracker tracker = ((PlaylistTracker) source.trackerRef.value);
                PlaylistBundle bundle = (PlaylistBundle) tracker.registry.bundles.get(entry.uri);
                bundle.refresh(true);
                return;
            }
            // Clears loadPending before calling load, so the flag already reads false while load
            // runs.
            case 13: {
                PlaylistBundle bundle = (PlaylistBundle) this.target;
                Uri uri = (Uri) this.argument;
                bundle.loadPending = false;
                bundle.load(uri);
                return;
            }
            // Delivers to the delegate result, not to the result object held as target.
            case 14: {
                MethodResult methodResult2 = (MethodResult) this.target;
                Object obj3 = this.argument;
                ((MethodResult) methodResult2.delegate).deliver(obj3);
                return;
            }
            // Cancels the delay handles held by both references.
            case 15: {
                Ref ref1 = (Ref) this.target;
                Ref ref2 = (Ref) this.argument;
                DelayUtils.cancel((DelayHandle) ref1.value);
                DelayUtils.cancel((DelayHandle) ref2.value);
                return;
            }
            // Stops the codec adapter first. Then, while holding the lock's monitor, it resets the
            // lock and runs the follow-up task, so other code that synchronizes on that monitor
            // sees the reset and the follow-up as one step.
            case 16: {
                CodecTask task = (CodecTask) this.target;
                DispatchRunnable cls = (DispatchRunnable) this.argument;
                ((MediaCodecAdapter) task.adapter).stop();
                ResourceLock refcount = (ResourceLock) task.resourceLock;
                synchronized (refcount.monitor) {
                    refcount.reset();
                    cls.run();
                    return;
                }
            }
            case 17: {
                CodecController extractor = (CodecController) this.target;
                MediaHub session = (MediaHub) this.argument;
                // Configures with the hub, the controller's config and 0, and stores the result as
                // the pending state.
                extractor.pendingState.set(extractor.configure(session, extractor.config, 0));
                return;
            }
            case 18: {
                Collector bid = (Collector) this.target;
                ProbeSession bidTag = (ProbeSession) this.argument;
                HashSet hashSet2 = new HashSet();
                if (bid != null) {
                    hashSet2.addAll(bid.items);
                }
                ((ProbeHandler) bidTag.handler).getClass();
                return;
            }
            case 19:
                ((Executor) this.target).execute((Runnable) this.argument);
                return;
            case 20: {
                Broadcaster broadcaster = (Broadcaster) this.target;
                RecordEvent event = (RecordEvent) this.argument;
                broadcaster.eventSink.accept(event);
                return;
            }
            case 21: {
                Player player = (Player) this.target;
                // Compares states by identity, so a task queued before a state change does nothing
                // once the player has moved to another state.
                if (((CameraState) this.argument) == player.currentState) {
                    player.updateState();
                    return;
                }
                return;
            }
            case 22: {
                RecordingListener listener = (RecordingListener) this.target;
                ListenerGroup device = (ListenerRegistry) this.argument;
                ((ArrayList) device.owner.listeners).remove(listener);
                device.activeListeners.remove(listener);
                return;
            }
            case 23:
                ((com.hihonor.push.sdk.l_2) this.target).a((BaseExtensionService) this.argument);
                return;
            // Takes the received message as a list of lines. A first line that matches the
            // status-line pattern makes it a response; any other first line is parsed as a request
            // from the server.
            case 24: {
                MediaHub hub = (MediaHub) this.target;
                Cues immutableList = (Cues) this.argument;
                RtspClient client = (RtspClient) hub.secondary;
                client.getClass();
                Channel sender = client.messageSender;
                SparseArray sparseArray = client.pendingRequests;
                String str2 = (String) immutableList.get(0);
                Pattern pattern = RtspUtil.statusLinePattern;
                if (pattern.matcher(str2).matches()) {
                    Matcher matcher = pattern.matcher((CharSequence) immutableList.get(0));
                    DataUtils.checkState(matcher.matches());
                    String group = matcher.group(1);
                    group.getClass();
                    // Group 1 of the status line is parsed as the numeric status code used by the
                    // switch below.
                    int parseInt = Integer.parseInt(group);
                    // Headers are the lines between the first line and the first empty line, and
                    // the body is every later line joined with the line separator. For [status,
                    // "CSeq: 3", "", "v=0"] the empty line sits at index 2, so the headers are
                    // index 1 and the body is "v=0". The check requires an empty line after the
                    // first line.
                    int indexOf = immutableList.indexOf("");
                    DataUtils.checkState(indexOf > 0);
                    List list = immutableList.subList(1, indexOf);
                    HeaderBuilder builder = new HeaderBuilder();
                    builder.addAll(list);
                    RtspHeaders headers = new RtspHeaders(builder);
                    String str3 = RtspUtil.lineSeparator;
                    LineJoiner joiner = new LineJoiner(str3, 2);
                    String str4 = (String) joiner.join(immutableList.subList(indexOf + 1, immutableList.size()));
                    String cseq = headers.value("CSeq");
                    cseq.getClass();
                    // The CSeq value links this response to the request sent with the same number.
                    int parseInt2 = Integer.parseInt(cseq);
                    SessionListener listener = client.sessionListener;
                    PendingRequest request = (PendingRequest) sparseArray.get(parseInt2);
                    // A response with no pending entry is dropped. Removing the entry means a
                    // repeated response for the same CSeq is dropped too.
                    if (request != null) {
                        sparseArray.remove(parseInt2);
                        // Method code of the original request; it picks the follow-up for a 200
                        // and names the method in failure messages.
                        int i = request.method;
                        try {
                            switch (parseInt) {
                                // Redirect: the state drops to 0 unless it is -1, and the session
                                // URI becomes the Location value. Credentials embedded in that URI
                                // replace the stored ones. A method-2 request asking for
                                // application/sdp is then sent to the new URI with the current
                                // session id.
                                case 301:
                                case 302: {
                                    if (client.state != -1) {
                                        client.state = 0;
                                    }
                                    String location = headers.value("Location");
                                    if (location != null) {
                                        Uri parse = Uri.parse(location);
                                        client.sessionUri = parse;
                                        DataRecord userInfo = RtspUtil.parseUserInfo(parse);
                                        if (userInfo != null) {
                                            client.credentials = userInfo;
                                        }
                                        Uri uri = client.sessionUri;
                                        String str5 = client.sessionId;
                                        sender.getClass();
                                        sender.send(sender.buildRequest(2, str5, HeaderFactoryB.create(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                        return;
                                    }
                                    listener.onError("Redirection without new location.", null);
                                    return;
                                }
                                // A 401 is retried at most once, and only when credentials are
                                // stored. The loop parses each WWW-Authenticate value in turn and
                                // stops at the first with scheme 2; otherwise the last one parsed
                                // is kept. Then sender.retry() runs and authRetried is set, so a
                                // second 401 reaches the failure below. An empty header list
                                // throws ParserException, which the catch below turns into a
                                // client failure.
                                case 401: {
                                    if (client.credentials != null && !client.authRetried) {
                                        HeadersB headerMap = headers.headers;
                                        Cues authHeaders = headerMap.get(RtspHeaders.canonicalName("WWW-Authenticate"));
                                        if (!authHeaders.isEmpty()) {
                                            for (int i2 = 0; i2 < authHeaders.size(); i2++) {
                                                client.authInfo = RtspUtil.parseAuthHeader((String) authHeaders.get(i2));
                                                if (client.authInfo.scheme == 2) {
                                                    break;
                                                }
                                            }
                                            sender.retry();
                                            client.authRetried = true;
                                            return;
                                        }
                                        throw ParserException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // The failure text is the method name followed by the status,
                                    // ending in " 401" here.
                                    RtspClient.fail(client, new com.google.crypto.tink.shaded.protobuf.p_2(RtspUtil.methodName(i) + " " + parseInt));
                                    return;
                                }
                                // Only a method-10 request whose Transport header lacks "TCP"
                                // fails with ErrorMessage; every other 461 fails with the same
                                // type as other status failures.
                                case 461: {
                                    String str6 = RtspUtil.methodName(i) + " " + parseInt;
                                    String transport = request.headers.value("Transport");
                                    transport.getClass();
                                    if (i != 10 || transport.contains("TCP")) {
                                        RtspClient.fail(client, new com.google.crypto.tink.shaded.protobuf.p_2(str6));
                                        return;
                                    } else {
                                        RtspClient.fail(client, new ErrorMessage(str6));
                                        return;
                                    }
                                }
                                default:
                                    // Any status not handled above other than 200 fails the client
                                    // with "<method> <status>".
                                    if (parseInt != 200) {
                                        RtspClient.fail(client, new com.google.crypto.tink.shaded.protobuf.p_2(RtspUtil.methodName(i) + " " + parseInt));
                                        return;
                                    }
                                    // For a 200, the method code picks the follow-up; codes 1, 3,
                                    // 7, 8, 9, 11 and 12 need none.
                                    switch (i) {
                                        case 1:
                                        case 3:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 11:
                                        case 12:
                                            return;
                                        case 2:
                                            // Parses the body as SDP and hands it, with the
                                            // headers, to the hub to prepare tracks.
                                            hub.prepareTracks(new app.platform2.PlatformChannelHandler(22, headers, SdpParser.parse(str4)));
                                            return;
                                        case 4: {
                                            // Acts only while no keep-alive task exists. An empty
                                            // Public list counts as allowing method 2. A non-empty
                                            // list without method 2 is reported as an error;
                                            // otherwise the method-2 request asking for SDP is
                                            // sent.
                                            Cues methods = Cues.copyOf(RtspUtil.parsePublicHeader(headers.value("Public")));
                                            if (client.keepAliveTask == null) {
                                                if (!methods.isEmpty() && !methods.contains(2)) {
                                                    listener.onError("DESCRIBE not supported.", null);
                                                    return;
                                                }
                                                Uri uri2 = client.sessionUri;
                                                String str7 = client.sessionId;
                                                sender.getClass();
                                                sender.send(sender.buildRequest(2, str7, HeaderFactoryB.create(1, new Object[]{"Accept", "application/sdp"}, null), uri2));
                                            }
                                            return;
                                        }
                                        case 5:
                                            hub.resume();
                                            return;
                                        case 6: {
                                            String range = headers.value("Range");
                                            // A missing Range header falls back to the default
                                            // range, and an RTP-Info value that fails to parse
                                            // becomes an empty track list instead of failing the
                                            // session.
                                            RangeHeader rangeHeader = range == null ? RangeHeader.defaultRange : RangeHeader.parse(range);
                                            EmptyTimeline emptyTimeline;
                                            try {
                                                String rtpInfo = headers.value("RTP-Info");
                                                emptyTimeline = rtpInfo == null ? EmptyTimeline.EMPTY : RtpInfoParser.parse(client.sessionUri, rtpInfo);
                                            } catch (ParserException unused) {
                                                emptyTimeline = EmptyTimeline.EMPTY;
                                            }
                                            Cues trackInfos = Cues.copyOf(emptyTimeline);
                                            int state = client.state;
                                            // The client must be in state 1 or 2, and it moves to
                                            // state 2.
                                            DataUtils.assertTrue(state == 1 || state == 2);
                                            client.state = 2;
                                            // The keep-alive is created once per client and posted
                                            // after half the session timeout, so a 60000 ms
                                            // timeout gives a 30000 ms delay. The scheduled flag
                                            // stops it from being posted twice.
                                            if (client.keepAliveTask == null) {
                                                long delay = client.sessionTimeoutMs / 2L;
                                                KeepAliveTask keepAlive = new KeepAliveTask(client, delay);
                                                client.keepAliveTask = keepAlive;
                                                if (!keepAlive.scheduled) {
                                                    keepAlive.scheduled = true;
                                                    keepAlive.handler.postDelayed(keepAlive, delay);
                                                }
                                            }
                                            client.pendingSeekPosition = -9223372036854775807L;
                                            // The playback listener receives the range start and
                                            // the track infos.
                                            client.playbackListener.onPlaybackStarted(DeviceUtils.usToMs(rangeHeader.startUs), trackInfos);
                                            return;
                                        }
                                        case 10: {
                                            // Both the Session and Transport headers are required.
                                            // The parsed Session value gives the timeout as its
                                            // first element and the session id as its second. The
                                            // state must not be -1, and it becomes 1 before setup
                                            // continues.
                                            String session = headers.value("Session");
                                            String transport = headers.value("Transport");
                                            if (session != null && transport != null) {
                                                Pair pair = RtspUtil.parseSessionHeader(session);
                                                DataUtils.assertTrue(client.state != -1);
                                                client.state = 1;
                                                client.sessionId = (String) pair.second;
                                                client.sessionTimeoutMs = (Long) pair.first;
                                                client.continueSetup();
                                                return;
                                            }
                                            // Thrown inside the try, so the catch below turns it
                                            // into RtspClient.fail.
                                            throw ParserException.create("Missing mandatory session or transport header", null);
                                        }
                                        default:
                                            // An unlisted method code throws
                                            // IllegalStateException. The catch below does not
                                            // cover it, so it propagates out of run().
                                            throw new IllegalStateException();
                                    }
                            }
                        } catch (ParserException | IllegalArgumentException e2) {
                            // Parse and argument errors raised while handling the status end in
                            // RtspClient.fail and do not propagate out of run().
                            RtspClient.fail(client, new com.google.crypto.tink.shaded.protobuf.p_2(e2));
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // Server request: the first line must match the request-line pattern, with
                    // group 1 as the method and group 2 as the URI. Headers and body are split the
                    // same way as for responses.
                    Matcher matcher2 = RtspUtil.requestLinePattern.matcher((CharSequence) immutableList.get(0));
                    DataUtils.checkState(matcher2.matches());
                    String group2 = matcher2.group(1);
                    group2.getClass();
                    RtspUtil.parseMethod(group2);
                    String group3 = matcher2.group(2);
                    group3.getClass();
                    Uri parse2 = Uri.parse(group3);
                    int indexOf2 = immutableList.indexOf("");
                    DataUtils.checkState(indexOf2 > 0);
                    List list2 = immutableList.subList(1, indexOf2);
                    HeaderBuilder builder2 = new HeaderBuilder();
                    builder2.addAll(list2);
                    RtspHeaders headers2 = new RtspHeaders(builder2);
                    String str8 = RtspUtil.lineSeparator;
                    LineJoiner joiner2 = new LineJoiner(str8, 2);
                    String str9 = (String) joiner2.join(immutableList.subList(indexOf2 + 1, immutableList.size()));
                    String cseq2 = headers2.value("CSeq");
                    cseq2.getClass();
                    int parseInt3 = Integer.parseInt(cseq2);
                    RtspClient client2 = (RtspClient) sender.payload;
                    Uri uri3 = client2.uri;
                    String str10 = client2.sessionId;
                    // The reply carries the request's CSeq together with the client's URI and
                    // session id, with status 405 and an empty body.
                    HeaderBuilder responseBuilder = new HeaderBuilder(parseInt3, uri3, str10);
                    Channel response = new Channel(405, new RtspHeaders(responseBuilder), "");
                    RtspHeaders responseHeaders = (RtspHeaders) response.headers;
                    // The status is 405 here, so the table below picks "Method Not Allowed".
                    int i3 = (response.number);
                    DataUtils.checkState(responseHeaders.value("CSeq") != null);
                    // The reply is built as the status line, then one "name: value" line per
                    // header value (a header with two values gives two lines), then an empty line,
                    // then the body.
                    LineBuilder lineBuilder = new LineBuilder(4);
                    String str;
                    // Maps the status code to its reason phrase. Codes outside this table reach
                    // Errors.fail.
                    switch (i3) {
                        case 200:
                            str = "OK";
                            break;
                        case 301:
                            str = "Move Permanently";
                            break;
                        case 302:
                            str = "Move Temporarily";
                            break;
                        case 400:
                            str = "Bad Request";
                            break;
                        case 401:
                            str = "Unauthorized";
                            break;
                        case 404:
                            str = "Not Found";
                            break;
                        case 405:
                            str = "Method Not Allowed";
                            break;
                        case 454:
                            str = "Session Not Found";
                            break;
                        case 455:
                            str = "Method Not Valid In This State";
                            break;
                        case 456:
                            str = "Header Field Not Valid";
                            break;
                        case 457:
                            str = "Invalid Range";
                            break;
                        case 461:
                            str = "Unsupported Transport";
                            break;
                        case 500:
                            str = "Internal Server Error";
                            break;
                        case 505:
                            str = "RTSP Version Not Supported";
                            break;
                        default:
                            Errors.fail();
                            str = null;
                            break;
                    }
                    // An unknown status code yields no response lines
                    EmptyTimeline lines = null;
                    if (str != null) {
                        String str12 = DeviceUtils.deviceInfo;
                        Locale locale = Locale.US;
                        lineBuilder.add("RTSP/1.0 " + i3 + " " + str);
                        HeadersB headerMap = responseHeaders.headers;
                        Iterator keys = headerMap.map.keySet().iterator();
                        while (keys.hasNext()) {
                            String str13 = (String) keys.next();
                            Cues values = headerMap.get(str13);
                            for (int i4 = 0; i4 < values.size(); i4++) {
                                lineBuilder.add(String.format(Locale.US, "%s: %s", str13, values.get(i4)));
                            }
                        }
                        lineBuilder.add("");
                        lineBuilder.add((String) response.payload);
                        lines = lineBuilder.build();
                    }
                    client2.messageOutput.writeLines(lines);
                    // Moves the next outgoing sequence number past the server's CSeq: a local 5
                    // and a server CSeq of 7 give 8, and a local number that is already higher is
                    // kept.
                    sender.number = Math.max(sender.number, parseInt3 + 1);
                    return;
                }
            }
            case 25: {
                // Writes the bytes to the writer's output; an exception from the write ends the
                // task without being rethrown.
                Writer writer = (Writer) this.target;
                byte[] data = (byte[]) this.argument;
                writer.getClass();
                try {
                    writer.output.write(data);
                    return;
                } catch (Exception unused2) {
                    return;
                }
            }
            case 26:
                ((Function2) this.target).invoke(this.argument, null);
                return;
            case 27:
                ((Function2) this.target).invoke(null, (String) this.argument);
                return;
            case 28: {
                SessionController controller = (SessionController) this.target;
                CandidateWindow window = (CandidateWindow) this.argument;
                controller.releaseCandidate(window);
                return;
            }
            // Every remaining kind runs the task at once when the cache's primary slot is null.
            // Otherwise it appends the task to the end of the deque held in the secondary slot.
            default: {
                SessionController controller = (SessionController) this.target;
                AccountTask task = (AccountTask) this.argument;
                MediaHub queue = controller.candidateCache;
                if (queue.primary == null) {
                    task.invoke();
                } else {
                    ((TaskDeque) queue.secondary).addLast(task);
                }
                return;
            }
        }
    }

    /**
     * Accepts any kind code, so the caller must supply the target and argument types that run()
     * casts for that kind.
     */
    public DispatchRunnable(
            int i,
            Object obj,
            Object obj2)
    {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Fixes kind 27, so run() passes null first and str second.
     */
    public DispatchRunnable(Function2 function2, String str) {
        this.kind = 27;
        this.target = function2;
        this.argument = str;
    }

    /**
     * Fixes kind 25, so run() writes data through writer.
     */
    public DispatchRunnable(Writer writer, byte[] data, List list) {
        this.kind = 25;
        this.target = writer;
        this.argument = data;
    }
}
