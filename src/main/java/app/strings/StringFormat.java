/* R8 outline helper: R8 outlined concat. */
package app.strings;

public class StringFormat {
}
