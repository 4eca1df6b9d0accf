/* R8 outline helper: R8 outlined log/throw helper. */
package app.state;

public class LogSink {
}
