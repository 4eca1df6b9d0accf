/*
 * Collects standalone helpers that share no state with one another: Flutter Pigeon channel
 * registration for LiveData and SslCertificate, recursive conversion into org.json values,
 * coroutine channel construction from capacity sentinels, HTTPS URL and HTTP header validation,
 * and bridges between Deferred and ListenableFuture. It also holds camera quirk and capability
 * checks, cancellation of scheduled attendance reminders, byte and stream copying, texture-matrix
 * transforms, and parsing of JSON amounts. Only a few call one another: headersOf runs
 * checkHeaderName then checkHeaderValue on each pair, parseAmount delegates to optionalNumber, and
 * toJsonValue recurses into nested containers. Validators report problems through Logger2 rather
 * than returning a status.
 */
@file:JvmName("MiscUtils")

package app.util

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.opengl.Matrix
import android.os.Build
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk
import com.ralvevia.cockpit_mobile.AttendanceReminderReceiver
import app.analysis.BridgeState
import app.analysis.CameraAccessError
import app.analysis.DebugFlags
import app.bridge.AwaitCallable
import app.bridge.DataUtils
import app.bridge.DeferredFutureResolver
import app.bridge.ResultHandler
import app.camera.CameraCatalog
import app.camera.impl.CameraCharacteristicsImpl
import app.camera2.Utils
import app.camera2.model.CameraIdValidator
import app.camera2.model.CameraMetadata
import app.camera2.model.CaptureRequestInfo
import kotlinx.coroutines.channels.BufferOverflow
import app.channel.BufferedChannel
import app.channel.ChannelConstants
import app.channel.ConflatedChannel
import app.collections.ArrayUtils
import app.concurrent.ResumeTask
import app.coroutine.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import app.coroutine.DelayUtils.INSTANCE as DelayUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job as DeferredImpl
import app.coroutine.PolymorphicElement
import app.coroutine.PolymorphicSubKey
import app.customer.Amount
import app.function.Consumer
import app.future.DirectExecutor
import app.future.FutureCallbackState
import app.future.FutureHolder
import app.future.FutureSetter
import app.future.FutureUtils
import app.future.ListenableFuture
import app.headers.Util
import app.http.HttpHeaders
import app.io.ByteSink
import app.io.ByteSource
import app.livedata.LiveDataApi
import app.livedata.LiveDataHandler
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import app.holder.ComponentRegistry
import app.player.internal.NotificationHelper
import app.polymorphic.BaseElement
import app.polymorphic.PolymorphicKey
import app.polymorphic.PolymorphicMarker
import app.polymorphic.PolymorphicValue
import app.bridge2.SslCertificateHandler
import app.bridge2.SslCertificateHolder
import app.state.Logger2
import app.task.CallbackDispatch
import app.text.StringFormat
import unnamed.DefaultCodec
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Array
import java.math.BigDecimal
import java.math.BigInteger
import java.net.URI
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.regex.Pattern
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@JvmField
var cachedFlag: Boolean? = null

/**
 * Registers one handler per LiveData Pigeon channel, pairing each channel name with a distinct
 * LiveDataHandler index (0, 1, 2); a null api installs null on all three channels.
 */
fun setUpLiveDataChannels(binaryMessenger: BinaryMessenger, api: LiveDataApi?) {
    // The codec comes from the api's registrar so custom types encode the same way on every
    // channel; without an api, DefaultCodec(1) is used.
    val codec: MessageCodec<Any?> = if (api != null) api.registrar.getCodec() else DefaultCodec(1)

    BridgeState(
        binaryMessenger,
        "dev.flutter.pigeon.camera_android_camerax.LiveData.observe",
        codec,
        null,
        6
    ).setMessageHandler(
        if (api != null) {
            LiveDataHandler(api, 0)
        } else {
            null
        }
    )
    BridgeState(
        binaryMessenger,
        "dev.flutter.pigeon.camera_android_camerax.LiveData.removeObservers",
        codec,
        null,
        6
    ).setMessageHandler(
        if (api != null) {
            LiveDataHandler(api, 1)
        } else {
            null
        }
    )
    BridgeState(
        binaryMessenger,
        "dev.flutter.pigeon.camera_android_camerax.LiveData.getValue",
        codec,
        null,
        6
    ).setMessageHandler(
        if (api != null) {
            LiveDataHandler(api, 2)
        } else {
            null
        }
    )
}

