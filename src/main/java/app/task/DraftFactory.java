package app.task;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DraftFactory {
    public final LinkedHashSet seen;
    public final List items;

    public DraftFactory(List items) {
        this.items = items;
        this.seen = new LinkedHashSet();
    }

    public final ExtensionFactory build(DetailRequest detailRequest) {
        detailRequest.getClass();
        Set capabilities = detailRequest.capabilities;
        // Each flag comes from the request's capability set. The draft keyboard needs both the
        // capability and the request's own draftKeyboard flag.
        return new ExtensionFactory(detailRequest.source, detailRequest.name, detailRequest.title, detailRequest.icon, capabilities.contains("SHARE_IMAGES"), detailRequest.shareConfig, capabilities.contains("DRAFT_KEYBOARD") && detailRequest.draftKeyboard, capabilities.contains("NETWORK_IMAGES"), detailRequest.networkConfig, detailRequest.backend, detailRequest.extras, capabilities.contains("LOCAL_INSERT"), capabilities.contains("ACCOUNT"), new DelayedAction(0, detailRequest, this));
    }
}
