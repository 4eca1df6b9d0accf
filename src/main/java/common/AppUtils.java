package common;

public class AppUtils {
}
