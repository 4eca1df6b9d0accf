// Stand-in for the Flutter embedding's touch event with its event time.
package app.input;

public class Timed {
    public final long time;

    public Timed(long time) {
        this.time = time;
    }
}
