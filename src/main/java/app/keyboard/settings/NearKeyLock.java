package app.keyboard.settings;

/** Guards octopus/config/near-key.json, the near-key correction switch, between its readers and writers. */
public final class NearKeyLock {
    public static final Object LOCK = new Object();

    private NearKeyLock() {
    }
}
