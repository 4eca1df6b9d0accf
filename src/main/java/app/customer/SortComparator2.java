/*
 * A single Comparator class whose kind field chooses one of several orderings. Each ordering casts
 * delegate to a different helper type. Kinds 0 to 2 forward to the delegate's g and take its int
 * value. Kind 3 ranks elements by output class, kind 4 sorts by score with the highest first, and
 * kind 5 sorts Sizes by how close they are to a Rect. Any other kind compares through a chain of
 * key selectors.
 */
package app.customer;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Size;

import com.google.common.collect.Ordering;

import java.util.Comparator;

public final class SortComparator2 implements Comparator {

    /**
     * kind and delegate have to match: a delegate of the wrong type makes compare throw
     * ClassCastException.
     */
    public final int kind;

    public final Object delegate;

    public SortComparator2(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((Number) ((NaturalSortComparator) this.delegate).g(obj, obj2)).intValue();
            case 1:
                return ((Number) ((NaturalSortComparator) this.delegate).g(obj, obj2)).intValue();
            case 2:
                return ((Number) ((comparison.DistanceComparator) this.delegate).g(obj, obj2)).intValue();
            case 3: {
                Ordering ordering = (Ordering) this.delegate;
                h0.l_2 first = (h0.l_2) obj;
                h0.l_2 second = (h0.l_2) obj2;
                // Throws NullPointerException when the delegate is null.
                ordering.getClass();
                // MediaCodec outputs rank last, b0.y1_2 and v0.d_2 outputs first, all others between
                Class firstClass = first.a.j;
                int secondRank = 0;
                // For example, a MediaCodec output against some other class gives 2 - 1 = 1, so
                // the MediaCodec output sorts after it.
                int firstRank = firstClass == MediaCodec.class ? 2 : firstClass != b0.y1_2.class && firstClass != v0.d_2.class ? 1 : 0;
                Class secondClass = second.a.j;
                if (secondClass == MediaCodec.class) {
                    secondRank = 2;
                } else if (secondClass != b0.y1_2.class && secondClass != v0.d_2.class) {
                    secondRank = 1;
                }
                return firstRank - secondRank;
            }
            case 4: {
                w2.u_2 scorer = (w2.u_2) this.delegate;
                // Subtracting in reverse puts higher scores first. If obj scores 5 and obj2 scores
                // 3, the result is 3 - 5 = -2, so obj comes first.
                return scorer.b(obj2) - scorer.b(obj);
            }
            case 5:
                Rect rect = (Rect) this.delegate;
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                // Distance is the sum of the absolute width and height differences, and smaller
                // distances sort first. Against a 1920x1080 rect, 1920x1088 scores 8 and 1280x720
                // scores 640 + 360 = 1000.
                return (Math.abs(size.getHeight() - rect.height()) + Math.abs(size.getWidth() - rect.width())) - (Math.abs(size2.getHeight() - rect.height()) + Math.abs(size2.getWidth() - rect.width()));
            default:
                int i = 0;
                // Selectors are tried in array order, and the first nonzero result decides. An
                // empty array returns 0.
                for (jb.l_2 selector : (jb.l_2[]) this.delegate) {
                    i = l0.i_2.e((Comparable) selector.a(obj), (Comparable) selector.a(obj2));
                    if (i != 0) {
                        break;
                    }
                }
                return i;
        }
    }
}
