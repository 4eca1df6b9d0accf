package app.keyboard;

public class SendImagesAction {
}
