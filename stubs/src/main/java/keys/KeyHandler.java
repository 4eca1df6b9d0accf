package keys;

public class KeyHandler {
}
