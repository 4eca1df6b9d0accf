// Adapter for protobuf-lite's InvalidProtocolBufferException (Tink's shaded copy, whose factory
// methods are package-private): the same exception type, with the factories as public methods.
package protolite;

/**
 * The factories return this subclass, so code catching the shaded exception type still catches
 * them.
 */
public class InvalidProtocolBufferException extends com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public static InvalidProtocolBufferException truncatedMessage() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field."
                + "  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static InvalidProtocolBufferException negativeSize() {
        return new InvalidProtocolBufferException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolBufferException invalidTag() {
        return new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
    }

    public static InvalidProtocolBufferException parseFailure() {
        return new InvalidProtocolBufferException("Failed to parse the message.");
    }
}
