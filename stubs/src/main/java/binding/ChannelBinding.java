package binding;

public class ChannelBinding {
}