/**
 * Same pattern as setUpLiveDataChannels for five SslCertificate channels, with handler indices 0
 * through 4 paired in the listed order.
 */
fun setUpSslCertificateChannels(binaryMessenger: BinaryMessenger, holder: SslCertificateHolder?) {
    // Null whenever holder is null, which forces the DefaultCodec(6) branch.
    val registrar = holder?.registrar
    val codec: MessageCodec<Any?> = if (registrar != null) registrar.getPigeonCodec() else DefaultCodec(6)

    BridgeState(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedBy",
        codec,
        null,
        6
    ).setMessageHandler(
        if (holder != null) {
            SslCertificateHandler(holder, 0)
        } else {
            null
        }
    )
    BridgeState(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedTo",
        codec,
        null,
        6
    ).setMessageHandler(
        if (holder != null) {
            SslCertificateHandler(holder, 1)
        } else {
            null
        }
    )
    BridgeState(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotAfterMsSinceEpoch",
        codec,
        null,
        6
    ).setMessageHandler(
        if (holder != null) {
            SslCertificateHandler(holder, 2)
        } else {
            null
        }
    )
    BridgeState(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotBeforeMsSinceEpoch",
        codec,
        null,
        6
    ).setMessageHandler(
        if (holder != null) {
            SslCertificateHandler(holder, 3)
        } else {
            null
        }
    )
    BridgeState(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getX509Certificate",
        codec,
        null,
        6
    ).setMessageHandler(
        if (holder != null) {
            SslCertificateHandler(holder, 4)
        } else {
            null
        }
    )
}

/**
 * Returns false at once unless the StillCaptureFlashStopRepeatingQuirk is registered. Otherwise it
 * is true when some request uses the still-capture template and some request, not necessarily the
 * same one, uses a flash AE mode; e.g. a still capture with AE mode 1 plus a preview with AE mode
 * 2 gives true.
 */
fun needsFlashStopRepeating(list: ArrayList<*>): Boolean {
    if (ComponentRegistry.getInstance().get(
            StillCaptureFlashStopRepeatingQuirk::class.java
        ) == null
    ) {
        return false
    }
    var hasFlashAeMode = false
    var hasStillCapture = false
    for (request in list) {
        // Elements that are not CaptureRequestInfo make this cast throw ClassCastException.
        request as CaptureRequestInfo
        // Template 2 is the still-capture template
        if (request.template?.value == 2) {
            hasStillCapture = true
        }
        val key = CaptureRequest.CONTROL_AE_MODE
        // A request without CONTROL_AE_MODE yields null, which matches neither 2 nor 3 and is
        // skipped.
        val integer = request.parameters[key] as Int?
        // AE modes 2 and 3 are auto flash and always flash
        if (integer != 2 && integer != 3) {
            continue
        }
        hasFlashAeMode = true
    }
    return hasStillCapture && hasFlashAeMode
}

/**
 * Compares prefix byte by byte from index 0; e.g. bytes [1,2,3] with prefix [1,2] gives true, a
 * prefix longer than bytes gives false, and an empty prefix gives true.
 */
fun startsWithBytes(bytes: ByteArray, prefix: ByteArray?): Boolean {
    if (prefix == null || bytes.size < prefix.size) {
        return false
    }
    var i = 0
    for (b in prefix) {
        if (bytes[i] != b) {
            return false
        }
        i++
    }
    return true
}

