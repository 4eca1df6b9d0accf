// androidx-part:generated
// Stand-in for androidx.media3.common.Format.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class TrackFormat {
    public java.lang.Object schemeData;
}
