/* R8 outline helper: R8 outlined string concat. */
package joins;

public class Joining {
}