/**
 * Recursively turns Kotlin and Java values into what JSONObject and JSONArray accept. Collections
 * and arrays become JSONArray, maps become JSONObject, and primitives and strings pass through.
 * Anything unconvertible, or any exception thrown during conversion, yields null.
 */
fun toJsonValue(value: Any?): Any? {
    if (value == null) {
        return JSONObject.NULL
    }
    if (value is JSONArray || value is JSONObject) {
        return value
    }
    // Catches values that equal JSONObject.NULL, so a nested JSON null is kept as the sentinel
    // rather than rejected.
    if (value == JSONObject.NULL) {
        return value
    }
    try {
        if (value is Collection<*>) {
            val jSONArray = JSONArray()
            for (item in value) {
                // A nested element that cannot be converted comes back as null and is put as such;
                // it does not abort the outer array.
                jSONArray.put(toJsonValue(item))
            }
            return jSONArray
        }
        // Reflection covers primitive arrays such as IntArray, which are not Collections.
        if (value.javaClass.isArray) {
            val jSONArray2 = JSONArray()
            val length: Int = Array.getLength(value)
            var i = 0
            while (i < length) {
                jSONArray2.put(toJsonValue(Array.get(value, i)))
                i++
            }
            return jSONArray2
        }
        if (value is Map<*, *>) {
            val jSONObject = JSONObject()
            for ((key, entryValue) in value) {
                // A non-String key throws ClassCastException here, which the catch below turns
                // into a null result for the whole map.
                jSONObject.put(key as String, toJsonValue(entryValue))
            }
            return jSONObject
        }
        if (value is Boolean || value is Byte || value is Char || value is Double || value is Float || value is Int || value is Long || value is Short) {
            return value
        }
        if (value is String) {
            return value
        }
        // Other java.* types that reach here, such as BigDecimal or Date, become their toString
        // text; types from other packages fall through to null.
        if (value.javaClass.`package`!!.name.startsWith("java.")) {
            return value.toString()
        }
    } catch (e: Exception) {
    }
    return null
}

/**
 * Maps the kotlinx Channel capacity sentinels to concrete channels: -2 is the default buffer, -1
 * conflated, 0 rendezvous, Int.MAX_VALUE unlimited. Any other value is a fixed buffer size. E.g.
 * capacity 5 with DROP_LATEST gives ConflatedChannel(5, DROP_LATEST, ...), while capacity 0 with
 * DROP_OLDEST gives a one-slot ConflatedChannel.
 */
fun <E> createChannel(
    capacity: Int,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: Consumer<E>? = null
): kotlinx.coroutines.channels.Channel<Any?>? {
    return if (capacity != -2) {
        if (capacity != -1) {
            if (capacity != 0) {
                if (capacity != Int.MAX_VALUE) {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        BufferedChannel(capacity, onUndeliveredElement)
                    } else {
                        ConflatedChannel(capacity, onBufferOverflow, onUndeliveredElement)
                    }
                } else {
                    BufferedChannel(Int.MAX_VALUE, onUndeliveredElement)
                }
            } else {
                if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    BufferedChannel(0, onUndeliveredElement)
                } else {
                    ConflatedChannel(1, onBufferOverflow, onUndeliveredElement)
                }
            }
        } else {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                // A conflated channel is modelled as a one-slot buffer that drops the oldest
                // element on overflow.
                ConflatedChannel(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement)
            } else {
                // CONFLATED already fixes its own overflow policy, so any other requested policy
                // is reported and no channel is built.
                Logger2.reportInvalidArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                null
            }
        }
    } else if (onBufferOverflow == BufferOverflow.SUSPEND) {
        BufferedChannel(ChannelConstants.defaultCapacity, onUndeliveredElement)
    } else {
        ConflatedChannel(1, onBufferOverflow, onUndeliveredElement)
    }
}

