// androidx-part:generated
// Stand-in for ExifData.Builder attribute enumeration: hands out the builder's IFD maps in order.
package platform;

public class ExifEnumeration implements java.util.Enumeration {
    private final platform.ExifBuilder builder;
    private int index;

    public ExifEnumeration(platform.ExifBuilder p0) {
        this.builder = p0;
    }

    @Override
    public boolean hasMoreElements() {
        return index < builder.attributes.size();
    }

    @Override
    public java.lang.Object nextElement() {
        return builder.attributes.get(index++);
    }
}
