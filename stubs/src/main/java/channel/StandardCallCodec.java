package channel;

public class StandardCallCodec {
}
