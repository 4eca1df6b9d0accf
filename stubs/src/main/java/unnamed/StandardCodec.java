package unnamed;

public class StandardCodec {
}
