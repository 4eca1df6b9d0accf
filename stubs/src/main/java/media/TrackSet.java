// Stand-in for media3's TrackGroup.
package media;

public class TrackSet {
}
