package app.camera2;

import h0.z0_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import u.a0_2;
import u.m1_2;
import u.z_2;

import xa.x_2;

import y.f0_2;

public final class CameraStreamProvider implements jb.a_2 {
    public final int kind;
    public final CameraGraphHolder owner;
    public CameraStreamProvider(CameraGraphHolder owner, int n) {
        kind = n;
        this.owner = owner;
    }

    @Override
    public final Object b() {
        // Kind 0 yields the graph. Any other kind builds the map from camera-state token to stream
        // id that CameraGraphHolder reads.
        switch (kind) {
            case 0:
                return (y.b_2) owner.graphProvider.get();
            default: {
                // LinkedHashMap keeps the order of the source entries.
                final LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                final CameraGraphHolder owner = this.owner;
                for (final Map.Entry entry : (Set<Map.Entry>) ((Map) owner.cameraStateProvider.get()).entrySet()) {
                    final z_2 key = (z_2) entry.getKey();
                    final z0_2 value = (z0_2) entry.getValue();
                    final f0_2 graphConfig = owner.getGraph().c;
                    graphConfig.getClass();
                    key.getClass();
                    // Keys with no stream in the graph config are left out of the map.
                    final a0_2 stream = (a0_2) graphConfig.b.get(key);
                    if (stream != null) {
                        final int streamId = stream.a;
                        linkedHashMap.put(value, new m1_2(streamId));
                    }
                }
                return x_2.T(linkedHashMap);
            }
        }
    }
}
