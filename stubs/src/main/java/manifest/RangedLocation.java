// Stand-in for media3's DASH RangedUri: a uri with a byte range.
package manifest;

public class RangedLocation {
    public final String uri;
    public final long start;
    public final long length;

    public RangedLocation(String uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
