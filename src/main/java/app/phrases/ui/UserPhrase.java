/*
 * Immutable record of a user phrase, holding its id, text, title, group id, order and version,
 * with equality, hash and string form over all six fields. `copyWith` builds an edited copy whose
 * mask bits choose which values to keep. `getDisplayTitle` falls back to the start of the text
 * when the title is blank.
 */
package app.phrases.ui;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.PluginUtils;

import text.LineIterator;
import text.StringUtils;

import app.camera2.Utils;

import app.text.StringFormat;

public final class UserPhrase {
    public final String phraseId;      // phraseId
    public final String text;       // text
    public final String title;      // title
    public final String groupId;   // groupId
    public final int order;         // order
    public final long version;      // version

    public UserPhrase(String id, String text, String title, int order, long version, String gid) {
        // Rejects a null id, text, title or group id by throwing from `getClass()`.
        id.getClass();
        text.getClass();
        title.getClass();
        gid.getClass();
        this.phraseId = id;
        this.text = text;
        this.title = title;
        this.groupId = gid;
        this.order = order;
        this.version = version;
    }

    // mask bits 2, 4 and 16 keep the current text, title and order
    public static UserPhrase copyWith(UserPhrase phrase, String newText, String newTitle, String groupId, int newOrder, int mask) {
        String id = phrase.phraseId;
        String text;
        if ((mask & 2) != 0) {
            text = phrase.text;
        } else {
            text = newText;
        }

        String title;
        if ((mask & 4) != 0) {
            title = phrase.title;
        } else {
            title = newTitle;
        }

        int order;
        if ((mask & 16) != 0) {
            order = phrase.order;
        } else {
            order = newOrder;
        }

        long version = phrase.version;
        id.getClass();
        text.getClass();
        title.getClass();
        groupId.getClass();
        return new UserPhrase(id, text, title, order, version, groupId);
    }

    public final String getDisplayTitle() {
        String result = this.title;
        // A non-blank title is returned as is; otherwise the first element `LineIterator` yields
        // over the text is used.
        if (StringUtils.isBlank(result)) {
            String firstLine = this.text;
            firstLine.getClass();
            Iterator lines = new LineIterator(firstLine);
            if (!lines.hasNext()) {
                firstLine = null;
            } else {
                firstLine = (String)lines.next();
            }

            result = firstLine;
            // Text that yields no lines gives `""` rather than null.
            if (firstLine == null) {
                result = "";
            }
        }

        return result;
    }

    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserPhrase)) {
            return false;
        } else {
            UserPhrase that = (UserPhrase)other;
            // All six fields, version included, must match for equality.
            if (!Intrinsics.areEqual(this.phraseId, that.phraseId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.text, that.text)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.groupId, that.groupId)) {
                return false;
            } else if (this.order != that.order) {
                return false;
            } else if (this.version != that.version) {
                return false;
            } else return true;
        }
    }

    @Override 
    public final int hashCode() {
        // Combines the same six fields that `equals` compares, so equal phrases hash alike.
        int hash = Long.hashCode(this.version) + StringFormat.mixInt(this.order, PluginUtils.hashCombineWithString(
            PluginUtils.hashCombineWithString(PluginUtils.hashCombineWithString(this.phraseId.hashCode() * 31, 31, this.text), 31, this.title), 31, this.groupId), 31);
        return hash;
    }

    @Override 
    public final String toString() {
        // Lists every field in declaration order, ending `order=…, version=…)`.
        StringBuilder builder = Utils.builderOfFive("UserPhrase(id=", this.phraseId, ", text=", this.text, ", title=");
        Utils.appendFour(builder, this.title, ", groupId=", this.groupId, ", order=");
        builder.append(this.order);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(")");
        return builder.toString();
    }
}
