/*
 * Orders ImageKey values by passing their imageIndex fields to l0.i_2.e; mode picks a switch
 * branch, and each branch compares the same way.
 */
package app.keyboard;

import java.util.Comparator;

/** 按 imageIndex 升序比较两个 ImageKey */
public final class KeyComparator implements Comparator<ImageKey> {

    public final int mode;

    public KeyComparator(int mode) {
        this.mode = mode;
    }

    @Override public final int compare(ImageKey a, ImageKey b) {


        switch( mode ) {
            case 0:
                return l0.i_2.e(a.imageIndex, b.imageIndex);
            default:
                return l0.i_2.e(a.imageIndex, b.imageIndex);
        }

    }

}
