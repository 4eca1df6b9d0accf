/* R8 outline helper: R8 outlined toString builder. */
package app.text;

public class StringBuilders {
}
