package app.player;

public class PlayerControl {
}
