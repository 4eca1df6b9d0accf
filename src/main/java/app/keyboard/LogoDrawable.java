package app.keyboard;

public class LogoDrawable {
}
