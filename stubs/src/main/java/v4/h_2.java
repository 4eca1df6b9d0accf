// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v4;

public class h_2 extends java.lang.RuntimeException {
}
