package app.octopus.util;

public class AppUtils {
}
