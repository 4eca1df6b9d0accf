package pigeon;

public class Defaults {
}
