/* R8 outline helper: R8 outlined string concat (wrap). */
package formatting;

public class Labels {
}
