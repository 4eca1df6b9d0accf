package app.keyboard;

public class NullImageLoader {
}
