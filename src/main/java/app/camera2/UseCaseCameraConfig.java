package app.camera2;

import jb.l_2;

import app.bridge.e0_2;
import app.bridge.m0_2;

public final class UseCaseCameraConfig {
    public final l_2 cameraGraphFactory;
    public final e0_2 graphStateToCameraStateAdapter;
    public final m0_2 sessionConfigAdapter;
    public final wa.b_2 lazyCreationResult;
    public UseCaseCameraConfig(l_2 cameraGraphFactory, e0_2 graphStateToCameraStateAdapter, m0_2 sessionConfigAdapter, wa.b_2 lazyCreationResult) {
        // Only cameraGraphFactory is checked for null. Null adapters make equals and hashCode
        // throw.
        cameraGraphFactory.getClass();
        this.cameraGraphFactory = cameraGraphFactory;
        this.graphStateToCameraStateAdapter = graphStateToCameraStateAdapter;
        this.sessionConfigAdapter = sessionConfigAdapter;
        this.lazyCreationResult = lazyCreationResult;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            final Class<?> otherClass;
            if (o != null) {
                otherClass = o.getClass();
            }
            else {
                otherClass = null;
            }
            if (UseCaseCameraConfig.class.equals(otherClass)) {
                o.getClass();
                final UseCaseCameraConfig useCaseCameraConfig = (UseCaseCameraConfig)o;
                if (this.sessionConfigAdapter.equals(useCaseCameraConfig.sessionConfigAdapter) && this.graphStateToCameraStateAdapter.equals(useCaseCameraConfig.graphStateToCameraStateAdapter)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With adapter hashes 1 and 2, the result is (2 + 1 * 31) * 31 = 1023.
        final int hash = this.sessionConfigAdapter.hashCode() * 31;
        return (this.graphStateToCameraStateAdapter.hashCode() + hash) * 31;
    }

    @Override
    public final String toString() {
        // sessionProcessor=null is fixed text; there is no such field.
        return "UseCaseCameraConfig(cameraGraphFactory=" + this.cameraGraphFactory + ", graphStateToCameraStateAdapter=" + this.graphStateToCameraStateAdapter + ", sessionConfigAdapter=" + this.sessionConfigAdapter + ", sessionProcessor=null, lazyCreationResult=" + this.lazyCreationResult + ")";
    }
}
