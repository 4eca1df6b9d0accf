// Stand-in for the image capture request's remaining-image count (a simultaneous capture expects
// one image per output format): each image seen counts one down; the request is complete at zero.
package recorder;

public class ImageCounter {
    public int remaining;

    public ImageCounter(int expected) {
        this.remaining = expected;
    }

    public void onImage(int format) {
        if (remaining > 0) {
            remaining--;
        }
    }

    public boolean isComplete() {
        return remaining <= 0;
    }
}
