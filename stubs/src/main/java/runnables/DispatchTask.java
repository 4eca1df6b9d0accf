// androidx-part:generated
// Stand-in for media3 event dispatch runnable (kind 28).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package runnables;

public class DispatchTask implements java.lang.Runnable {
    public DispatchTask(int p0, app.phrases.PhrasesPanel p1) {
    }
    public DispatchTask(int p0) {
    }
    public DispatchTask(int p0, app.player.internal.EventDispatcher p1, media.DefaultCallback p2) {
    }
    public DispatchTask(net.melroro.Disposable p0, java.util.concurrent.atomic.AtomicBoolean p1, android.os.Handler p2, functions.Consumer p3) {
    }
    public DispatchTask(java.util.concurrent.atomic.AtomicBoolean p0, net.melroro.Disposable p1, java.util.concurrent.Future p2, functions.Consumer p3) {
    }
    public DispatchTask(app.ime.session.SessionController p0, app.ime.session.EngineSnapshot p1, jb.p_2 p2, app.ime.session.EngineSnapshot p3) {
    }
    public void run() {
    }
}
