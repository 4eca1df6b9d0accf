package app.instances;

public class InstanceManager {
}
