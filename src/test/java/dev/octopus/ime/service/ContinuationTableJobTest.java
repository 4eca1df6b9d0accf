package dev.octopus.ime.service;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Host;

/** The keyboard's engine session installs the bundled continuation table from the assets, replacing an altered copy. */
@RunWith(RobolectricTestRunner.class)
public class ContinuationTableJobTest {
    @Test
    public void sessionInstallsTheVerifiedTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject manifest = new JSONObject(new String(context.getAssets().open("octopus/msime/Prediction/manifest.json").readAllBytes(), StandardCharsets.UTF_8));
        byte[] table = context.getAssets().open("octopus/msime/Prediction/continuations.tsv").readAllBytes();
        File installed = new File(context.getNoBackupFilesDir(), "octopus/prediction/" + manifest.getString("packVersion") + "-" + manifest.getString("tableSha256") + ".tsv");
        installed.getParentFile().mkdirs();
        byte[] altered = table.clone();
        altered[0] ^= 1;
        Files.write(installed.toPath(), altered);

        Host.Keyboard keyboard = new Host.Keyboard();
        assertTrue("installed", Host.settle(5000, () -> {
            try {
                return java.util.Arrays.equals(table, Files.readAllBytes(installed.toPath()));
            } catch (java.io.IOException e) {
                return false;
            }
        }));
        keyboard.close();
    }
}