fun isSecureHttpsUrl(url: String): Boolean {
    return try {
        val uri = URI(url)
        val host = uri.host
        // A URI without a host, such as a relative one, becomes "", which has no dot and so fails
        // below.
        val lowerCase = if (host != null) host.lowercase(Locale.ROOT) else ""
        url.length <= 4096 && uri.scheme == "https" && uri.rawUserInfo == null && uri.fragment == null &&
            (uri.port == -1 || uri.port == 443) && lowerCase.contains('.') && lowerCase != "localhost" &&
            !lowerCase.endsWith(".localhost") &&
            !Pattern.compile("[0-9.]+").matcher(lowerCase).matches() &&
            !lowerCase.contains(':')
    } catch (e: Exception) {
        false
    }
}

/**
 * Replaces rather than stacks spans: any span of the same class covering exactly start to end with
 * exclusive-exclusive flags is removed first. Spans of that class with other ranges or flags stay.
 */
fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
    val spans = builder.getSpans(start, end, span.javaClass)
    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    for (obj in spans) {
        if (builder.getSpanStart(obj) == start && builder.getSpanEnd(obj) == end && builder.getSpanFlags(obj) == 33) {
            builder.removeSpan(obj)
        }
    }
    builder.setSpan(span, start, end, 33)
}

/**
 * Wraps a Deferred in a ListenableFuture backed by a FutureHolder. The holder is fully wired
 * before the completion handler is attached, because invokeOnCompletion runs the handler
 * immediately if the deferred has already finished. If attaching the handler throws, the future is
 * failed with that exception instead of being left pending.
 */
fun toListenableFuture(deferred: Deferred<*>): ListenableFuture<*> {
    val holder = FutureHolder()
    holder.cancellationFuture = FutureCallbackState()
    val future = FutureSetter(holder)
    holder.future = future
    holder.tag = DeferredFutureResolver::class.java
    try {
        deferred.invokeOnCompletion(ResultHandler(1, holder, deferred) as (Throwable?) -> Unit)
        holder.tag = "Deferred.asListenableFuture"
        return future
    } catch (e: Exception) {
        future.setException(e)
        return future
    }
}

/**
 * A future that is already done is read without suspending, and an ExecutionException is unwrapped
 * so the caller sees the original cause. Otherwise the coroutine suspends, and a ResumeTask
 * listener on DirectExecutor resumes it on completion. A cancellation callback tied to the future
 * is registered, and resultOrSuspended returns either an immediate result or the suspension
 * marker.
 */
suspend fun awaitFuture(future: ListenableFuture<*>): Any? {
    try {
        if (future.isDone) {
            return FutureUtils.getUninterruptibly(future)
        }
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        val cancellable = CancellableContinuation(1, continuation.intercepted())
        cancellable.initCancellability()
        future.addListener(ResumeTask(3, future, cancellable), DirectExecutor.INSTANCE)
        cancellable.invokeOnCancellation(CallbackDispatch(16, future) as (Throwable?) -> Unit)
        cancellable.resultOrSuspended()
    }
}

/**
 * True when the AwaitCallable block yields a non-null result within timeMillis, false when
 * withTimeoutOrNull gives null.
 */
suspend fun CoroutineScope.awaitDelay(timeMillis: Long): Boolean {
    return DelayUtils.withTimeoutOrNull(timeMillis, AwaitCallable(this, null, 0)) != null
}

/**
 * Header name characters must lie between '!' (0x21) and '~' (0x7E), so spaces, controls and
 * non-ASCII fail. Only the first bad character is reported; e.g. "X Test" reports 0x20 at 1. An
 * empty name is reported separately.
 */
fun checkHeaderName(name: String) {
    if (name.length > 0) {
        val length = name.length
        var i = 0
        while (i < length) {
            val c = name[i]
            if ('!' > c || c >= '\u007f') {
                Logger2.reportInvalidHeader(
                    Util.format(
                        "Unexpected char %#04x at %d in header name: %s",
                        c.code, i, name
                    )
                )
                break
            }
            i++
        }
        return
    }
    Logger2.reportInvalidArgument("name is empty")
}

