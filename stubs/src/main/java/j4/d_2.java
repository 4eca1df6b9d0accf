// androidx-part:generated
// Stand-in for media3 format candidate (b int).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package j4;

public class d_2 {
    public int b;
}
