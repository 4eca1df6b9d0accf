/* Stand-in: com.google.common.collect.ImmutableList.copyOf (only the class so far: its members are not written yet). */
package app.tracks;

public class TrackLists {
}
