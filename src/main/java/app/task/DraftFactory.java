/*
 * Turns an ExtensionDescriptor into an ExtensionFactory, reducing the descriptor's capability
 * strings to boolean flags. The factory keeps the item list and a seen set, and passes itself into
 * the DelayedAction built for each descriptor.
 */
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

    public final ExtensionFactory build(ExtensionDescriptor detailRequest) {
        detailRequest.getClass();
        Set capabilities = detailRequest.capabilities;
        // Draft-keyboard support needs both the DRAFT_KEYBOARD capability and receivesQueryText.
        return new ExtensionFactory(detailRequest.id, detailRequest.title, detailRequest.icon, detailRequest.actions, capabilities.contains("SHARE_IMAGES"), detailRequest.insertAction, capabilities.contains("DRAFT_KEYBOARD") && detailRequest.receivesQueryText, capabilities.contains("NETWORK_IMAGES"), detailRequest.insertMapping, detailRequest.backend, detailRequest.resultContract, capabilities.contains("LOCAL_INSERT"), capabilities.contains("ACCOUNT"), new DelayedAction(0, detailRequest, this));
    }
}
