// androidx-part:generated
// Stand-in for androidx.media3.common.ParserException (SDP).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.format;

public class FormatParseException extends java.lang.RuntimeException {
}
