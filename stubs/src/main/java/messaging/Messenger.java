package messaging;

public class Messenger {
}
