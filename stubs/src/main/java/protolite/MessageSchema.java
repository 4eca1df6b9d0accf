// Adapter for protobuf-lite's MessageSchema (Tink's shaded copy, package-private there): a schema
// that can parse a proto2 group up to its end tag.
package protolite;

public abstract class MessageSchema implements Schema {
    public abstract int parseProto2Message(Object message, byte[] data, int position, int limit, int endGroup,
            ArrayDecoders.Registers registers) throws InvalidProtocolBufferException;
}
