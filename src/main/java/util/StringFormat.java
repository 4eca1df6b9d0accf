/* R8 outline helper: R8 outlined helpers (mixHash, nameOf) + own release(). */
package util;

public class StringFormat {
}
