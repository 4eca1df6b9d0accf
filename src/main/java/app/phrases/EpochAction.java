package app.phrases;

import app.task.CustomerData;
import dev.octopus.ime.localphrases.LocalPhraseExtension;

/**
 * Whether the panel's phrases belong to the account the request was opened for: the epoch matched,
 * and the request is still current.
 */
public final class EpochAction extends kb.j_2 implements jb.a_2 {
    public final boolean epochMatches;
    public final LocalPhraseExtension extension;
    public final CustomerData request;
    public final boolean personal;

    public EpochAction(boolean epochMatches, LocalPhraseExtension extension, CustomerData request, boolean personal) {
        super(0);
        this.epochMatches = epochMatches;
        this.extension = extension;
        this.request = request;
        this.personal = personal;
    }

    @Override
    public Object b() {
        return epochMatches && extension.isCurrent(request);
    }
}
