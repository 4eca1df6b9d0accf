package app.playback;

public class WorkerThreads {
}
