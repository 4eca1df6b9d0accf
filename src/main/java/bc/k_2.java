package bc;

/**
 * The phrase store's load step run under its file lock (lambda kind 12, as
 * app.util2.CommonUtils.getPhraseStore passes it to PhraseStore.withFileLock): the same step as
 * app.http.ActionLambda kind 12, to which it hands on.
 */
public final class k_2 implements functions.Action {
    private final app.http.ActionLambda step;

    public k_2(int kind, Object store) {
        this.step = new app.http.ActionLambda(kind, store);
    }

    @Override
    public Object invoke() {
        return step.b();
    }
}
