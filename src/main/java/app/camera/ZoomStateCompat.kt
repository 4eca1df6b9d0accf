package app.camera

import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk
import app.camerastate.FutureStateContainer
import app.camerastate.IdleStateHolder
import app.cameratools.SessionFactory
import app.capture.CameraConfig
import app.capture.CameraDescriptor
import app.capture.ZoomSession
import app.capture.ZoomStateController
import app.capture.ZoomStateSession
import app.capture.ZoomStateSource
import app.holder.ComponentRegistry
import app.provider.ZoomStateProvider
import kotlinx.coroutines.launch

class ZoomStateCompat(
    cameraInfo: CameraDescriptor,
    zoomStateScope: ZoomStateProvider,
    cameraConfig: CameraConfig,
    zoomStateSource: ZoomStateSource
) : ZoomStateController {

    /**
     * Looked up once when the class loads and shared by every instance.
     */
    companion object {
        @JvmField
        val hasTorchClosedQuirk: Boolean =
            ComponentRegistry.getInstance().get(TorchIsClosedAfterImageCapturingQuirk::class.java) != null
    }

    val zoomStateScope: ZoomStateProvider = zoomStateScope
    val cameraConfig: CameraConfig = cameraConfig
    val zoomStateSource: ZoomStateSource = zoomStateSource
    val zoomStateLazy: Lazy<Any?> = lazy(SessionFactory(8, this))
    val zoomSessionLazy: Lazy<Any?> = lazy(LegacyDeviceCheck(cameraInfo, 0))

    override fun setZoomIndex(index: Int) {
        val session = zoomStateLazy.value as ZoomStateSession
        session.index = index
    }

    override fun createZoomSession(
        initialZoom: Int,
        maxZoom: Int
    ): ZoomSession {
        val session = zoomStateLazy.value as ZoomStateSession
        return ZoomSession(
            session,
            initialZoom,
            maxZoom
        )
    }

    override suspend fun resolveZoomStates(
        states: List<FutureStateContainer>,
        zoomRatio: Int,
        stateA: IdleStateHolder,
        stateB: Int,
        stateC: Int,
        stateD: Int
    ): List<*> {
        // True only if at least one request ends with effective state 2 and the source's current
        // value is 1. An empty list gives false without reading zoomSessionLazy.
        val needsUpdate = states.any { item ->
            val isLegacyDevice = zoomSessionLazy.value as Boolean
            var state = item.state
            // Effective state of each request; -1 and 5 fall back to 2.
            val shouldDowngrade = if (zoomRatio == 3 && !isLegacyDevice) {
                4
            } else {
                if (state == -1 || state == 5) {
                    2
                } else {
                    -1
                }
            }

            // -1 means no override, so the request keeps its own state. With zoomRatio 3 on a
            // non-legacy device every state becomes 4, so needsUpdate is always false.
            if (shouldDowngrade != -1) {
                state = shouldDowngrade
            }

            state == 2
        } && (zoomStateSource.session.current() as Int?) == 1

        val session = zoomStateLazy.value as ZoomStateSession
        val result = session.resolve(states, zoomRatio, stateA, stateB, stateC, stateD) as List<*>
        if (needsUpdate) {
            // The update runs in cameraConfig.scope and is not awaited. The resolved list is
            // returned as it stands.
            cameraConfig.scope.launch {
                ZoomStateUpdater.update(result, this@ZoomStateCompat)
            }
        }
        return result
    }
}
