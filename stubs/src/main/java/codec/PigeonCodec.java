package codec;

public class PigeonCodec {
}
