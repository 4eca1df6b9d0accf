package app.phrases;

import app.task.CustomerData;
import dev.octopus.ime.localphrases.LocalPhraseExtension;

/**
 * The phrase extension's hooks for one request: 0 shows the session's new state, 1 answers
 * whether the request is still the current one (the panel acts only then), 2 reads the phrases
 * again (the retry button), 3 leaves the panel for the keyboard (the title bar's back button).
 */
public final class ActionHandler extends kb.j_2 implements VisibilityCheck {
    public final LocalPhraseExtension extension;
    public final CustomerData request;
    public final int kind;

    public ActionHandler(LocalPhraseExtension extension, CustomerData request, int kind) {
        super(0);
        this.extension = extension;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object b() {
        switch (kind) {
            case 0:
                extension.refreshIfActive();
                return wa.k_2.a;
            case 2: {
                CacheEntry session = extension.phraseSession;
                if (session != null && extension.isCurrent(request)) {
                    session.load();
                }
                return wa.k_2.a;
            }
            case 3:
                if (extension.isCurrent(request)) {
                    request.dismiss(true);
                }
                return wa.k_2.a;
            default:
                return extension.isCurrent(request);
        }
    }
}
