package app.bridge3;

/** The monitor guarding FilePicker's one-time sweep of its cache folder (kind 4). */
public final class BridgeAction {
    public final int kind;

    public BridgeAction(int kind) {
        this.kind = kind;
    }
}
