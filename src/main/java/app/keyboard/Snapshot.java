package app.keyboard;

public class Snapshot {
}
