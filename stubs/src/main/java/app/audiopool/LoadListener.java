// Stand-in for audioplayers' SoundPool load listener (the app names it app.audiopool.LoadListener): logs
// each finished load through the sound pool manager's logger and runs the step waiting for that sample.
package app.audiopool;

import android.media.SoundPool;

import app.audio.SoundLogger;
import app.platform2.PlatformChannelHandler;

public final class LoadListener implements SoundPool.OnLoadCompleteListener {
    private final PlatformChannelHandler manager;
    private final SoundHolder holder;

    public LoadListener(PlatformChannelHandler manager, SoundHolder holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        ((SoundLogger) manager.primaryState).log("Loaded " + sampleId);
        Runnable waiting;
        synchronized (holder.pendingLoads) {
            waiting = holder.pendingLoads.remove(sampleId);
        }
        if (waiting != null && status == 0) {
            waiting.run();
        }
    }
}
