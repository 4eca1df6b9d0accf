/* R8 outline helper: R8 API-26 outline (notification channel). */
package app.setup;

public class ChannelInitializer {
}
