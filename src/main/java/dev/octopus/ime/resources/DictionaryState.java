/*
 * Immutable record of a dictionary pack's state: seven nullable strings plus a revision number,
 * with value equality, a matching hash and a readable text form. copy derives a new state field by
 * field. For each of the eight values, one bit of a mask chooses between an existing state and a
 * supplied argument, so callers can change a few fields and pass the rest through.
 */
package dev.octopus.ime.resources;

import kb.Intrinsics;

import app.camera2.StringBuilders;

public final class DictionaryState {

    public final String prepared;
    public final String healthy;
    public final String previous;
    public final String failure;
    public final String rejected;
    public final String downloaded;
    public final String channel;
    /**
     * Primitive, so it can never be null; equals compares it with == and hashCode mixes it in
     * through Long.hashCode.
     */
    public final long revision;

    public DictionaryState(String prepared, String healthy, String previous, String failure,
            String rejected, String downloaded, String channel, long revision) {
        this.prepared = prepared;
        this.healthy = healthy;
        this.previous = previous;
        this.failure = failure;
        this.rejected = rejected;
        this.downloaded = downloaded;
        this.channel = channel;
        this.revision = revision;
    }

    /** Bit n of {@code i} set means the n-th value is taken from {@code dictionaryState}. */
    public static DictionaryState copy(DictionaryState dictionaryState, String prepared, String healthy,
            String previous, String failure, String rejected, String downloaded, String channel, long revision, int i) {
        // Bits follow declaration order, 1 for prepared through 128 for revision. Example: i = 5
        // sets bits 1 and 4, so prepared and previous come from dictionaryState and the other six
        // come from the arguments. i = 0 takes every value from the arguments, and i = 255
        // duplicates dictionaryState. Bits above 128 have no effect.
        return new DictionaryState(
                (i & 1) != 0 ? dictionaryState.prepared : prepared,
                (i & 2) != 0 ? dictionaryState.healthy : healthy,
                (i & 4) != 0 ? dictionaryState.previous : previous,
                (i & 8) != 0 ? dictionaryState.failure : failure,
                (i & 16) != 0 ? dictionaryState.rejected : rejected,
                (i & 32) != 0 ? dictionaryState.downloaded : downloaded,
                (i & 64) != 0 ? dictionaryState.channel : channel,
                (i & 128) != 0 ? dictionaryState.revision : revision);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This also rejects null, since instanceof is false for it.
        if (!(other instanceof DictionaryState)) {
            return false;
        }
        DictionaryState dictionaryState = (DictionaryState) other;
        if (!Intrinsics.areEqual(this.prepared, dictionaryState.prepared)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.healthy, dictionaryState.healthy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previous, dictionaryState.previous)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failure, dictionaryState.failure)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rejected, dictionaryState.rejected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloaded, dictionaryState.downloaded)) {
            return false;
        }
        // The channel test is inverted against the ones above so that the final revision
        // comparison can be returned directly.
        if (Intrinsics.areEqual(this.channel, dictionaryState.channel)) {
            return this.revision == dictionaryState.revision;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.prepared;
        // Each field folds in as h = (h + fieldHash) * 31, with a null string counting as 0. These
        // are the same eight fields equals compares, so equal states always hash alike.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.healthy;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.previous;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.failure;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.rejected;
        int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.downloaded;
        int hashCode6 = (hashCode5 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.channel;
        return Long.hashCode(this.revision) + ((hashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // The label strings are interleaved with the field values in declaration order, ending
        // with the revision and a closing parenthesis.
        StringBuilder sb = app.camera2.Utils.builderOfFive("State(prepared=", this.prepared, ", healthy=", this.healthy,
                ", previous=");
        StringBuilders.appendAll(sb, this.previous, ", failure=", this.failure, ", rejected=");
        StringBuilders.appendAll(sb, this.rejected, ", downloaded=", this.downloaded, ", channel=");
        sb.append(this.channel);
        sb.append(", revision=");
        sb.append(this.revision);
        sb.append(")");
        return sb.toString();
    }
}
