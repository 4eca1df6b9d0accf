package messaging;

public class BinaryMessenger {
}
