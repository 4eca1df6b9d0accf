/*
 * Immutable value of four strings (list, id, thumbnail, origin) with field-by-field equality, a
 * matching hash and a text form that begins with Images(.
 */
package app.task;

import app.bridge.PluginUtils;
import app.camera2.Utils;

public final class ImageSet {

    public final String list;
    public final String id;
    public final String thumbnail;
    public final String origin;

    public ImageSet(String list, String id, String thumbnail, String origin) {
        this.list = list;
        this.id = id;
        this.thumbnail = thumbnail;
        this.origin = origin;
    }

    /**
     * Compares all four fields with String.equals, so this object's fields must be non-null or the
     * call throws NullPointerException. A null field on the other object just yields false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSet)) {
            return false;
        }
        ImageSet other = (ImageSet) obj;
        if (!this.list.equals(other.list)) {
            return false;
        }
        if (!this.id.equals(other.id)) {
            return false;
        }
        if (!this.thumbnail.equals(other.thumbnail)) {
            return false;
        }
        return this.origin.equals(other.origin);
    }

    /**
     * Folds list, id and thumbnail through PluginUtils.hashCombineWithString with multiplier 31,
     * then adds origin's hash. The same four fields feed equals, so equal objects hash equally.
     */
    public final int hashCode() {
        return this.origin.hashCode() + PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(this.list.hashCode() * 31, 31, this.id), 31, this.thumbnail);
    }

    public final String toString() {
        StringBuilder iw = Utils.newBuilder5("Images(list=", this.list, ", id=", this.id, ", thumbnail=");
        iw.append(this.thumbnail);
        iw.append(", origin=");
        iw.append(this.origin);
        iw.append(")");
        return iw.toString();
    }
}
