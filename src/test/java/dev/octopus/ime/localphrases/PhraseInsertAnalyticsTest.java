package dev.octopus.ime.localphrases;

import static org.junit.Assert.assertTrue;

import analytics.AnalyticsServer;
import android.content.Context;
import android.view.View;
import app.account.AccountClient;
import app.phrases.ui.UserPhrase;
import app.phrases.ui.UserPhrases;
import dev.octopus.ime.localphrases.store.PluginPhraseSettings;
import dev.octopus.ime.resources.SharedPhoneAnalytics;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import testsupport.Host;

/** A phrase the keyboard's phrase panel inserts is counted, once confirmed, for the signed-in account's epoch. */
@RunWith(RobolectricTestRunner.class)
public class PhraseInsertAnalyticsTest {
    private AnalyticsServer collector;

    @After
    public void stop() {
        collector.stop();
    }

    @Test
    public void anInsertedPhraseIsReportedUnderTheAccountsEpoch() throws Exception {
        collector = AnalyticsServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString(SharedPhoneAnalytics.BASE_KEY, "http://127.0.0.1:" + collector.port() + "/");
        Host.Shop.slhAccount(Host.dart(Host.startMain()));
        UserPhrases s = PluginPhraseSettings.read(context);
        PluginPhraseSettings.replace(context, new UserPhrases(s.revision,
                new ArrayList<>(List.of(new UserPhrase("p1", "请稍等，我帮您查一下", "稍等", -1, 0L, "ungrouped"))),
                new ArrayList<>(), s.identity, s.ownerKey, s.writeToken, true, false,
                s.syncState, s.syncMessage, 50, 30, 30, true, 1000, false));
        Host.Keyboard keyboard = new Host.Keyboard();
        keyboard.show();
        View root = (View) keyboard.service.candidateView.getParent();
        keyboard.service.openExtension("quick.phrases", null);
        ArrayList<View> insert = new ArrayList<>();
        assertTrue("phrases listed", Host.settle(3000, () -> {
            root.findViewsWithText(insert, "填入话术：稍等", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !insert.isEmpty();
        }));
        insert.get(0).performClick();
        assertTrue("inserted", Host.settle(3000, () -> "请稍等，我帮您查一下".contentEquals(keyboard.field.getText())));
        // The confirmed insert (outcome success, after the click) counts for the account's epoch.
        String epoch = AccountClient.getStatusOrDefault(context).epoch;
        assertTrue("reported", Host.settle(5000, () -> collector.events().stream().anyMatch(e -> "insert".equals(e.optString("action"))
                && "success".equals(e.optString("outcome")) && epoch.equals(e.optString("epoch")))));
        keyboard.close();
    }
}
