/* R8 outline helper (only the class so far: its members are not written yet): R8 API outlines: f=Typeface.create(weight), v=TextView.setFallbackLineSpacing. */
package b5;

public class d_2 {
}
