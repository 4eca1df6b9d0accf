/*
 * Immutable entry record holding id, text, name and group, with value equality over all four
 * fields.
 */
package app.ime.session;

import app.bridge.PluginUtils;
import app.camera2.Utils;

public final class Entry {
    public final String id;
    /**
         * 正文。
         */
    public final String text;
    /**
         * 名称。
         */
    public final String name;
    /**
         * 所属分组。
         */
    public final int group;

    public Entry(String id, String text, String name, int group) {
        this.id = id;
        this.text = text;
        this.name = name;
        this.group = group;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Entry)) {
            return false;
        }
        Entry entry = (Entry) o;
        // id, text and name are dereferenced directly, so all three must be non-null for equals
        // and hashCode.
        return this.id.equals(entry.id) && this.text.equals(entry.text) && this.name.equals(entry.name) && this.group == entry.group;
    }

    @Override
    public final int hashCode() {
        // id.hashCode()*31 seeds the fold, and text then name are mixed in with factor 31.
        // Integer.hashCode(group) equals group itself, so group 2 adds exactly 2 at the end.
        return Integer.hashCode(this.group) + PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(this.id.hashCode() * 31, 31, this.text), 31, this.name);
    }

    @Override
    public final String toString() {
        StringBuilder builder = Utils.builderOfFive("Entry(id=", this.id, ", text=", this.text, ", name=");
        builder.append(this.name);
        builder.append(", group=");
        builder.append(this.group);
        builder.append(")");
        return builder.toString();
    }
}
