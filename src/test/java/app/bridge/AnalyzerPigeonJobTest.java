/*
 * Replays the pigeon calls Dart makes to create an image analysis under identifier 3 and an
 * analyzer under identifier 4, then attach the analyzer to it; each successful call answers a
 * one-element list holding null.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;
import testsupport.Pigeon;

/** DispatchingCallback as the camera plugin's Analyzer constructor: Dart creates an analyzer and sets it on an image analysis. */
@RunWith(RobolectricTestRunner.class)
public class AnalyzerPigeonJobTest {
    private static final String API = "dev.flutter.pigeon.camera_android_camerax.";

    @Test
    public void dartCreatesAnAnalyzerForImageAnalysis() {
        DartExecutor dart = Host.dart(Host.startMain());
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "ImageAnalysis.pigeon_defaultConstructor", 3L, null));
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "Analyzer.pigeon_defaultConstructor", 4L));
        // Pigeon.Ref passes an identifier as a reference to an existing instance, so this call
        // depends on both constructors above having run.
        assertEquals(Arrays.asList((Object) null), Pigeon.call(dart, API + "ImageAnalysis.setAnalyzer", new Pigeon.Ref(3), new Pigeon.Ref(4)));
    }
}
