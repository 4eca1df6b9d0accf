// Stand-in for media3's TrackGroupArray.
package source;

import media.TrackSet;

public class TrackSetArray {
    public final TrackSet[] groups;

    public TrackSetArray(TrackSet... groups) {
        // The groups array is kept as given, unlike media3, which copies it into an immutable
        // list.
        this.groups = groups;
    }

    public int getLength() {
        return groups.length;
    }

    public TrackSet get(int index) {
        return groups[index];
    }
}
