/* Stand-in for the R8 lambda-group instance HandoffParser keeps for kind 26; the .kt code only creates it, so it
   has no members. */
package functions;

public final class DefaultAction {
}
