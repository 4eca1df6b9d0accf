// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.format;

public class FormatParseException extends java.lang.RuntimeException {
}
