/* R8 API-26 outline of the notification channel code: its call only keeps the API-26 class references out of
   the caller's class, so there is nothing to do here; the caller builds and registers the channel. */
package app.setup;

public class ChannelInitializer {
    public static void prepare() {
    }
}
