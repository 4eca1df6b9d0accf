package channel;

public class EventEmitter {
}
