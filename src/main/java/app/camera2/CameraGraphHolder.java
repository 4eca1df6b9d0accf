package app.camera2;

import h0.z0_2;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;

import app.bridge.e0_2;
import app.bridge.m_2;

import u.m1_2;

public final class CameraGraphHolder {
    public final ComponentProvider graphProvider;
    public final m_2 cameraStateAdapter;
    public final e0_2 graphStateToCameraStateAdapter;
    public final ComponentProvider cameraStateProvider;
    public final wa.h_2 graphLazy;
    public final wa.h_2 streamMapLazy;
    public CameraGraphHolder(ComponentProvider graphProvider, m_2 cameraStateAdapter, e0_2 graphStateToCameraStateAdapter, ComponentProvider cameraStateProvider) {
        this.graphProvider = graphProvider;
        this.cameraStateAdapter = cameraStateAdapter;
        this.graphStateToCameraStateAdapter = graphStateToCameraStateAdapter;
        this.cameraStateProvider = cameraStateProvider;
        // Both tasks receive this during construction. The stream-map task calls getGraph, so
        // building the map also needs the graph.
        final CameraStreamProvider graphTask = new CameraStreamProvider(this, 0);
        this.graphLazy = new wa.h_2(graphTask);
        final CameraStreamProvider streamMapTask = new CameraStreamProvider(this, 1);
        this.streamMapLazy = new wa.h_2(streamMapTask);
    }
    public final y.b_2 getGraph() {
        final Object value = this.graphLazy.getValue();
        // A null graph throws NullPointerException here.
        value.getClass();
        return (y.b_2)value;
    }

    /**
     * Tokens without a stream are dropped. The set keeps the input order of the tokens that are
     * found.
     */
    public final LinkedHashSet toStreamSet(final Collection collection) {
        final LinkedHashSet set = new LinkedHashSet<>();
        for (final z0_2 token : (Collection<z0_2>) collection) {
            final m1_2 stream = (m1_2) ((Map) this.streamMapLazy.getValue()).get(token);
            if (stream != null) {
                final int streamId = stream.a;
                set.add(new m1_2(streamId));
            }
        }
        return set;
    }
}
