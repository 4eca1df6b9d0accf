// Stand-in for audioplayers' SoundPoolWrapper (the app names it app.audiopool.SoundHolder): one
// SoundPool and the sounds being loaded in it, each with the step to run once it is loaded.
package app.audiopool;

import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public final class SoundHolder {
    public final SoundPool pool;
    /** The step waiting for each sample id to finish loading. */
    public final Map<Integer, Runnable> pendingLoads = new HashMap<>();

    public SoundHolder(SoundPool pool) {
        this.pool = pool;
    }
}
