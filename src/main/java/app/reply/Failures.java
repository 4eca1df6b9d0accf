/* R8 outline helper: R8 outlined throw helper (indexOutOfBounds). */
package app.reply;

public class Failures {
}
