package app.keyboard.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Either list may be null. Equality and hashing treat null as an ordinary value.
 */
public final class ExtensionSettingsPatch {
    public final List order;
    public final List disabled;

    public ExtensionSettingsPatch(ArrayList order, ArrayList disabled) {
        this.order = order;
        this.disabled = disabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtensionSettingsPatch)) {
            return false;
        }
        ExtensionSettingsPatch extensionSettingsPatch = (ExtensionSettingsPatch) obj;
        if (!kb.i_2.a(this.order, extensionSettingsPatch.order)) {
            return false;
        }
        return kb.i_2.a(this.disabled, extensionSettingsPatch.disabled);
    }

    @Override
    public final int hashCode() {
        List list = this.order;
        // A null list contributes 0, so two patches with both lists null hash equally.
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        List list2 = this.disabled;
        return hashCode + (list2 != null ? list2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ExtensionSettingsPatch(order=" + this.order + ", disabled=" + this.disabled + ")";
    }
}
