// androidx-part:generated
// Stand-in for media3 extractor/SEI consumer holder (L = outputs).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f4;

public class n_2 {
    public java.lang.Object L;
}
