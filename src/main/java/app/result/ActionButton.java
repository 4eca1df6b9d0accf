package app.result;

/**
 * A capture record's metadata as the camera pipeline reports it: its tag payload, how many frames
 * it stands for, its timestamp and its focus, exposure and flash states.
 */
public interface ActionButton {
    Payload getPayload();

    int getCount();

    long getTimestamp();

    Status getStatus();

    Type getType();

    Level getLevel();
}
