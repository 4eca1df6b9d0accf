package instances;

public class InstanceRegistry {
}
