// androidx-part:generated
// Stand-in for media3 text CuesResolver interface (low confidence).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f3;

public interface a_2 {
}
