package app.player;

public class DisplayInfoCallback {
}
