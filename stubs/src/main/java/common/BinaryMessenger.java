package common;

public class BinaryMessenger {
}
