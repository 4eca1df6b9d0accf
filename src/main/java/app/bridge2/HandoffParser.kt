/*
 * Holds one untyped delegate and answers many unrelated callback and service interfaces by casting
 * that delegate to whatever type each method needs. The constructor used decides which methods can
 * work, and a call whose cast does not match the delegate fails with a ClassCastException.
 * Messaging calls go to a router, codec calls to a MediaCodec, and stream collection and RPC
 * handling to their sources. Period callbacks count down pending preparations before merging track
 * sets. The segment-index methods other than segmentLocation ignore the delegate and describe a
 * single segment numbered 0 that spans the whole period.
 */
package app.bridge2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.media.MediaCodec
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import androidx.profileinstaller.ProfileInstallReceiver
import async.ListenableResult
import app.bridge.DispatchingCallback
import camera.CameraRuntime
import camera.StateOrdinals
import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy
import app.state.Logger2
import codec.InputBufferQueue
import collections.CollectionOps
import collections.EmptyMap
import concurrent.FutureAdapter
import continuations.CoroutineContinuation
import kotlin.coroutines.CoroutineContext as ExecutionContext
import continuations.CoroutineContinuation as Resumable
import crypto.CryptoDescriptor
import dash.SegmentIndex
import dev.octopus.ime.resources.ResourceSpec
import drm.CryptoSettings
import drm.ProvisionRequest
import drm.SessionHandle
import drm.SessionTemplate
import engine.MessageRouter
import app.channel.UnmatchedBranch
import failures.ErrorHelper
import flow.SharedStream
import flow.SharedStreamSource
import flow.Stream
import app.flow.HandlerRequest as StreamCollector
import flow.StreamOps
import flowinternal.FusibleStream
import functions.DefaultAction
import functions.ProviderFilter
import futures.CompletedFutures
import futures.FutureListener
import helpers.ServiceLocator
import helpers.ShutdownResolver
import imaging.HeaderListener
import intrinsics.SuspendState
import json.ResultSink
import app.task.TypedLruMap
import lookup.LookupKind
import manifest.RangedLocation
import media.MediaConstants
import media.TrackFormat
import media.TrackSet
import messaging.MessageBus
import messaging.MessageListener
import messaging.QueueOptions
import messaging.ReplyCallback
import playlist.SegmentedPeriod
import profiling.InstallDiagnostics
import app.keyboard.KeyboardPanel
import camera.CameraProviderState
import queue.TaskQueueHandle
import registry.ListenerRegistry
import results.ResultChecks
import rpc.CallContext
import rpc.MethodHandler
import app.player.internal.TaskRunnable
import service.RemoteService
import service.ServiceException
import source.ContinuableLoader
import source.LoaderCallback
import source.PeriodSource
import source.TrackSetArray
import startup.InitContinuation
import startup.LifecycleStage
import startup.ObserverEntry
import tasks.ProviderTask
import threads.ThreadChecks
import values.UnitValue
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

