package app.platform2

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri
import android.util.LongSparseArray
import android.view.MotionEvent
import app.octopus.AccountException
import app.actions.FailureAction
import app.audio.SoundAttributes
import app.audio.SoundLogger
import app.audiopool.LoadListener
import app.audiopool.SoundHolder
import app.callbacks.Callbacks
import app.analysis.CameraLog
import app.cameratools.Holder2
import app.capture.CaptureSessionImpl
import app.channel.ChannelHandler
import io.flutter.plugin.common.MethodCall
import app.clock.Clock
import app.collections.EmptyList.INSTANCE as ListSentinel
import app.collections.EmptyMap.INSTANCE as MapSentinel
import app.collections.EmptySetHolder.INSTANCE as SetSentinel
import app.config.ChannelConfig
import app.errors.Errors
import app.errors.ErrorHandler
import app.executors.Executor
import app.compat2.CommonUtils as UseCaseFlags
import app.extractor.Position
import app.extractor.SeekResult
import app.extractor.TimestampSearch
import app.flow.HandlerFlow
import app.flow.HandlerFlows.INSTANCE as HandlerFlows
import app.flow.HandlerRequest
import app.flow.TransformingRequest
import app.flow.HandlerFlow as UpstreamFlow
import app.flowstate.EmptyHolder
import app.fontcallbacks.Holder
import app.fontrunners.FontErrorRunnable
import app.fonts.FontResult
import app.futures.FontRunnable
import app.futures.ResultCallback
import app.input.Timed
import app.keys.KeyErrors
import app.keyspec.KeySpec
import app.keyspec.Variant
import jb.p_2 as Listener
import app.lookup.Entry
import app.lookup.ResultSchema
import app.lookup.LookupErrors
import app.manifest.MediaSource
import app.media.Reader
import app.mediaio.Options
import app.mediautil.Buffer
import app.mediautil.Padding
import app.mediautil.TimestampConverter
import app.records.Record
import app.runnables.CloseRunnable
import app.session.CaptureSource
import app.session.CaptureTarget
import app.share.ShareService
import app.sharing.ShareState
import app.startcode.Startcode
import app.functions.Action as StateHolder
import app.functions.Action as MutableStateHolder
import app.surface.Closeable
import app.surface.NodeState
import app.surface.ProcessorNode
import app.transform.Transform
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.PriorityQueue
import java.util.concurrent.CancellationException

/**
 * One class serves many handler kinds. handlerType is fixed at construction and decides what
 * primaryState and secondaryState hold. Each method casts them, so calling a method meant for
 * another kind throws ClassCastException.
 */
class PlatformChannelHandler : ResultCallback, TimestampSearch, ChannelHandler, HandlerFlow, Reader {

    val handlerType: Int
    @JvmField
    var primaryState: Any?
    @JvmField
    var secondaryState: Any?

    companion object{
        @JvmField
        var instance:PlatformChannelHandler?=null
    }

    constructor(
        handlerType: Int,
        primaryState: Any?,
        secondaryState: Any?
    ) {
        this.handlerType = handlerType
        this.primaryState = primaryState
        this.secondaryState = secondaryState

    }

    /**
     * Unlisted types get a capture session and an empty holder.
     */
    constructor(handlerType: Int) : this(handlerType, null, null) {
        when (handlerType) {
            8 -> {
                primaryState = LongSparseArray<Any>()
                secondaryState = PriorityQueue<Any>()
            }

            9 -> {
                primaryState = ListSentinel
                secondaryState = MapSentinel
            }

            // The DataOutputStream wraps this 512-byte-initial stream, so serializeRecord's writes
            // collect in primaryState.
            16 -> {
                this.primaryState = ByteArrayOutputStream(512)
                this.secondaryState = DataOutputStream(primaryState as ByteArrayOutputStream)
            }

            else -> {
                this.primaryState = CaptureSessionImpl()
                this.secondaryState = EmptyHolder.create(SetSentinel)
            }
        }
    }

    constructor(handlerType: Int, flag: Boolean) : this(handlerType, null, null)

    /**
     * Note the order: secondaryState comes first here and primaryState second.
     */
    constructor(secondaryState: Any?, primaryState: Any?, flag: Boolean, handlerType: Int) :
        this(handlerType, primaryState, secondaryState)

    constructor(service: ShareService, state: ShareState) : this(7, service, state)

    constructor(schema: ResultSchema) : this(18, schema, LinkedHashMap<String, Entry>())

