package app.keyboard;

public class EncodeUtils {
}
