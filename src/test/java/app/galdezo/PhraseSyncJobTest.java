package app.galdezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import dev.octopus.ime.resources.SharedCloudPhrases;
import dev.octopus.ime.resources.SharedUcPhraseManager;
import dev.octopus.ime.settings.UcPhraseJobTest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phrasecloud.PhraseCloudServer;
import testsupport.Host;

/** Cloud phrase sync and local and cloud phrase saves through the phrase provider with the business library loaded: its sync steps and its group name check. */
@RunWith(RobolectricTestRunner.class)
public class PhraseSyncJobTest {
    private static final Map<String, String> GRANT = SharedUcPhraseManager.grantHeaders("uc-bearer-1", 100000001L, 29);
    private final Context context = RuntimeEnvironment.getApplication();
    private PhraseCloudServer cloud;

    @Before
    public void start() throws Exception {
        assertTrue("business library loaded", app.octopus.NativeLibrary.LOADED);
        cloud = UcPhraseJobTest.startCloud();
        UcPhraseJobTest.grantedAccount(Host.dart(Host.startMain()));
    }

    @After
    public void stop() throws Exception {
        UcPhraseJobTest.stopCloud(cloud);
    }

    private Bundle call(String method, Bundle extras) {
        return context.getContentResolver().call(Uri.parse("content://" + context.getPackageName() + ".octopus.local.phrases"), method, null, extras);
    }

    /** The snapshot of a reply with one more phrase (and the given groups added). */
    private static Bundle with(Bundle read, String id, String text, String... groupNames) {
        Bundle next = new Bundle();
        next.putLong("revision", read.getLong("revision"));
        next.putString("ownerKey", read.getString("ownerKey"));
        for (String key : List.of("ids", "titles", "texts", "itemGroups", "groupIds", "groupNames")) {
            next.putStringArrayList(key, new ArrayList<>(read.getStringArrayList(key)));
        }
        next.putIntegerArrayList("itemOrders", new ArrayList<>(read.getIntegerArrayList("itemOrders")));
        next.putIntegerArrayList("groupOrders", new ArrayList<>(read.getIntegerArrayList("groupOrders")));
        long[] versions = read.getLongArray("itemVersions");
        next.putLongArray("itemVersions", Arrays.copyOf(versions, versions.length + 1));
        next.getStringArrayList("ids").add(id);
        next.getStringArrayList("titles").add(text);
        next.getStringArrayList("texts").add(text);
        next.getStringArrayList("itemGroups").add("ungrouped");
        next.getIntegerArrayList("itemOrders").add(0);
        for (String name : groupNames) {
            next.getStringArrayList("groupIds").add("g" + next.getStringArrayList("groupIds").size());
            next.getStringArrayList("groupNames").add(name);
            next.getIntegerArrayList("groupOrders").add(next.getIntegerArrayList("groupOrders").size());
        }
        return next;
    }

    private static Bundle owner(String owner) {
        Bundle bundle = new Bundle();
        bundle.putString("ownerKey", owner);
        return bundle;
    }

    private static JSONObject remote(String owner) throws Exception {
        return new JSONObject((String) SharedCloudPhrases.post("cloud/snapshot", new JSONObject().put("ownerKey", owner), GRANT).data);
    }

    /** Another device adds a phrase to the owner's cloud library. */
    private static void remoteAdd(String owner, String id, String text) throws Exception {
        JSONObject document = remote(owner);
        document.getJSONArray("items").put(new JSONObject().put("id", id).put("title", text).put("text", text)
                .put("groupId", "ungrouped").put("order", 0).put("version", 0));
        assertEquals(0, SharedCloudPhrases.post("cloud/commit", new JSONObject().put("ownerKey", owner).put("requestId", id)
                .put("expectedRevision", document.getLong("revision")).put("snapshot", document.toString()), GRANT).status);
    }

    private boolean state(String syncState) {
        return syncState.equals(call("read", null).getString("syncState"));
    }

    @Test
    public void aLocalChangeReachesTheCloudAndARemoteOneComesBack() throws Exception {
        Bundle connected = call("cloud.connect", null);
        assertEquals("synced", connected.getString("syncState"));
        String owner = connected.getString("ownerKey");
        assertEquals("SAVED", call("replace", with(connected, "p1", "到货通知")).getString("status"));
        assertTrue("pushed", Host.settle(5000, () -> state("synced")));
        assertEquals("到货通知", remote(owner).getJSONArray("items").getJSONObject(0).getString("text"));
        remoteAdd(owner, "p2", "欢迎再来");
        Bundle synced = call("cloud.sync", owner(owner));
        assertEquals("synced", synced.getString("syncState"));
        assertEquals(List.of("到货通知", "欢迎再来"), synced.getStringArrayList("texts"));
    }

    @Test
    public void unsyncedLocalPhrasesMeetingCloudOnesConflictUntilTheCloudVersionIsTaken() throws Exception {
        cloud.revoke("uc-bearer-1");
        Bundle connected = call("cloud.connect", null);
        assertTrue(connected.getBoolean("cloudMode"));
        cloud.grant("uc-bearer-1:100000001:29");
        String owner = connected.getString("ownerKey");
        remoteAdd(owner, "p2", "欢迎再来");
        assertEquals("SAVED", call("replace", with(call("read", null), "p1", "到货通知")).getString("status"));
        assertTrue("conflict", Host.settle(5000, () -> state("conflict")));
        Bundle resolve = owner(owner);
        resolve.putLong("revision", call("read", null).getLong("revision"));
        Bundle taken = call("cloud.resolve", resolve);
        assertEquals("SAVED", taken.getString("status"));
        assertEquals("synced", taken.getString("syncState"));
        assertEquals(List.of("欢迎再来"), taken.getStringArrayList("texts"));
    }

    @Test
    public void aGroupNameTwiceOrUntrimmedInTheCloudIsRefused() throws Exception {
        Bundle read = call("read", null);
        assertEquals("INVALID", call("replace", with(read, "p1", "到货通知", "老客户", "老客户")).getString("status"));
        assertEquals("SAVED", call("replace", with(read, "p1", "到货通知", "老客户")).getString("status"));
        Bundle cloudRead = call("cloud.connect", null);
        assertEquals("INVALID", call("replace", with(cloudRead, "p1", "到货通知", "VIP", "vip")).getString("status"));
        assertEquals("INVALID", call("replace", with(cloudRead, "p1", "到货通知", "VIP ")).getString("status"));
        assertEquals("SAVED", call("replace", with(cloudRead, "p1", "到货通知", "VIP")).getString("status"));
    }
}
