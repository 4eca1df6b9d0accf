/*
 * Wraps one value and compares, hashes and prints by it; a null value makes hashCode and this
 * instance's equals throw.
 */
package app.keyboard;

import app.platform.PluginUtils;

public final class ReadyState extends PluginUtils {
    public final Object value;

    public ReadyState(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        ReadyState readyState = (ReadyState) obj;
        return this.value.equals(readyState.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Ready(value=" + this.value + ")";
    }
}
