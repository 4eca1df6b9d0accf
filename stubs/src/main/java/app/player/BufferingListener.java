package app.player;

public class BufferingListener {
}
