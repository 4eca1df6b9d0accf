/*
 * Bundles many unrelated adapters into one class. Each constructor stores a role tag in kind and
 * fills the two untyped slots, primary and secondary. Most methods then cast those slots to the
 * types their role expects, so a method only works on an instance built by the matching
 * constructor and otherwise fails with ClassCastException or NullPointerException. Keyset roles
 * build, validate and re-serialize Tink key entries, while codec and player roles forward to
 * MediaCodec and MediaPlayer. Other roles drive RTSP track setup, MPEG-TS program table parsing,
 * camera opening and zoom options, renderer construction, audio offload checks and JSON response
 * validation. Methods shared by several roles (onException, onSuccess, release and toString)
 * switch on kind, and some roles keep state in a slot across calls, such as the cached offload
 * flag, the lookup values that extractImages checks, and the owner queue drained by releaseOwner.
 */
package app.media;

import app.task.ImageSet;
import app.task.JsonFieldPath;
import app.task.LayerSpec;
import app.task.Paging;
import app.task.TaskPair;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;
import android.util.Range;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Surface;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import app.camera.ZoomCompat;

import app.analysis.DebugFlags;
import app.analysis.DeferredCall;
import app.analysis.SharedState;

import app.audio.AudioCaps;
import app.audio.AudioRenderer;
import app.audio.AudioSinkBuilder;
import app.audio.AudioTrackDefaults;
import app.audio.AudioTrackFactory;
import app.audio.OffloadResult;
import app.audio.PcmAudioSink;

import app.audiocompat.AudioCompat;
import app.audiocompat.AudioStage;

import app.auth.Responder;
import app.auth.SecureStorage;

import app.base.Checks;
import app.base.ReplyHandler;
import app.base.Strings;

import app.bridge3.DispatchRunnable;

import app.camera.CameraInfoHolder;
import app.camera.OptionPriority;
import app.camera.RequestOptions;
import app.camera.StateHolder;

import app.camerainfo.CharacteristicsReader;

import app.cameraprops.CameraIds;
import app.cameraprops.CameraProperties;
import app.cameraprops.CameraPropertiesCompanion;

import app.chain.ProcessorChain;

import app.channel.KeyData;
import app.channel.LegacyKey;
import app.channel.ParserKey;
import app.channel.ParserRegistry;
import app.channel.PrimitiveRegistry;
import app.channel.PrimitiveRegistryHolder;
import app.channel.PrimitiveWrapper;
import app.channel.TypedKey;
import app.channel.UnmatchedBranch;

import app.check.Verify;

import app.codec.FrameAdapter;
import app.codec.MediaCodecAdapter;

import app.codecselect.CodecHelper;

import app.collections.ArraySearch;
import app.collections.CollectionSizes;
import app.collections.DequeList;
import app.collections.EmptyItems;
import app.collections.ListBuilders;
import app.collections.MapBuilders;

import app.common.BitReader;
import app.common.ByteReader;
import app.common.DeviceUtils;
import app.common.TimestampSync;

import app.config.TinkFlags;

import app.core.CameraExecutors;
import app.core.RangeUtil;

import app.decoder.CryptoData;

import app.deferred.Deferred;

import app.encoder.EncoderInfoImpl;
import app.encoder.VideoEncoderImpl;

import app.error.Reporter;

import io.flutter.plugin.common.EventChannel;
import app.events.KeyBinding;

import app.extractor.Renderer;
import app.extractor.SeekIndex;
import app.extractor.TrackSink;

import app.flow.CollectingCollector;
import app.flow.Collector;
import app.flow.FlowSource;
import app.flow.Subscriber;

import app.flowsource.SourceFlow;

import app.format.AudioAttrs;
import app.format.FormatParseException;
import app.format.MediaFormatInfo;
import app.format.MimeUtil;

import app.functions.Action;

import app.futures.FutureUtils;
import app.futures.Tracker;

import app.guava.CapacityChecks;
import app.guava.GrowthPolicy;
import app.guava.ImmutableFactory;
import app.guava.ImmutableItems;

import app.hls.MediaPlaylist;
import app.hls.MultivariantPlaylist;
import app.hls.Source;

import app.image.ImageRenderer;

import app.input.KeyCallback;

import app.keychannel.KeyEventChannel;

import app.keys.KeyMapper;

import app.keyset.KeyStatus;
import app.keyset.KeysetEntry;
import app.keyset.KeysetInfoUtil;

import app.kt.BoolRef;
import app.kt.CoroutineMarker;
import app.kt.IntSpan;
import app.kt.IntSpanIterator;
import app.kt.KeyValue;
import app.kt.Nulls;
import app.kt.Resumable;
import app.kt.UnitValue;

import app.lifecycle.Owner;

import app.loader.ManifestParser;

import app.lookup.LookupErrors;

import app.loudness.LoudnessHelper;

import app.meta.MetaRenderer;

import app.motion.MotionRenderer;

import app.offload.OffloadBuilder;

import app.output.FixedTrackOutput;

import app.platform2.PlatformChannelHandler;

import app.playback.AudioContext;

import app.player.BufferingListener;
import app.player.CompletionListener;
import app.player.ErrorListener;
import app.player.Player;
import app.player.PlayerHost;
import app.player.PreparedListener;
import app.player.SeekListener;

import app.processing.OutSpec;
import app.processing.OutputSurface;

import app.proto.KeyMaterial;
import app.proto.KeyProto;
import app.proto.KeyType;
import app.proto.KeysetProto;
import app.proto.OutputPrefix;
import app.proto.ViewMode;

import app.quirks.QuirkRegistry;

import app.recorder.EncoderRetry;
import app.recorder.EncoderSetup;
import app.recorder.OutputOptions;
import app.recorder.RecorderState;
import app.recorder.RecordingRecord;
import app.recorder.RecordingStats;
import app.recorder.StatusEvent;
import app.recorder.VideoRecorder;

import app.renderer.BaseRenderer;
import app.renderer.OutputListener;

import app.reply.Failures;
import app.reply.ReplyCallback;

import app.retry.RetryTask;

import app.rtsp.LoadTask;
import app.rtsp.LoaderEntry;
import app.rtsp.MediaDesc;
import app.rtsp.MediaTrack;
import app.rtsp.PeriodTask;
import app.rtsp.RtspPeriod;
import app.rtsp.RtspSession;
import app.rtsp.SessionDesc;
import app.rtsp.SessionTimeline;
import app.rtsp.SessionTiming;

import app.rtspcb.SessionListener;

import app.source.Attachable;

import app.state.CloseTask;
import app.errors.Errors;

import app.subtitle.SubtitleRenderer;

import app.support.SerialExecutor;
import app.support.SupportUtil;

import app.surface.SurfaceProcessor;

import app.text.StringFormat;

import app.ts.ActionListener;
import app.ts.SectionReader;
import app.ts.TrackIds;
import app.ts.TsExtractorState;

import app.tsreader.PmtReader;

import app.util2.CommonUtils;

import app.video.FrameRenderedListener;
import app.video.VideoRenderer;
import app.video.VideoRendererBuilder;

import com.google.crypto.tink.shaded.protobuf.y_2;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements every interface that any role needs, so each interface method is meaningful only for
 * the roles whose constructor put the right objects into primary and secondary. Calling a method
 * meant for another role casts a slot to the wrong type and throws.
 */
public class MediaHub implements MediaSink, Tracker, ActionListener, ZoomCompat, KeyBinding, Source, Subscriber, Player, Responder, MediaCodecAdapter, Renderer {
    /**
     * Role tag fixed at construction. It is read by the switches in onException (8, 22, others),
     * onSuccess (8, 17, 22, others), release (15, others) and toString (18, 20, others); methods
     * that do not switch ignore it.
     */
    public final int kind;

    /**
     * First untyped slot, read by casting. Per role it holds, for example, the KeysetEntry list
     * (kind 20), a MediaCodec (kind 19), a PlayerHost (kind 15), a Context (kind 4) or the lookup
     * path map (kind 21); clear and releaseOwner may reset it to null.
     */
    public Object primary;
    /**
     * Second untyped slot, used alongside primary. Examples: the annotations map for keysets, the
     * MediaPlayer for kind 15, the LoudnessHelper for codecs, and the collected-value set for kind
     * 21. getOffloadSupport also writes it to cache a Boolean, and setListener and onCancel
     * overwrite it with the event sink.
     */
    public Object secondary;

