package app.messaging;

public class BinaryMessenger {
}
