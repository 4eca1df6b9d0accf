package app.compat2;

public class ProfileUtils {
}
