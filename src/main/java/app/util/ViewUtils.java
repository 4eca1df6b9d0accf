package app.util;

public class ViewUtils {
}
