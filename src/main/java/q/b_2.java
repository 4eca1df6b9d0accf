/* R8 outline helper: R8 outlined helpers: m/s/i/u/h = StringBuilder concat (data-class toString), b/a = hashCode steps, t = Regex.matches outline. */
package q;

public class b_2 {
}
