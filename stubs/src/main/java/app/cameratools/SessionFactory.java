// Stand-in for camera2-pipe's lazy initializers (kind 8: the still-capture pipeline of a torch control).
package app.cameratools;

import app.capture.ZoomStateSession;
import kotlin.jvm.functions.Function0;

public class SessionFactory implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public SessionFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (kind == 8) {
            return new ZoomStateSession();
        }
        throw new IllegalStateException("kind " + kind);
    }
}
