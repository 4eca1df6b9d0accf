// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package z2;

public class f0_2 implements z2.c_2 {
}
