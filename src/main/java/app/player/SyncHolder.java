package app.player;

public class SyncHolder {
}