/**
 * Values may contain tab and 0x20 through 0x7E, and an empty value passes. The first bad character
 * is reported, e.g. "a\nb" gives 0x0a at 1. The value itself is left out of the message when
 * Util.isSensitiveHeader says the header is sensitive.
 */
fun checkHeaderValue(value: String, name: String) {
    val length = value.length
    var i = 0
    while (i < length) {
        val c = value[i]
        if (c == '\t' || ' ' <= c && c < '\u007f') {
            i++
        } else {
            Logger2.reportInvalidHeader(
                Util.format(
                    "Unexpected char %#04x at %d in %s value",
                    c.code, i, name
                ) + if (Util.isSensitiveHeader(name)) "" else ": $value"
            )
            return
        }
    }
}

/**
 * Accepts only 0 through 255: the arithmetic shift keeps the sign bits, so -1 fails, 256 fails,
 * and 255 passes and becomes the byte -1.
 */
fun toByteChecked(value: Long): Byte {
    com.google.common.base.Preconditions.checkArgument(value shr 8 == 0L, "out of range: %s", value)
    return value.toInt().toByte()
}

fun cancelAttendanceReminders(context: Context) {
    val sharedPreferences =
        context.getSharedPreferences("office-attendance-notices", Context.MODE_PRIVATE)
    val systemService = context.getSystemService(AlarmManager::class.java)
    val systemService2 = context.getSystemService(NotificationManager::class.java)
    val list = ArrayList<String>()
    for (s in sharedPreferences.all.keys) {
        if (s.startsWith("alarm:")) {
            list.add(s.removePrefix("alarm:"))
        }
    }
    for (triggerId in list) {
        // 603979776 is FLAG_NO_CREATE | FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0,
            Intent(
                context,
                AttendanceReminderReceiver::class.java
            ).setAction("attendance.reminder")
                .setData(Uri.Builder().scheme("attendance").authority("remind").appendPath(triggerId).build()),
            603979776
        )
        // FLAG_NO_CREATE makes getBroadcast return null when no such intent exists, so only alarms
        // that are actually scheduled get cancelled.
        if (pendingIntent != null) {
            systemService!!.cancel(pendingIntent)
            pendingIntent.cancel()
        }
        systemService2!!.cancel("reminder-$triggerId", 4173)
    }
    for (tag in sharedPreferences.getStringSet("delivered", emptySet()) ?: emptySet()) {
        systemService2!!.cancel(tag, 4173)
    }
    // Notification channels exist only from API 26, so the legacy channel is deleted only there.
    if (Build.VERSION.SDK_INT >= 26) {
        NotificationHelper.deleteLegacyChannel(systemService2!!)
    }
    // The clear is skipped when nothing is stored, which avoids an empty write.
    if (sharedPreferences.all.isNotEmpty()) {
        sharedPreferences.edit().clear().apply()
    }
}

/**
 * Checked exceptions from close are swallowed, but RuntimeExceptions are rethrown so programming
 * errors still surface.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable == null) {
        return
    }
    try {
        closeable.close()
    } catch (e: RuntimeException) {
        throw e
    } catch (unused: Exception) {
    }
}

/**
 * Widens an IntArray element by element, returns a LongArray as the same instance, and gives null
 * for null or any other type.
 */
fun toLongArray(serializable: Serializable?): LongArray? {
    return if (serializable is IntArray) {
        LongArray(serializable.size) { i -> serializable[i].toLong() }
    } else if (serializable is LongArray) {
        serializable
    } else {
        null
    }
}

/**
 * Copies exactly count bytes in chunks of up to 8192; e.g. count 10000 reads 8192, then 1808. A
 * short read is not retried: the failure is reported and copying stops, with earlier chunks
 * already written. A count of zero or less copies nothing.
 */
