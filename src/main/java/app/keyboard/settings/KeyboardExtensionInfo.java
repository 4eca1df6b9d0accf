package app.keyboard.settings;

import app.bridge.PluginUtils;

import app.camera2.Utils;

import app.text.StringFormat;

public final class KeyboardExtensionInfo {
    public final String id;
    public final String title;
    public final boolean enabled;
    public final boolean available;
    public final String unavailableReason;

    /**
     * Only unavailableReason may be null. equals and hashCode dereference id and title directly.
     */
    public KeyboardExtensionInfo(String str, String str2, boolean z, boolean z2, String str3) {
        this.id = str;
        this.title = str2;
        this.enabled = z;
        this.available = z2;
        this.unavailableReason = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardExtensionInfo)) {
            return false;
        }
        KeyboardExtensionInfo keyboardExtensionInfo = (KeyboardExtensionInfo) obj;
        if (!this.id.equals(keyboardExtensionInfo.id) || !this.title.equals(keyboardExtensionInfo.title) || this.enabled != keyboardExtensionInfo.enabled || this.available != keyboardExtensionInfo.available) {
            return false;
        }
        // The null-tolerant comparison lets two infos with no reason compare equal.
        return kb.i_2.a(this.unavailableReason, keyboardExtensionInfo.unavailableReason);
    }

    @Override
    public final int hashCode() {
        int e10 = StringFormat.combineBoolean(StringFormat.combineBoolean(PluginUtils.hashCombineWithString(this.id.hashCode() * 31, 31, this.title), 31, this.enabled), 31, this.available);
        String str = this.unavailableReason;
        // A null reason contributes 0 to the hash.
        return e10 + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return StringFormat.appendEnd(Utils.builderOfFive("KeyboardExtensionInfo(id=", this.id, ", title=", this.title, ", enabled=").append(this.enabled)
                .append(", available=").append(this.available).append(", unavailableReason="), this.unavailableReason, ")");
    }
}