    /**
     * Keeps two preference files, one suffixed with name and one shared base file. Mode 0 is
     * private to the app.
     */
    constructor(context: Context, name: String) : this(
        14,
        context.getSharedPreferences("FlutterSecureStorageConfiguration:" + name, 0),
        context.getSharedPreferences("FlutterSecureStorageConfiguration", 0)
    )

    constructor(config: ChannelConfig) : this(6, config, null)

    constructor(json: JSONObject, holder: StateHolder) : this(19, json, holder as MutableStateHolder)

    constructor(converter: TimestampConverter) : this(5, converter, Buffer())

    constructor(source: CaptureSource, target: CaptureTarget?) : this(15, source, target)

    constructor(logger: SoundLogger) : this(12, logger, HashMap<AudioAttributes, SoundHolder>())

    override fun onSurfaceError(e: Throwable) {
        val targets = (primaryState as NodeState).targets
        // A cancelled request for target 2 is expected and only logged at debug level. Every other
        // failure is a warning.
        if (targets == 2 && e is CancellationException) {
            CameraLog.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
        } else {
            val targetName = UseCaseFlags.cameraUseCaseFlagsToString(targets)
            CameraLog.warn(
                "SurfaceProcessorNode",
                "Downstream node failed to provide Surface. Target: $targetName",
                e
            )
        }
    }

    override suspend fun invokeHandler(
        handler: HandlerRequest
    ) {
        when (handlerType) {
            10 -> {
                // Forward a failure of the upstream flow to the failure action.
                val upstream = primaryState as PlatformChannelHandler
                // A null from catchFailure means the upstream did not fail, so the failure action
                // is not called.
                val failure = HandlerFlows.catchFailure(upstream, handler) ?: return
                (secondaryState as FailureAction).handle(handler, failure)
            }

            else -> {
                (primaryState as UpstreamFlow).invokeHandler(
                    TransformingRequest(1, handler, secondaryState as Transform)
                )
            }
        }
    }

    fun buildSecretKeySpec(): KeySpec? {
        val byteSize = primaryState as Int?
        if (byteSize != null) {
            val hmacVariant = secondaryState as Variant?
            if (hmacVariant != null) {
                return KeySpec(byteSize, hmacVariant)
            }
            // Both key size and variant must be set. A null return happens only if KeyErrors.fail
            // returns.
            KeyErrors.fail("Variant is not set")
        } else {
            KeyErrors.fail("Key size is not set")
        }
        return null
    }

    @Throws(IOException::class)
    override fun readMediaSource(
        id: Uri,
        path: Options
    ): Any? {
        var source = (primaryState as Reader).readMediaSource(id, path) as MediaSource
        val includeChannelIds = secondaryState as List<*>?
        if (includeChannelIds != null && includeChannelIds.isNotEmpty()) {
            source = source.apply(includeChannelIds) as MediaSource
        }
        return source
    }

