package pigeon;

public class InstanceManager {
}
