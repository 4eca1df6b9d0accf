// androidx-part:generated
// Stand-in for media3 HLS playlist parser (HlsPlaylistParserFactory).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.loader;

public class ManifestParser {
}
