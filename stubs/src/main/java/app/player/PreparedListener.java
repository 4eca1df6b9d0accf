package app.player;

public class PreparedListener {
}
