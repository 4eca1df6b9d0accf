package app.keyboard;

import android.widget.ScrollView;

/**
 * The readings the bar shows in a scroll view for one reading frame. A reading press
 * (GroupDeleteAction kind 1) acts only while target is still the bar's optionScroll and frame is
 * the pressed reading's frame.
 */
public final class ReadingStrip {
    public final ScrollView target;
    public final ReadingFrame frame;

    public ReadingStrip(ScrollView target, ReadingFrame frame) {
        this.target = target;
        this.frame = frame;
    }
}
