// androidx-part:generated
// Stand-in for media3's AudioBecomingNoisyManager receiver (kind 16 of app.task.RunnableTask is its run()).
// A becoming-noisy broadcast posts that run on the handler.
package h2;

public class a_2 extends app.compat.CompatReceiver {
    private final j2.d0_2 handler;

    public a_2(app.task.Cancellation p0, java.lang.Object p1, n2.y_2 p2) {
        this.state = p0;
        this.handler = (j2.d0_2) p1;
        this.owner = p2;
    }

    @Override
    public void onReceive(android.content.Context p0, android.content.Intent p1) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(p1.getAction())) {
            handler.c(new app.task.RunnableTask(16, this));
        }
    }
}
