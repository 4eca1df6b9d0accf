/* R8 outline helper: R8 outlined hashCode helper (h(hash,31,String)). */
package m;

public class y_2 {
}
