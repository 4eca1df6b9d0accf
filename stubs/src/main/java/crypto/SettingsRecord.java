package crypto;

public class SettingsRecord {
    // AGConnect crypto component role (added by the sdks part; read by core.Decryptor).
    public int iterationCount;
    public String rx;
    public String ry;
    public String rz;
    public String salt;
    public String algorithm;

    public SettingsRecord(int iterationCount, String rx, String ry, String rz, String salt, String algorithm) {
        this.iterationCount = iterationCount;
        this.rx = rx;
        this.ry = ry;
        this.rz = rz;
        this.salt = salt;
        this.algorithm = algorithm;
    }
}
