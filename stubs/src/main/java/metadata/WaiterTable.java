// androidx-part:generated
// Stand-in for androidx.emoji2.text.MetadataListReader (readTable).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package metadata;

public class WaiterTable {
    public static java.lang.Object readTable(java.nio.MappedByteBuffer p0) {
        return null;
    }
}
