package app.video;

public class Player {
}
