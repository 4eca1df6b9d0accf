/*
 * Immutable record pairing a session generation and an input connection with a prefix string, the
 * offset where it ends, and a list of words. equals and hashCode cover all five fields in the same
 * order, and toString lists them, so two tickets are equal only when generation, connection,
 * prefix, end and words all match.
 */
package app.ime.input;

import android.view.inputmethod.InputConnection;

import app.text.StringFormat;
import app.util.StringUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnglishWordTicket {
    public final long generation;
    /**
     * equals and hashCode call methods on connection directly, so it must be non-null.
     */
    public final InputConnection connection;
    /**
     * Like connection, this is dereferenced in equals and hashCode and must be non-null.
     */
    public final String prefix;
    public final int end;
    @NotNull
    public final List words;

    public EnglishWordTicket(long generation, InputConnection connection, String prefix, int end, @NotNull List words) {
        super();
        this.generation = generation;
        this.connection = connection;
        this.prefix = prefix;
        this.end = end;
        this.words = words;
    }

    @Override  // java.lang.Object
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnglishWordTicket)) {
            return false;
        }
        if (this.generation != ((EnglishWordTicket)other).generation) {
            return false;
        }
        // Equality uses connection.equals, so a ticket for a different connection object differs
        // unless that connection type overrides equals.
        if (!this.connection.equals(((EnglishWordTicket)other).connection)) {
            return false;
        }
        if (!this.prefix.equals(((EnglishWordTicket)other).prefix)) {
            return false;
        }
        if (this.end != ((EnglishWordTicket)other).end) {
            return false;
        }
        return Intrinsics.areEqual(this.words, ((EnglishWordTicket)other).words);
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // Combines the same five fields that equals compares, so equal tickets produce equal
        // hashes.
        return this.words.hashCode() + StringFormat.hashInt(this.end, StringUtils.hashString((Long.hashCode(this.generation) * 0x1F + this.connection.hashCode()) * 0x1F, 0x1F, this.prefix), 0x1F);
    }

    @Override  // java.lang.Object
    @NotNull
    public String toString() {
        return "EnglishWordTicket(generation=" + this.generation + ", connection=" + this.connection + ", prefix=" + this.prefix + ", end=" + this.end + ", words=" + this.words + ")";
    }
}