    override fun searchTimestamp(
        probe: Position,
        targetUs: Long
    ): SeekResult {
        val startPos = probe.position
        val length = probe.length
        // Scans at most 20000 bytes from the probe's position, fewer near the end of input.
        val bytesToRead = minOf(20000L, length - startPos).toInt()
        val buffer = secondaryState as Buffer
        buffer.grow(bytesToRead)
        probe.readFully(buffer.data, 0, bytesToRead)
        var lastValidLimit = -1
        var nextPackStart = -1
        // This value marks "no timestamp" both here and in what Clock.read returns.
        var bestResult = -9223372036854775807L
        while (buffer.remaining() >= 4) {
            // 442 is the pack start code.
            var type = Startcode.read(buffer.position, buffer.data)
            if (type != 442) {
                buffer.skip(1)
                continue
            }
            buffer.skip(4)
            val pts = Clock.read(buffer)
            if (pts != -9223372036854775807L) {
                val timeUs = (primaryState as TimestampConverter).convert(pts)
                // The first timestamp is already past the target, so the seek must go earlier.
                // Otherwise the previous pack's offset is the answer.
                if (timeUs > targetUs) {
                    return if (bestResult == -9223372036854775807L) {
                        SeekResult(-1, timeUs, startPos)
                    } else {
                        SeekResult(0, -9223372036854775807L, startPos + nextPackStart)
                    }
                }
                nextPackStart = buffer.position
                // A pack within 100000 us of the target is close enough. For example, with target
                // 1000000, a pack at 950000 ends the search, but one at 850000 is kept as
                // bestResult and the scan continues.
                if (timeUs + 100000L > targetUs) {
                    return SeekResult(0, -9223372036854775807L, startPos + nextPackStart)
                }
                bestResult = timeUs
            }
            // Skip the rest of the pack: header, optional system header and its packets.
            val packetLimit = buffer.limit
            // Ten more bytes are needed: nine to skip plus the byte whose low three bits give the
            // stuffing length (0 to 7).
            if (buffer.remaining() < 10) {
                buffer.setPosition(packetLimit)
                lastValidLimit = buffer.position
                continue
            }
            buffer.skip(9)
            val stuffingBytes = buffer.readByte() and 0x07
            if (buffer.remaining() < stuffingBytes) {
                buffer.setPosition(packetLimit)
                lastValidLimit = buffer.position
                continue
            }
            buffer.skip(stuffingBytes)
            if (buffer.remaining() >= 4) {
                val id = Startcode.read(buffer.position, buffer.data)
                // 443 is the system header start code. Its 16-bit length says how much to skip.
                if (id == 443) {
                    buffer.skip(4)
                    val length = buffer.readShort()
                    if (buffer.remaining() < length) {
                        buffer.setPosition(packetLimit)
                        lastValidLimit = buffer.position
                        continue
                    }
                    buffer.skip(length)
                }
                while (buffer.remaining() >= 4) {
                    type = Startcode.read(buffer.position, buffer.data)
                    // Stops at the next pack (442), the program end code (441), or any bytes
                    // without the 0x000001 start-code prefix.
                    if (type == 442 || type == 441 || type ushr 8 != 1) {
                        break
                    }
                    buffer.skip(4)
                    if (buffer.remaining() < 2) {
                        buffer.setPosition(packetLimit)
                        break
                    }
                    val packetLength = buffer.readShort()
                    // The packet length is clamped to the buffer limit, so a truncated packet
                    // cannot move past the data read.
                    buffer.setPosition(minOf(buffer.limit, buffer.position + packetLength))
                }
            } else {
                buffer.setPosition(packetLimit)
            }
            lastValidLimit = buffer.position
        }
        // Every timestamp found was below the target, so the caller continues from the end of the
        // last fully parsed pack.
        return if (bestResult != -9223372036854775807L) {
            SeekResult(-2, bestResult, startPos + lastValidLimit)
        } else {
            SeekResult.NONE
        }
    }

    override fun resetPacketBuffer() {
        val buffer = secondaryState as Buffer
        buffer.reset(Padding.bytes.size, Padding.bytes)
    }

    override fun shareContent(
        call: MethodCall,
        result: io.flutter.plugin.common.MethodChannel.Result
    ) {
        val state = (secondaryState as ShareState)
        val args = call.arguments
        if (args is Map<*, *>) {
            val guard = state.available
            // When no share is pending, the guard is claimed. Otherwise the earlier caller is
            // answered with the unavailable code before the new result replaces it.
            if (guard.compareAndSet(true, false)) {
                SharePlusPendingIntent.a = ""
                guard.set(false)
                state.result = result
            } else {
                state.result?.success("dev.fluttercommunity.plus/share/unavailable")
                SharePlusPendingIntent.a = ""
                guard.set(false)
                state.result = result
            }
            try {
                val method = call.method
                if (method == "share") {
                    (primaryState as ShareService).share(args as Map<String, Any>)
                } else {
                    result.notImplemented()
                }
            } catch (t: Throwable) {
                // Re-opens the guard and drops the stored result, so the error is reported only
                // once, through result.
                guard.set(true)
                state.result = null
                result.error("Share failed", t.message, t)
            }
        } else {
            Errors.requireFailed("Map arguments expected")
        }
    }

    fun reset() {
        (secondaryState as LinkedHashMap<*, *>).clear()
    }

    fun loadSoundPool(key: SoundAttributes) {
        val attributes = key.attributes()
        val cache = secondaryState as HashMap<AudioAttributes, Any>
        // One SoundPool per AudioAttributes, made on first request with up to 32 streams. Later
        // calls with equal attributes reuse it.
        if (!cache.containsKey(attributes)) {
            val pool = SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(32)
                .build()
            (primaryState as SoundLogger).log("Create SoundPool with $attributes")
            val holder = SoundHolder(Objects.requireNonNull(pool))
            // The listener is attached before the holder is cached, so loads started through the
            // cache are reported.
            pool.setOnLoadCompleteListener(LoadListener(this, holder))
            cache[attributes] = holder
        }
    }

