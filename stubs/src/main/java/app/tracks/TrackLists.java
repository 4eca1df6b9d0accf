/* Stand-in: com.google.common.collect.ImmutableList.copyOf (adapter under the minified name). */
package app.tracks;

public class TrackLists {
}
