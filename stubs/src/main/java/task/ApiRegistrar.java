package task;

public class ApiRegistrar {
}
