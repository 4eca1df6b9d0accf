/* R8 outline helper: R8 outlined concat. */
package app.text;

public class StringConcat {
}
