/* R8 outline helper: R8 outlined string concat (prefixed). */
package strings;

public class StringConcat {
}
