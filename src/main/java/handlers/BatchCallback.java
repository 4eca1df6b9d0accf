package handlers;

/** The batch callback of a mode-10 dalberel.DalbeRelManager; kind says which batch it serves. */
public final class BatchCallback {
    public final int kind;

    public BatchCallback(int kind) {
        this.kind = kind;
    }
}
