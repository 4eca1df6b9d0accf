// Stand-in for androidx.core's FontResourcesParserCompat.FontFileResourceEntry: one file of a font family.
package app.fonts;

public class FontFile {
    public final String fileName;
    public final int weight;
    public final boolean italic;
    public final int resourceId;

    public FontFile(String fileName, int weight, boolean italic, int resourceId) {
        this.fileName = fileName;
        this.weight = weight;
        this.italic = italic;
        this.resourceId = resourceId;
    }
}
