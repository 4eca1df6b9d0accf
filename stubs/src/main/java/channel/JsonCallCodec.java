package channel;

public class JsonCallCodec {
}
