/*
 * Immutable value holding a single flag, showTitle, with equality, hashing and the text form all
 * derived from that flag alone.
 */
package app.browser;

import app.bridge.DataUtils;

public final class BrowserOptions {
    public final boolean showTitle;

    public BrowserOptions(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public final boolean equals(Object obj) {
        // Requires the exact class rather than instanceof, so null or any object of another class
        // is unequal before the cast below.
        if (obj == null || !obj.getClass().equals(BrowserOptions.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        BrowserOptions browserOptions = (BrowserOptions) obj;
        return DataUtils.deepEquals(this.showTitle, browserOptions.showTitle);
    }

    @Override
    public final int hashCode() {
        // The class hash is mixed in, so this value hashes differently from a bare boolean.
        return (BrowserOptions.class.hashCode() * 31) + DataUtils.deepHashCode(this.showTitle);
    }

    @Override
    public final String toString() {
        return "BrowserOptions(showTitle=" + this.showTitle + ")";
    }
}
