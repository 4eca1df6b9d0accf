// androidx-part:generated
// Stand-in for androidx.media3.common.ParserException (createForMalformedManifest).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.parse;

public class ParserException extends java.lang.RuntimeException {
    public static app.parse.ParserException create(java.lang.String p0, java.lang.Object p1) {
        return null;
    }
}
