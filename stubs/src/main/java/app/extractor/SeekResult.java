// Stand-in for media3's BinarySearchSeeker.TimestampSearchResult.
package app.extractor;

public final class SeekResult {
    /** No timestamp was found in the range searched. */
    public static final SeekResult NONE = new SeekResult(-3, -9223372036854775807L, -1);

    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public SeekResult(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}
