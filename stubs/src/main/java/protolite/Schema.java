// Adapter for protobuf-lite's Schema (Tink's shaded copy, package-private there): makes, fills and
// freezes the messages of one type. Array decoding fails only with InvalidProtocolBufferException.
package protolite;

public interface Schema {
    Object newInstance();

    void makeImmutable(Object message);

    void mergeFrom(Object message, byte[] data, int position, int limit, ArrayDecoders.Registers registers) throws InvalidProtocolBufferException;
}
