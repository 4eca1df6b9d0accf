// Stand-in for the camera2-pipe lambda group the app names app.analysis.ValueFactory; kind 7 is the lazy
// per-camera quirk set of app.holder.LazyState (CameraQuirks): the quirks that apply to the camera
// described by its metadata. The stand-in camera has no quirky hardware, so the set is empty.
package app.analysis;

import java.util.ArrayList;

import app.core.Service;

public final class ValueFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final Object target;

    public ValueFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 7:
                return new Service(new ArrayList<>());
            default:
                throw new IllegalStateException("ValueFactory kind " + kind);
        }
    }
}
