/* R8 outline helper: R8 outlined helpers: d(v,h,31)/e(h,31,bool) hashCode steps; l(a,b,c)/m/p/i/j string concat for toString. */
package ic;

public class b_2 {
}
