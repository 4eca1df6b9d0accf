/* R8 outline helper: R8 API outlines: f=Typeface.create(weight), v=TextView.setFallbackLineSpacing. */
package b5;

public class d_2 {
}
