/*
 * Compares two Integer arguments by their distance to target and returns -1, 0 or 1 boxed as an
 * Object.
 */
package comparison;

import jb.p_2;

/*
 * 按与目标值的距离比较，距离相同时按数值大小比较
 */
public final class DistanceComparator implements p_2 {
    public final int target;


    public DistanceComparator(final int target) {
        this.target = target;
    }


    @Override
    public Object g(Object left, Object right) {
        final int it = (int) left;
        final int other = (int) right;
        final int otherDiff = Math.abs(it - target) - Math.abs(other - target);
        // With target 5, g(3, 7) ties at distance 2, so the result is signum(3 - 7) = -1.
        return otherDiff == 0 ? Integer.signum(it - other) : Integer.signum(otherDiff);
    }
}
