package app.keychannel;

public class KeyEventChannel {
}
