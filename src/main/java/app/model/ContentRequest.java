package app.model;

/**
 * A request for content that waits on an original-image download (DeferredAction2, kind 1): once
 * the download step is done, CustomerData.completeRequest hands it the lookup result it was made
 * for, while that result is still current.
 */
public abstract class ContentRequest extends kb.j_2 implements jb.l_2 {
    protected ContentRequest() {
        super(1);
    }
}
