package app.player;

public class PlayerEventChannel {
}
