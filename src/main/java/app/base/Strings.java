/* R8 outline helper: R8 outlined string builder helper. */
package app.base;

public class Strings {
}
