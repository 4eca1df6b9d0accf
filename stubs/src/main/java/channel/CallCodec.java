package channel;

public class CallCodec {
}
