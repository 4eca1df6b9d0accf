package messaging;

public class ChannelCodec {
}
