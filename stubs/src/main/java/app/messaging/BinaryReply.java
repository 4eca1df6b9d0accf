package app.messaging;

public class BinaryReply {
}
