package app.player;

public class PlayerHandle {
}
