/* R8 outline helper: R8 outlined hashCode helper. */
package app.hashing;

public class HashCodes {
}
