package tasks;

import functions.Consumer;

import app.phrases.PersonalPhraseReader;

/**
 * Hands a phrase dataset result to its callback on the client's handler (lambda kind 15), unless the
 * client was closed in the meantime.
 */
public final class ResultTask implements Runnable {
    private final PersonalPhraseReader client;
    private final Consumer callback;
    private final Object result;
    public final int kind;

    public ResultTask(PersonalPhraseReader client, Consumer callback, Object result, int kind) {
        this.client = client;
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!client.closed) {
            callback.accept(result);
        }
    }
}
