// androidx-part:generated
// Stand-in for androidx.core.provider FontRequest config.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package fontconfig;

public class FontConfig {
}