@Throws(IOException::class)
fun copyBytes(source: ByteSource, sink: ByteSink, count: Int) {
    val buffer = ByteArray(8192)
    var i = count
    while (i > 0) {
        val chunkSize = Math.min(i, 8192)
        val read: Int = source.read(buffer, 0, chunkSize)
        if (read == chunkSize) {
            i -= read
            sink.write(buffer, 0, read)
        } else {
            Logger2.reportCopyFailure("Failed to copy the given amount of bytes from the inputstream to the output stream.")
            return
        }
    }
}

/**
 * Copies until read returns -1; neither stream is flushed or closed here.
 */
@Throws(IOException::class)
fun copyStream(input: InputStream, output: OutputStream) {
    val buffer = ByteArray(8192)
    while (true) {
        val bytesRead = input.read(buffer)
        if (bytesRead == -1) return
        output.write(buffer, 0, bytesRead)
    }
}

/**
 * toIndex is an exclusive end, so it may equal size: for size 5, toIndex 5 passes and 6 is
 * reported.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex <= size) {
        return
    }
    Logger2.reportIndexOutOfBounds(StringFormat.buildMessage("toIndex (", toIndex, ") is greater than size (", size, ")."))
}

/**
 * For a sub-key, the element matches when its key is the sub-key itself or the sub-key's base key,
 * and the result is whatever safeCast returns for it. For the marker key the element itself is
 * returned. Every other case gives null.
 */
fun getPolymorphicElement(element: PolymorphicElement, key: PolymorphicKey): PolymorphicValue? {
    if (key is PolymorphicSubKey) {
        val baseElement = element as BaseElement
        val elementKey = baseElement.key
        if (elementKey !== key && key.baseKey !== elementKey) {
            return null
        }
        val value = key.safeCast.invoke(baseElement) as PolymorphicValue?
        if (value != null) {
            return value
        }
    } else if (PolymorphicMarker.key === key) {
        return element
    }
    return null
}

/**
 * Maps a single-bit type 2^n to n, e.g. 64 gives 6. A combined or out-of-range value such as 3 is
 * reported and falls back to 0.
 */
fun typeToIndex(type: Int): Int {
    return when (type) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        512 -> 9
        else -> {
            Logger2.reportInvalidArgument(Utils.appendInt(type, "type needs to be >= FIRST and <= LAST, type="))
            0
        }
    }
}

/**
 * Matches by prefix against the upper-cased model name, so entries must be upper case; "SM-G"
 * matches a model of "sm-g960f".
 */
fun isDeviceModelIn(list: List<String>): Boolean {
    for (str in list) {
        if (Build.MODEL.uppercase(Locale.ROOT).startsWith(str)) {
            return true
        }
    }
    return false
}

/**
 * Robolectric builds short-circuit to true. Otherwise the camera's REQUEST_AVAILABLE_CAPABILITIES
 * is read, and the result is true only if it contains 0, false when the array is absent. A
 * CameraAccessException is logged and rethrown wrapped in CameraAccessError.
 */
@Throws(CameraAccessError::class)
fun isBackwardCompatible(cameraId: String, catalog: CameraCatalog): Boolean {
    if (Build.FINGERPRINT == "robolectric") {
        if (DebugFlags.isDebug("CXCP")) {
            Log.d("CXCP", "isBackwardCompatible method returns true because robolectric build detected.")
        }
        return true
    }
    return try {
        CameraIdValidator.validate(cameraId)
        val metadata: CameraMetadata = CameraCatalog.getCameraMetadata(cameraId, catalog)
        val key = CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES
        val ints = (metadata as CameraCharacteristicsImpl).get(key) as IntArray?
        // Capability 0 is BACKWARD_COMPATIBLE
        if (ints != null) {
            ArrayUtils.contains(0, ints)
        } else false
    } catch (cause: CameraAccessException) {
        if (DebugFlags.isErrorEnabled()) {
            Log.e("CXCP", "Error while accessing metadata for cameraID: $cameraId", cause)
        }
        throw CameraAccessError(cause)
    }
}

