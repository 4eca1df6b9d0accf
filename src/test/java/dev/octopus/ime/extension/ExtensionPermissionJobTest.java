/*
 * Calls the extension permission provider's revoke method through ContentResolver.call and checks
 * the result against the saved settings. Revisions count up across calls, not per extension,
 * giving 1 and then 2. SettingsStore must report the same revision for each id. An unregistered id
 * is refused with IllegalArgumentException, and a caller uid other than the app's own is refused
 * with IllegalStateException.
 */
package dev.octopus.ime.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Process;
import app.keyboard.settings.ExtensionSettings;
import app.keyboard.settings.SettingsStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

/** The provider's revoke: each call withdraws an extension's permission at a new settings revision; other apps and unknown ids are refused. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionPermissionJobTest {
    @Test
    public void revokeRecordsANewRevisionForTheExtension() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".octopus.extension.permissions");
        assertEquals(1L, resolver.call(uri, "revoke", "sspd.coupons", null).getLong("savedRevision"));
        assertEquals(2L, resolver.call(uri, "revoke", "quick.phrases", null).getLong("savedRevision"));
        ExtensionSettings saved = (ExtensionSettings) new SettingsStore(context).loadSettings().b;
        assertEquals(1L, saved.getRevocation("sspd.coupons"));
        assertEquals(2L, saved.getRevocation("quick.phrases"));

        assertThrows(IllegalArgumentException.class, () -> resolver.call(uri, "revoke", "not.registered", null));
        // The calling uid is set to one that differs from the app's, and the id is one that was
        // already accepted, so only the caller check can reject this call.
        ShadowBinder.setCallingUid(Process.myUid() + 1);
        assertThrows(IllegalStateException.class, () -> resolver.call(uri, "revoke", "sspd.coupons", null));
    }
}
