// Adapter for protobuf-lite's UnknownFieldSetLite (Tink's shaded copy, whose newInstance and
// storeField are package-private): the fields a parser did not know, by tag in arrival order.
package protolite;

import java.util.ArrayList;
import java.util.List;

public final class UnknownFieldSetLite {
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite();
    }

    public void storeField(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}
