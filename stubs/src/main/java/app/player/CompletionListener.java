package app.player;

public class CompletionListener {
}
