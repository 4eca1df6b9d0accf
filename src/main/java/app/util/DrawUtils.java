package app.util;

public class DrawUtils {
}
