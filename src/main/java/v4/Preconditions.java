/* R8 outline helper: R8 outlined precondition helper (checkFormat). */
package v4;

public class Preconditions {
}
