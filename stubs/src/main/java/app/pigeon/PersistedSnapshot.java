package app.pigeon;

public class PersistedSnapshot {
}
