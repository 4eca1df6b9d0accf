package app.keyboard.settings;

/**
 * The two input backends of the native engine. Each keeps its learning data, its runtime resources
 * and its bundled assets under its own directory name.
 */
public enum InputEngine {
    RIME("rime", "rime", "octopus/rime-runtime", "octopus/rime"),
    MSIME("msime", "msime", "octopus/msime-runtime", "octopus/msime");

    /** The backend the app builds its sessions with. */
    public static final InputEngine current = MSIME;
    /** Companion reference read before the bundled resources are opened. */
    public static final InputEngine INSTANCE = MSIME;

    /** Directory name of this backend's learning data under the learning storage root. */
    public final String storageName;
    public final String learningDirName;
    /** Runtime resource directory under the no-backup directory. */
    public final String resourceDirName;
    /** Asset directory of the bundled resources. */
    public final String path;

    InputEngine(String storageName, String learningDirName, String resourceDirName, String path) {
        this.storageName = storageName;
        this.learningDirName = learningDirName;
        this.resourceDirName = resourceDirName;
        this.path = path;
    }
}
