// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package bridge;

public class CheckingMethod {
    public static bridge.CheckingMethod WITHOUT_FEATURE_COMBO;
    public static bridge.CheckingMethod WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT;
    public static bridge.CheckingMethod WITH_FEATURE_COMBO;
    public java.lang.Object ordinal() {
        return null;
    }
}
