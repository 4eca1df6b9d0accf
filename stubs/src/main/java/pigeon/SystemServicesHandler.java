package pigeon;

public class SystemServicesHandler {
}
