package app.util;

public class Digests {
}
