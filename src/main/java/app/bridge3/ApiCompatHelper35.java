/*
 * Thin static wrappers, each forwarding to one newer Android platform call. They cover
 * package-installer session parameters, window rounded corners, camera2 input, multi-resolution
 * and extension session configurations, and text shaping with font lookup. No state is kept, and
 * every method passes its arguments straight through, at most reordering them.
 */
package app.bridge3;

import android.content.pm.PackageInstaller;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import app.compat2.TaskExecutor;

import java.util.ArrayList;

public abstract class ApiCompatHelper35 {

    public static void setNoUserActionRequired(PackageInstaller.SessionParams sessionParams) {
        // Mutates the caller's session parameters in place by passing the constant 2; nothing is
        // returned.
        sessionParams.setRequireUserAction(2);
    }

    // Empty; calling it only loads this class.
    public static void ensureClassLoaded() {
    }

    /**
     * The four corner getters differ only in the position index they pass to getRoundedCorner: 3
     * here, then 2, 1 and 0 below.
     */
    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(3);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(2);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static InputConfiguration createInputConfiguration(int i, ArrayList arrayList) {
        // The caller gives (format, list) but the constructor takes the list first, so the two
        // arguments are swapped here.
        return new InputConfiguration(arrayList, i);
    }

    public static MultiResolutionStreamInfo createMultiResolutionStreamInfo(int i, int i2, String str) {
        return new MultiResolutionStreamInfo(i, i2, str);
    }

    public static ExtensionSessionConfiguration createExtensionConfiguration(int i, ArrayList arrayList, TaskExecutor executor, CameraExtensionSession.StateCallback stateCallback) {
        return new ExtensionSessionConfiguration(i, arrayList, executor, stateCallback);
    }

    public static PositionedGlyphs shapeSpace(Paint paint) {
        // Shapes the one-character string " " over its whole range (start 0, count 1, context 0 to
        // 1), left to right at origin (0, 0), with the given paint's settings.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }

    public static Font getFirstFont(PositionedGlyphs glyphs) {
        // Reads the font of glyph index 0, so the glyphs passed in must contain at least one
        // glyph.
        return glyphs.getFont(0);
    }

    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }
}
