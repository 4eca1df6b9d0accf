package app.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import testsupport.Host;

/** The keyboard's extensions come from the manifest's dev.octopus.ime.extension.* meta-data and their XML. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionRegistryJobTest {
    private static List<String> extensionIds(DartExecutor dart) {
        List<String> ids = new ArrayList<>();
        for (Object entry : (List<?>) ((Map<?, ?>) Host.call(dart, "dev.octopus.ime/control", "getExtensions", null)).get("entries")) {
            ids.add((String) ((Map<?, ?>) entry).get("id"));
        }
        return ids;
    }

    private static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void extensionsOfTheManifestInTheirOrder() {
        DartExecutor dart = Host.dart(Host.startMain());
        Map<?, ?> first = (Map<?, ?>) ((List<?>) ((Map<?, ?>) Host.call(dart, "dev.octopus.ime/control", "getExtensions", null)).get("entries")).get(0);
        assertEquals("quick.phrases", first.get("id"));
        assertEquals("话术", first.get("title"));
        List<String> ids = extensionIds(dart);
        assertEquals(7, ids.size());
        assertTrue(ids.containsAll(List.of("commerce.customer", "commerce.product", "commerce.documents",
                "sspd.customer", "sspd.product", "sspd.coupons")));
    }

    @Test
    public void anEntryWithoutDescriptorIsSkipped() {
        metaData().putString("dev.octopus.ime.extension.broken", "not a resource");
        assertEquals(7, extensionIds(Host.dart(Host.startMain())).size());
    }

    @Test
    public void aDescriptorOfAnotherIdIsSkipped() {
        metaData().putInt("dev.octopus.ime.extension.quick.copy", com.ralvevia.bazhuayu.R.xml.extension_quick_phrases);
        List<String> ids = extensionIds(Host.dart(Host.startMain()));
        assertEquals(7, ids.size());
        assertTrue(!ids.contains("quick.copy"));
    }

    @Test
    public void moreThanSixtyFourEntriesLoadNone() {
        for (int i = 0; i < 58; i++) {
            metaData().putInt("dev.octopus.ime.extension.extra" + i, 0);
        }
        assertEquals(List.of(), extensionIds(Host.dart(Host.startMain())));
    }
}
