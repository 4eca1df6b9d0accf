package app.pigeon;

public class FrameQueue {
}
