/* R8 outline helper (only the class so far: its members are not written yet): R8 API-26 outline (notification channel). */
package app.setup;

public class ChannelInitializer {
}
