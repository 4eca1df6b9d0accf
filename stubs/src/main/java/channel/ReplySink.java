package channel;

public interface ReplySink {
}
