// androidx-part:generated
// Stand-in for ExifData.Builder attribute enumeration.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package platform;

public class ExifEnumeration {
    public ExifEnumeration(platform.ExifBuilder p0) {
    }
}
