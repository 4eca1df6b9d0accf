package keys;

public class KeyStateHandler {
}
