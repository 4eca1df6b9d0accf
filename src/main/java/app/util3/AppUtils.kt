/*
 * Builds Typeface objects through an abstract base class and gathers unrelated static helpers in
 * its companion object. Subclasses supply the font loaders, while createFromResourceFile turns a
 * font resource into a Typeface through a temporary cache file. The companion covers dp and
 * panel-height arithmetic, Flutter message-channel registration for a camera preview API and a web
 * view API, a statistics Intent, audio transcoding to AAC, AES/CBC with a hex layout that
 * interleaves IV and cipher text, font variant scoring, recording-config parsing, stabilization
 * resolution and string-to-enum lookups. Several companion functions only forward to another one
 * here, so a change in the target reaches each forward.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.os.Build
import android.text.TextUtils

import app.analysis.ActionButton
import app.analysis.CameraLog
import app.analysis.ThemeColors

import app.compat.CompatUtils

import app.core.PreviewApi
import app.keyset.KeyRegistry

import app.crypto.RandomBytes

import app.platform.PluginUtils as HexUtils

import app.errors.Errors

import app.fontres.FontInfo
import fontinfo.FontResult as FontFile

import app.ids.IdSource

import app.io.CloseableResource

import app.keyboard.AccessState

import app.keyset.KeyEntry
import app.keyset.KeyHandle

import app.logging.LogUtil

import app.mcs.McsConfig

import app.camerax.PluginUtils

import app.preview.CodecProvider
import app.preview.PreviewMessageHandler

import app.registrar.ApiRegistrar

import app.audio2.AudioRecordConfig

import app.stabilization.StabilizationMode

import app.usecase.Callback
import app.config.CaptureType
import app.usecase.SpecOwner
import app.usecase.UseCaseOption
import app.usecase.UseCaseSpec

import app.webview.ViewApi
import app.webview.ViewMessageHandler

import com.heytap.msp.push.mode.MessageStat

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodCall

import okhttp3.Protocol

import unnamed.DefaultCodec

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.round

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Subclasses decide how each abstract loader turns its input into a Typeface. The companion
 * functions need no instance of this class.
 */