    /**
     * Keyset role (kind 20): entries is the list of KeysetEntry objects and annotations is carried
     * along untouched. When the validateKeysetsOnParsing flag is set, ids must be unique and at
     * least one entry must be primary. For example, ids 5, 7, 5 fail on the third entry with a
     * message naming 5.
     */
    public MediaHub(List entries, Map annotations) {
        try {
            this.kind = 20;
            this.primary = entries;
            this.secondary = annotations;
            // Without the flag, entries are stored as given, so duplicate ids or a missing primary
            // pass through and only surface later in findPrimary or getPrimitiveFor.
            if (((AtomicBoolean) TinkFlags.instance.validateKeysetsOnParsing).get()) {
                HashSet seenIds = new HashSet<>();
                int hasPrimary = 0;
                for (KeysetEntry entry : (List<KeysetEntry>) entries) {
                    int keyId = entry.keyId;
                    if (seenIds.contains(keyId)) {
                        throw new GeneralSecurityException(StringFormat.format(keyId, "KeyID ",
                                " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."));
                    }
                    // The id is recorded only after the duplicate check, so the first occurrence
                    // of an id is accepted and only a repeat throws.
                    seenIds.add(keyId);
                    // Any primary entry satisfies the check below; several primary entries are not
                    // rejected here.
                    if (entry.primary) {
                        hasPrimary = 1;
                    }
                }
                if (hasPrimary == 0) {
                    Reporter.warn("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // The only checked exception thrown in the block is the GeneralSecurityException for a
            // duplicate id. It is rethrown unchanged through rethrowUnchecked, so callers receive
            // the original exception even though the constructor does not declare it.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Turns one parsed key back into its protobuf form. The key is serialized through the global
     * TypedKey registry, its type URL, value and material type are copied into a KeyMaterial, and
     * that material is wrapped in a KeyProto together with the given status, id and the serialized
     * output prefix. buildKeyset calls this once per entry.
     */
    public static KeyProto toKeyProto(CommonUtils key, ViewMode status, int keyId) throws GeneralSecurityException {
        KeyData serialized = (KeyData) TypedKey.globalInstance.serializeKey(key);
        Integer idRequirement = key.getLensFacing();
        // A null requirement means the key accepts any id. A key that demands id 42 but is stored
        // under id 7 is reported and yields null instead of a proto.
        if (idRequirement != null && idRequirement.intValue() != keyId) {
            Reporter.warn("Wrong ID set for key with ID requirement");
            return null;
        }
        y_2 keyBuilder = KeyProto.newBuilder();
        y_2 materialBuilder = KeyMaterial.newBuilder();
        String typeUrl = serialized.typeUrl;
        materialBuilder.e();
        KeyMaterial.setTypeUrl((KeyMaterial) materialBuilder.b, typeUrl);
        com.google.crypto.tink.shaded.protobuf.j_2 value = serialized.value;
        materialBuilder.e();
        KeyMaterial.setValue((KeyMaterial) materialBuilder.b, value);
        KeyType materialType = serialized.keyMaterialType;
        materialBuilder.e();
        KeyMaterial.setKeyMaterialType((KeyMaterial) materialBuilder.b, materialType);
        keyBuilder.e();
        KeyProto.setKeyData((KeyProto) keyBuilder.b, (KeyMaterial) materialBuilder.b());
        keyBuilder.e();
        KeyProto.setStatus((KeyProto) keyBuilder.b, status);
        keyBuilder.e();
        KeyProto.setKeyId((KeyProto) keyBuilder.b, keyId);
        OutputPrefix prefix = serialized.outputPrefixType;
        keyBuilder.e();
        KeyProto.setOutputPrefixType((KeyProto) keyBuilder.b, prefix);
        return (KeyProto) keyBuilder.b();
    }

    /**
     * Builds a kind-20 hub from a keyset proto, one KeysetEntry per key in proto order. An entry
     * is primary when its id equals the keyset's primary id, so repeated ids can mark several
     * entries primary; the constructor rejects those only when the validation flag is set. An
     * empty keyset is reported and yields null.
     */
    public static final MediaHub convertToKeyset(KeysetProto keyset) throws GeneralSecurityException {
        if (keyset.getKeyCount() > 0) {
            int keyCount = keyset.getKeyCount();
            ArrayList entries = new ArrayList<>(keyCount);
            for (KeyProto proto : (Iterable<KeyProto>) keyset.getKeyList()) {
                int keyId = proto.getKeyId();
                boolean parseFailed;
                CommonUtils key;
                try {
                    // A key whose parser throws is either fatal (flag set) or kept as a LegacyKey
                    // over its raw serialized data with parseFailed set. getKeyAt and
                    // getPrimitiveFor later refuse such entries, so parsing problems are deferred
                    // rather than lost.
                    key = parseKey(proto);
                    parseFailed = false;
                } catch (GeneralSecurityException e) {
                    if (((AtomicBoolean) TinkFlags.instance.validateKeysetsOnParsing).get()) {
                        throw e;
                    }
                    KeyData serialized = toKeyData(proto);
                    key = new LegacyKey(serialized);
                    parseFailed = true;
                }
                // The status check runs only under the flag. Without it, disabled or unknown
                // statuses are stored, and getKeyAt and getPrimitiveFor filter them out later.
                if (((AtomicBoolean) TinkFlags.instance.validateKeysetsOnParsing).get() && !isEnabledStatus(proto.getStatus())) {
                    Reporter.warn("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
                    return null;
                }
                ViewMode status = proto.getStatus();
                boolean isPrimary;
                if (keyId == keyset.getPrimaryKeyId()) {
                    isPrimary = true;
                } else {
                    isPrimary = false;
                }
                entries.add(new KeysetEntry(key, status, keyId, isPrimary, parseFailed));
            }
            // The entry list is wrapped read-only before being stored as primary, so later code
            // can rely on index positions matching the order of keys in the proto.
            List unmodifiableEntries = Collections.unmodifiableList(entries);
            HashMap annotations = new HashMap<>();
            return new MediaHub(unmodifiableEntries, annotations);
        }
        Reporter.warn("empty keyset");
        return null;
    }

    /**
     * Accepts only enum ordinals 1, 2 and 3; ordinal 0 and any higher ordinal count as not usable.
     * convertToKeyset, getKeyAt and getPrimitiveFor all use this same test.
     */
    public static boolean isEnabledStatus(ViewMode status) {
        int ordinal = status.ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 3;
    }

    /**
     * Parses one KeyProto into a key object. When no parser is registered for the pair (KeyData
     * class, object identifier), the raw data is wrapped as a LegacyKey instead of failing. Only
     * the registry's own parseKey can throw, and convertToKeyset handles that failure.
     */
    public static CommonUtils parseKey(KeyProto proto) throws GeneralSecurityException {
        KeyData serialized = toKeyData(proto);
        TypedKey serializationRegistry = TypedKey.globalInstance;
        ParserRegistry parsers = (ParserRegistry) serializationRegistry.registry.get();
        // Dereferences the registry value so a missing registry fails here with
        // NullPointerException rather than inside the lookup.
        parsers.getClass();
        ParserKey parserKey = new ParserKey(KeyData.class, serialized.objectIdentifier);
        if (!parsers.keyParsers.containsKey(parserKey)) {
            return new LegacyKey(serialized);
        }
        return serializationRegistry.parseKey(serialized);
    }

    /**
     * Copies type URL, value, material type and prefix from the proto. A RAW prefix gives no id
     * requirement; any other prefix ties the key to its id, so keyId 42 with a non-RAW prefix
     * yields requirement 42. That requirement is what toKeyProto compares against later.
     */
    public static KeyData toKeyData(KeyProto proto) throws GeneralSecurityException {
        int keyId = proto.getKeyId();
        Integer idRequirement = proto.getOutputPrefixType() == OutputPrefix.RAW ? null : Integer.valueOf(keyId);
        return KeyData.create(proto.getKeyData().getTypeUrl(), proto.getKeyData().getValue(),
                proto.getKeyData().getKeyMaterialType(), proto.getOutputPrefixType(), idRequirement);
    }

    /**
     * Used by extractImages to check one extracted value against the strings gathered by
     * collectLookupValues in secondary. Null, JSONObject.NULL, the empty string and strings
     * present in the set pass; anything else, including numbers, fails with illegalArgument. With
     * {"a.jpg"} collected, "a.jpg" passes, while "b.jpg" and 5 both fail.
     */
    public static final void validateValue(MediaHub hub, Object value) {
        if (value != null && value != JSONObject.NULL
                && (!(value instanceof String) || ((CharSequence) value).length() != 0 && !((HashSet) hub.secondary).contains(value))) {
            Errors.illegalArgument("Failed requirement.");
        }
    }

    /**
     * Wraps the manifest parser from the Source held in primary in a kind-21
     * PlatformChannelHandler, which also receives the list in secondary; the no-argument overload
     * below does the same.
     */
    @Override
    public ManifestParser openSource(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousPlaylist) {
        return new PlatformChannelHandler(21, ((Source) primary).openSource(multivariantPlaylist, previousPlaylist), (List) secondary);
    }

    /**
     * Polls with a zero timeout, so it never blocks. Results other than -3, including the other
     * negative info codes, are returned to the caller to interpret.
     */
    @Override
    public int dequeueOutputIndex(MediaCodec.BufferInfo info) {
        int dequeueOutputBuffer;
        // -3 signals that the output buffers changed; keep polling
        do {
            dequeueOutputBuffer = ((MediaCodec) primary).dequeueOutputBuffer(info, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public void stopPlayback() {
        ((MediaPlayer) secondary).stop();
    }

    @Override
    public void endTracks() {
        // Posts the work to the period's handler, so the PeriodTask runs on that handler's thread
        // after endTracks returns rather than on the caller's thread.
        RtspPeriod period = (RtspPeriod) secondary;
        period.handler.post(new PeriodTask(period, 0));
    }

    @Override
    public void setScalingMode(int mode) {
        ((MediaCodec) primary).setVideoScalingMode(mode);
    }

    /**
     * Reads the sensor's active array size from the camera properties in primary. The getClass
     * calls act as null checks, so a missing characteristic fails with NullPointerException
     * instead of returning null.
     */
    @Override
    public Rect getActiveArraySize() {
        CameraProperties properties = ((CameraInfoHolder) primary).properties;
        CameraCharacteristics.Key<Rect> key = CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE;
        key.getClass();
        Object value = ((CharacteristicsReader) properties).get(key);
        value.getClass();
        return (Rect) value;
    }

    /**
     * The FrameAdapter passes the platform frame-rendered callbacks to the given listener; they
     * arrive on the supplied handler's thread.
     */
    @Override
    public void setFrameListener(FrameRenderedListener listener, Handler handler) {
        ((MediaCodec) primary).setOnFrameRenderedListener(new FrameAdapter(this, listener, 1), handler);
    }

    /**
     * Failure callback for futures, chosen by kind. Kind 8 reports a downstream surface failure,
     * and a cancellation for target 2 is logged at debug level only. Kind 22 logs an error from
     * the ready-to-release future. Every other kind treats the failure as an encoder setup error
     * and either retries or moves the recorder to ERROR.
     */
    @Override
    public void onException(Throwable exception) {
        switch (kind) {
            case 8:
                {
                    int targets = ((OutSpec) primary).targets;
                    if (targets == 2 && exception instanceof CancellationException) {
                        DebugFlags.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                    } else {
                        DebugFlags.error("DualSurfaceProcessorNode",
                                "Downstream node failed to provide Surface. Target: ".concat(SupportUtil.targetName(targets)), exception);
                    }
                    return;
                }
            case 22:
                DebugFlags.debug("Recorder", "Error in ReadyToReleaseFuture: " + exception);
                return;
            default:
                {
                    DebugFlags.error("Recorder", "VideoEncoder Setup error: " + exception, exception);
                    EncoderRetry retry = (EncoderRetry) secondary;
                    int retryCount = retry.retryCount;
                    // Retries until retryCount reaches maxRetries. With maxRetries 3 and
                    // retryCount 2, the count becomes 3 and one more attempt is scheduled; the
                    // next failure then takes the error branch. The delayed task is scheduled on
                    // the shared scheduler and then handed to the recorder's serial executor
                    // through DispatchRunnable, so the retry runs in the recorder's order.
                    if (retryCount < retry.maxRetries) {
                        retryCount++;
                        retry.retryCount = retryCount;
                        RetryTask retryTask = new RetryTask(2, this);
                        SerialExecutor executor = retry.recorder.executor;
                        long delayMs = VideoRecorder.RETRY_DELAY_MS;
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        retry.retryFuture = Checks.scheduler().schedule(new DispatchRunnable(19, executor, retryTask), delayMs, unit);
                    } else {
                        VideoRecorder recorder = retry.recorder;
                        RecordingRecord pendingRecord;
                        // The state change happens under the recorder lock. Ordinals 1 and 2 first
                        // detach the pending recording and then fall through to ordinal 0, so all
                        // three clear the stream id and enter ERROR. Ordinals 3 to 7 are treated
                        // as impossible and throw AssertionError, and any other state is left
                        // unchanged.
                        synchronized (recorder.lock) {
                            int ordinal = recorder.state.ordinal();
                            pendingRecord = null;
                            switch (ordinal) {
                                case 1:
                                case 2:
                                    pendingRecord = recorder.pendingRecording;
                                    recorder.pendingRecording = null;
                                    // fall through
                                case 0:
                                    recorder.setStreamId(-1);
                                    recorder.setState(RecorderState.ERROR);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    throw new AssertionError("Encountered encoder setup error while in unexpected state "
                                            + recorder.state + ": " + exception);
                                default:
                                    break;
                            }
                        }
                        // The detached recording is finished with code 7 only after the lock is
                        // released, so finishRecording runs without holding recorder.lock.
                        if (pendingRecord != null) {
                            recorder.finishRecording(pendingRecord, 7);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Emits the SourceFlow in primary into a CollectingCollector that wraps the downstream
     * collector, the FlowSource in secondary and a fresh BoolRef. A suspension marker is passed
     * straight back so the coroutine machinery can resume later; any other result is replaced with
     * the Unit value.
     */
    @Override
    public Object emit(Collector collector, Resumable continuation) {
        BoolRef flag = new BoolRef();
        Object result = ((SourceFlow) primary).emit(new CollectingCollector(flag, collector, (FlowSource) secondary), continuation);
        if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return ((MediaCodec) primary).getInputBuffer(index);
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) primary).setOutputSurface(surface);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return ((MediaCodec) primary).getOutputBuffer(index);
    }

    /**
     * Ignores id and type, so every track requested from this output shares the single
     * FixedTrackOutput held in primary.
     */
    @Override
    public TrackSink createTrackOutput(int id, int type) {
        return (FixedTrackOutput) primary;
    }

    /**
     * Applies the audio attributes every time. Wake mode is set only when stayAwake is true, using
     * the application context of the host owner; an unset owner context is reported as
     * uninitialized.
     */
    @Override
    public void configureAudio(AudioContext audioContext) {
        MediaPlayer mediaPlayer = (MediaPlayer) secondary;
        mediaPlayer.getClass();
        mediaPlayer.setAudioAttributes(audioContext.buildAttributes());
        if (audioContext.stayAwake) {
            Context context = ((PlayerHost) primary).owner.context;
            if (context == null) {
                Nulls.uninitialized("context");
                throw null;
            }
            Context applicationContext = context.getApplicationContext();
            applicationContext.getClass();
            // Uses the application context rather than the owner's context, so the player does not
            // hold on to a shorter-lived context.
            mediaPlayer.setWakeMode(applicationContext, 1);
            return;
        }
    }

    @Override
    public ManifestParser openSource() {
        return new PlatformChannelHandler(21, ((Source) primary).openSource(), (List) secondary);
    }

    /**
     * True both when the player reports -1, which getDuration turns into null, and when it reports
     * 0.
     */
    @Override
    public boolean hasNoDuration() {
        Integer duration = getDuration();
        return duration == null || duration.intValue() == 0;
    }

    /**
     * Reads the current PlaybackParams and changes only the speed, so any other settings in those
     * params are kept.
     */
    @Override
    public void setPlaybackSpeed(float speed) {
        MediaPlayer mediaPlayer = (MediaPlayer) secondary;
        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
    }

    @Override
    public void subscribeVendorParameters(ArrayList names) {
        ((MediaCodec) primary).subscribeToVendorParameters(names);
    }

    @Override
    public Integer getPosition() {
        return ((MediaPlayer) secondary).getCurrentPosition();
    }

    @Override
    public void unsubscribeVendorParameters(ArrayList names) {
        ((MediaCodec) primary).unsubscribeFromVendorParameters(names);
    }

    /**
     * Drops both slot references; methods that cast the slots will fail with NullPointerException
     * afterwards.
     */
    public void clear() {
        primary = null;
        secondary = null;
    }

    /**
     * Ownership handoff for the kind-26 role, where secondary is a queue of pending Actions. Only
     * the current owner (same reference) releases; any other caller changes nothing. After
     * release, queued actions run in FIFO order until primary becomes non-null again or the queue
     * empties. For example, with queue [A, B], if A sets a new owner then B stays queued.
     */
    public void releaseOwner(Object owner) {
        DequeList queue = (DequeList) secondary;
        owner.getClass();
        if (primary == owner) {
            primary = null;
            while (primary == null && !queue.isEmpty()) {
                ((Action) queue.removeFirst()).invoke();
            }
        }
    }

    /**
     * Builds the renderer array in a fixed order: video, audio, subtitle, two metadata renderers,
     * motion and image. The Context comes from primary and the codec selector from secondary, and
     * the video and audio renderers share that selector. eventHandler must be non-null, because
     * its looper is read for the subtitle and metadata renderers.
     */
    public BaseRenderer[] buildRenderers(Handler eventHandler, OutputListener videoListener, OutputListener audioListener,
            OutputListener textListener, OutputListener metadataListener) {
        ArrayList renderers = new ArrayList<>();
        Context context = (Context) primary;
        VideoRendererBuilder videoBuilder = new VideoRendererBuilder(context);
        CodecHelper codecSelector = (CodecHelper) (videoBuilder.codecSelector = (CodecHelper) secondary);
        // Video renderer settings: 5000 ms allowed joining time and a dropped-frame notification
        // threshold of 50 frames.
        videoBuilder.allowedJoiningTimeMs = 5000L;
        videoBuilder.eventHandler = eventHandler;
        videoBuilder.eventListener = videoListener;
        videoBuilder.maxDroppedFramesToNotify = 50;
        boolean alreadyBuilt = videoBuilder.built;
        boolean noDefaults = true;
        // Each builder may be built once, and its event handler and listener must be set together
        // or both left null; the checks throw on a second build or a mismatched pair.
        Checks.checkState(!alreadyBuilt);
        Handler builderHandler = videoBuilder.eventHandler;
        Checks.checkState(builderHandler == null && videoBuilder.eventListener == null
                || builderHandler != null && videoBuilder.eventListener != null);
        videoBuilder.built = true;
        renderers.add(new VideoRenderer(videoBuilder));
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
        Checks.checkState(!sinkBuilder.built);
        sinkBuilder.built = true;
        // Without a supplied processor chain, the sink gets an empty chain with no audio stages.
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = new ProcessorChain(new AudioStage[0]);
        }
        AudioTrackFactory trackFactory = sinkBuilder.trackFactory;
        MediaHub offloadProvider = sinkBuilder.offloadProvider;
        // When no track factory was supplied, the missing offload provider (a kind-4 hub) and
        // track defaults are filled in, then wrapped in a SharedState that backs a new
        // AudioTrackFactory. When a factory is supplied, the checks below forbid also supplying an
        // offload provider or track defaults.
        if (trackFactory == null) {
            if (offloadProvider == null) {
                sinkBuilder.offloadProvider = new MediaHub(context, 4);
            }
            if (sinkBuilder.trackDefaults == null) {
                sinkBuilder.trackDefaults = AudioTrackDefaults.DEFAULT;
            }
            SharedState trackState = new SharedState(context);
            AudioCaps capabilities = context != null ? null : sinkBuilder.capabilities;
            Context stateContext = (Context) trackState.context;
            if (stateContext == null) {
                trackState.capabilities = capabilities;
            }
            // The state takes the sink's offload provider, which was already filled in above, so
            // the fallback kind-4 hub is created only if that provider is still null.
            MediaHub stateOffloadProvider = (MediaHub) (trackState.offloadProvider = sinkBuilder.offloadProvider);
            trackState.trackDefaults = sinkBuilder.trackDefaults;
            if (stateOffloadProvider == null) {
                trackState.offloadProvider = new MediaHub(stateContext, 4);
            }
            sinkBuilder.trackFactory = new AudioTrackFactory(trackState);
        } else {
            Checks.checkState(offloadProvider == null);
            Checks.checkState(sinkBuilder.trackDefaults != null ? false : noDefaults);
        }
        // The sink is built only after the track factory is settled, since PcmAudioSink reads its
        // configuration from the builder.
        PcmAudioSink audioSink = new PcmAudioSink(sinkBuilder);
        Context rendererContext = (Context) primary;
        renderers.add(new AudioRenderer(rendererContext, codecSelector, eventHandler, audioListener, audioSink));
        Looper looper = eventHandler.getLooper();
        renderers.add(new SubtitleRenderer(textListener, looper));
        Looper metadataLooper = eventHandler.getLooper();
        renderers.add(new MetaRenderer(metadataListener, metadataLooper));
        renderers.add(new MetaRenderer(metadataListener, metadataLooper));
        renderers.add(new MotionRenderer());
        renderers.add(new ImageRenderer(new CodecHelper(context, 10)));
        return (BaseRenderer[]) renderers.toArray(new BaseRenderer[0]);
    }

    @Override
    public void pause() {
        ((MediaPlayer) secondary).pause();
    }

    /**
     * Returns the entry at index only if it is in range, has an enabled status and parsed
     * correctly. A wrong status or a parse failure emits a warning and yields null. An
     * out-of-range index builds a message such as "Invalid index 5 for keyset of size 3" and
     * passes it to the index failure helper.
     */
    public KeysetEntry getKeyAt(int index) {
        List entries = (List) primary;
        if (index >= 0 && index < entries.size()) {
            KeysetEntry entry = (KeysetEntry) entries.get(index);
            if (isEnabledStatus(entry.status)) {
                if (!entry.parseFailed) {
                    return (KeysetEntry) entries.get(index);
                }
                Errors.warn(StringFormat.format(index, "Keyset-Entry at position ", " didn't parse correctly"));
                return null;
            }
            Errors.warn(StringFormat.format(index, "Keyset-Entry at position ", " has wrong status"));
            return null;
        }
        StringBuilder builder = Strings.builder(index, "Invalid index ", " for keyset of size ");
        Failures.indexOutOfBounds(entries.size(), builder);
        return null;
    }

    @Override
    public void onReady(TimestampSync timestampSync, Renderer output, TrackIds trackIds) {}

    /**
     * Decides whether the format can be offloaded to audio hardware. Below SDK 29, or with an
     * unknown sample rate (-1), the answer is NOT_SUPPORTED. Otherwise the encoding must be known
     * and available on this SDK, the channel count must map to a mask, and an AudioFormat must
     * build. On SDK 31 and up the detailed platform query decides; below that only a yes/no query
     * is available.
     */
    public OffloadResult getOffloadSupport(MediaFormatInfo format, AudioAttrs attributes) {
        format.getClass();
        int sampleRate = format.sampleRate;
        attributes.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29 && sampleRate != -1) {
            Context context = (Context) primary;
            Boolean cachedVariableRate = (Boolean) secondary;
            boolean gaplessDefault = false;
            boolean variableRateSupported;
            // The variable-rate answer is computed once and cached in secondary. A null context
            // caches false, so later calls skip the AudioManager query.
            if (cachedVariableRate != null) {
                variableRateSupported = cachedVariableRate;
            } else {
                // The query result is cached in the secondary slot
                if (context != null) {
                    String parameters = AudioCompat.getAudioManager(context).getParameters("offloadVariableRateSupported");
                    // Counts as supported only when the returned parameter string is exactly the
                    // key followed by "=1"; a null or differently formatted reply counts as
                    // unsupported.
                    secondary = parameters != null && parameters.equals("offloadVariableRateSupported=1");
                } else {
                    secondary = Boolean.FALSE;
                }
                variableRateSupported = (Boolean) secondary;
            }
            String mimeType = format.mimeType;
            mimeType.getClass();
            int encoding = MimeUtil.encodingFor(mimeType, format.codecs);
            if (encoding != 0 && sdkInt >= DeviceUtils.minApiForEncoding(encoding)) {
                int channelMask = DeviceUtils.channelMaskFor(format.channelCount);
                if (channelMask == 0) {
                    return OffloadResult.NOT_SUPPORTED;
                }
                AudioFormat audioFormat;
                try {
                    // An AudioFormat the platform rejects (for example an invalid sample rate) is
                    // mapped to NOT_SUPPORTED instead of propagating the exception.
                    audioFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
                } catch (IllegalArgumentException e) {
                    return OffloadResult.NOT_SUPPORTED;
                }
                if (sdkInt >= 31) {
                    // The platform returns 0 when offload is not supported, 1 when it is supported
                    // and 2 when gapless offload is also supported. Gapless is reported only above
                    // SDK 32 and only for result 2, so SDK 31 or 32 with result 2 yields a
                    // supported format without gapless.
                    int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, attributes.toPlatform());
                    if (playbackOffloadSupport == 0) {
                        return OffloadResult.NOT_SUPPORTED;
                    }
                    OffloadBuilder builder = new OffloadBuilder();
                    boolean gaplessSupported = sdkInt > 32 && playbackOffloadSupport == 2 ? true : gaplessDefault;
                    builder.isFormatSupported = true;
                    builder.isGaplessSupported = gaplessSupported;
                    builder.isSpeedChangeSupported = variableRateSupported;
                    return builder.build();
                }
                // The older boolean query cannot report gapless support, so this builder leaves
                // that flag at its default.
                if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, attributes.toPlatform())) {
                    return OffloadResult.NOT_SUPPORTED;
                }
                OffloadBuilder builder = new OffloadBuilder();
                builder.isFormatSupported = true;
                builder.isSpeedChangeSupported = variableRateSupported;
                return builder.build();
            }
            return OffloadResult.NOT_SUPPORTED;
        }
        return OffloadResult.NOT_SUPPORTED;
    }

    @Override
    public void prepare() {
        ((MediaPlayer) secondary).prepareAsync();
    }

    /**
     * Rebuilds a KeysetProto from the entries in order, so key positions match entry indices,
     * which getPrimitiveFor relies on. Each primary entry overwrites the primary key id, so if
     * several are marked primary the last one wins. Serialization errors are wrapped unchecked in
     * UnmatchedBranch.
     */
    public KeysetProto buildKeyset() {
        try {
            y_2 newBuilder = KeysetProto.newBuilder();
            for (KeysetEntry keysetEntry : (List<KeysetEntry>) primary) {
                CommonUtils key = keysetEntry.getKey();
                int keyId = keysetEntry.keyId;
                KeyProto proto = toKeyProto(key, keysetEntry.status, keyId);
                newBuilder.e();
                KeysetProto.addKey((KeysetProto) newBuilder.b, proto);
                if (keysetEntry.primary) {
                    newBuilder.e();
                    KeysetProto.setPrimaryKeyId((KeysetProto) newBuilder.b, keyId);
                }
            }
            return (KeysetProto) newBuilder.b();
        } catch (GeneralSecurityException e) {
            throw new UnmatchedBranch(e);
        }
    }

    @Override
    public void setParameters(Bundle parameters) {
        ((MediaCodec) primary).setParameters(parameters);
    }

    /**
     * Only the first non-null primary entry is considered. It is returned if its state is ENABLED;
     * otherwise a warning is emitted and null is returned without looking at later primaries.
     */
    public KeysetEntry findPrimary() {
        for (KeysetEntry keysetEntry : (List<KeysetEntry>) primary) {
            if (keysetEntry == null || !keysetEntry.primary) {
                continue;
            }
            if (keysetEntry.state == KeyStatus.ENABLED) {
                return keysetEntry;
            }
            Errors.warn("Keyset has primary which isn't enabled");
            return null;
        }
        Errors.warn("Keyset has no valid primary");
        return null;
    }

    @Override
    public void queueSecureInput(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        ((MediaCodec) primary).queueSecureInputBuffer(index, 0, cryptoData.frameworkCryptoInfo, presentationTimeUs, flags);
    }

    /**
     * Produces a primitive of the requested class from this keyset. First it checks the rebuilt
     * proto: among ENABLED keys each needs key data and a known prefix, the primary id may appear
     * only once, and at least one key must be enabled. Then every entry must be parsed and have an
     * enabled status. Finally the registered wrapper for the class wraps this hub.
     */
    public Object getPrimitiveFor(Class primitiveClass) throws GeneralSecurityException {
        List entries = (List) primary;
        KeysetProto keyset = buildKeyset();
        int marker = KeysetInfoUtil.marker;
        int primaryKeyId = keyset.getPrimaryKeyId();
        Iterator iterator = keyset.getKeyList().iterator();
        int index = 0;
        int enabledCount = 0;
        int hasPrimary = 0;
        int allPublic = 1;
        while (iterator.hasNext()) {
            KeyProto proto = (KeyProto) iterator.next();
            if (proto.getStatus() != ViewMode.ENABLED) {
                continue;
            }
            if (!proto.hasKeyData()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(proto.getKeyId())));
            }
            if (proto.getOutputPrefixType() == OutputPrefix.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(proto.getKeyId())));
            }
            if (proto.getStatus() == ViewMode.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(proto.getKeyId())));
            }
            // The primary id is counted only among ENABLED keys, so a disabled key carrying the
            // primary id counts as no primary.
            if (proto.getKeyId() == primaryKeyId) {
                if (hasPrimary != 0) {
                    Reporter.warn("keyset contains multiple primary keys");
                    return null;
                }
                hasPrimary = 1;
            }
            if (proto.getKeyData().getKeyMaterialType() != KeyType.ASYMMETRIC_PUBLIC) {
                allPublic = 0;
            }
            enabledCount++;
        }
        if (enabledCount != 0) {
            // A keyset without an enabled primary is still accepted when every enabled key is
            // ASYMMETRIC_PUBLIC; one non-public enabled key without a primary causes the
            // rejection.
            if (hasPrimary == 0 && allPublic == 0) {
                Reporter.warn("keyset doesn't contain a valid primary key");
                return null;
            }
            // Checks every entry, not only the enabled ones. For example, with three entries where
            // entry 1 failed to parse, the exception reads "Key parsing of key with index 1 and
            // type_url ..." followed by that key's type URL. keyset.getKey(index) lines up with
            // the entry because buildKeyset kept the order.
            for (; index < entries.size(); index++) {
                if (((KeysetEntry) entries.get(index)).parseFailed || !isEnabledStatus(((KeysetEntry) entries.get(index)).status)) {
                    KeyProto proto = keyset.getKey(index);
                    throw new GeneralSecurityException(Strings.builder(index, "Key parsing of key with index ", " and type_url ")
                            .append(proto.getKeyData().getTypeUrl()).append(" failed, unable to get primitive").toString());
                }
            }
            PrimitiveRegistry registry = (PrimitiveRegistry) PrimitiveRegistryHolder.globalInstance.registry.get();
            HashMap wrappers = registry.wrappers;
            if (wrappers.containsKey(primitiveClass)) {
                PrimitiveWrapper wrapper = (PrimitiveWrapper) wrappers.get(primitiveClass);
                // The wrapper receives this hub itself, plus a DeferredCall bound to the registry
                // and the wrapper.
                return wrapper.wrap(this, new DeferredCall(5, registry, wrapper));
            }
            Reporter.warnFor(primitiveClass, "No wrapper found for ");
            return null;
        }
        Reporter.warn("keyset must contain at least one ENABLED key");
        return null;
    }

    /**
     * Parses a program association table section and registers one PMT reader per announced
     * program PID. primary is a 4-byte BitReader reused for each entry, and secondary is the
     * extractor state that owns the PID-to-reader map.
     */
    @Override
    public void parseTransportPacket(ByteReader data) {
        TsExtractorState extractorState = (TsExtractorState) secondary;
        SparseArray readers = extractorState.readers;
        BitReader bitReader = (BitReader) primary;
        // Program association table: table id 0 with the section syntax indicator set
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            // Skips the remaining header fields, after which the payload is read as 4-byte program
            // entries; 8 bytes left gives 2 entries.
            data.skipBytes(6);
            int programCount = data.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                data.readBytes(bitReader.data, 0, 4);
                bitReader.setPosition(0);
                // Each entry holds a 16-bit program number, 3 reserved bits and a 13-bit PID.
                // Program number 0 carries a network PID, which is skipped.
                int programNumber = bitReader.readBits(16);
                bitReader.skipBits(3);
                if (programNumber == 0) {
                    bitReader.skipBits(13);
                } else {
                    int pid = bitReader.readBits(13);
                    // A PID that already has a reader is left alone, so a repeated table does not
                    // double-count remainingPmtCount.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new SectionReader(new PmtReader(extractorState, pid)));
                        extractorState.remainingPmtCount++;
                    }
                }
            }
            // Unless the extractor is in mode 2, the table reader at PID 0 is removed after the
            // first table, so later copies are ignored.
            if (extractorState.mode != 2) {
                readers.remove(0);
            }
        }
    }

    @Override
    public void flush() {
        ((MediaCodec) primary).flush();
    }

    @Override
    public void queueInput(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) primary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * Gathers the string values that extractImages later accepts. The paths registered under key
     * in primary are applied to the response, and a missing key means no paths. Every value must
     * be a string of at most 4096 characters; non-empty ones go into the set in secondary, which
     * may hold at most 8192 values.
     */
    public void collectLookupValues(String key, JSONObject response) {
        HashSet values = (HashSet) secondary;
        try {
            List paths = (List) ((Map) primary).get(key);
            Iterator iterator = ((Iterable) (paths == null ? EmptyItems.INSTANCE : paths)).iterator();
            while (iterator.hasNext()) {
                for (Object value : ((JsonFieldPath) iterator.next()).collectValues(response)) {
                    // The first bad value aborts the whole scan; values added before it stay in
                    // the set.
                    if (!(value instanceof String) || ((String) value).length() > 4096) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    if (((CharSequence) value).length() > 0) {
                        values.add(value);
                    }
                    if (values.size() > 8192) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }
            }
            return;
        } catch (Exception e) {
            LookupErrors.report("LOOKUP_INVALID_RESPONSE");
            return;
        }
    }

    @Override
    public Integer getDuration() {
        Integer duration = ((MediaPlayer) secondary).getDuration();
        // The player reports -1 when no duration is known; that becomes null so callers see
        // "unknown" instead of a negative length.
        return duration.intValue() == -1 ? null : duration;
    }

    /**
     * Turns a described session into loading tracks. The SDP range attribute sets the timing (with
     * a default when absent), and each media description with a recognised encoding becomes a
     * MediaTrack. Every track then gets a LoaderEntry that starts loading, and finally the session
     * timeline is published and the session is marked prepared. A malformed range or no playable
     * track reports a session error and returns early.
     */
    public void prepareTracks(PlatformChannelHandler response) {
        RtspSession session = (RtspSession) secondary;
        SessionTiming timing = SessionTiming.DEFAULT;
        String rangeAttribute = (String) ((SessionDesc) response.secondaryState).attributes.get("range");
        if (rangeAttribute != null) {
            try {
                timing = SessionTiming.parse(rangeAttribute);
            } catch (FormatParseException e) {
                session.listener.onSessionError("SDP format error.", e);
                return;
            }
        }
        Uri uri = session.uri;
        CapacityChecks.checkNonNegative(4, "initialCapacity");
        Object[] tracks = new Object[4];
        int index = 0;
        int trackCount = 0;
        while (true) {
            ImmutableItems mediaDescriptions = ((SessionDesc) response.secondaryState).media;
            int descriptionCount = mediaDescriptions.count;
            // The index is reset to 1 for each description, and the "L8" case relies on that value
            // because it sets nothing.
            int formatIndex = 1;
            if (index >= descriptionCount) {
                break;
            }
            MediaDesc description = (MediaDesc) mediaDescriptions.get(index);
            String encoding = SupportUtil.toUpperCase(description.rtpMap.encoding);
            encoding.getClass();
            switch (encoding) {
                case "MPEG4-GENERIC":
                    formatIndex = 0;
                    break;
                case "L8":
                    break;
                case "AC3":
                    formatIndex = 2;
                    break;
                case "AMR":
                    formatIndex = 3;
                    break;
                case "L16":
                    formatIndex = 4;
                    break;
                case "VP8":
                    formatIndex = 5;
                    break;
                case "VP9":
                    formatIndex = 6;
                    break;
                case "H264":
                    formatIndex = 7;
                    break;
                case "H265":
                    formatIndex = 8;
                    break;
                case "OPUS":
                    formatIndex = 9;
                    break;
                case "PCMA":
                    formatIndex = 10;
                    break;
                case "PCMU":
                    formatIndex = 11;
                    break;
                case "MP4A-LATM":
                    formatIndex = 12;
                    break;
                case "AMR-WB":
                    formatIndex = 13;
                    break;
                case "MP4V-ES":
                    formatIndex = 14;
                    break;
                case "H263-1998":
                    formatIndex = 15;
                    break;
                case "H263-2000":
                    formatIndex = 16;
                    break;
                default:
                    // Unrecognised encodings get -1, which falls to the default branch below and
                    // is skipped, so unknown media lines are dropped rather than failing the
                    // session.
                    formatIndex = -1;
                    break;
            }
            switch (formatIndex) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    {
                        MediaTrack track = new MediaTrack((app.rtsp.SessionHeaders) response.primaryState, description, uri);
                        int length = tracks.length;
                        int nextCount = trackCount + 1;
                        // Grows the array only when the next count exceeds its length; with the
                        // initial capacity of 4, the fifth track triggers a copy into a larger
                        // array.
                        int capacity = GrowthPolicy.expandedCapacity(length, nextCount);
                        if (capacity > tracks.length) {
                            tracks = Arrays.copyOf(tracks, capacity);
                        }
                        tracks[trackCount] = track;
                        trackCount = nextCount;
                        break;
                    }
                default:
                    break;
            }
            index++;
        }
        ImmutableItems playableTracks = ImmutableFactory.asList(trackCount, tracks);
        boolean empty = playableTracks.isEmpty();
        SessionListener listener = session.listener;
        if (empty) {
            listener.onSessionError("No playable track.", null);
            return;
        }
        listener.getClass();
        long stopTimeMs = timing.stopTimeMs;
        RtspPeriod period = (RtspPeriod) listener.owner;
        // Loader entries are added to period.loaders in track order before loading starts, so
        // index i of a loader matches its track position.
        for (int i = 0; i < playableTracks.count; i++) {
            MediaTrack track = (MediaTrack) playableTracks.get(i);
            LoaderEntry entry = new LoaderEntry(period, track, i, period.factory);
            period.loaders.add(entry);
            LoadTask loadTask = entry.source.loadable;
            SessionListener callback = period.listener;
            entry.loader.startLoading(loadTask, callback, 0);
        }
        SessionTimeline timeline = (SessionTimeline) period.callbackHolder.target;
        // -9223372036854775807L marks an unset time
        timeline.durationUs = DeviceUtils.msToUs(stopTimeMs - timing.startTimeMs);
        timeline.isSeekable = !(stopTimeMs == -9223372036854775807L);
        // A session with an unset stop time is treated as live and not seekable; any real stop
        // time makes it seekable and not live.
        timeline.isLive = stopTimeMs == -9223372036854775807L;
        timeline.isPlaceholder = false;
        timeline.notifyChanged();
        // prepared is set only after the timeline is published, and never on the early-return
        // error paths.
        session.prepared = true;
    }

    @Override
    public void setLooping(boolean looping) {
        ((MediaPlayer) secondary).setLooping(looping);
    }

    /**
     * Leaves the paused state and replays any seek requested while paused. The session must be in
     * state 2 or checkState throws; it moves to state 1. A pending seek of 5000000 µs becomes
     * play(5000).
     */
    public void resume() {
        RtspSession session = (RtspSession) secondary;
        Checks.checkState(session.state == 2);
        session.state = 1;
        session.pausing = false;
        long pendingSeekUs = session.pendingSeekUs;
        if (pendingSeekUs != -9223372036854775807L) {
            session.play(DeviceUtils.usToMs(pendingSeekUs));
        }
    }

    @Override
    public void releaseOutput(int index) {
        ((MediaCodec) primary).releaseOutputBuffer(index, false);
    }

    /**
     * Opens a camera through the CameraManager that the Provider in primary supplies. A trace
     * section named after the validated id plus "#openCamera" is always closed in finally, even
     * when opening throws. SDK 28 and up uses the executor overload; older versions use the
     * handler overload. Checked exceptions are rethrown unchanged.
     */
    public void openCamera(String cameraId, CameraDevice.StateCallback stateCallback) {
        try {
            CameraExecutors executors = (CameraExecutors) secondary;
            CameraManager cameraManager = (CameraManager) ((Provider) primary).get();
            String sectionName = CameraIds.validated(cameraId) + "#openCamera";
            try {
                Trace.beginSection(sectionName);
                if (Build.VERSION.SDK_INT >= 28) {
                    cameraManager.getClass();
                    Executor executor = (Executor) executors.executorLazy.getValue();
                    executor.getClass();
                    cameraManager.openCamera(cameraId, executor, stateCallback);
                } else {
                    cameraManager.openCamera(cameraId, stateCallback, executors.handler());
                }
            } finally {
                Trace.endSection();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public float getMaxValue() {
        // Upper bound of the Range in secondary, as a float; applyZoom rejects ratios above it.
        Comparable upper = ((Range) secondary).getUpper();
        upper.getClass();
        return ((Number) upper).floatValue();
    }

    /**
     * Sends an event map to the EventSink in secondary, and does nothing when no sink is set.
     * Empty extras produce a read-only single-entry map. Otherwise the extras are copied in their
     * iteration order and "event" is added, replacing any "event" key the extras carried; the
     * caller's map is not modified.
     */
    public void logEvent(String event, HashMap extras) {
        EventChannel.EventSink emitter = (EventChannel.EventSink) secondary;
        if (emitter != null) {
            Map payload;
            if (extras.isEmpty()) {
                payload = Collections.singletonMap("event", event);
                payload.getClass();
            } else {
                AbstractMap copy = new LinkedHashMap<>(extras);
                copy.put("event", event);
                payload = copy;
            }
            emitter.success(payload);
        }
    }

    @Override
    public void setListener(EventChannel.EventSink emitter) {
        // Stores the sink that logEvent writes to; onCancel clears it again.
        secondary = emitter;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) primary).getOutputFormat();
    }

    @Override
    public float getMinValue() {
        // Lower bound of the Range in secondary; applyZoom accepts ratios from this value up to
        // getMaxValue, both inclusive.
        Comparable lower = ((Range) secondary).getLower();
        lower.getClass();
        return ((Number) lower).floatValue();
    }

    /**
     * Checks a response against the gathered values. In single-object mode the extracted node must
     * be a JSONObject. Otherwise it must be a JSONArray of JSONObjects with at most
     * paging.size elements, or 1000 when there is no paging. Any exception, including a failed
     * value check, is reported as LOOKUP_INVALID_RESPONSE.
     */
    public void extractImages(LayerSpec spec, JSONObject response) {
        try {
            Object resolved = spec.itemsPath.extractValue(response);
            boolean singleObject = spec.objectItems;
            JSONArray array = null;
            Object container = null;
            List items;
            if (singleObject) {
                if (resolved instanceof JSONObject) {
                    container = (JSONObject) resolved;
                }
                if (container == null) {
                    throw new IllegalStateException("IMAGE_ITEMS");
                }
                // Single-object mode treats the object as a one-item list, so the validation loop
                // below is shared by both modes.
                items = CommonUtils.singletonList(container);
            } else {
                if (resolved instanceof JSONArray) {
                    array = (JSONArray) resolved;
                    container = array;
                }
                if (container == null) {
                    throw new IllegalStateException("IMAGE_ITEMS");
                }
                int length = array.length();
                Paging paging = spec.paging;
                // The size limit comes from paging when present. With a page size of 50, a
                // 60-element array fails; without paging, up to 1000 elements pass.
                if (length > (paging != null ? paging.size : 1000)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                IntSpan indices = RangeUtil.until(0, array.length());
                ArrayList objects = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(indices, 10));
                Iterator iterator = indices.iterator();
                while (((IntSpanIterator) iterator).hasMore) {
                    // getJSONObject throws for any element that is not an object, which ends up
                    // reported as an invalid response.
                    objects.add(array.getJSONObject(((IntSpanIterator) iterator).nextInt()));
                }
                items = objects;
            }
            for (JSONObject item : (List<JSONObject>) items) {
                Iterator iterator = ((Iterable) spec.previewPaths).iterator();
                while (iterator.hasNext()) {
                    for (Object value : ((JsonFieldPath) iterator.next()).collectValues(item)) {
                        // Each preview value must be empty, null or one of the strings that
                        // collectLookupValues stored in secondary, so that method must run on this
                        // same hub before this one.
                        validateValue(this, value);
                    }
                }
                ImageSet imageSet = spec.imageSet;
                if (imageSet != null) {
                    JSONArray images = item.getJSONArray(imageSet.list);
                    // An item may list at most 20000 images. A missing image list makes
                    // getJSONArray throw, which is also reported as an invalid response.
                    if (images.length() > 20000) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    int length = images.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject image = images.getJSONObject(i);
                        // opt returns null for a missing field, which validateValue accepts, so
                        // images may omit the thumbnail or origin.
                        validateValue(this, image.opt(imageSet.thumbnail));
                        validateValue(this, image.opt(imageSet.origin));
                    }
                }
            }
            return;
        } catch (Exception e) {
            LookupErrors.report("LOOKUP_INVALID_RESPONSE");
            return;
        }
    }

    @Override
    public void onError(Exception exception) {
        ((Responder) primary).onError(exception);
    }

    @Override
    public void onCancel() {
        // Clearing the sink stops logEvent from emitting after the listener cancels.
        secondary = null;
    }

    /**
     * Success callback for futures, chosen by kind. Kind 8 hands a provided output surface to the
     * surface processor. Kind 17 finishes biometric unlock of secure storage. Kind 22 handles an
     * encoder that may be released. Every other kind handles a newly created video encoder and
     * advances the recorder's state.
     */
    @Override
    public void onSuccess(Object result) {
        int currentKind = kind;
        RecordingRecord restoredRecord = null;
        switch (currentKind) {
            case 8:
                {
                    OutputSurface outputSurface = (OutputSurface) result;
                    outputSurface.getClass();
                    SurfaceProcessor processor = (SurfaceProcessor) ((TaskPair) secondary).processor;
                    // If the processor was already released, the surface is closed here instead of
                    // being handed to a processor that will not use it; otherwise the processor
                    // receives the surface together with a CloseTask for it.
                    if (processor.released.get()) {
                        outputSurface.close();
                    } else {
                        DispatchRunnable task = new DispatchRunnable(11, processor, outputSurface);
                        Objects.requireNonNull(outputSurface);
                        processor.execute(task, new CloseTask(16, outputSurface));
                    }
                    return;
                }
            case 17:
                {
                    BiometricPrompt.AuthenticationResult authResult = (BiometricPrompt.AuthenticationResult) result;
                    Responder responder = (Responder) primary;
                    try {
                        SecureStorage storage = (SecureStorage) secondary;
                        // The storage cipher is rebuilt from the cipher the authentication
                        // unlocked. Any failure goes to the responder's onError and skips
                        // onSuccess, so the responder hears exactly one outcome.
                        storage.storageCipher = storage.cipherFactory.create(storage.config, authResult.getCryptoObject().getCipher());
                        Log.d("FlutterSecureStorage", "Biometric authentication succeeded");
                    } catch (Exception e) {
                        Log.e("FlutterSecureStorage", "Failed to initialize storage cipher after authentication", e);
                        responder.onError(e);
                        return;
                    }
                    responder.onSuccess(null);
                    return;
                }
            case 22:
                {
                    VideoEncoderImpl encoder = (VideoEncoderImpl) result;
                    VideoRecorder recorder = (VideoRecorder) secondary;
                    DebugFlags.debug("Recorder", "VideoEncoder can be released: " + encoder);
                    if (encoder != null) {
                        Future releaseFuture = recorder.readyToReleaseFuture;
                        // The encoder is released here only when this call manages to cancel the
                        // pending release future and the encoder is still the recorder's current
                        // one. After that, the recorder takes the setup held in primary, clears
                        // its surface and recomputes its recording state.
                        if (releaseFuture != null && releaseFuture.cancel(false)) {
                            VideoEncoderImpl currentEncoder = recorder.videoEncoder;
                            if (currentEncoder != null && currentEncoder == encoder) {
                                VideoRecorder.releaseEncoder(currentEncoder);
                            }
                        }
                        recorder.encoderSetup = (EncoderSetup) primary;
                        recorder.updateSurface(null);
                        recorder.updateRecordingState(recorder.isPersistentRecordingInProgress());
                    }
                    return;
                }
            default:
                {
                    VideoEncoderImpl encoder = (VideoEncoderImpl) result;
                    DebugFlags.debug("Recorder", "VideoEncoder is created. " + encoder);
                    if (encoder != null) {
                        // Checks that the created encoder belongs to the recorder's pending setup
                        // and that no encoder was installed yet before installing it.
                        Verify.check(null, ((EncoderRetry) secondary).recorder.pendingSetup == (EncoderSetup) primary);
                        Verify.check(null, ((EncoderRetry) secondary).recorder.videoEncoder == null);
                        VideoRecorder recorder = ((EncoderRetry) secondary).recorder;
                        EncoderSetup setup = (EncoderSetup) primary;
                        VideoEncoderImpl setupEncoder = setup.encoder;
                        setupEncoder.getClass();
                        recorder.videoEncoder = setupEncoder;
                        recorder.encoderInfoObservable.post(((EncoderInfoImpl) setupEncoder.encoderInfo).toSummary());
                        MediaFormat mediaFormat = recorder.videoEncoder.mediaFormat;
                        if (mediaFormat.containsKey("bitrate")) {
                            mediaFormat.getInteger("bitrate");
                        }
                        int inputType = setup.inputType;
                        int finishCode = 4;
                        Surface surface;
                        // Only input type 4 uses the setup's surface; every other type leaves the
                        // active surface null.
                        if (inputType != 4) {
                            surface = null;
                        } else {
                            surface = setup.surface;
                        }
                        recorder.activeSurface = surface;
                        recorder.updateSurface(surface);
                        // Registers a kind-22 hub on the encoder's release future. That
                        // constructor stores the recorder in secondary and the setup in primary,
                        // matching the casts in the kind-22 branch, and the callback runs on the
                        // recorder's executor.
                        FutureUtils.addCallback(FutureUtils.nonCancellationPropagating(setup.releaseFuture),
                                new MediaHub(recorder, setup, false, 22), recorder.executor);
                        VideoRecorder stateRecorder = ((EncoderRetry) secondary).recorder;
                        RecordingRecord pendingRecord;
                        boolean pauseAfterStart;
                        int startNow;
                        // Chooses the next step under the recorder lock using labeled blocks.
                        // Ordinal 0 moves to IDLING and does nothing else. Ordinals 4 and 5 start
                        // immediately, and 5 then pauses. Ordinals 1 and 2 take the pending path.
                        // 3, 6 and 7 throw AssertionError, 8 only warns, and any other ordinal
                        // does nothing.
                        synchronized (stateRecorder.lock) {
                            decided: {
                                keepIdle: {
                                    noAction: {
                                        pendingStart: {
                                            switch (stateRecorder.state.ordinal()) {
                                                case 0:
                                                    stateRecorder.setState(RecorderState.IDLING);
                                                    break noAction;
                                                case 1:
                                                    pauseAfterStart = false;
                                                    break pendingStart;
                                                case 2:
                                                    pauseAfterStart = true;
                                                    break pendingStart;
                                                case 3:
                                                case 7:
                                                    throw new AssertionError("Incorrectly invoke onConfigured() in state "
                                                            + stateRecorder.state);
                                                case 4:
                                                    pauseAfterStart = false;
                                                    break;
                                                case 5:
                                                    pauseAfterStart = true;
                                                    break;
                                                case 6:
                                                    throw new AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.");
                                                case 8:
                                                    DebugFlags.warn("Recorder",
                                                            "onConfigured() was invoked when the Recorder had encountered error");
                                                    break noAction;
                                                default:
                                                    break noAction;
                                            }
                                            // The immediate-start path requires a persistent
                                            // recording already in progress; otherwise the check
                                            // fails with the given message.
                                            Verify.check("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                                                    stateRecorder.isPersistentRecordingInProgress());
                                            pendingRecord = null;
                                            finishCode = 0;
                                            startNow = 1;
                                            break decided;
                                        }
                                        // In the pending path an in-progress recording blocks any
                                        // action. Surface state 3 detaches the pending recording,
                                        // which is then finished with code 4. Otherwise the
                                        // pending recording is restored via takePending. Example:
                                        // ordinal 2 with no in-progress recording and surface
                                        // state 1 restores the recording paused.
                                        if (stateRecorder.inProgressRecording != null) {
                                            pendingRecord = null;
                                            finishCode = 0;
                                            break keepIdle;
                                        }
                                        if (stateRecorder.surfaceState == 3) {
                                            pendingRecord = stateRecorder.pendingRecording;
                                            stateRecorder.pendingRecording = null;
                                            stateRecorder.clearPendingState();
                                            Set validStates = VideoRecorder.VALID_STATES;
                                            startNow = 0;
                                            break decided;
                                        }
                                        restoredRecord = stateRecorder.takePending(stateRecorder.state);
                                        pendingRecord = null;
                                        startNow = 0;
                                        finishCode = 0;
                                        break decided;
                                    }
                                    pendingRecord = null;
                                    pauseAfterStart = false;
                                    finishCode = 0;
                                }
                                startNow = 0;
                            }
                        }
                        // All actions run after the lock is released: start and optionally pause
                        // the encoder, restore a taken recording, or finish a detached one. Only
                        // one of the three happens per call.
                        if (startNow != 0) {
                            stateRecorder.startRecording(stateRecorder.activeRecord, true);
                            stateRecorder.videoEncoder.start();
                            if (stateRecorder.needsStatusUpdate) {
                                RecordingRecord activeRecord = stateRecorder.activeRecord;
                                OutputOptions options = activeRecord.options;
                                RecordingStats stats = stateRecorder.currentStats();
                                activeRecord.emit(new StatusEvent(options, stats), true);
                                stateRecorder.needsStatusUpdate = false;
                            }
                            if (pauseAfterStart) {
                                stateRecorder.videoEncoder.pause();
                            }
                        } else if (restoredRecord != null) {
                            stateRecorder.restoreRecording(restoredRecord, pauseAfterStart);
                        } else if (pendingRecord != null) {
                            stateRecorder.finishRecording(pendingRecord, finishCode);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void detachSurface() {
        ((MediaCodec) primary).detachOutputSurface();
    }

    /**
     * Builds capture options for a zoom ratio within [getMinValue, getMaxValue], bounds included.
     * With a range of 1.0 to 8.0, a ratio of 8.0 passes and 10.0 fails through illegalArgument.
     * The ratio is set on CONTROL_ZOOM_RATIO, and on SDK 34 and up the settings override is added
     * when the camera lists the zoom override.
     */
    @Override
    public Deferred applyZoom(float ratio, RequestOptions options) {
        options.getClass();
        float minValue = getMinValue();
        if (ratio <= getMaxValue() && minValue <= ratio) {
            KeyValue[] entries = new KeyValue[1];
            CaptureRequest.Key<Float> key = CaptureRequest.CONTROL_ZOOM_RATIO;
            Float boxedRatio = ratio;
            entries[0] = new KeyValue(key, boxedRatio);
            Map values = MapBuilders.mutableMapOf(entries);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 34) {
                CameraPropertiesCompanion companion = CameraProperties.companion;
                CameraProperties properties = ((CameraInfoHolder) primary).properties;
                companion.getClass();
                properties.getClass();
                if (sdkInt >= 34) {
                    CameraCharacteristics.Key overridesKey = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES;
                    overridesKey.getClass();
                    int[] overrides = (int[]) ((CharacteristicsReader) properties).get(overridesKey);
                    // 1 is the zoom settings override
                    if (overrides != null && ArraySearch.contains(1, overrides)) {
                        values.put(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1);
                    }
                }
            }
            // The values are merged into the given options through RequestOptions.withOptions;
            // buildRequestConfig removes the same keys again.
            return RequestOptions.withOptions(options, values);
        }
        Errors.illegalArgument("Failed requirement.");
        return null;
    }

    /**
     * Kind 15 resets and then releases its MediaPlayer. Every other kind releases the MediaCodec
     * in primary: it is stopped first only on SDK 30 to 32, unregistered from the loudness helper
     * on SDK 35 and up, and released even when stop throws, after which the stop failure is
     * rethrown.
     */
    @Override
    public void release() {
        switch (kind) {
            case 15:
                {
                    MediaPlayer mediaPlayer = (MediaPlayer) secondary;
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    return;
                }
            default:
                {
                    LoudnessHelper loudness = (LoudnessHelper) secondary;
                    MediaCodec codec = (MediaCodec) primary;
                    int sdkInt;
                    try {
                        sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 30 && sdkInt < 33) {
                            codec.stop();
                        }
                    } catch (Throwable e) {
                        // The failure path repeats the cleanup below so a throwing stop cannot
                        // leak the codec or leave it registered with the loudness helper.
                        if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
                            loudness.removeCodec(codec);
                        }
                        codec.release();
                        throw e;
                    }
                    if (sdkInt >= 35 && loudness != null) {
                        loudness.removeCodec(codec);
                    }
                    codec.release();
                    return;
                }
        }
    }

    @Override
    public void reset() {
        ((MediaPlayer) secondary).reset();
    }

    /**
     * Forwards key presses to the framework key channel. Only actions 0 (down) and 1 (up) are
     * sent; any other action is reported as unhandled immediately. The reply goes back to the
     * callback through ReplyCallback and ReplyHandler, so handling is decided asynchronously by
     * the receiver.
     */
    @Override
    public void onKeyEvent(KeyEvent keyEvent, KeyCallback callback) {
        int action = keyEvent.getAction();
        int upAction = 1;
        if (action != 0 && action != 1) {
            callback.onKeyEventHandled(false);
            return;
        }
        // The KeyMapper in secondary combines dead keys with the following character, so this call
        // must run once per event and in event order.
        Character character = ((KeyMapper) secondary).applyCombiningCharacter(keyEvent.getUnicodeChar());
        int isKeyUp = action == 0 ? 0 : upAction;
        KeyEventChannel channel = (KeyEventChannel) primary;
        ReplyCallback reply = new ReplyCallback(26, callback);
        SharedState messenger = channel.channel;
        HashMap params = new HashMap<>();
        params.put("type", isKeyUp != 0 ? "keyup" : "keydown");
        params.put("keymap", "android");
        params.put("flags", keyEvent.getFlags());
        // plainCodePoint is the character without any meta state, while codePoint honours the
        // current modifiers.
        params.put("plainCodePoint", keyEvent.getUnicodeChar(0));
        params.put("codePoint", keyEvent.getUnicodeChar());
        params.put("keyCode", keyEvent.getKeyCode());
        params.put("scanCode", keyEvent.getScanCode());
        params.put("metaState", keyEvent.getMetaState());
        params.put("character", character.toString());
        params.put("source", keyEvent.getSource());
        params.put("deviceId", keyEvent.getDeviceId());
        params.put("repeatCount", keyEvent.getRepeatCount());
        messenger.send(params, new ReplyHandler(3, reply));
    }

    @Override
    public void start() {
        // Starts playback by applying the host's stored rate through setPlaybackSpeed rather than
        // calling MediaPlayer.start.
        setPlaybackSpeed(((PlayerHost) primary).rate);
    }

    @Override
    public void releaseOutputAt(int index, long renderTimeNs) {
        ((MediaCodec) primary).releaseOutputBuffer(index, renderTimeNs);
    }

    @Override
    public String toString() {
        // Kind 18 hides its content entirely. Kind 20 prints the keyset summary, which rebuilds
        // the proto and so can throw UnmatchedBranch. Other kinds use Object's default.
        switch (kind) {
            case 18:
                return "AccountLease(REDACTED)";
            case 20:
                return KeysetInfoUtil.getKeysetInfo(buildKeyset()).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public int dequeueInputIndex() {
        // A zero timeout makes this non-blocking; a negative index means no input buffer is free
        // yet.
        return ((MediaCodec) primary).dequeueInputBuffer(0L);
    }

    @Override
    public void seekTo(int position) {
        ((MediaPlayer) secondary).seekTo(position);
    }

    /**
     * Undoes applyZoom: removes CONTROL_ZOOM_RATIO from the options and, on SDK 34 and up,
     * CONTROL_SETTINGS_OVERRIDE too.
     */
    @Override
    public Deferred buildRequestConfig(RequestOptions options) {
        options.getClass();
        CaptureRequest.Key[] keys = new CaptureRequest.Key[1];
        (keys[0] = CaptureRequest.CONTROL_ZOOM_RATIO).getClass();
        ArrayList keyList = ListBuilders.arrayListOf(keys);
        if (Build.VERSION.SDK_INT >= 34) {
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_SETTINGS_OVERRIDE;
            key.getClass();
            keyList.add(key);
        }
        OptionPriority priority = OptionPriority.SESSION_CONFIG;
        return options.removeOptions(keyList);
    }

    /**
     * Resets the player first so the source is applied to an idle player, even if another source
     * was attached before.
     */
    @Override
    public void attachTo(Attachable source) {
        source.getClass();
        reset();
        source.applyTo((MediaPlayer) secondary);
    }

    @Override
    public void setSeekMap(SeekIndex seekMap) {}

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        ((MediaPlayer) secondary).setVolume(leftVolume, rightVolume);
    }

    /**
     * Sets only the role tag; both slots stay null until assigned.
     */
    public MediaHub(int i, boolean z) {
        this.kind = i;
    }

    public MediaHub(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * Player role (kind 15): creates the MediaPlayer and routes its prepared, completion, seek,
     * error and buffering callbacks to listeners bound to the host. The host's audio attributes
     * are applied before any source is set.
     */
    public MediaHub(PlayerHost host) {
        this.kind = 15;
        this.primary = host;
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(host));
        mediaPlayer.setOnCompletionListener(new CompletionListener(host));
        mediaPlayer.setOnSeekCompleteListener(new SeekListener(host));
        mediaPlayer.setOnErrorListener(new ErrorListener(host));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener());
        mediaPlayer.setAudioAttributes(host.audioContext.buildAttributes());
        this.secondary = mediaPlayer;
    }

    /**
     * Lookup role (kind 21): the map gives JSON paths per key, and the empty set receives the
     * values that collectLookupValues gathers and validateValue checks.
     */
    public MediaHub(Map map) {
        this.kind = 21;
        map.getClass();
        this.primary = map;
        this.secondary = new HashSet<>();
    }

    /**
     * Key channel role (kind 11): each instance owns its KeyMapper, so combining-character state
     * is not shared between channels.
     */
    public MediaHub(KeyEventChannel channel) {
        this.kind = 11;
        this.secondary = new KeyMapper();
        this.primary = channel;
    }

    public MediaHub(int i) {
        this.kind = i;
        // Kind 7 starts with an empty wrapped list and a kind-2 handler, and kind 26 gets the
        // empty queue used by releaseOwner. Every other kind looks up two camera quirks, either of
        // which may be absent.
        switch (i) {
            case 7:
                {
                    StateHolder holder = new StateHolder();
                    holder.value = AudioCompat.wrapList(EmptyItems.INSTANCE);
                    this.primary = holder;
                    this.secondary = new PlatformChannelHandler(2);
                    return;
                }
            case 26:
                this.secondary = new DequeList();
                return;
            default:
                this.primary = (ImageCaptureFailedForSpecificCombinationQuirk) QuirkRegistry.instance.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
                this.secondary = (PreviewGreenTintQuirk) QuirkRegistry.instance.get(PreviewGreenTintQuirk.class);
                return;
        }
    }

    /**
     * Codec role (kind 19): on SDK 35 and up the codec is tracked by the loudness helper when
     * there is no controller or the controller accepts it. checkState fails if the codec was
     * already in the helper's set; release removes it again.
     */
    public MediaHub(MediaCodec mediaCodec, LoudnessHelper loudness) {
        this.kind = 19;
        this.primary = mediaCodec;
        this.secondary = loudness;
        if (Build.VERSION.SDK_INT >= 35 && loudness != null) {
            LoudnessCodecController controller = (LoudnessCodecController) loudness.controller;
            if (controller == null || controller.addMediaCodec(mediaCodec)) {
                Checks.checkState(((HashSet) loudness.codecs).add(mediaCodec));
            }
        }
    }

    /**
     * Camera role (kind 16): the CameraManager is fetched from the Provider each time a camera
     * opens, and the executors supply the callback executor or handler.
     */
    public MediaHub(Provider cameraManager, CameraExecutors executors) {
        this.kind = 16;
        cameraManager.getClass();
        executors.getClass();
        this.primary = cameraManager;
        this.secondary = executors;
    }

    public MediaHub(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 4:
                // Kind 4 (offload checks) keeps only the application context, or null when none
                // was given, which makes getOffloadSupport report variable rate as unsupported.
                this.primary = context == null ? null : context.getApplicationContext();
                return;
            default:
                this.primary = context;
                // Other kinds keep the given context together with a new CodecHelper for it.
                this.secondary = new CodecHelper(context, 11, false);
                return;
        }
    }

    /**
     * Source-wrapper role (kind 5): primary must be non-null because openSource forwards to it.
     */
    public MediaHub(Object obj, ArrayList arrayList) {
        this.kind = 5;
        obj.getClass();
        this.primary = obj;
        this.secondary = arrayList;
    }

    public MediaHub(ProcessorChain chain) {
        this.kind = 12;
        this.primary = chain;
        // Registers itself with the chain during construction, so the chain sees this object
        // before the constructor returns.
        chain.attach(this);
    }

    public MediaHub(RtspSession session) {
        this.kind = 24;
        this.secondary = session;
        // RTSP role (kind 24): primary holds a handler created here, and secondary holds the
        // session that resume and prepareTracks act on.
        this.primary = DeviceUtils.createHandler(null);
    }

    public MediaHub(TsExtractorState extractorState) {
        this.kind = 9;
        this.secondary = extractorState;
        // TS role (kind 9): the 4-byte buffer fits exactly one program table entry, which
        // parseTransportPacket refills for each entry.
        this.primary = new BitReader(new byte[4], 4);
    }

    public MediaHub(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so any Throwable, checked or not,
        // propagates unchanged. The method never returns normally; its RuntimeException return
        // type only lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
