// androidx-part:generated
// Stand-in for media3 DataSource.Factory provider.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package f6;

public class d0_2 {
}
