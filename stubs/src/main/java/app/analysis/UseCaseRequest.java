// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class UseCaseRequest {
    public java.lang.Object effects;
    public java.lang.Object frameRateRange;
    public java.lang.Object useCases;
}
