package platformcalls;

public class ChannelCall {
}
