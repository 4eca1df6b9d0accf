// Stand-in for CameraX's UseCase: the current config it is bound with.
package app.analysis;

import app.usecase.UseCaseOption;

public class ThemeColors {
    public final UseCaseOption currentConfig;

    public ThemeColors(UseCaseOption currentConfig) {
        this.currentConfig = currentConfig;
    }
}
