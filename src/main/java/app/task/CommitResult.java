package app.task;

import java.util.Map;

/**
 * A pending snapshot commit: the tracker generation it was opened in, the layer spec of the
 * action, the token it pages on (null for a fresh layer), the layers it builds on and the parent
 * id the request named. The answer is checked against it by
 * {@link KeypadPanel#createAccountToken}.
 */
public final class CommitResult {
    public final Object generation;
    public final LayerSpec spec;
    public final AccountToken previous;
    public final Map snapshots;
    public final String parentValue;

    public CommitResult(Object generation, LayerSpec spec, AccountToken previous, Map snapshots, String parentValue) {
        this.generation = generation;
        this.spec = spec;
        this.previous = previous;
        this.snapshots = snapshots;
        this.parentValue = parentValue;
    }
}
