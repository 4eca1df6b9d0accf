package app.layout;

public class LayoutUtils {
}
