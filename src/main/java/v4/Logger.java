/* R8 outline helper: R8 outlined throw/log helper. */
package v4;

public class Logger {
}
