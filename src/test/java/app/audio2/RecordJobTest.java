package app.audio2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import org.robolectric.RuntimeEnvironment;
import com.ralvevia.cockpit_mobile.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;
import testsupport.Host;

/** The record plugin's channel records to a file (start, amplitude, pause, resume, stop; cancel drops it), over a Bluetooth headset made the communication device; it asks for the microphone. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobTest {
    private static final String CHANNEL = "com.llfbandit.record/messages";

    @Test
    public void recordsAWaveFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DartExecutor dart = Host.dart(Host.startMain());
        File out = new File(app.getCacheDir(), "memo.wav");
        Host.call(dart, CHANNEL, "create", Map.of("recorderId", "r1"));
        Host.call(dart, CHANNEL, "start", Map.of("recorderId", "r1", "path", out.getPath(), "encoder", "wav",
                "sampleRate", 16000, "numChannels", 1));
        assertTrue(Host.settle(3000, () -> (Boolean) Host.call(dart, CHANNEL, "isRecording", Map.of("recorderId", "r1"))));
        Map<?, ?> amplitude = (Map<?, ?>) Host.call(dart, CHANNEL, "getAmplitude", Map.of("recorderId", "r1"));
        assertTrue(amplitude.containsKey("current"));
        Host.call(dart, CHANNEL, "pause", Map.of("recorderId", "r1"));
        assertEquals(true, Host.call(dart, CHANNEL, "isPaused", Map.of("recorderId", "r1")));
        Host.call(dart, CHANNEL, "resume", Map.of("recorderId", "r1"));
        assertEquals(out.getPath(), Host.call(dart, CHANNEL, "stop", Map.of("recorderId", "r1")));
        // the call's sample rate and channel count reach the recording (the WAV header)
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(out.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(List.of(1, 16000), List.of((int) header.getShort(22), header.getInt(24)));
    }

    @Test
    public void cancelDropsTheRecording() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DartExecutor dart = Host.dart(Host.startMain());
        File out = new File(app.getCacheDir(), "dropped.wav");
        Host.call(dart, CHANNEL, "create", Map.of("recorderId", "r3"));
        Host.call(dart, CHANNEL, "start", Map.of("recorderId", "r3", "path", out.getPath(), "encoder", "wav"));
        assertTrue(Host.settle(3000, () -> (Boolean) Host.call(dart, CHANNEL, "isRecording", Map.of("recorderId", "r3"))));
        Host.call(dart, CHANNEL, "cancel", Map.of("recorderId", "r3"));
        assertEquals(List.of(false, false), List.of(out.exists(), Host.call(dart, CHANNEL, "isRecording", Map.of("recorderId", "r3"))));
    }

    @Test
    public void recordsOverABluetoothHeadset() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        // an input is a source port (AudioPort.ROLE_SOURCE); the builder sets no role
        ReflectionHelpers.setField(ReflectionHelpers.getField(headset, "mPort"), "mRole", 1);
        Shadows.shadowOf(audio).setIsBluetoothScoAvailableOffCall(true);
        Shadows.shadowOf(audio).setInputDevices(List.of(headset));
        Shadows.shadowOf(audio).setAvailableCommunicationDevices(List.of(headset));
        DartExecutor dart = Host.dart(Host.startMain());
        Host.call(dart, CHANNEL, "create", Map.of("recorderId", "r2"));
        // from API 31 the headset becomes the communication device and recording starts at once; stop lets it go
        Host.call(dart, CHANNEL, "start", Map.of("recorderId", "r2", "path", new File(app.getCacheDir(), "bt.wav").getPath(), "encoder", "wav"));
        assertEquals(headset, audio.getCommunicationDevice());
        assertTrue(Host.settle(3000, () -> (Boolean) Host.call(dart, CHANNEL, "isRecording", Map.of("recorderId", "r2"))));
        Host.call(dart, CHANNEL, "stop", Map.of("recorderId", "r2"));
        assertEquals(null, audio.getCommunicationDevice());
    }

    @Test
    public void hasPermissionAsksTheUser() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        String[] mic = {Manifest.permission.RECORD_AUDIO};
        Host.call(dart, CHANNEL, "create", Map.of("recorderId", "r4"));
        Host.Reply granted = Host.send(dart, CHANNEL, "hasPermission", Map.of("recorderId", "r4"));
        assertEquals(1001, Shadows.shadowOf(main.get()).getLastRequestedPermission().requestCode);
        assertEquals(false, granted.answered());
        main.get().onRequestPermissionsResult(1001, mic, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(true, granted.get());
        // only the first result counts, and a refusal answers false
        Host.Reply denied = Host.send(dart, CHANNEL, "hasPermission", Map.of("recorderId", "r4"));
        main.get().onRequestPermissionsResult(1001, mic, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(false, denied.get());
        main.pause().stop().destroy();
    }
}