open class HandoffParser : InputBufferQueue, LoaderCallback, MessageBus, SharedStream, Stream, FusibleStream,
    SegmentIndex, MethodHandler, FutureListener, InstallDiagnostics {

    /**
     * Every forwarding method casts this object. It is public and mutable, so replacing it after
     * construction changes which methods succeed.
     */
    @JvmField
    var delegate: Any? = null

    @JvmField
    var mediaHub: app.media.MediaHub? = null

    constructor()

    /**
     * Picks a delegate by code: 9 builds a TypedLruMap, 11 a SparseArray, 13 the shared EmptyMap
     * instance and 26 a DefaultAction. Any other value gives a plain Object, which none of the
     * casts in this class accept.
     */
    constructor(i: Int) {
        when (i) {
            9 -> {
                delegate = TypedLruMap(5, 1.0f, false, 3)
            }
            11 -> {
                delegate = SparseArray<Any>()
            }
            13 -> {
                delegate = EmptyMap.INSTANCE
            }
            26 -> {
                delegate = DefaultAction()
            }
            else -> {
                delegate = Any()
            }
        }
    }

    // Instantiates the named service class, falling back to the one registered for the context.
    constructor(context: Context?, className: String?) {
        var className: String? = className
        if (className == null) {
            className = ServiceLocator.serviceClassName(context)
        }
        // If neither the argument nor the locator supplies a name, the helper is called and a
        // NullPointerException follows, so construction stops before any class lookup.
        if (className == null) {
            ErrorHelper.throwMissingValue("Required value was null.")
            throw NullPointerException()
        }
        // The loaded class must be a RemoteService subclass, or asSubclass throws
        // ClassCastException. It also needs a public no-argument constructor, and handle later
        // casts the delegate back to RemoteService.
        delegate = Class.forName(className)
            .asSubclass(RemoteService::class.java)
            .getConstructor()
            .newInstance()
    }

    /**
     * Stores the object as given; the caller must pair it with the methods it will invoke.
     */
    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * A null buffer throws at the !! before any decoding. An IOException is logged and turns into
     * a null result, and the type argument is not read.
     */
    fun decodeBitmap(byteBuffer: ByteBuffer?, type: LookupKind?): Bitmap? {
        val createSource = ImageDecoder.createSource(byteBuffer!!)
        try {
            return ImageDecoder.decodeBitmap(createSource, HeaderListener(this))
        } catch (ioe: IOException) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", ioe)
            return null
        }
    }

    /**
     * Reports one segment whatever the duration. Together with segment number 0, start time 0 and
     * a duration equal to the full period, this describes a single segment covering the period.
     */
    override fun segmentCount(periodDurationUs: Long): Long {
        return 1L
    }

    override fun availableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 1L
    }

    /**
     * Both !! checks throw NullPointerException when the format has no scheme data. Otherwise the
     * shared empty session handle is returned without reading that data.
     */
    fun createEmpty(format: TrackFormat): SessionHandle? {
        format.schemeData!!
        format.schemeData!!
        return SessionHandle.EMPTY
    }

    fun getEmpty(): ProvisionRequest? {
        return null
    }

    /**
     * The cast succeeds only when the delegate is a CryptoSettings or null; any other delegate
     * makes this getter throw.
     */
    val config: CryptoSettings?
        get() = delegate as CryptoSettings?

    val uuid: UUID?
        get() = MediaConstants.SCHEME_UUID

    /**
     * Shuts down the delegate camera provider. The provider task must run on the main thread
     * before the runtime is torn down, so a caller on another thread blocks until that task
     * finishes.
     */
    override fun onFailure(error: Throwable) {
        val provider = delegate as CameraProviderState
        val task = ProviderTask(0, provider)
        if (ThreadChecks.isMainThread()) {
            task.run()
        } else {
            // The latch has a count of one and is handed to the posted TaskRunnable. The wait
            // gives up after 30000 ms with IllegalStateException, and an interrupt is rethrown
            // wrapped in UnmatchedBranch.
            val latch = CountDownLatch(1)
            Logger2.ensure(
                "Unable to post to main thread",
                Handler(Looper.getMainLooper()).post(TaskRunnable(4, task, latch))
            )
            try {
                if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                    throw IllegalStateException("Timeout to wait main thread execution")
                }
            } catch (e: InterruptedException) {
                throw UnmatchedBranch(e)
            }
        }
        val cameraX = provider.cameraX as CameraRuntime?
        val shutdownFuture: ListenableResult
        if (cameraX != null) {
            // Before taking the runtime lock, removes from the camera registry every camera that a
            // ProviderFilter built over this provider matches.
            CollectionOps.removeMatching(cameraX.cameraRegistry.cameras, ProviderFilter(2, provider))
            val runtime = provider.cameraX as CameraRuntime
            shutdownFuture = synchronized(runtime.lock) {
                // Drops scheduler callbacks and messages queued under the retry token, so none of
                // them run once shutdown begins.
                runtime.schedulerHandler.removeCallbacksAndMessages("retry_token")
                // Ordinal 0 sets state 5 and returns a completed future, and 1 throws because
                // shutdown during initialization is refused. Ordinals 2 and 3 set state 5, release
                // the scheduler thread and create a fresh shutdown future. Any other ordinal keeps
                // the state and returns the runtime's existing shutdownFuture.
                val stage = StateOrdinals.ordinalOf(runtime.initState)
                if (stage != 0) {
                    if (stage == 1) {
                        throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                    }
                    if (stage == 2 || stage == 3) {
                        runtime.initState = 5
                        CameraRuntime.releaseThread(runtime.schedulerThread)
                        runtime.shutdownFuture = FutureAdapter.getFuture(ShutdownResolver(1, runtime))
                    }
                    runtime.shutdownFuture
                } else {
                    runtime.initState = 5
                    CompletedFutures.NULL_FUTURE
                }
            }
        } else {
            // With no runtime attached there is nothing to shut down, so an already completed
            // future is recorded.
            shutdownFuture = CompletedFutures.NULL_FUTURE
        }
        // Under the provider lock, the init future is cleared, the shutdown future recorded and
        // the camera info map and bound configs emptied together.
        synchronized(provider.lock) {
            provider.initFuture = null
            provider.shutdownFuture = shutdownFuture
            (provider.cameraInfoMap as HashMap<*, *>).clear()
            (provider.boundConfigs as HashSet<*>).clear()
        }
        // Runs after the locked block, so configure is called without holding provider.lock.
        provider.configure(null, null)
    }

    /**
     * Hands collection to the delegate's SharedStreamSource, then returns COROUTINE_SUSPENDED
     * whatever that call returned, so the caller always treats collection as suspended.
     */
    override fun collect(collector: StreamCollector?, continuation: Resumable?): Any? {
        (delegate as SharedStreamSource).collect(collector, continuation)
        return SuspendState.COROUTINE_SUSPENDED
    }

    /**
     * Passes this object as the stream being fused, together with the requested context, capacity
     * and overflow policy.
     */
    override fun fuse(context: ExecutionContext?, capacity: Int, overflow: OverflowPolicy?): Stream? {
        return StreamOps.fuse(this, context, capacity, overflow)
    }

    fun getType(): Int {
        return 1
    }

    /**
     * Retained entries are left in place. Others are removed while holding the listener list's
     * monitor, matched by equals, and only the first occurrence is removed.
     */
    fun removeCallback(entry: ObserverEntry) {
        if (!entry.retained) {
            val registry = delegate as ListenerRegistry
            synchronized(registry.listeners as ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (registry.listeners as ArrayList<Any?>).remove(entry)
            }
        }
    }

    // Once every wrapper is prepared, collects their track sets and reports the period as prepared.
    fun mergeProfiles() {
        // Each call accounts for one prepared wrapper, and only the call that brings the count to
        // zero or below continues. If the count starts at 3, the first two calls return at 2 and 1
        // and the third merges.
        val period = delegate as SegmentedPeriod
        if (--period.pendingPrepareCount > 0) {
            return
        }
        // This first pass only sizes the array: wrappers holding 2 and 3 track groups give a
        // length of 5.
        var length = 0
        for (wrapper in period.wrappers) {
            wrapper.assertPrepared()
            length += wrapper.trackGroups.length
        }
        val result = arrayOfNulls<TrackSet>(length)
        var index = 0
        // Copies groups in wrapper order with one running index. With counts 2 and 3, the second
        // wrapper's groups land at positions 2 to 4.
        for (wrapper in period.wrappers) {
            wrapper.assertPrepared()
            val count = wrapper.trackGroups.length
            var i = 0
            while (i < count) {
                wrapper.assertPrepared()
                result[index] = wrapper.trackGroups.get(i)
                i++
                index++
            }
        }
        // The merged array is stored before the callback fires, so onPeriodPrepared can read
        // period.trackGroups.
        period.trackGroups = TrackSetArray(*result)
        period.callback.onPeriodPrepared(period)
    }

    fun resetState() {
        // Atomically swaps the state to CREATED. If the previous state was CREATING, the method
        // throws NullPointerException after the swap, and CREATED stays in place.
        val state = delegate as DispatchingCallback
        if (DispatchingCallback.STATE.getAndSet(state, LifecycleStage.CREATED) == LifecycleStage.CREATING) {
            throw NullPointerException()
        }
    }

    fun onEvent(source: PeriodSource?) {
    }

    override fun timeUs(segmentNum: Long): Long {
        return 0L
    }

    /**
     * Forwards to the router; sendOneWay uses the same call with a null reply callback.
     */
    override fun send(channel: String?, message: ByteBuffer?, callback: ReplyCallback?) {
        (delegate as MessageRouter).send(channel, message, callback)
    }

    /**
     * The loader argument is ignored, and the request is reported for the whole period to the
     * period's callback.
     */
    override fun continueLoadingRequested(source: ContinuableLoader?) {
        val period = delegate as SegmentedPeriod
        period.callback.continueLoadingRequested(period)
    }

    override fun cancel() {
    }

    override fun close() {
    }

    override fun setParameters(bundle: Bundle?) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    /**
     * The offset is fixed at 0, and the descriptor's frameworkInfo is passed as the platform
     * crypto info.
     */
    override fun queueSecureInputBuffer(index: Int, crypto: CryptoDescriptor, presentationTimeUs: Long, flags: Int) {
        (delegate as MediaCodec).queueSecureInputBuffer(index, 0, crypto.frameworkInfo, presentationTimeUs, flags)
    }

    override fun durationUs(segmentNum: Long, periodDurationUs: Long): Long {
        return periodDurationUs
    }

    override fun flush() {
    }

    /**
     * An offset of 0 means size bytes are taken from the start of the buffer at index.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun segmentNum(timeUs: Long, periodDurationUs: Long): Long {
        return 0L
    }

    override fun nextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return -9223372036854775807L
    }

    /**
     * Ignores segmentNum, so every segment maps to the delegate, which must be a RangedLocation or
     * null.
     */
    override fun segmentLocation(segmentNum: Long): RangedLocation? {
        return delegate as RangedLocation?
    }

    override fun sendOneWay(channel: String?, message: ByteBuffer?) {
        (delegate as MessageRouter).send(channel, message, null)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the code to a name for the log; 9 and unlisted codes give an empty message. Codes 6, 7
     * and 8 log as errors and need data to be a Throwable or null, and the rest log as debug.
     * Every code then reaches the receiver.
     */
    override fun onResult(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    override fun createQueue(options: QueueOptions?): TaskQueueHandle? {
        return (delegate as MessageRouter).createQueue(options)
    }

    override fun onSuccess(result: Any?) {
    }

    override fun firstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long {
        return 0L
    }

    /**
     * Same as setQueuedListener with no task queue.
     */
    override fun setListener(channel: String?, listener: MessageListener?) {
        (delegate as MessageRouter).setQueuedListener(channel, listener, null)
    }

    override fun setQueuedListener(channel: String?, listener: MessageListener?, queue: TaskQueueHandle?) {
        (delegate as MessageRouter).setQueuedListener(channel, listener, queue)
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    override fun maybeThrowError() {
    }

    @Throws(ServiceException::class, JSONException::class)
    override fun handle(method: String?, params: JSONObject, sink: ResultSink) {
        // The params are copied by reparsing their string form, so the service receives its own
        // JSONObject. Its return value goes straight to the sink, and ServiceException or
        // JSONException propagate to the caller.
        sink.accept((delegate as RemoteService).call(method, JSONObject(params.toString()), CallContext()))
    }

    fun onStatus(source: PeriodSource?) {
    }

    override fun isExplicit(): Boolean {
        return true
    }

    fun resumeSuspend(continuation: CoroutineContinuation?): Any? {
        // Reuses the frame when it was handed back to resume, else starts a new one.
        val frame: InitContinuation =
            if (continuation is InitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                // Subtracting Int.MIN_VALUE clears the sign-bit flag and leaves the real label for
                // the branch below.
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                InitContinuation(this, continuation)
            }
        val result = frame.result
        // Label 0 rethrows a stored failure and otherwise throws NullPointerException. Label 1
        // rethrows a stored failure, then moves the callback from PENDING to CREATING and returns
        // Unit, throwing if the state was not PENDING. Other labels reach the illegal-state
        // helper.
        when (frame.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                throw NullPointerException()
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                if (!(delegate as DispatchingCallback).compareAndSetState(
                        LifecycleStage.PENDING,
                        LifecycleStage.CREATING
                    )
                ) {
                    throw NullPointerException()
                }
                return UnitValue.INSTANCE
            }
        }
        ErrorHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }

    override fun firstSegmentNum(): Long {
        return 0L
    }

    companion object {
        @JvmStatic
        fun buildTemplate(spec: ResourceSpec?): SessionTemplate {
            KeyboardPanel(23)
            spec!!
            HashMap<Any, Any>()
            throw NullPointerException()
        }
    }
}
