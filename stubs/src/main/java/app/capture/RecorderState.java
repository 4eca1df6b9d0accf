// Stand-in for the camera capture bundle state that tags the next image read through a wrapping
// image reader: the tag key (id) and the capture ids (items), of which the first tags the image.
package app.capture;

import java.util.List;

public class RecorderState {
    public String id;
    public List items;
}
