package platform;

public class ChannelCallback {
}
