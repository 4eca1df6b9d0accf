package app.channel;

public class ChannelCodec {
}
