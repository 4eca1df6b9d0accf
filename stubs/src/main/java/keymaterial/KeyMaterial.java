// Stand-in for the AGConnect AES key material under the code's name: the PBKDF algorithm, the key
// length in bytes, the hex salt, the three hex key parts and the iteration count that
// app.bridge.DataUtils.buildAesKey turns into a key.
package keymaterial;

public final class KeyMaterial {
    public final Object algorithm;
    public final int keyLength;
    public final Object salt;
    public final Object firstPart;
    public final Object secondPart;
    public final Object thirdPart;
    public final int iterationCount;

    public KeyMaterial(String algorithm, int keyLength, String salt, String firstPart, String secondPart, String thirdPart,
            int iterationCount) {
        this.algorithm = algorithm;
        this.keyLength = keyLength;
        this.salt = salt;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.thirdPart = thirdPart;
        this.iterationCount = iterationCount;
    }
}
