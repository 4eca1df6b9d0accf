package app.work;

public class BitmapJobRunnable {
}
