// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.parse;

public class ParserException extends java.lang.RuntimeException {
    public static java.lang.Object create(java.lang.String p0, java.lang.Object p1) {
        return null;
    }
}
