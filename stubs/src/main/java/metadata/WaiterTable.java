// Stand-in for emoji2's MetadataListReader.read under this name: the emoji metadata list of a font file.
// app.platform.PluginUtils.readTable is the same code in the first commit; this hands on to it.
package metadata;

public class WaiterTable {
    public static d2.b_2 readTable(java.nio.MappedByteBuffer buffer) {
        return app.platform.PluginUtils.readTable(buffer);
    }
}
