// Adapter for Tink's AES-CTR-HMAC AEAD parameters under the code's name: AES and HMAC key sizes, IV
// size, tag size, variant and hash type.
package crypto;

public final class HmacParams {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final int ivSize;
    public final int tagSize;
    public final DigestKind variant;
    public final DigestKind hashType;

    public HmacParams(Integer aesKeySize, Integer hmacKeySize, Integer ivSize, Integer tagSize, DigestKind variant, DigestKind hashType) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hashType = hashType;
    }

    @Override
    public String toString() {
        return "AesCtrHmacAead Parameters (variant: " + variant + ", hashType: " + hashType + ", " + ivSize + "-byte IV, "
                + tagSize + "-byte tags, and " + aesKeySize + "-byte AES key, and " + hmacKeySize + "-byte HMAC key)";
    }
}
