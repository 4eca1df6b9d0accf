// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (videoSize, listeners).
// Only the members the code calls; the listener set hands events on, other values are neutral (null, 0, false).
package app.engine;

public class PlayerCore {
    public app.analytics.AnalyticsCollector analytics;
    public java.lang.Object listenerRegistry;
    public final Listeners listeners = new Listeners();
    public java.lang.Object videoFormat;
    public java.lang.Object videoSize;

    /** media3's ListenerSet as the code calls it: send(eventFlag, event) hands the event to each listener. */
    public static final class Listeners {
        public final java.util.List<java.util.function.BiConsumer<Integer, Object>> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void send(int eventFlag, Object event) {
            for (java.util.function.BiConsumer<Integer, Object> listener : listeners) {
                listener.accept(eventFlag, event);
            }
        }
    }
}
