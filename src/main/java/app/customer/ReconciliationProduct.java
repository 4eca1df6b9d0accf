/*
 * Value object for one reconciliation product: an id, an optional code and name, a map of values,
 * and photos. All five fields are compared and hashed.
 */
package app.customer;

import app.camera2.Utils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A product of a business reconciliation, with its values and photos.
 */
public final class ReconciliationProduct {
    public final String id;
    public final String code;
    public final String name;
    public final LinkedHashMap values;
    /**
     * This field is declared as Object, though the constructor only accepts a List; equals and
     * hashCode need it to be non-null.
     */
    public final Object photos;

    public ReconciliationProduct(String id, String code, String name, LinkedHashMap values,
                                 List photos) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.values = values;
        this.photos = photos;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReconciliationProduct) {
                ReconciliationProduct other = (ReconciliationProduct) o;
                // id, values and photos are compared with equals and must be non-null on this
                // side; code and name go through kb.i_2.a.
                if (this.id.equals(other.id)
                        && kb.i_2.a(this.code, other.code)
                        && kb.i_2.a(this.name, other.name)
                        && this.values.equals(other.values)
                        && this.photos.equals(other.photos)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in which a null code or name counts as 0. For an id hash h with
        // both null, the result is (h*31*31*31 + values.hashCode()) * 31 + photos.hashCode().
        int code$result = this.id.hashCode() * 31;
        String code = this.code;
        int code$result1 = (code$result + (code == null ? 0 : code.hashCode())) * 31;
        String name = this.name;
        int name$result = (code$result1 + (name == null ? 0 : name.hashCode())) * 31;
        int values$result = (name$result + this.values.hashCode()) * 31;
        return values$result + this.photos.hashCode();
    }

    @Override
    public final String toString() {
        return Utils.newBuilder5("BusinessReconciliationProduct(id=", this.id, ", code=", this.code, ", name=")
                .append(this.name).append(", values=").append(this.values).append(", photos=")
                .append(this.photos).append(")").toString();
    }
}
