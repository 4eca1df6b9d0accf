package channel;

public class Invocation {
}
