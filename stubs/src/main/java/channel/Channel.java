package channel;

public class Channel {
}
