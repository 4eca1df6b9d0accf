/* R8 outline helper: R8 API-26 outline (text/view style). */
package compat;

public class ChannelInitializer {
}
