/*
 * Immutable value for a phrase group, holding an id, a display name and a sort order, with
 * equality, hash and string form over all three. `withName` gives a renamed copy that keeps the id
 * and order.
 */
package app.phrases.ui;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.PluginUtils;

import app.camera2.Utils;

import app.text.StringFormat;

public final class PhraseGroup {
    public final String groupId;
    public final String name;
    public final int order;

    /**
     * Renames by building a new group, since the fields are final; the constructor rejects a null
     * `str`.
     */
    public static PhraseGroup withName(PhraseGroup phraseGroup, String str) {
        String id = phraseGroup.groupId;
        int order = phraseGroup.order;
        phraseGroup.getClass();
        id.getClass();
        return new PhraseGroup(order, id, str);
    }

    public PhraseGroup(int order, String id, String name) {
        
        this.order = order;
        // Rejects a null id or name by throwing from `getClass()`.
        id.getClass();
        name.getClass();
        this.groupId = id;
        this.name = name;
    }

    @Override public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhraseGroup)) {
            return false;
        }
        PhraseGroup phraseManagerGroup = (PhraseGroup)other;
        if (!Intrinsics.areEqual(this.groupId, phraseManagerGroup.groupId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, phraseManagerGroup.name)) {
            return false;
        }
        // Two groups are equal only if the id, name and order all match.
        return this.order == phraseManagerGroup.order;
    }

    @Override public final int hashCode() {
        // Mixes the same three fields that `equals` compares, so equal groups hash alike.
        return Integer.hashCode(this.order) + PluginUtils.hashCombineWithString(this.groupId.hashCode() * 31, 31, this.name);
    }

    @Override public final String toString() {
        // Produces text such as `PhraseGroup(id=a, name=Work, order=2)`.
        StringBuilder builder = Utils.builderOfFive("PhraseGroup(id=", this.groupId, ", name=", this.name, ", order=");
        return StringFormat.appendEnd(builder, this.order, ")");
    }
}
