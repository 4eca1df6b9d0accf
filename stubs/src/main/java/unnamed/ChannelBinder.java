package unnamed;

public class ChannelBinder {
}
