package dev.octopus.ime.resources;

import java.util.Set;

/**
 * What the personal library already holds of one public pack: the pack's items already imported,
 * how many more phrases fit and how many groups are free.
 */
public final class PackImportResult {
    public final String packId;
    public final long packRevision;
    public final String packSha256;
    public final Set existingIds;
    public final int availableItems;
    public final int availableGroups;
    public final int remainingCount;
    public final int maxSelection;
    public final int freeSlots;
    public final String checksum;
    public final long version;
    /** The pack's items already in the library, as the selection panel reads them. */
    public final Set removedIds;

    public PackImportResult(String packId, long packRevision, String packSha256, Set existingIds,
                            int availableItems, int availableGroups) {
        this.packId = packId;
        this.packRevision = packRevision;
        this.packSha256 = packSha256;
        this.existingIds = existingIds;
        this.availableItems = availableItems;
        this.availableGroups = availableGroups;
        this.remainingCount = availableItems;
        this.maxSelection = availableItems;
        this.freeSlots = availableGroups;
        this.checksum = packSha256;
        this.version = packRevision;
        this.removedIds = existingIds;
    }
}
