// Stand-in for the record plugin's RecordState: the states sent to Dart by their codes.
package app.config;

public enum RecordState {
    PAUSE(0),
    RECORD(1),
    STOP(2);

    public final int code;

    RecordState(int code) {
        this.code = code;
    }
}
