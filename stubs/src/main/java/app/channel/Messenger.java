package app.channel;

public class Messenger {
}
