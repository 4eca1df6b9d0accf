package messaging;

public class ChannelMessenger {
}
