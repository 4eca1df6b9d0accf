// Stand-in for a media track group as a kind-24 app.channel.ChannelDispatcher copies it: the
// sequence of its tracks.
package app.tracks;

public interface TrackSource extends Iterable<Object> {
}
