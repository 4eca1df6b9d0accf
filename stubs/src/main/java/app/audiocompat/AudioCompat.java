// @handwritten androidx-part
// Stand-in for media3's audio helpers merged under this name: the platform AudioManager, the
// communication device setter (API 31), and an unmodifiable copy of a list.
package app.audiocompat;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioCompat {
    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static boolean setCommunicationDevice(AudioManager audioManager, AudioDeviceInfo device) {
        return audioManager.setCommunicationDevice(device);
    }

    public static List<Object> wrapList(List<?> items) {
        return Collections.unmodifiableList(new ArrayList<Object>(items));
    }
}
