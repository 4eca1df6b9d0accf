/* R8 outline helper: Kotlin error/check/require throw helpers. */
package app.state;

public class Logger2 {
}
