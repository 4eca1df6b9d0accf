// Stand-in for media3's ParsingLoadable.Parser under the name the .kt code uses; the Java code
// names it app.loader.ManifestParser.
package app.media;

public interface Reader extends app.loader.ManifestParser {
}
