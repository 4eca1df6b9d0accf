// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package d3;

public class b0_2 {
}
