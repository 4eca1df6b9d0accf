package app.bridge2;

public class InstanceManager {
}
