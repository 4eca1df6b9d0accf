// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package u;

public class r_2 extends v.k0_2 {
}