    fun serializeRecord(record: Record): ByteArray? {
        val dos = secondaryState as DataOutputStream
        val bos = primaryState as ByteArrayOutputStream
        // The streams are reused between calls, so earlier output is dropped before writing.
        bos.reset()
        return try {
            // Layout: scheme, 0, value, 0, duration and id as 8-byte big-endian longs, then
            // payload. writeBytes keeps only the low byte of each char. For example, scheme "ab"
            // and value "c" give 21 bytes plus the payload.
            dos.writeBytes(record.scheme)
            dos.writeByte(0)
            dos.writeBytes(record.value)
            dos.writeByte(0)
            dos.writeLong(record.duration)
            dos.writeLong(record.id)
            dos.write(record.payload)
            dos.flush()
            bos.toByteArray()
        } catch (e: IOException) {
            androidx.lifecycle.s_2.r(e)
            null
        }
    }

    fun continuation(): StateHolder {
        return secondaryState as MutableStateHolder
    }

    fun notifyStateClosed(reason: String) {
        for (callback in (secondaryState as Callbacks).list as List<CameraCaptureSession.StateCallback>) {
            callback.onClosed(primaryState as CaptureSessionImpl)
        }
    }

    fun notifyStateConfigureFailed(detail: String) {
        for (callback in (secondaryState as Callbacks).list as List<CameraCaptureSession.StateCallback>) {
            callback.onConfigureFailed(primaryState as CaptureSessionImpl)
        }
    }

    fun notifyStateConfigured(config: String) {
        for (callback in (secondaryState as Callbacks).list as List<CameraCaptureSession.StateCallback>) {
            callback.onConfigured(primaryState as CaptureSessionImpl)
        }
    }

    fun dispatchFontResult(fontLoadResult: FontResult) {
        val executor = secondaryState as Executor
        val flow = primaryState as Holder
        val error = fontLoadResult.error
        // An error of 0 means success. Either outcome is delivered through the executor, not on
        // the calling thread.
        if (error == 0) {
            val typeface = fontLoadResult.typeface
            executor.execute(FontRunnable(6, flow, typeface))
        } else {
            executor.execute(FontErrorRunnable(flow, error))
        }

    }

    fun takeMotionEvent(event: Timed): MotionEvent? {
        val eventTime = event.time
        val events = primaryState as LongSparseArray<MotionEvent>
        val timeQueue = secondaryState as PriorityQueue<Long>
        // Events older than eventTime are discarded from both the map and the queue. With queued
        // times 10, 20 and 30 and eventTime 20, the event at 10 is dropped, the one at 20 is
        // returned and removed, and 30 stays.
        while (!timeQueue.isEmpty() && timeQueue.peek() < eventTime) {
            events.remove(timeQueue.poll())
        }
        if (!timeQueue.isEmpty() && timeQueue.peek() == eventTime) {
            timeQueue.poll()
        }
        // Null when nothing was stored at exactly eventTime.
        val ev = events[eventTime]
        events.remove(eventTime)
        return ev
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(byteSize: Int) {
        // Only 16 and 32 bytes, i.e. AES-128 and AES-256, are accepted. A rejected size leaves
        // primaryState unchanged.
        if (byteSize != 16 && byteSize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                    byteSize
                )
            )
        }
        primaryState = byteSize
    }

    override fun onSuccess(closeable: Any?) {
        val output = closeable as Closeable
        val flow = (secondaryState as Holder2).node as ProcessorNode
        // Once the node is released, the output is closed at once instead of being handed to it.
        if (flow.released.get()) {
            output.close()
        } else {
            flow.submit(
                CloseRunnable(6, flow, output),
                ErrorHandler(16, output)
            )
        }
    }

    @Throws(JSONException::class)
    fun remember(response: JSONObject) {
        val schema = primaryState as ResultSchema
        val result = response.optJSONObject("data")
        val emails = result?.optJSONArray(schema.items)
        if (emails != null && emails.length() > 0) {
            val idToken = emails.getJSONObject(0)
            val uid = idToken.optString(schema.id)
            val entry = (secondaryState as LinkedHashMap<String, Entry>)[uid]
            LookupErrors.report("LOOKUP_INVALID_RESPONSE")
        }
    }

    @Throws(AccountException::class)
    fun prepareFromCache(uid: String, throwOnMissing: Boolean, callback: Listener): String {
        val cached = (secondaryState as LinkedHashMap<String, Entry>)[uid]
        throw AccountException("LOOKUP_RESULTS_CHANGED")
    }
}
