package app.player;

public class SeekListener {
}
