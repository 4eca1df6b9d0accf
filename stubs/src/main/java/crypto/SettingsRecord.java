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

    // Flutter embedding role: the system chrome style that KeyboardPanel decodes from the
    // platform channel's JSON (null or 0 where the key was absent).
    public Integer statusBarColor;
    public int statusBarIconBrightness;
    public Boolean statusBarContrastEnforced;
    public Integer navigationBarColor;
    public int navigationBarIconBrightness;
    public Integer navigationBarDividerColor;
    public Boolean navigationBarContrastEnforced;

    public SettingsRecord(Integer statusBarColor, int statusBarIconBrightness, Boolean statusBarContrastEnforced,
            Integer navigationBarColor, int navigationBarIconBrightness, Integer navigationBarDividerColor,
            Boolean navigationBarContrastEnforced) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.statusBarContrastEnforced = statusBarContrastEnforced;
        this.navigationBarColor = navigationBarColor;
        this.navigationBarIconBrightness = navigationBarIconBrightness;
        this.navigationBarDividerColor = navigationBarDividerColor;
        this.navigationBarContrastEnforced = navigationBarContrastEnforced;
    }
}
