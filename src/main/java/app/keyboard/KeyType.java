package app.keyboard;

public class KeyType {
}
