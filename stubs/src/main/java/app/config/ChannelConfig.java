// Stand-in for the configuration a plugin channel handler is made with.
package app.config;

public class ChannelConfig {
}
