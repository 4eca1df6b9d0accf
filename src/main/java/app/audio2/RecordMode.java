package app.audio2;

/**
 * Each code equals the constant's ordinal: PAUSE 0, RECORD 1, STOP 2.
 */
public enum RecordMode {
    PAUSE(0),
    RECORD(1),
    STOP(2);

    public final int code;

    RecordMode(int code) {
        this.code = code;
    }
}
