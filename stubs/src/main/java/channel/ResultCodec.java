package channel;

public class ResultCodec {
}
