package app.camera2;

public final class ComponentProvider implements javax.inject.Provider {
    public final int kind;
    public final UseCaseCameraConfig owner;
    public ComponentProvider(UseCaseCameraConfig owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Kind 0 passes field a of the creation result to cameraGraphFactory. Every other kind
        // returns its field b.
        switch (this.kind) {
            case 0:
                UseCaseCameraConfig source = this.owner;
                return (y.b_2) source.cameraGraphFactory.a(((r.g_2) source.lazyCreationResult.getValue()).a);
            default:
                return ((r.g_2) this.owner.lazyCreationResult.getValue()).b;
        }
    }
}
