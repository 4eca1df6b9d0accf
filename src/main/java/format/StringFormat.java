/* R8 outline helper: R8 outlined hashCode/toString/concat helpers (combineBoolean, join, mixInt). */
package format;

public class StringFormat {
}
