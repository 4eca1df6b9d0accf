/* R8 outline helper: R8 API-26 outline (notification channel prepare). */
package channels;

public class ChannelInitializer {
}
