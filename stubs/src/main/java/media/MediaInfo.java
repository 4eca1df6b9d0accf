// androidx-part:generated
// Stand-in for media3 audio/device config.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class MediaInfo {
}