abstract class AppUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * No body here; each subclass decides how info, resources and fontId combine into a Typeface,
     * and the nullable return lets it report failure without throwing.
     */
    abstract fun createFromFamilyEntry(context: Context, info: FontInfo, resources: Resources, fontId: Int): Typeface?

    open fun createFromFontInfoWithFallback(style: Int, context: Context, fonts: List<*>): Typeface? {
        // On this base class every call throws; a Typeface can only come from a subclass that
        // overrides this.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Returns null if no cache file can be made, if the copy reports failure, or if copying or
     * loading throws a RuntimeException. fontName and weight are not read in this body.
     */
    open fun createFromResourceFile(context: Context, resources: Resources, fontId: Int, fontName: String?, weight: Int): Typeface? {
        // The cache file is only scratch space: it exists just long enough for
        // Typeface.createFromFile to read it.
        val tempFile: File = PluginUtils.createFontCacheFile(context) ?: return null

        return try {
            val success = PluginUtils.copyToFile(tempFile, resources, fontId)
            // The Typeface is created inside the try, so it is already loaded before the finally
            // block removes the file it came from.
            if (success) Typeface.createFromFile(tempFile.path) else null
        } catch (e: RuntimeException) {
            null
        } finally {
            // Runs on success, on a false copy result and on an exception, so no cache file
            // outlives the call.
            tempFile.delete()
        }
    }

    /**
     * selectBestMatch below takes the same pair of inputs, an array of FontFile and an int whose
     * bit 0 and bit 1 it reads as bold and italic.
     */
    abstract fun createFromFontFiles(context: Context, candidates: Array<FontFile>, weight: Int): Typeface?

    abstract fun onResult(requestCode: Int, data: Intent?)

    companion object {
        @JvmField
        var appContext: Context? = null

        /**
         * 将 dp 转换成 px
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // Scales by the display density and rounds to the nearest integer, with ties going to
            // the even neighbour; for example 38 dp at density 3 gives 114 px.
            val density = context.resources.displayMetrics.density
            return round(dp * density).toInt()
        }

        // Returns the larger of two heights in px: a fixed 38 dp, or a text-based height that
        // grows with the user's font size, so large text never gets a bar shorter than 38 dp.
        @JvmStatic
        fun getActionBarHeight(context: Context): Int {
            var actionBarSize = dpToPx(context, 38)
            // The text height is 13 scaled px times 2.4, rounded up; at scaledDensity 4.5 that is
            // ceil(140.4) = 141 px, to which 4 dp of padding is added on the next line.
            val textActionBarSize = ceil(context.resources.displayMetrics.scaledDensity * 13f * 2.4f).toInt()
            val expectedTextActionBarSize = dpToPx(context, 4) + textActionBarSize
            // Worked example at density 3: font scale 1 gives max(114, 94 + 12) = 114 px, while
            // font scale 1.5 (scaledDensity 4.5) gives max(114, 141 + 12) = 153 px.
            actionBarSize = max(actionBarSize, expectedTextActionBarSize)
            return actionBarSize
        }

        /** Registers the message handlers of the camera preview API on the `binaryMessenger`. */
        @JvmStatic
        fun setUpPreviewApi(binaryMessenger: BinaryMessenger, api: PreviewApi?) {
            // With an api, the codec comes from its registrar, which must be a CodecProvider or
            // the cast throws ClassCastException; with null, a DefaultCodec is built only so the
            // channels can be created for clearing.
            val codec: MessageCodec<Any?> =
                if (api != null) (api.registrar as CodecProvider).getCodec() else DefaultCodec(1)
            // Each block binds one channel name to a PreviewMessageHandler carrying a distinct
            // index from 0 to 5, and that index is all that separates the six handlers, so
            // renaming or reordering a channel must keep its index paired with it.
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Preview.pigeon_defaultConstructor", codec)
                if (api != null) {
                    channel.setMessageHandler(PreviewMessageHandler(api, 0))
                } else {
                    // Passing null removes any handler left on this channel by an earlier call,
                    // which is how a null api tears the whole preview API down.
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Preview.setSurfaceProvider", codec)
                if (api != null) {
                    channel.setMessageHandler(PreviewMessageHandler(api, 1))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Preview.releaseSurfaceProvider", codec)
                if (api != null) {
                    channel.setMessageHandler(PreviewMessageHandler(api, 2))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Preview.getResolutionInfo", codec)
                if (api != null) {
                    channel.setMessageHandler(PreviewMessageHandler(api, 3))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Preview.setTargetRotation", codec)
                if (api != null) {
                    channel.setMessageHandler(PreviewMessageHandler(api, 4))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Preview.surfaceProducerHandlesCropAndRotation", codec)
                if (api != null) {
                    channel.setMessageHandler(PreviewMessageHandler(api, 5))
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }

        // Registers seven web view channels in the same pattern as setUpPreviewApi, each with a
        // ViewMessageHandler whose index runs from 0 to 6; a null api clears all seven handlers
        // instead.
        @JvmStatic
        fun setUpWebViewApi(binaryMessenger: BinaryMessenger, api: ViewApi?) {
            val registrar: ApiRegistrar? = api?.registrar
            // Unlike the preview setup there is no cast here: a null api or a null registrar both
            // fall back to a DefaultCodec.
            val codec: MessageCodec<Any?> = if (registrar != null) registrar.getCodec() else DefaultCodec(6)
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.View.scrollTo",
                    codec)
                if (api != null) {
                    channel.setMessageHandler(ViewMessageHandler(api, 0))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.View.scrollBy",
                    codec)
                if (api != null) {
                    channel.setMessageHandler(ViewMessageHandler(api, 1))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.View.getScrollPosition",
                    codec)
                if (api != null) {
                    channel.setMessageHandler(ViewMessageHandler(api, 2))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.View.setVerticalScrollBarEnabled",
                    codec)
                if (api != null) {
                    channel.setMessageHandler(ViewMessageHandler(api, 3))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.View.setHorizontalScrollBarEnabled",
                    codec)
                if (api != null) {
                    channel.setMessageHandler(ViewMessageHandler(api, 4))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.View.setOverScrollMode",
                    codec)
                if (api != null) {
                    channel.setMessageHandler(ViewMessageHandler(api, 5))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel(
                    binaryMessenger,
                    "dev.flutter.pigeon.webview_flutter_android.View.setInsetListenerToSetInsetsToZero",
                    codec)
                if (api != null) {
                    channel.setMessageHandler(ViewMessageHandler(api, 6))
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }

        // Returns true only after startService has returned without throwing for a non-empty list;
        // an empty list, an absent or older target package, or any exception while building or
        // sending gives false.
        @JvmStatic
        fun sendStatisticMessages(context: Context, messages: MutableList<MessageStat>): Boolean {
            // Works on a LinkedList copy, so the caller's list is never modified and later changes
            // to it do not affect the count or payload sent.
            val list: MutableList<MessageStat> = LinkedList<MessageStat>()
            list.addAll(messages)

            val mcsPackage = McsConfig.getPackage(context)
            // This log line evaluates the same installed-and-version test that the branch below
            // repeats; it only records the outcome and decides nothing.
            CompatUtils.logMcsDebug("isSupportStatisticByMcs:" + (PluginUtils.isPackageInstalled(context, mcsPackage) &&
                    PluginUtils.getVersionCode(context, mcsPackage) >= 1017) + ",list size:" + list.size)

            if (list.size > 0) {
                val targetPackage = McsConfig.getPackage(context)
                // The statistic report is sent only when the package McsConfig names is installed
                // with a version code of at least 1017; otherwise nothing is started.
                if (PluginUtils.isPackageInstalled(context, targetPackage)
                    && PluginUtils.getVersionCode(context, targetPackage) >= 1017) {
                    try {
                        var intent = Intent()
                        intent.action = McsConfig.getAction(context)
                        intent.setPackage(McsConfig.getPackage(context))
                        intent.putExtra("appPackage", context.packageName)
                        // message type of a batched statistic report
                        intent.putExtra("type", 12291)
                        // The count extra is the copied list's size and so always equals the
                        // number of strings placed in the list extra below.
                        intent.putExtra("count", list.size)

                        val multiStatList = ArrayList<String>()
                        // Each MessageStat becomes one string through toJsonObject, in list order,
                        // so the receiver gets one serialized entry per message.
                        for (messageStat in list) {
                            multiStatList.add(messageStat.toJsonObject())
                        }

                        intent.putStringArrayListExtra("list", multiStatList)

                        // startService is the only delivery step; any exception it throws is
                        // caught below and turned into a false return after logging.
                        context.startService(intent)

                        return true
                    } catch (e: Exception) {
                        // Catches every Exception, including one thrown by toJsonObject while the
                        // payload is built, so no failure reaches the caller.
                        CompatUtils.logMcsError("statisticMessage--Exception" + e.message)
                        return false
                    }
                }
            }
            // Reached when the list is empty or the package gate fails; neither case is logged
            // beyond the support line above.
            return false
        }

        // Rejects a step of zero or less with IllegalArgumentException before building anything.
        @JvmStatic
        infix fun mb.a_2.withStep(step: Int): mb.c_2 {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // Keeps the receiver's first and last and gives the new step the sign of the
            // receiver's step: a receiver step of -1 with step 3 yields -3, a receiver step of 2
            // with step 3 yields 3.
            return mb.c_2(first, last, if (this.step > 0) step else -step)
        }

        // Converts a half-open bound into an inclusive one by passing endExclusive - 1 as the
        // second value: createIntRange(0, 4) passes 0 and 3.
        @JvmStatic
        fun createIntRange(start: Int, endExclusive: Int): mb.c_2 {
            // An endExclusive of Int.MIN_VALUE would wrap to Int.MAX_VALUE when 1 is subtracted,
            // so this case passes 1 and 0 instead.
            return if (endExclusive <= Int.MIN_VALUE) {
                mb.c_2(1, 0)
            } else {
                mb.c_2(start, endExclusive - 1)
            }
        }

        // The names the Java callers use for the helpers above and for kotlin stdlib functions.
        @JvmStatic
        fun until(start: Int, endExclusive: Int): mb.c_2 = createIntRange(start, endExclusive)

        // until above and range here both return exactly what createIntRange returns for the same
        // arguments.
        @JvmStatic
        fun range(start: Int, endExclusive: Int): mb.c_2 = createIntRange(start, endExclusive)

        @JvmStatic
        fun pairOf(first: Any?, second: Any?): wa.d_2 = wa.d_2(first, second)

        // Never returns; the Nothing type lets callers use it where any value is expected, for
        // example after an elvis operator.
        @JvmStatic
        fun reportError(message: String): Nothing = throw IllegalArgumentException(message)

        // Same result and same IllegalArgumentException on min > max as clampInt.
        @JvmStatic
        fun clamp(value: Int, minimumValue: Int, maximumValue: Int): Int = clampInt(value, minimumValue, maximumValue)

        // Returns calcPanelHeight's result unchanged; matrixHeightDp below does the same, so both
        // follow any change to calcPanelHeight.
        @JvmStatic
        fun measureColumns(context: Context, itemCount: Int): Int = calcPanelHeight(context, itemCount)

        @JvmStatic
        fun matrixHeightDp(context: Context, itemCount: Int): Int = calcPanelHeight(context, itemCount)

        // Both this function and describeError return toLookupError's result for the same code,
        // including null for a null code or "OK".
        @JvmStatic
        fun getErrorCodeFromMessage(errorCode: String?): AccessState? = toLookupError(errorCode)

        @JvmStatic
        fun describeError(errorCode: String?): AccessState? = toLookupError(errorCode)

        /**
         * 计算面板高度
         * 需要考虑字体缩放的情况
         */
        @JvmStatic
        fun calcPanelHeight(context: Context, itemCount: Int): Int {
            // The result is in dp in both branches; the scaled branch works in px and divides by
            // density at the end.
            val fontScale = context.resources.configuration.fontScale

            // Only an exact font scale of 1 takes the fixed formula; any other value, including
            // 0.99, goes through the px calculation.
            if (fontScale == 1f) {
                // A fixed 28 dp plus 39 dp per item, where 39 is the 38 dp minimum bar height plus
                // the 1 dp gap used per item in the other branch; 3 items give 145.
                val height = 28 + 39 * itemCount
                return height
            } else {
                // The 28 dp header is scaled by the font scale and rounded up: at density 3 and
                // font scale 1.5, 84 px becomes 126 px.
                val actionBarHeight = dpToPx(context, 28)
                val scaledBarHeight = ceil(actionBarHeight * fontScale).toInt().toLong()
                val actionbarHeight = getActionBarHeight(context)
                // Each item costs 1 dp plus getActionBarHeight in px; Long arithmetic keeps large
                // item counts from overflowing Int.
                val scaledActionbarHeight = itemCount.toLong() * (dpToPx(context, 1) + actionbarHeight)
                // Worked example at density 3, font scale 1.5, 3 items: 3 × (3 + 153) = 468 px,
                // plus 126 px, is 594 px, and 594 / 3 rounds up to 198 dp.
                val result = Math.ceil(
                        (scaledActionbarHeight + scaledBarHeight).toDouble() / context.resources.displayMetrics.density).toInt()
                return result
            }
        }

        /**
         * Suspends until the channel of this producer is closed, then runs [block].
         */
        @JvmStatic
        suspend fun ProducerScope<*>.awaitCloseSuspend(block: () -> Unit) {
            // Compares by identity: the Job in the calling coroutine must be this ProducerScope
            // itself, so a call from a child coroutine or another scope fails the check and block
            // is not run.
            if (currentCoroutineContext()[Job] !== this) {
                Errors.failState("awaitClose() can only be invoked from the producer context")
                return
            }
            try {
                // invokeOnClose registers the handler that resumes this continuation when the
                // channel closes; in kotlinx.coroutines a channel accepts only one such handler,
                // so a second registration on the same channel throws.
                suspendCancellableCoroutine<Unit> { cont ->
                    invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                // In finally, block runs both when the channel closes and when the waiting
                // coroutine is cancelled.
                block()
            }
        }

        /**
         * Closes [closeable], ignoring an [IOException] thrown by its close function.
         */
        @JvmStatic
        fun closeQuietly(closeable: CloseableResource?) {
            // A null argument does nothing; only IOException is swallowed, so any other exception
            // from close still reaches the caller.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
         *
         * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
         *
         * @throws IllegalArgumentException if [minimumValue] is greater than [maximumValue].
         */
        @JvmStatic
        fun clampFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            // A NaN value fails both comparisons and is returned as NaN; clampFloat(1.5f, 0f, 1f)
            // returns 1f.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }

        // Returns value unchanged when it lies in the inclusive range: clampInt(15, 0, 10) is 10,
        // clampInt(-3, 0, 10) is 0, clampInt(5, 5, 5) is 5; min > max throws
        // IllegalArgumentException.
        @JvmStatic
        fun clampInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }

        // Same rules as clampInt for Long values; equal bounds are allowed and return that bound.
        @JvmStatic
        fun clampLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }

        // Null entries are skipped; the scan stops at the first entry isVideoCaptureUseCase
        // accepts, and an empty list gives false.
        @JvmStatic
        fun hasVideoCaptureUseCase(useCaseList: ArrayList<ThemeColors?>): Boolean {
            for (e in useCaseList) {
                if (e != null && isVideoCaptureUseCase(e)) {
                    return true
                }
            }

            return false
        }

        /**
         * Converts the first audio track of [inputPath] to AAC in [outputPath] and returns the
         * resulting duration in seconds
         */
        @JvmStatic
        fun getAudioDurationSeconds(inputPath: String, outputPath: String): Int {
            // Decoded PCM passes from the decoder through pendingBuffer into an AAC encoder whose
            // output goes to an MPEG-4 muxer; the duration is then read back from the written
            // file. Every codec, the muxer and the extractor are released in the outer finally,
            // whatever happens.
            val extractor = MediaExtractor()
            var decoder: MediaCodec? = null
            var encoder: MediaCodec? = null
            var muxer: MediaMuxer? = null
            var muxerStarted = false

            try {
                extractor.setDataSource(inputPath)
                var audioTrackIndex: Int? = null
                // Only the first track whose MIME type starts with "audio/" is used; tracks
                // without a MIME string are skipped.
                for (trackIndex in createIntRange(0, extractor.trackCount)) {
                    val mime = extractor.getTrackFormat(trackIndex).getString(MediaFormat.KEY_MIME) ?: continue
                    if (mime.startsWith("audio/")) {
                        audioTrackIndex = trackIndex
                        break
                    }
                }
                // error throws IllegalStateException when no audio track exists, before any codec
                // or muxer has been created.
                val sourceTrackIndex = audioTrackIndex ?: error("No audio")
                extractor.selectTrack(sourceTrackIndex)

                val decoderFormat = extractor.getTrackFormat(sourceTrackIndex)

                // Requesting 16-bit PCM output is what makes the 2-bytes-per-sample arithmetic in
                // the write stage and the timestamp formula hold.
                decoderFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT)

                decoder = MediaCodec.createDecoderByType(decoderFormat.getString(MediaFormat.KEY_MIME)!!)

                decoder.configure(decoderFormat, null, null, 0)

                decoder.start()

                // The muxer is created early but started only once the encoder reports its output
                // format, because a track must be added before MediaMuxer.start.
                muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

                val decoderInfo = MediaCodec.BufferInfo()

                val encoderInfo = MediaCodec.BufferInfo()

                val deadline = System.nanoTime() + 20 * 60 * 1_000_000_000L  // 20 minute limit

                // pendingBuffer is a view into a decoder output buffer, so that buffer stays
                // unreleased until every byte has been copied to the encoder.
                var pendingBuffer: ByteBuffer? = null

                // The four end-of-stream flags move in order: decoder input, decoder output,
                // encoder input, encoder output; only the last one ends the loop.
                var encodersOutputEOS = false

                var decodersInputEOS = false

                var decodersOutputEOS = false

                var encodersInputEOS = false

                var pendingFlags = 0

                // Placeholders until the decoder reports its real output format, which also sets
                // the encoder format and the bytes-per-frame math.
                var numChannels = 1

                var sampleRate = 48_000

                var pendingTimestampUs = 0L

                var encoderInputTimestampUs = 0L

                var muxerTrackIndex = -1

                // Index of the decoder output buffer held in pendingBuffer, or -1
                var pendingIndex = -1

                // Each pass feeds the decoder, drains the encoder, pulls one decoder buffer,
                // copies PCM to the encoder and signals end of stream when due. Every dequeue
                // waits at most 1000 microseconds, so a stage with nothing ready returns at once
                // and the loop moves on instead of blocking.
                while (!encodersOutputEOS) {
                    check(System.nanoTime() < deadline) { "Audio conversion timed out" }

                    // Feed input samples to decoder
                    if (!decodersInputEOS) {
                        // inputIndex is negative when no input buffer is free within the timeout;
                        // the sample is then read on a later pass, so no data is lost.
                        val inputIndex = decoder.dequeueInputBuffer(1000)
                        if (inputIndex >= 0) {
                            val buffer = decoder.getInputBuffer(inputIndex)!!
                            val size = extractor.readSampleData(buffer, 0)
                            // A negative size means the extractor has no more samples; an empty
                            // buffer flagged end of stream tells the decoder that input is over.
                            if (size < 0) {
                                decoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                decodersInputEOS = true
                            } else {
                                // The extractor advances only after a sample has been queued, so
                                // each sample is read once and in order.
                                decoder.queueInputBuffer(inputIndex, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }

                    // Drain encoder (dry it before writing new samples)
                    encoder?.let {
                        val outIndex = it.dequeueOutputBuffer(encoderInfo, 1000)
                        when (outIndex) {
                            MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                                // A second output-format change would need another addTrack after
                                // start, which MediaMuxer does not allow; check throws
                                // IllegalStateException instead.
                                check(!muxerStarted)
                                muxerTrackIndex = muxer.addTrack(it.outputFormat)
                                muxer.start()
                                muxerStarted = true
                            }

                            MediaCodec.INFO_TRY_AGAIN_LATER  -> Unit  // drained, loop will feed more input

                            else -> if (outIndex >= 0) {
                                // Codec-config buffers are skipped because the muxer takes codec
                                // setup from the format passed to addTrack; empty buffers are
                                // skipped as well.
                                if (encoderInfo.size > 0 &&
                                    (encoderInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                                    check(muxerStarted)
                                    val data = it.getOutputBuffer(outIndex)!!
                                    data.position(encoderInfo.offset)
                                    data.limit(encoderInfo.offset + encoderInfo.size)
                                    muxer.writeSampleData(muxerTrackIndex, data, encoderInfo)
                                }
                                // The end-of-stream flag can arrive on an empty buffer; it is
                                // still seen here, and the output buffer is released either way.
                                encodersOutputEOS = encoderInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                                it.releaseOutputBuffer(outIndex, false)
                            }
                        }
                    }

                    // Pull decoded samples: stash up to one decoder output buffer at a time
                    if (pendingIndex < 0 && !decodersOutputEOS) {
                        // Runs only when no decoder buffer is already held, so at most one decoder
                        // output buffer is pending at a time.
                        val outIndex = decoder.dequeueOutputBuffer(decoderInfo, 1000)
                        when (outIndex) {
                            // The encoder is created lazily on the first format change, because
                            // its sample rate and channel count must match the decoder's real
                            // output; later format changes are ignored.
                            MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> if (encoder == null) {
                                val decoderOutputFormat = decoder.outputFormat
                                sampleRate = decoderOutputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                                numChannels = decoderOutputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                                val encoderFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                                                                                sampleRate,
                                                                                numChannels)
                                encoderFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                                                        MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                                // Fixed at 128 kbit/s AAC LC whatever the source bit rate.
                                encoderFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128_000)
                                encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
                                    configure(encoderFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                                    start()
                                }
                            }

                            MediaCodec.INFO_TRY_AGAIN_LATER -> Unit

                            else -> if (outIndex >= 0) {
                                // position and limit narrow the view to the valid bytes the
                                // decoder reported in decoderInfo.
                                pendingBuffer = decoder.getOutputBuffer(outIndex)!!.apply {
                                    position(decoderInfo.offset)
                                    limit(decoderInfo.offset + decoderInfo.size)
                                }
                                pendingTimestampUs = decoderInfo.presentationTimeUs
                                pendingFlags = decoderInfo.flags
                                // Storing the index marks the buffer as pending, which blocks
                                // further decoder pulls until the write stage releases it.
                                pendingIndex = outIndex
                            }
                        }
                    }

                    // Write pending PCM to encoder in chunks, never past its input capacity
                    if (pendingIndex >= 0) {
                        encoder?.let { enc ->
                            val buffer = pendingBuffer!!
                            if (buffer.hasRemaining()) {
                                val inIndex = enc.dequeueInputBuffer(1000)
                                if (inIndex >= 0) {
                                    val inBuffer = enc.getInputBuffer(inIndex)!!
                                    inBuffer.clear()
                                    // size is whichever is smaller: room left in the encoder
                                    // buffer or PCM left in the pending buffer.
                                    val size = minOf(inBuffer.remaining(), buffer.remaining())
                                    val bytesPerFrame = numChannels * 2  // 16-bit
                                    // Rounds down to whole frames so no sample is split between
                                    // two encoder buffers: stereo 16-bit has 4 bytes per frame, so
                                    // 4095 bytes of room become 4092.
                                    val consumable = size / bytesPerFrame * bytesPerFrame
                                    // Throws IllegalStateException when less than one frame fits
                                    // or remains, for example 3 bytes of stereo PCM.
                                    check(consumable > 0)
                                    val sourceLimit = buffer.limit()
                                    // The source limit is lowered so put copies exactly consumable
                                    // bytes, then restored so the rest of the decoder buffer stays
                                    // pending for the next pass.
                                    buffer.limit(buffer.position() + consumable)
                                    inBuffer.put(buffer)
                                    buffer.limit(sourceLimit)
                                    enc.queueInputBuffer(inIndex, 0, consumable, pendingTimestampUs, 0)
                                    // Each chunk's timestamp moves forward by its duration: 4096
                                    // bytes of 48 kHz stereo 16-bit PCM is 4096 × 1,000,000 /
                                    // 192,000 = 21333 microseconds, using integer division.
                                    encoderInputTimestampUs = pendingTimestampUs + consumable.toLong() * 1_000_000 / (sampleRate * numChannels * 2)
                                    pendingTimestampUs = encoderInputTimestampUs
                                }
                            }
                            // The decoder buffer is released only once fully copied; releasing it
                            // earlier would invalidate pendingBuffer.
                            if (!buffer.hasRemaining()) {
                                decoder.releaseOutputBuffer(pendingIndex, false)
                                pendingIndex = -1
                                // Decoder end of stream is taken from the flags of the last
                                // buffer, and only after that buffer's bytes have all reached the
                                // encoder.
                                if (pendingFlags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                                    decodersOutputEOS = true
                                }
                                pendingBuffer = null
                            }
                        }
                    }

                    // Signal encoder end of stream
                    if (decodersOutputEOS && !encodersInputEOS) {
                        encoder?.let { enc ->
                            val inIndex = enc.dequeueInputBuffer(1000)
                            // If no encoder input buffer is free, the end-of-stream signal is
                            // retried on the next pass; it carries the timestamp after the last
                            // PCM chunk.
                            if (inIndex >= 0) {
                                enc.queueInputBuffer(inIndex, 0, 0, encoderInputTimestampUs,
                                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                encodersInputEOS = true
                            }
                        }
                    }
                }

                // Throws IllegalStateException if the encoder never reported an output format, so
                // no track was ever added.
                check(muxerStarted)

                muxer.stop()
                // Cleared right after stop so the finally block does not stop the muxer a second
                // time.
                muxerStarted = false

                val retriever = MediaMetadataRetriever()

                try {
                    retriever.setDataSource(outputPath)
                    // A missing or non-numeric duration becomes 0.
                    val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                    // Truncates to whole seconds: 59,999 ms gives 59.
                    return (durationMs / 1_000L).toInt()
                } finally {
                    retriever.release()
                }
            } finally {
                // Stop failures are ignored so that release still runs for every object, including
                // after an exception or a timeout.
                try { decoder?.stop() } catch (e: Exception) { }
                decoder?.release()
                try { encoder?.stop() } catch (e: Exception) { }
                encoder?.release()
                // The muxer is stopped here only if the loop failed after it had started; a muxer
                // that never started is only released.
                if (muxerStarted) {
                    try { muxer?.stop() } catch (e: Exception) { }
                }
                muxer?.release()
                extractor.release()
            }
        }

        // The resulting key list holds key first and keyState second only when keyState is
        // non-null, so it has one or two entries.
        @JvmStatic
        fun buildUseCaseList(
            key: String,
            keyState: String?,
            onAction: Callback): ActionButton {
            val keys = arrayListOf(key)
            keyState?.let {
                keys.add(it)
            }
            return ActionButton(keys, onAction)
        }

        // The secondary spec contributes only its descriptor id, as the second key.
        @JvmStatic
        fun buildUseCaseSpec(primary: UseCaseSpec, secondary: UseCaseSpec?): ActionButton {
            val keyState: String? = if (secondary != null) {
                secondary.descriptor.getId()
            } else {
                null
            }
            // primary.owner must be a SpecOwner, or the cast throws ClassCastException; the action
            // callback comes from there.
            val callback = (primary.owner as SpecOwner).callback
            return buildUseCaseList(primary.descriptor.getId(), keyState, callback)
        }

        // Undoes encryptAesCbc's mixed layout, then decrypts. Bad inputs are logged and give an
        // empty string, so an empty plaintext and a logged failure both return "".
        @JvmStatic
        fun decryptAesCbc(content: String?, key: ByteArray?): String {
            if (TextUtils.isEmpty(content)) {
                LogUtil.e("CBC", "decrypt 2 content is null")
                return ""
            }

            if (key == null) {
                LogUtil.e("CBC", "decrypt 2 key is null")
                return ""
            }

            // Keys shorter than 16 bytes are rejected here; other lengths still pass on to
            // Cipher.init, which may refuse them.
            if (key.size < 16) {
                LogUtil.e("CBC", "decrypt 2 key error: 2 key length less than 16 bytes.")
                return ""
            }

            // The iv hex is interleaved with the cipher text hex
            val iv = if (!TextUtils.isEmpty(content)) {
                try {
                    // IV characters sit at indexes 6 to 12, 16 to 26 and 32 to 48, which gives 6 +
                    // 10 + 16 = 32 hex characters, 16 bytes. Input shorter than 48 characters
                    // makes substring throw; the catch turns that into an empty iv, and the
                    // function returns "".
                    content!!.substring(6, 12) + content.substring(16, 26) + content.substring(32, 48)
                } catch (exception: Exception) {
                    LogUtil.e("CBC", "getIv exception : " + exception.message)
                    ""
                }
            } else {
                ""
            }
            val encodeContent = if (!TextUtils.isEmpty(content)) {
                try {
                    // The remaining characters, 0 to 6, 12 to 16, 26 to 32 and everything from 48
                    // on, put the cipher-text hex back in its original order.
                    content!!.substring(0, 6) + content.substring(12, 16) + content.substring(26, 32) + content.substring(48)
                } catch (exception: Exception) {
                    LogUtil.e("CBC", "get encryptword exception : " + exception.message)
                    ""
                }
            } else {
                ""
            }

            if (TextUtils.isEmpty(iv)) {
                LogUtil.e("CBC", "decrypt 2 iv is null")
                return ""
            }

            if (TextUtils.isEmpty(encodeContent)) {
                LogUtil.e("CBC", "decrypt 2 encrypt content is null")
                return ""
            }

            // Conversion is not guarded here, so anything hexToBytes throws for malformed text
            // reaches the caller.
            val ivBytes = HexUtils.hexToBytes(iv)
            var result = ""
            if (TextUtils.isEmpty(encodeContent)) {
                LogUtil.e("CBC", "decrypt 4 content is null")
            } else if (key.size < 16) {
                LogUtil.e("CBC", "decrypt 4 key error: 4 key length less than 16 bytes.")
            } else if (ivBytes.size < 16) {
                // The IV length is checked in bytes only after conversion, so a short iv string is
                // caught here rather than above.
                LogUtil.e("CBC", "decrypt 4 iv error: 4 iv length less than 16 bytes.")
            } else {
                try {
                    val decrypted = aesDecrypt(HexUtils.hexToBytes(encodeContent), key, ivBytes)
                    // An empty array from aesDecrypt decodes to "", so a decryption failure
                    // surfaces as an empty result.
                    result = String(decrypted, Charsets.UTF_8)
                } catch (exception: UnsupportedEncodingException) {
                    LogUtil.e("CBC", " cbc decrypt data error" + exception.message)
                }
            }
            return result
        }

        /**
         * aes decrypt
         *
         * @param content encrypt byte array
         * @param key     key
         * @param iv      iv
         * @return decrypt content
         */
        @JvmStatic
        fun aesDecrypt(content: ByteArray, key: ByteArray?, iv: ByteArray?): ByteArray {
            // Inputs are validated first and the listed crypto exceptions are caught and logged;
            // each of these failures returns an empty array, never null.
            if (content.isEmpty()) {
                LogUtil.e("CBC", "decrypt 6 content length is 0");
                return ByteArray(0)
            }

            if (key == null) {
                LogUtil.e("CBC", "decrypt 6 key is null");
                return ByteArray(0)
            }

            if (key.size < 16) {
                LogUtil.e("CBC", "decrypt 6 key error: 6 key length less than 16 bytes.");
                return ByteArray(0)
            }

            if (iv == null) {
                LogUtil.e("CBC", "decrypt 6 iv is null");
                return ByteArray(0)
            }

            if (iv.size < 16) {
                LogUtil.e("CBC", "decrypt 6 iv error: 6 iv length less than 16 bytes.");
                return ByteArray(0)
            }

            // Only a length under 16 was rejected above; Cipher.init accepts AES keys of 16, 24 or
            // 32 bytes and throws InvalidKeyException, caught below, for others such as 20.
            val keySpec = SecretKeySpec(key, "AES")
            try {
                val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // CBC needs exactly 16 IV bytes; a longer IV passes the check above but init
                // throws InvalidAlgorithmParameterException, which is caught below.
                c.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
                return c.doFinal(content)
            } catch (exception: NoSuchAlgorithmException) {
                LogUtil.e("CBC", "NoSuchAlgorithmException: " + exception.message)
            } catch (exception: NoSuchPaddingException) {
                LogUtil.e("CBC", "NoSuchPaddingException: " + exception.message)
            } catch (exception: InvalidKeyException) {
                LogUtil.e("CBC", "InvalidKeyException: " + exception.message)
            } catch (exception: InvalidAlgorithmParameterException) {
                LogUtil.e("CBC", "InvalidAlgorithmParameterException: " + exception.message)
            } catch (exception: IllegalBlockSizeException) {
                LogUtil.e("CBC", "IllegalBlockSizeException: " + exception.message)
            } catch (exception: BadPaddingException) {
                // With PKCS5 padding, a wrong key or IV usually shows up as a padding error here
                // rather than as wrong text.
                LogUtil.e("CBC", "BadPaddingException: " + exception.message)
                LogUtil.e("CBC", "key is not right")
            } catch (exception: NullPointerException) {
                LogUtil.e("CBC", "NullPointerException: " + exception.message)
            }
            // Reached only after a caught exception, because the success path returns from inside
            // the try.
            return ByteArray(0)
        }

        // Encrypts UTF-8 text with a fresh random IV each call, so equal inputs give different
        // outputs, and returns the cipher-text hex with the IV hex interleaved; decryptAesCbc
        // reverses it. Each failure gives "".
        @JvmStatic
        fun encryptAesCbc(content: String?, key: ByteArray?): String {
            if (TextUtils.isEmpty(content)) {
                LogUtil.e("CBC", "encrypt 2 content is null")
                return ""
            }

            if (key == null) {
                LogUtil.e("CBC", "encrypt 2 key is null")
                return ""
            }

            if (key.size < 16) {
                LogUtil.e("CBC", "encrypt 2 key error: 2 key length less than 16 bytes.")
                return ""
            }

            // A new 16-byte IV per call; the length check below is kept as a guard on what
            // RandomBytes returns.
            val iv = RandomBytes.generate(16)

            val encryptContent: ByteArray = if (TextUtils.isEmpty(content)) {
                LogUtil.e("CBC", "encrypt 5 content is null")
                ByteArray(0)
            } else if (key.size < 16) {
                LogUtil.e("CBC", "encrypt 5 key error: 5 key length less than 16 bytes.")
                ByteArray(0)
            } else if (iv.size < 16) {
                LogUtil.e("CBC", "encrypt 5 iv error: 5 iv length less than 16 bytes.")
                ByteArray(0)
            } else {
                try {
                    // content cannot be null here, because empty or null content already returned
                    // at the top.
                    aesEncrypt(
                        content!!.toByteArray(Charsets.UTF_8),
                        key,
                        iv)
                } catch (exception: UnsupportedEncodingException) {
                    LogUtil.e("CBC", " cbc encrypt data error" + exception.message)
                    ByteArray(0)
                }
            }

            return if (encryptContent.isNotEmpty()) {
                val randomIv = HexUtils.bytesToHex(iv)

                val hexContent = HexUtils.bytesToHex(encryptContent)
                if (!TextUtils.isEmpty(randomIv) && !TextUtils.isEmpty(hexContent)) {
                    // mix data
                    try {
                        // Cipher text is at least 16 bytes, 32 hex characters, so every substring
                        // index fits. A 5-byte plaintext pads to 16 bytes, giving 32 cipher
                        // characters plus 32 IV characters: a 64-character result with the IV at
                        // indexes 6 to 12, 16 to 26 and 32 to 48.
                        hexContent.substring(0, 6) +
                                randomIv.substring(0, 6) +
                                hexContent.substring(6, 10) +
                                randomIv.substring(6, 16) +
                                hexContent.substring(10, 16) +
                                randomIv.substring(16) +
                                hexContent.substring(16)
                    } catch (exception: Exception) {
                        LogUtil.e("CBC", "mix exception: " + exception.message)
                        ""
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
        }

        /**
         * aes encrypt
         *
         * @param content plain byte array
         * @param key     key
         * @param iv      iv
         * @return encrypt content
         */
        @JvmStatic
        fun aesEncrypt(content: ByteArray?, key: ByteArray?, iv: ByteArray): ByteArray {
            // Same validation and exception handling as aesDecrypt, in encrypt mode; each failure
            // returns an empty array.
            if (content == null) {
                LogUtil.e("CBC", "encrypt 6 content is null");
                return ByteArray(0)
            }

            if (content.isEmpty()) {
                LogUtil.e("CBC", "encrypt 6 content length is 0");
                return ByteArray(0)
            }

            if (key == null) {
                LogUtil.e("CBC", "encrypt 6 key is null");
                return ByteArray(0)
            }

            if (key.size < 16) {
                LogUtil.e("CBC", "encrypt 6 key error: 6 key length less than 16 bytes.");
                return ByteArray(0)
            }

            if (iv.size < 16) {
                LogUtil.e("CBC", "encrypt 6 iv error: 6 iv length less than 16 bytes.");
                return ByteArray(0)
            }

            val keySpec = SecretKeySpec(key, "AES")
            try {
                val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
                c.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv))
                // PKCS5 padding always adds 1 to 16 bytes, so the output is the next multiple of
                // 16 above the input length: 5 bytes give 16, 16 bytes give 32.
                return c.doFinal(content)
            } catch (exception: NoSuchAlgorithmException) {
                LogUtil.e("CBC", "NoSuchAlgorithmException: " + exception.message)
            } catch (exception: NoSuchPaddingException) {
                LogUtil.e("CBC", "NoSuchPaddingException: " + exception.message)
            } catch (exception: InvalidKeyException) {
                LogUtil.e("CBC", "InvalidKeyException: " + exception.message)
            } catch (exception: InvalidAlgorithmParameterException) {
                LogUtil.e("CBC", "InvalidAlgorithmParameterException: " + exception.message)
            } catch (exception: IllegalBlockSizeException) {
                LogUtil.e("CBC", "IllegalBlockSizeException: " + exception.message)
            } catch (exception: BadPaddingException) {
                LogUtil.e("CBC", "BadPaddingException: " + exception.message)
            } catch (exception: NullPointerException) {
                LogUtil.e("CBC", "NullPointerException: " + exception.message)
            }
            return ByteArray(0)
        }

        // Bit 0 of weight selects a target of 700 instead of 400, and bit 1 asks for italic.
        // Returns null only for an empty array.
        @JvmStatic
        fun selectBestMatch(variations: Array<FontFile>, weight: Int): FontFile? {
            // Only those two bits are read; weight 3 targets 700 italic, and higher bits are
            // ignored.
            val targetWeight = if (weight and 1 == 0) 400 else 700
            val isTargetItalic = weight and 2 != 0

            var bestMatch: FontFile? = null
            var bestScore = Int.MAX_VALUE

            for (variation in variations) {
                val penaltyForItalic = if (variation.italic == isTargetItalic) 0 else 1
                // Weight distance is doubled so that any difference of at least 1 outweighs the
                // italic penalty of 1; italic only breaks ties in distance. Target 700 upright: a
                // 600 upright face scores 200, a 700 italic face scores 1 and wins.
                val score = kotlin.math.abs(variation.weight - targetWeight) * 2 + penaltyForItalic
                // The strict comparison keeps the earlier variation when scores are equal.
                if (bestMatch == null || bestScore > score) {
                    bestMatch = variation
                    bestScore = score
                }
            }
            return bestMatch
        }

        // method.arguments must be a Map or the cast throws ClassCastException; missing arguments
        // take the defaults written next to each read.
        @JvmStatic
        fun createRecordConfig(method: MethodCall, context: Context): AudioRecordConfig {
            // Copies every argument with its key turned into a string, keeping insertion order, so
            // the whole map reaches AudioRecordConfig alongside the parsed fields.
            val dartConfig = (method.arguments as Map<*, *>).entries.associateByTo(LinkedHashMap<Any?, Any?>(), { it.key.toString() }, { it.value })

            val androidConfig = method.argument<Map<String, Any>>("androidConfig")

            // A missing androidConfig, a missing key or an unknown name gives 0; voicePerformance
            // also gives 0 below Q.
            val audioSource = when (androidConfig?.get("audioSource")) {
                "defaultSource"         -> 0
                "mic"                   -> 1
                "voiceUplink"           -> 2
                "voiceDownlink"         -> 3
                "voiceCall"             -> 4
                "camcorder"             -> 5
                "voiceRecognition"      -> 6
                "voiceCommunication"    -> 7
                "remoteSubMix"          -> 8
                "unprocessed"           -> 9
                "voicePerformance"      -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 10 else 0
                else -> 0
            }

            // Same fallback rule as audioSource: unknown names give 0, and the three newest modes
            // give 0 on releases before R or TIRAMISU.
            val audioManagerMode = when(androidConfig?.get("audioManagerMode")) {
                "modeNormal"                -> 0
                "modeRingtone"              -> 1
                "modeInCall"                -> 2
                "modeInCommunication"       -> 3
                "modeCallScreening"         -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) 4 else 0
                "modeCallRedirect"          -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) 5 else 0
                "modeCommunicationRedirect" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) 6 else 0
                else -> 0
            }

            val path = method.argument<String>("path")
            val encoder = method.argument<String>("encoder") ?: "aacLc"
            // Numbers are read as Number and converted with toInt, so a Dart double such as
            // 128000.0 is accepted and any fraction is dropped.
            val bitRate = (method.argument<Number>("bitRate") ?: 128000).toInt()
            val samplingRate = (method.argument<Number>("sampleRate") ?: 44100).toInt()
            val numberOfChannels = (method.argument<Number>("numChannels") ?: 2).toInt()

            val device: AudioDeviceInfo? = method.argument<Map<String, Any?>>("device")?.let { deviceInfo ->
                val mAudioDeviceManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

                val devices = listOf(*mAudioDeviceManager.getDevices(AudioManager.GET_DEVICES_INPUTS))

                // Skip telephony, remote submix and echo reference inputs
                val newDeviceInfoList = devices.filter { it.isSource && it.type != 18 && it.type != 25 && it.type != 28 }

                // Matches on the id as text, so deviceInfo["id"] must be the decimal id string; no
                // match, or a filtered-out device, leaves device null.
                newDeviceInfoList.firstOrNull { it.id.toString() == deviceInfo["id"] }
            }

            val autoGain = (method.argument<Boolean>("autoGain")) ?: false
            val echoCancel = (method.argument<Boolean>("echoCancel")) ?: false
            val noiseSuppress = (method.argument<Boolean>("noiseSuppress")) ?: false
            val useLegacy = (androidConfig?.get("useLegacy") as Boolean?) ?: false

            val muteAudio = (androidConfig?.get("muteAudio") as Boolean?) ?: false
            // Unlike the other androidConfig flags, manageBluetooth defaults to true when absent.
            val manageBluetooth = (androidConfig?.get("manageBluetooth") as Boolean?) ?: true
            val speakerphone = (androidConfig?.get("speakerphone") as Boolean?) ?: false

            val audioInterruption = (method.argument<Number>("audioInterruption") ?: 0x1).toInt()

            // Left null when not sent, rather than given a default.
            val streamBufferSize = method.argument<Int?>("streamBufferSize")

            return AudioRecordConfig(path, encoder, bitRate, samplingRate, numberOfChannels, device, autoGain, echoCancel, noiseSuppress, useLegacy, muteAudio, manageBluetooth, audioSource, speakerphone, audioManagerMode, audioInterruption, streamBufferSize, dartConfig)
        }

        // Removes every "-" from the string IdSource.next returns, so "ab-cd-ef" becomes "abcdef".
        @JvmStatic
        fun newUuid(): String = Regex("-").replace(IdSource.next(), "")

        // Each pass keeps the last non-zero mode seen across the list and warns when it replaces a
        // different non-zero one; specExtractor is called twice per element, once in each loop.
        @JvmStatic
        fun resolveStabilizationMode(useCaseList: ArrayList<ThemeColors>, specExtractor: (ThemeColors) -> UseCaseOption): StabilizationMode {
            var previewStabilizationMode = 0
            for (e in useCaseList) {
                val spec = specExtractor(e)
                val useCasePreviewStabilizationMode = spec.previewStabilization()
                if (useCasePreviewStabilizationMode != 0) {
                    // No warning when the new mode equals the current one or the current one is
                    // still 0.
                    if (previewStabilizationMode != useCasePreviewStabilizationMode && previewStabilizationMode != 0) {
                        CameraLog.warn("UseCaseUtil", "Unexpected configurations: Overwriting current previewStabilizationMode($previewStabilizationMode) with" +
                            " useCasePreviewStabilization($useCasePreviewStabilizationMode)!"
                        )
                    }
                    previewStabilizationMode = useCasePreviewStabilizationMode
                }
            }

            // The video pass is independent of the preview pass; its result only matters when
            // preview is not 2 and neither pass found 1.
            var videoStabilizationMode = 0
            for (e in useCaseList) {
                val spec = specExtractor(e)
                val useCaseVideoStabilizationMode = spec.videoStabilization()
                if (useCaseVideoStabilizationMode != 0) {
                    if (videoStabilizationMode != useCaseVideoStabilizationMode && videoStabilizationMode != 0) {
                        CameraLog.warn("UseCaseUtil", "Unexpected configurations: Overwriting current videoStabilizationMode($videoStabilizationMode)" +
                            " with useCaseVideoStabilization($useCaseVideoStabilizationMode)!"
                        )
                    }
                    videoStabilizationMode = useCaseVideoStabilizationMode
                }
            }

            // 1 means stabilization turned off, 2 means turned on
            return if (previewStabilizationMode == 1 || videoStabilizationMode == 1) {
                // Either pass finding 1 wins over everything; otherwise preview 2 beats video 2.
                // Preview 2 with video 2 gives PREVIEW, preview 0 with video 1 gives OFF.
                StabilizationMode.OFF
            } else if (previewStabilizationMode == 2) {
                StabilizationMode.PREVIEW
            } else {
                if (videoStabilizationMode == 2) {
                    StabilizationMode.ON
                } else {
                    StabilizationMode.UNSPECIFIED
                }
            }
        }

        @JvmStatic
        fun isVideoCaptureUseCase(useCase: ThemeColors): Boolean {
            // A use case whose config lacks the capture-type option is logged at debug level and
            // counted as not video.
            if (useCase.currentConfig.containsOption(UseCaseOption.CAPTURE_TYPE_OPTION)) {
                return useCase.currentConfig.getCaptureType() == CaptureType.VIDEO_CAPTURE
            }
            CameraLog.debug("UseCaseUtil", "$useCase UseCase does not have capture type.")
            return false
        }

        @JvmStatic
        fun toLookupError(errorCode: String?): AccessState? {
            // A null code returns null.
            errorCode ?: return null

            // Matching is exact and case-sensitive. "OK" gives null, like a null code; two codes
            // share LOGIN_REQUIRED, and any other string becomes LOOKUP_FAILED.
            return when (errorCode) {
                "LOOKUP_IDENTITY_UNAVAILABLE" ->
                    AccessState.IDENTITY_UNAVAILABLE

                "LOOKUP_QUERY_TOO_BROAD" ->
                    AccessState.QUERY_TOO_BROAD

                "LOOKUP_RESULTS_CHANGED" ->
                    AccessState.RESULTS_CHANGED

                "LOOKUP_ACCESS_DENIED" ->
                    AccessState.ACCESS_DENIED

                "LOOKUP_SCOPE_CHANGED" ->
                    AccessState.SCOPE_CHANGED

                "LOOKUP_INVALID_RESPONSE" ->
                    AccessState.INVALID_RESPONSE

                "LOOKUP_SESSION_INVALID",
                "LOGIN_REQUIRED" ->
                    AccessState.LOGIN_REQUIRED

                "LOOKUP_UPSTREAM_UNAVAILABLE" ->
                    AccessState.UPSTREAM_UNAVAILABLE

                "OK" -> null

                else ->
                    AccessState.LOOKUP_FAILED
            }
        }

        @JvmStatic
        fun toProtocol(protocol: String): Protocol? {
            // Exact, case-sensitive matching; "HTTP/1.1" matches nothing.
            when {
                protocol == "http/1.0" -> return Protocol.HTTP_1_0
                protocol == "http/1.1" -> return Protocol.HTTP_1_1
                protocol == "h2_prior_knowledge" -> return Protocol.H2_PRIOR_KNOWLEDGE
                protocol == "h2" -> return Protocol.HTTP_2
                protocol == "spdy/3.1" -> return Protocol.SPDY_3
                protocol == "quic" -> return Protocol.QUIC
                else -> {
                    // For an unknown name, Errors.failIo is called first; null is returned only if
                    // it returns normally.
                    Errors.failIo("Unexpected protocol: $protocol")
                    return null
                }
            }
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun getPrimitiveByName(name: String): KeyHandle {
            val registry = KeyRegistry.instance
            // The existence check and the read run under one lock on the registry, so no other
            // thread synchronizing on it can remove the entry between them. A missing name throws
            // GeneralSecurityException, and the stored value must be a KeyEntry or the cast
            // throws.
            val entry = synchronized(registry) {
                if (!registry.entries.containsKey(name)) {
                    throw GeneralSecurityException(
                        "Name $name does not exist")
                }
                registry.entries[name] as KeyEntry
            }
            // The handle is built outside the lock from the entry read inside it.
            return KeyHandle(2, entry)
        }
    }
}
