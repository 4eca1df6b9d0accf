package util;

public class StartFailureTask {
}
