package app.channel;

public class EventChannel {
}
