/*
 * Immutable value describing one extension, with value-based equals, hashCode and toString over
 * id, title, icon, available and businessEpoch.
 */
package app.keyboard;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;
import kotlin.jvm.internal.Intrinsics;

public final class ExtensionEntry {
    public final String id;
    public final String title;
    public final IconType icon;
    public final boolean available;
    public final String businessEpoch;

    public ExtensionEntry(String id, String title, IconType icon, boolean available, String businessEpoch) {
        // A null icon throws NullPointerException at construction; id and title are not checked
        // here, but equals and hashCode dereference them.
        if (icon == null) {
            throw null;
        }
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.available = available;
        this.businessEpoch = businessEpoch;
    }

    /**
     * Enabled state is exactly availability; there is no separate flag.
     */
    public final boolean isEnabled() {
        return isAvailable();
    }

    public final boolean isAvailable() {
        return available;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtensionEntry)) {
            return false;
        }
        ExtensionEntry that = (ExtensionEntry) other;
        // The icon is compared by reference, and businessEpoch through areEqual, so two null
        // epochs count as equal.
        return id.equals(that.id) && title.equals(that.title) && icon == that.icon && available == that.available && Intrinsics.areEqual(businessEpoch, that.businessEpoch);
    }

    @Override
    public final int hashCode() {
        int result = PluginUtils.hashCombineWithString(id.hashCode() * 31, 31, title);
        result = (result + icon.hashCode()) * 31;
        result = StringFormat.hashStep(result, 31, available);
        // A fixed false is mixed in, so the hash still varies only with the five fields; toString
        // prints the same constant as pending=false.
        result = StringFormat.hashStep(result, 31, false);
        String epoch = businessEpoch;
        // A null epoch adds 0, which keeps equal objects with null epochs at the same hash.
        return result + (epoch != null ? epoch.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = Utils.builderOfFive("ExtensionEntry(id=", id, ", title=", title, ", icon=");
        sb.append(icon);
        sb.append(", available=");
        sb.append(available);
        sb.append(", pending=false, businessEpoch=");
        return StringFormat.appendAndBuild(sb, businessEpoch, ")");
    }
}
