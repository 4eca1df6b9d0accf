// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package l2;

public class z_2 extends java.lang.RuntimeException {
}
