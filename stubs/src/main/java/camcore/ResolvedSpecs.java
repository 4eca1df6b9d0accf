// androidx-part:generated
// Stand-in for SupportedSurfaceCombination resolved StreamSpecs pair.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class ResolvedSpecs {
    public java.util.LinkedHashMap attachedSpecs;
    public int maxFps;
    public java.util.LinkedHashMap useCaseSpecs;
}
