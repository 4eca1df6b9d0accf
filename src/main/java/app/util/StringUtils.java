/* R8 outline helper: R8 outlined hash helper (hashString). */
package app.util;

public class StringUtils {
}
