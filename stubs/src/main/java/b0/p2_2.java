// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package b0;

public class p2_2 {
}
