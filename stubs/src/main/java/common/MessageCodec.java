package common;

public class MessageCodec {
}
