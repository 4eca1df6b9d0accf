package app.keyboard;

public class ImageLayoutSwitch {
}
