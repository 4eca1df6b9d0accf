package platformcalls;

public interface ChannelCallHandler {
}
