// androidx-part:generated
// Stand-in for CameraX UseCaseGroup (effects, frameRateRange, useCases).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class UseCaseRequest {
    public java.lang.Object effects;
    public java.lang.Object frameRateRange;
    public java.lang.Object useCases;
}
