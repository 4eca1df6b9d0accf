package app.contracts;

public class VideoContract {
}
