// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal.SupportedSurfaceCombination.CheckingMethod.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bridge;

public class CheckingMethod {
    public static bridge.CheckingMethod WITHOUT_FEATURE_COMBO = new CheckingMethod();
    public static bridge.CheckingMethod WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT = new CheckingMethod();
    public static bridge.CheckingMethod WITH_FEATURE_COMBO = new CheckingMethod();
    public int ordinal() {
        return 0;
    }
}
