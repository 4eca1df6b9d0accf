/*
 * Hands a chosen phrase id and its loader on to DispatchTask kind 13 for insertion, but only while
 * the extension still counts this request as current.
 */
package app.phrases;

import app.task.CustomerData;
import app.task.DispatchTask;
import dev.octopus.ime.localphrases.LocalPhraseExtension;

/** Kind 0: inserts the chosen phrase for the current request (DispatchTask 13 does the insertion). */
public final class PanelCallback implements Sink {
    public final int kind;
    public final LocalPhraseExtension extension;
    public final CustomerData request;

    public PanelCallback(int kind, LocalPhraseExtension extension, CustomerData request) {
        this.kind = kind;
        this.extension = extension;
        this.request = request;
    }

    @Override
    public void submit(PhraseLoader loader, String id) {
        // A choice made on a panel whose request is no longer current is dropped without a reply.
        if (extension.isCurrent(request)) {
            new DispatchTask(extension, id, loader, 13).b();
        }
    }
}
