package app.tasks;

public class ApiRegistrar {
}
