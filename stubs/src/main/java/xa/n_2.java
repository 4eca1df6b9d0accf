/* Stand-in for the iterator over an Enumeration (CollectionsKt.iterator(Enumeration)) under its minified name. */
package xa;

import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("rawtypes")
public final class n_2 implements Iterator {
    private final Enumeration enumeration;

    public n_2(Enumeration enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public boolean hasNext() {
        return enumeration.hasMoreElements();
    }

    @Override
    public Object next() {
        return enumeration.nextElement();
    }
}
