package helpers;

public class InstanceRegistry {
}
