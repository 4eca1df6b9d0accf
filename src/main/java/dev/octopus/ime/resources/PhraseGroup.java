package dev.octopus.ime.resources;

import java.util.List;

/**
 * The personal cloud phrase library as one refresh read it: library and dataset ids, revision,
 * whether the server lets it be written, whether a save is still unconfirmed (a pending journal
 * entry exists), its groups (VersionedRef: order, id, name) and its phrases. Callers name the same
 * values in two ways (libraryId/owner, datasetId/scope, writable/canWrite/readable, groups/keys/
 * refs, items/entries); both are kept.
 */
public final class PhraseGroup {
    public final String libraryId;
    public final String datasetId;
    public final long revision;
    public final boolean writable;
    public final boolean unconfirmed;
    public final List groups;
    public final List items;
    public final String owner;
    public final String scope;
    public final boolean canWrite;
    public final boolean readable;
    public final List<VersionedRef> keys;
    public final List<VersionedRef> refs;
    public final List<PhraseEntry> entries;
    public final String ownerId;
    public final String groupId;
    public final boolean importAllowed;
    /** A save is still unconfirmed: it must be resent or confirmed before anything else. */
    public final boolean pendingSave;
    public final boolean stale;

    public PhraseGroup(String libraryId, String datasetId, long revision, boolean writable, boolean unconfirmed,
                       List groups, List items) {
        this.libraryId = libraryId;
        this.datasetId = datasetId;
        this.revision = revision;
        this.writable = writable;
        this.unconfirmed = unconfirmed;
        this.groups = groups;
        this.items = items;
        this.owner = libraryId;
        this.scope = datasetId;
        this.canWrite = writable;
        this.readable = writable;
        this.keys = groups;
        this.refs = groups;
        this.entries = items;
        this.ownerId = libraryId;
        this.groupId = datasetId;
        this.importAllowed = writable;
        this.pendingSave = unconfirmed;
        this.stale = unconfirmed;
    }
}
