package bridge2;

public class InstanceCodecs {
}
