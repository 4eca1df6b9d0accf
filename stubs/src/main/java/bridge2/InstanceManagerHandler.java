package bridge2;

public class InstanceManagerHandler {
}
