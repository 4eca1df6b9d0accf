/* R8 outline helper: R8 outlined throw helper (e). */
package app.state;

public class c_2 {
}
