package app.player;

public class ErrorListener {
}
