package app.keyboard;

public class scheme {
}
