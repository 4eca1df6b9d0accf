package app.source;

public class Attachable {
}
