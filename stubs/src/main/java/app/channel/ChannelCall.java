package app.channel;

public class ChannelCall {
}
