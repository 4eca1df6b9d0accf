/* Stand-in for the groupValues list of kotlin.text.MatchResult under a renamed name. */
package app.parse;

public class MatchGroups extends java.util.AbstractList {
    private final java.util.List values;

    public MatchGroups(java.util.List values) {
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