/**
 * Takes name, value, name, value and so on; an odd count or any null entry is reported and gives
 * null. Each entry is trimmed before validation, e.g. ("Accept", " text/html ") stores "Accept"
 * and "text/html".
 */
fun headersOf(vararg strs: String?): HttpHeaders? {
    if (strs.size % 2 != 0) {
        Logger2.reportInvalidArgument("Expected alternating header names and values")
        return null
    }
    // The spread builds a new array, so trimming never changes an array the caller passed as the
    // vararg.
    val copy = arrayOf(*strs)
    for (i in copy.indices) {
        val s = copy[i]
        if (s == null) {
            Logger2.reportInvalidArgument("Headers cannot be null")
            return null
        }
        copy[i] = s.trim()
    }
    for (i in copy.indices step 2) {
        val name = copy[i]!!
        val value = copy[i + 1]!!
        checkHeaderName(name)
        checkHeaderValue(value, name)
    }
    return HttpHeaders(copy)
}

/**
 * Case-sensitive: only exactly "GET" and "HEAD" return false, so "get" returns true.
 */
fun allowsBody(method: String): Boolean {
    return !(method == "GET" || method == "HEAD")
}

/**
 * Post-multiplying translate, rotate, translate back turns the rotation about the z axis (angle in
 * degrees) around the texture centre (0.5, 0.5) rather than the origin; at 90 degrees the point
 * (1, 0.5) maps to (0.5, 1).
 */
fun rotateAroundCenter(matrix: FloatArray, angle: Float) {
    Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f)
    Matrix.rotateM(matrix, 0, angle, 0.0f, 0.0f, 1.0f)
    Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f)
}

/**
 * Flips v about its midpoint so that (x, y) becomes (x, 1 - y); e.g. y = 0.2 goes to -0.3, then
 * 0.3, then 0.8.
 */
fun flipVertically(matrix: FloatArray) {
    Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f)
    Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f)
    Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f)
}

/**
 * The scope must itself be a Job or the cast throws; a mode-0 ResultHandler holding the deferred
 * runs when that Job completes.
 */
fun collectInto(scope: CoroutineScope, deferred: Deferred<*>) {
    (scope as DeferredImpl).invokeOnCompletion(
        ResultHandler(0, scope, deferred) as (Throwable?) -> Unit
    )
}

/** optionalNumber under the name app.task.ImportCallback calls it by. */
@Throws(JSONException::class)
fun parseAmount(key: String, obj: JSONObject): Amount? = optionalNumber(key, obj)

/**
 * There are three distinct outcomes: a missing key gives Amount.EMPTY, an explicit JSON null gives
 * Amount.PLACEHOLDER, and a well-formed integer or decimal gives Amount(str). Anything else is
 * reported and gives null.
 */
@Throws(JSONException::class)
fun optionalNumber(key: String, obj: JSONObject): Amount? {
    if (!obj.has(key)) {
        return Amount.EMPTY
    }
    val value = obj.get(key)
    if (value === JSONObject.NULL) {
        return Amount.PLACEHOLDER
    }
    // JSON numbers with a fraction parse as Double and are rejected here, so a decimal must arrive
    // as a string such as "1.5".
    if (value !is String && value !is Int && value !is Long && value !is BigInteger) {
        Logger2.reportInvalidArgument("Failed requirement.")
        return null
    }
    val str: String = value.toString()
    // The pattern allows an optional minus, digits, and an optional fraction; "12.50" passes,
    // while "+1", ".5" and "1e5" fail.
    if (str.length <= 256 && Utils.matchesRegex(
            "-?[0-9]+(?:\\.[0-9]+)?",
            str
        )
    ) {
        // Scale counts fraction digits, so "12.50" has scale 2; more than 64 fraction digits are
        // rejected.
        if (BigDecimal(str).scale() <= 64) {
            return Amount(str)
        }
        Logger2.reportInvalidArgument("Failed requirement.")
        return null
    }
    Logger2.reportInvalidArgument("Failed requirement.")
    return null
}
